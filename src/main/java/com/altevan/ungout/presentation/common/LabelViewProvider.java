/*
 * Shows Label entities as single-text rows in a MultiType list. onCreateViewHolder and
 * onBindViewHolder forward to typed versions: createViewHolder inflates item_label and binds
 * tvLabel through ButterKnife, and bind writes the label's title into it.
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
import com.altevan.ungout.model.entity.Label;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class LabelViewProvider extends ItemViewBinder {

	// Untyped adapter callbacks forwarded to the typed methods below.
	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		// The casts hold only if the adapter maps Label items to this provider; other types throw
		// ClassCastException.
		bind((LabelViewProvider.ViewHolder) holder, (Label) item);
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Inject
	public LabelViewProvider() {}


	@NonNull
	protected LabelViewProvider.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing parent still
		// lets the inflater apply its layout params.
		View root = inflater.inflate(R.layout.item_label, parent, false);
		return new LabelViewProvider.ViewHolder(root);
	}

	protected void bind(@NonNull LabelViewProvider.ViewHolder holder, @NonNull Label item) {
		holder.tvLabel.setText(item.getTitle());
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.textview_item_label)
		TextView tvLabel;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
