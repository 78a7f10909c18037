/*
 * Renders one UrineDetailItem as a list row with an icon, a coloured label on a coloured row
 * background, and optional content text. The binder keeps no state of its own: onCreateViewHolder
 * inflates the row layout, and onBindViewHolder copies every displayed field from the item onto
 * the recycled holder.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineDetailItem;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class UrineDetailItemViewBinder extends ItemViewBinder<UrineDetailItem, UrineDetailItemViewBinder.ViewHolder> {

    @Inject
    public UrineDetailItemViewBinder() {
    }

    @NonNull
    @Override
    protected UrineDetailItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_urine_detail, parent, false);
        return new UrineDetailItemViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineDetailItem item) {
        // getIcon must return a drawable resource id, while the two colour getters are passed
        // straight to setTextColor and setBackgroundColor and so must return colour ints, not
        // colour resource ids.
        holder.imageView.setImageResource(item.getIcon());
        holder.tvLabel.setTextColor(item.getLabelTextColor());
        holder.linearLayout.setBackgroundColor(item.getLabelBackgroundColor());
        holder.tvLabel.setText(item.getLabel());

        // Visibility is set in both branches because holders are recycled: a holder hidden for an
        // item with empty content must be shown again when it is reused for an item that has text.
        if (StringUtils.isEmpty(item.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getContent());
        }
    }

    /**
     * Holds the row container, icon and the two text views; ButterKnife.bind fills the annotated
     * fields from itemView when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_item_urine_detail)
        LinearLayout linearLayout;
        @BindView(R.id.imageview_item_urine_detail)
        ImageView imageView;
        @BindView(R.id.textview_item_urine_detail_label)
        TextView tvLabel;
        @BindView(R.id.textview_item_urine_detail_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
