/*
 * A multitype item binder. onCreateViewHolder inflates item_bbs_topic_all, and the ViewHolder
 * binds its three views through ButterKnife. onBindViewHolder then fills in each topic's name and
 * image and sets the row's tap. The object injected in the constructor goes both to Glide.with and
 * to FeedTopicActivity.newIntent, and its startActivity opens the feed.
 */
package com.altevan.ungout.presentation.bbs;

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
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

/**
 * Renders one row of the full topic list: the topic's picture and name, and a tap that opens that
 * topic's feed.
 */
@ActivityScope
public class AllTopicViewBinder extends me.drakeet.multitype.ItemViewBinder<BbsTopic, AllTopicViewBinder.ViewHolder> {
    private com.jess.arms.base.f activity;

    @Inject
    public AllTopicViewBinder(com.jess.arms.base.f context) {
        activity = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.item_bbs_topic_all, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final BbsTopic topic) {
        holder.nameView.setText(topic.getName());
        // ic_tu1 shows until the banner image arrives, and centerCrop fills the view by cutting
        // off what overflows.
        Glide.with(activity)
                .load(topic.getBannerUrl())
                .placeholder(R.drawable.ic_tu1)
                .centerCrop()
                .into(holder.imageView);
        // A new listener is set on each bind, so a recycled row opens the topic it now shows;
        // topic is final so the anonymous class can capture it.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FeedTopicActivity.newIntent(activity, topic.getId(), topic.getName());
                activity.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_item_bbs_topic_all)
        LinearLayout contentView;
        @BindView(R.id.imageview_item_bbs_topic_all)
        ImageView imageView;
        @BindView(R.id.textview_item_bbs_topic_all_name)
        TextView nameView;

        /**
         * ButterKnife.bind runs the generated binding, which throws if any of the three ids is
         * missing from the inflated layout.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
