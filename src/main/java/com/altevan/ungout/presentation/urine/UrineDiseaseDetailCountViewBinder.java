/*
 * Renders one UrineDiseaseDetailCount as a small grid cell whose icon and label prefix are chosen
 * by the item's type. Types 0, 1 and 2 each select their own drawable and their own prefix, and
 * the count is placed between that prefix and a fixed suffix. The binder holds no state; each bind
 * rewrites both views from the item.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailCount;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class UrineDiseaseDetailCountViewBinder extends ItemViewBinder<UrineDiseaseDetailCount, UrineDiseaseDetailCountViewBinder.ViewHolder> {

    @Inject
    public UrineDiseaseDetailCountViewBinder() {
    }

    @NonNull
    @Override
    protected UrineDiseaseDetailCountViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_urine_disease_detail_count, parent, false);
        return new UrineDiseaseDetailCountViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineDiseaseDetailCount item) {
        // Only types 0, 1 and 2 are matched; any other type changes neither view, so a recycled
        // holder keeps the icon and text from its previous item.
        if (item.getType() == 0) {
            holder.imageView.setImageResource(R.drawable.ic_lan);

            // String.valueOf turns the count into text before joining, e.g. a count of 7 gives the
            // prefix, then "7", then the suffix.
            holder.tvCount.setText("共" + String.valueOf(item.getCount()) + "次");
        } else if (item.getType() == 1) {
            holder.imageView.setImageResource(R.drawable.ic_lv);

            holder.tvCount.setText("正常" + String.valueOf(item.getCount()) + "次");
        } else if (item.getType() == 2) {
            holder.imageView.setImageResource(R.drawable.ic_hong);

            holder.tvCount.setText("异常" + String.valueOf(item.getCount()) + "次");
        }
    }

    /**
     * Holds the icon and count text views; ButterKnife.bind fills them from itemView in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_item_urine_disease_detail)
        ImageView imageView;
        @BindView(R.id.textview_item_urine_disease_detail_count)
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
