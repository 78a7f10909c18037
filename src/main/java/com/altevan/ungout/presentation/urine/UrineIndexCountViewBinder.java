/*
 * Renders a UrineIndexCount row for the MultiType adapter: it inflates the count layout, fills a
 * count text and a description, and makes the row clickable. A click logs an analytics event
 * through MobclickAgent and opens UrineResultActivity with an index. The index is chosen by
 * matching the description against two string values, so the row's meaning rests on its
 * description text alone. The view holder binds its views through ButterKnife when it is created.
 */
package com.altevan.ungout.presentation.urine;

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
import com.altevan.ungout.model.entity.urine.UrineIndexCount;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import me.drakeet.multitype.ItemViewBinder;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

@ActivityScope
public class UrineIndexCountViewBinder extends ItemViewBinder<UrineIndexCount, UrineIndexCountViewBinder.ViewHolder> {
    private f context;

    @Inject
    public UrineIndexCountViewBinder(f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_urine_index_count, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UrineIndexCount item) {
        // The count is formatted into the pattern that k.d returns for
        // R.string.urine_index_count_num. If that pattern's placeholder does not fit the type
        // getCount returns, String.format throws.
        holder.tvCount.setText(String.format(k.d(R.string.urine_index_count_num), item.getCount()));
        holder.tvDesc.setText(item.getDesc());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is 1 when the description equals the normal string and 2 when it
                // equals the exception string. A description equal to neither keeps 0 and logs the
                // third event. A null description throws at the first equals.
                int index = 0;
                if (item.getDesc().equals(k.d(R.string.urine_index_count_normal))) {
                    MobclickAgent.onEvent(context,"QuickUrinalysisPclickZhengchang");
                    index = 1;
                } else if (item.getDesc().equals(k.d(R.string.urine_index_count_exception))) {
                    MobclickAgent.onEvent(context,"QuickUrinalysisPclickYichang");
                    index = 2;
                } else {
                    MobclickAgent.onEvent(context,"QuickUrinalysisPclickGongce");
                }
                Intent intent = UrineResultActivity.newIntent(context, index);
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_index_count)
        LinearLayout contentView;
        @BindView(R.id.item_urine_index_count)
        TextView tvCount;
        @BindView(R.id.item_urine_index_count_desc)
        TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
