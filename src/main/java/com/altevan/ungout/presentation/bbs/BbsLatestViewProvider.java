/*
 * Supplies the MultiType row binder for BbsLatest items. onCreateViewHolder and onBindViewHolder
 * only forward to the protected createHolder and bindViewHolder hooks, so a subclass can change
 * inflation or binding without overriding the library callbacks. The holder wraps the inflated
 * item_bbs_latest row and keeps no view fields.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.BbsLatest;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class BbsLatestViewProvider extends ItemViewBinder<BbsLatest, BbsLatestViewProvider.BbsLatestViewHolder> {

    @Inject
    public BbsLatestViewProvider() {
    }

    @Override
    @NonNull
    protected BbsLatestViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull BbsLatestViewHolder holder, @NonNull BbsLatest bbsLatest) {
        bindViewHolder(holder, bbsLatest);
    }

    @NonNull
    protected BbsLatestViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while attaching the row is left to the RecyclerView itself.
        View itemView = inflater.inflate(R.layout.item_bbs_latest, parent, false);
        return new BbsLatestViewHolder(itemView);
    }



    protected void bindViewHolder(@NonNull BbsLatestViewHolder holder, @NonNull BbsLatest item) {
    }

    static class BbsLatestViewHolder extends RecyclerView.ViewHolder {
        BbsLatestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
