/*
 * Renders banner topic rows in a multi-type list. The list calls onCreateViewHolder to inflate a
 * row and onBindViewHolder to fill it; each binding loads the topic banner with Glide into the row
 * image. It also wires a click on the row that logs an analytics event and opens the topic feed
 * screen. The injected screen object is used both as the Glide lifecycle owner and as the context
 * for starting activities.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Activity-scoped, so one instance is shared by every list in the same screen that injects it.
 */
@ActivityScope
public class TopicViewProvider extends me.drakeet.multitype.ItemViewBinder {
    private com.jess.arms.base.f context;

    @Inject
    public TopicViewProvider(com.jess.arms.base.f activity) {
        this.context = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_bbs_topic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The unchecked cast assumes the adapter registered this binder only for topic items; any
        // other item type throws ClassCastException here.
        bindTopic((ViewHolder) holder, (BbsTopic) item);
    }

    protected void bindTopic(@NonNull ViewHolder holder, @NonNull final BbsTopic topic) {

        // Binding with the screen object ties the load to its lifecycle; the placeholder shows
        // until the banner arrives or if it fails.
        Glide.with(context)
                .load(topic.getBannerUrl())
                .placeholder(R.drawable.ic_tu1)
                .crossFade()
                .centerCrop()
                .into(holder.imagView);

        // Set on every bind, so a recycled row replaces the previous listener and always opens the
        // topic currently bound to it.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "goHuatiDetail");
                // Passes the topic id and name, both captured from this bind call.
                Intent intent = FeedTopicActivity.newIntent(context, topic.getId(), topic.getName());
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativelayout_item_bbs_topic)
        RelativeLayout contentView;

        @BindView(R.id.imageview_item_bbs_topic)
        ImageView imagView;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields at construction, so they are ready before any bindTopic
            // call.
            ButterKnife.bind(this, itemView);
        }
    }
}
