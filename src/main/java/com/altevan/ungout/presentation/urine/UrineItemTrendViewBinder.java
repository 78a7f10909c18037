/*
 * Renders a trend list row from a UrineTrendListItem. It sets the name text and binds a click that
 * logs an event and opens UrineTrendDetailActivity for the item's id. It also loads an image
 * through Glide, but only when the item has an image URL.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineTrendListItem;
import com.jess.arms.base.f;
import me.drakeet.multitype.ItemViewBinder;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class UrineItemTrendViewBinder extends ItemViewBinder<UrineTrendListItem, UrineItemTrendViewBinder.ViewHolder>{
    private f context;

    @Inject
    public UrineItemTrendViewBinder(f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_trend, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UrineTrendListItem item) {
        holder.tvName.setText(item.getCname());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"QUHealthtrendsclicktoTrendsDetails");
                // The item's id and a constant false are the only data passed on to the detail
                // screen.
                Intent intent = UrineTrendDetailActivity.createIntent(context, item.getId(), false);
                context.startActivity(intent);

            }
        });
        // With an empty URL, no load is requested and the image view keeps whatever it last
        // displayed.
        if (!StringUtils.isEmpty(item.getImgUrl())){
            // Glide clears any earlier request on holder.imageView before starting this one.
            // crossFade fades the image in, and fitCenter scales it to fit the view while keeping
            // its aspect ratio.
            Glide.with(context)
                    .load(item.getImgUrl())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imageView);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_urine_trend)
        TextView tvName;
        @BindView(R.id.linearlayout_item_urine_trend)
        LinearLayout contentView;
        @BindView(R.id.iamgeview_item_urine_trend)
        ImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
