/*
 * Renders one entry of the urine index menu, showing an image resource and a name, and routes taps
 * to a destination picked by that name. On a click, the name is compared in turn with five string
 * values obtained from k.d. The first match logs its own analytics event and starts its screen:
 * results, trend, disease, or CommonWebActivity with one of two fixed pages. Routing depends on
 * display text, so a name that matches none of the strings leaves the tap with no effect.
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

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineIndexItem;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import me.drakeet.multitype.ItemViewBinder;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class UrineIndexItemViewBinder extends ItemViewBinder<UrineIndexItem, UrineIndexItemViewBinder.ViewHolder> {
    private f context;

    @Inject
    public UrineIndexItemViewBinder(f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_index, parent, false);
        return new UrineIndexItemViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UrineIndexItem item) {
        // getImage must return a drawable resource id, since setImageResource takes an int id.
        holder.imageView.setImageResource(item.getImage());
        holder.tvName.setText(item.getName());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparisons run in order, so if two strings were equal the earlier branch
                // would win. A null name throws at this first equals.
                if (item.getName().equals(k.d(R.string.urine_index_item_result))) {
                    MobclickAgent.onEvent(context, "QuickUrinalysisPclickResults");
                    // Passes index 0, the same value the count rows pass when their description
                    // matches neither of their two strings.
                    Intent intent = UrineResultActivity.newIntent(context, 0);
                    context.startActivity(intent);
                } else if (item.getName().equals(k.d(R.string.urine_index_item_trend))) {
                    MobclickAgent.onEvent(context, "QuickUrinalysisPclickHealthtrends");
                    Intent intent = UrineTrendActivity.createIntent(context);
                    context.startActivity(intent);
                } else if (item.getName().equals(k.d(R.string.urine_index_item_disease))) {
                    MobclickAgent.onEvent(context, "QuickUrinalysisPclickDisease");
                    Intent intent = UrineDiseaseActivity.createIntent(context);
                    context.startActivity(intent);
                } else if (item.getName().equals(k.d(R.string.urine_index_item_tutorial))) {
                    MobclickAgent.onEvent(context, "QuickUrinalysisPclickTutorial");
                    // The tutorial and purchase entries both open CommonWebActivity; they differ
                    // only in the fixed page address they pass.
                    Intent intent = CommonWebActivity.createIntent(context, "http://api.health-portal.example/api/urine/intro");
                    context.startActivity(intent);
                } else if (item.getName().equals(k.d(R.string.urine_index_item_buy))) {
                    MobclickAgent.onEvent(context, "QuickUrinalysisPclickAboutBuy");
                    Intent intent = CommonWebActivity.createIntent(context, "http://api.health-portal.example/api/urine/notice");
                    context.startActivity(intent);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_urine_index) LinearLayout contentView;
        @BindView(R.id.imageview_item_urine_index) ImageView imageView;
        @BindView(R.id.textview_item_urine_index_name) TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
