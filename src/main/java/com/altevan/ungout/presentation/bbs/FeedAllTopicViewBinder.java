/*
 * Draws the row for a BbsAllTopic item. The multitype adapter calls onCreateViewHolder and
 * onBindViewHolder, which delegate to createViewHolder and bindTopic with casts to this file's
 * ViewHolder and BbsAllTopic. Binding only installs a click listener that starts
 * BbsAllTopicActivity through the injected com.jess.arms.base.f, which the binder keeps for its
 * lifetime.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.BbsAllTopic;

import javax.inject.Inject;

@ActivityScope
public class FeedAllTopicViewBinder extends me.drakeet.multitype.ItemViewBinder {
    private com.jess.arms.base.f activity;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast assumes this binder is registered for BbsAllTopic, as BbsFragment does; any
        // other item class would fail here.
        bindTopic((ViewHolder) holder, (BbsAllTopic) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public FeedAllTopicViewBinder(com.jess.arms.base.f context) {
        activity = context;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bbs_all_topic, parent, false);
        return new ViewHolder(root);
    }

    protected void bindTopic(@NonNull ViewHolder holder, @NonNull BbsAllTopic allTopic) {
        // No field of the item is read. Each bind replaces the previous listener, so a recycled
        // holder never keeps an outdated one.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = BbsAllTopicActivity.newIntent(activity);
                activity.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_bbs_all_topic)
        LinearLayout contentView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills contentView from the inflated row before the holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
