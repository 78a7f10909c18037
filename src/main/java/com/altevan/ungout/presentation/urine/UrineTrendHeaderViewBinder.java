/*
 * Provides the header row for UrineTrendHeader items. onCreateViewHolder inflates the header
 * layout into a ButterKnife-bound holder, and onBindViewHolder shows the item's index in its
 * single TextView. Both hooks only forward to createViewHolder and bindTrendHeader, and the
 * instance is injected with activity scope.
 */
package com.altevan.ungout.presentation.urine;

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
import com.altevan.ungout.model.entity.urine.UrineTrendHeader;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

/**
 * UrineTrendHeader的ViewBinder
 */

@ActivityScope
public class UrineTrendHeaderViewBinder extends ItemViewBinder<UrineTrendHeader, UrineTrendHeaderViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineTrendHeader item) {
        bindTrendHeader(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public UrineTrendHeaderViewBinder() {
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated against parent for its layout params but not attached; the
        // RecyclerView attaches it.
        View root = inflater.inflate(R.layout.item_urine_trend_header, parent, false);
        return new ViewHolder(root);
    }

    protected void bindTrendHeader(@NonNull ViewHolder holder, @NonNull UrineTrendHeader item) {
        holder.tvIndex.setText(item.getIndex());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_urine_trend_index)
        TextView tvIndex;

        ViewHolder(View root) {
            super(root);
            // Binding in the constructor sets tvIndex before any bind call uses it.
            ButterKnife.bind(this, root);
        }
    }
}
