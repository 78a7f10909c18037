/*
 * Renders Ua items as clickable rows in a multitype list. onCreateViewHolder inflates item_file_ua
 * into a ViewHolder, which binds its views in its own constructor. onBindViewHolder casts the item
 * to Ua, shows its data and unit together in one text view, and sets a click listener. That
 * listener logs an analytics event and opens BuaActivity. The injected appManager is what the
 * listener passes to the analytics call and to BuaActivity.getStartIntent, and whose startActivity
 * it calls.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.Ua;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class FileUaViewProvider extends me.drakeet.multitype.ItemViewBinder {

	private com.jess.arms.base.f appManager;

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		// Both casts assume this binder is registered only for Ua items. Any other item type
		// throws ClassCastException.
		bindUa(((ViewHolder) holder), (Ua) item);
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}


	@Inject
	public FileUaViewProvider(com.jess.arms.base.f activity) {
		this.appManager = activity;
	}

	@NonNull
	protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// Inflated against the parent for its layout params but not attached, since RecyclerView
		// attaches the row itself.
		View view = inflater.inflate(R.layout.item_file_ua, parent, false);
		return new ViewHolder(view);
	}


	protected void bindUa(@NonNull ViewHolder viewHolder, @NonNull Ua ua) {
		viewHolder.tvValue.setText(ua.getData()+ua.getUnit());
		// A new listener is set on each bind and replaces the one left from the row's previous
		// item. It does not read the bound Ua, so every row opens the same screen.
		viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(appManager, "clickHealthcenterUA");
				Intent intent = BuaActivity.getStartIntent(appManager);
				appManager.startActivity(intent);
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.textview_item_file_ua_value)
		TextView tvValue;
		@BindView(R.id.linearlayout_item_file_ua)
		LinearLayout contentView;

		ViewHolder(View itemView) {
			super(itemView);
			// Binds tvValue and contentView at construction, so bindUa can use them directly.
			ButterKnife.bind(this, itemView);
		}
	}
}
