/*
 * Renders FileDesc items as single-text rows in a multitype list. onCreateViewHolder inflates
 * item_file_tip into a ViewHolder, which binds its TextView in its own constructor.
 * onBindViewHolder casts the item to FileDesc and sets its text. The provider is injected with
 * activity scope.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.FileDesc;

import javax.inject.Inject;

@ActivityScope
public class FileTipsViewProvider extends me.drakeet.multitype.ItemViewBinder {

	private com.jess.arms.base.f appManager;

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		// Both casts assume this binder is registered only for FileDesc items. Any other item type
		// throws ClassCastException.
		bindFileDesc(((ViewHolder) holder), (FileDesc) item);
	}

	@Inject
	FileTipsViewProvider(com.jess.arms.base.f activity) {
		this.appManager = activity;
	}

	@NonNull
	protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// Inflated against the parent for its layout params but not attached, since RecyclerView
		// attaches the row itself.
		View view = inflater.inflate(R.layout.item_file_tip, parent, false);
		return new ViewHolder(view);
	}

	protected void bindFileDesc(@NonNull ViewHolder viewHolder, @NonNull FileDesc fileDesc) {
		viewHolder.textView.setText(fileDesc.getDesc());
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.textview_file_info_desc)
		TextView textView;

		ViewHolder(View itemView) {
			super(itemView);
			// Fills textView from the item view at construction, so bindFileDesc can use it
			// directly.
			ButterKnife.bind(this, itemView);
		}
	}
}
