/*
 * Renders one count summary row per UrineTrendDetailCount: each new holder inflates the row layout
 * and binds its two text views, and each bind writes the count with a 次 suffix, tints it, and
 * shows the description.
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
import com.altevan.ungout.model.entity.urine.UrineTrendDetailCount;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Holds no state, so one instance can serve every row.
 */
@ActivityScope
public class UrineTrendDetailCountViewBinder extends ItemViewBinder<UrineTrendDetailCount, UrineTrendDetailCountViewBinder.ViewHolder> {

    @Inject
    public UrineTrendDetailCountViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_trend_detail_count, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineTrendDetailCount item) {
        // Example: a count of 3 is shown as 3次.
        holder.tvCount.setText(item.getCount() + "次");
        // getTextColor is passed straight to setTextColor, so it must be a color value rather than
        // a color resource id.
        holder.tvCount.setTextColor(item.getTextColor());
        holder.tvDesc.setText(item.getDesc());
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_urine_trend_detail_count)
         TextView tvCount;
        @BindView(R.id.textview_item_urine_trend_detail_desc)
         TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds tvCount and tvDesc once per holder, so onBindViewHolder only has to update
            // their contents.
            ButterKnife.bind(this, itemView);
        }
    }
}
