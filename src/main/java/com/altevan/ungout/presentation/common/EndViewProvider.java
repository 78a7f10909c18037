/*
 * Binds End items in a MultiType RecyclerView list. The adapter's untyped callbacks cast and
 * forward to createViewHolder and bind; createViewHolder inflates item_end as a fixed row, and
 * bind leaves that row unchanged for every item.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.End;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class EndViewProvider extends ItemViewBinder {

	// Untyped adapter callbacks forwarded to the typed methods below.
	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		// The casts hold only if this binder is registered for End items; any other item type
		// throws ClassCastException here.
		bind((EndViewHolder) holder, (End) item);
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Inject
	EndViewProvider() {}

	@NonNull
	protected EndViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// attachToRoot is false because RecyclerView, not the inflater, adds the row to the
		// parent.
		View root = inflater.inflate(R.layout.item_end, parent, false);
		return new EndViewHolder(root);
	}

	protected void bind(@NonNull EndViewHolder holder, @NonNull End item) {
	}

	static class EndViewHolder extends RecyclerView.ViewHolder {
		EndViewHolder(View itemView) {
			super(itemView);
		}
	}
}
