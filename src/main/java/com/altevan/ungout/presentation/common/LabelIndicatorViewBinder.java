/*
 * Displays plain String items as label rows in a MultiType list. The untyped adapter callbacks
 * forward to createViewHolder, which inflates item_label_indicator and binds tvLabel through
 * ButterKnife, and to bind, which writes the string into it.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class LabelIndicatorViewBinder extends ItemViewBinder {

	// Untyped adapter callbacks forwarded to the typed methods below.
	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		// Items must be Strings; any other type routed to this binder fails the cast.
		bind((ViewHolder) holder, (String) item);
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Inject
	public LabelIndicatorViewBinder() {
	}

	@NonNull
	protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View root = inflater.inflate(R.layout.item_label_indicator, parent, false);
		return new ViewHolder(root);
	}

	protected void bind(@NonNull ViewHolder holder, @NonNull String item) {
		holder.tvLabel.setText(item);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.textview_item_label_indicator)
		TextView tvLabel;

		ViewHolder(View itemView) {
			super(itemView);
			// ButterKnife.bind must run in the constructor so tvLabel is set before bind first
			// reads it.
			ButterKnife.bind(this, itemView);
		}
	}
}
