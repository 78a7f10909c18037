/*
 * Divider row for a multitype RecyclerView list keyed on String items: it inflates
 * item_file_data_div for each such item and ignores the string itself. The binder is annotated
 * @ActivityScope, is built by its Dagger factory and keeps the injected f instance.
 */
package com.altevan.ungout.presentation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.jess.arms.base.f;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class FileDataDividerViewBinder extends
		ItemViewBinder<String, FileDataDividerViewBinder.FileDataDividerViewHolder> {

	private f appManager;

	@Inject
	public FileDataDividerViewBinder(f appManager) {
		this.appManager = appManager;
	}



	@NonNull
	@Override
	protected FileDataDividerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
	                                                          @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching, because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_file_data_div, parent, false);
		return new FileDataDividerViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull FileDataDividerViewHolder holder, @NonNull String user) {
		// the divider has nothing to bind
	}


	static class FileDataDividerViewHolder extends RecyclerView.ViewHolder {
		FileDataDividerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
        }
    }
}
