/*
 * Draws a FeedTop row, showing its title and opening the post's detail screen on tap. The
 * adapter's onCreateViewHolder and onBindViewHolder delegate to createViewHolder and bindTopItem,
 * casting to this file's ViewHolder and FeedTop. Screens are started through the injected
 * com.jess.arms.base.f, which the provider keeps.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.FeedTop;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;

import javax.inject.Inject;

@ActivityScope
public class FeedTopViewProvider extends me.drakeet.multitype.ItemViewBinder {

    private com.jess.arms.base.f activity;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast assumes this provider is registered for FeedTop, as BbsFragment does.
        bindTopItem((ViewHolder) holder, (FeedTop) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public FeedTopViewProvider(com.jess.arms.base.f context) {
        activity = context;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bbs_feed_top, parent, false);
        return new ViewHolder(root);
    }

    protected void bindTopItem(@NonNull ViewHolder holder, @NonNull final FeedTop item) {
        // Title and listener are both set on every bind, so a recycled holder shows only the
        // current item.
        holder.tvTitle.setText(item.getTitle());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured as final, so each listener opens the detail screen for the id
                // of the row it was bound with.
                Intent intent = FeedDetailActivity.newIntent(activity, item.getId());
                activity.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_bbs_top_title)
        TextView tvTitle;
        @BindView(R.id.relativelayout_item_bbs_top)
        RelativeLayout contentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
