/*
 * Binds a CommentHeader item to the header row of a comment in a multitype RecyclerView list. The
 * row shows the avatar loaded by Glide with a placeholder, the user's name, an optional level
 * image, the first medal image, and a floor label. Each optional view is set to visible or gone on
 * every bind, so recycled holders never keep the state of an earlier item. A tap on the avatar
 * opens UserFeedActivity for that user.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.bbs.CommentHeader;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

/**
 * 评论头部信息
 */
@ActivityScope
public class CommentViewHeaderProvider extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Serves as the Context for Glide and for starting UserFeedActivity.
     */
    private com.jess.arms.base.f host;
    private WeApplication app;
    private FeedDetailContract.FeedDetailModel forumService;

    /**
     * Read on each bind; the floor label appears only when this is true.
     */
    private boolean showFloor = false;
    private int marginSpacing;

    @Inject
    public CommentViewHeaderProvider(Application application, com.jess.arms.base.f host, FeedDetailContract.FeedDetailModel forumService) {
        this.app = (WeApplication) application;
        this.host = host;
        this.marginSpacing = DensityUtils.dip2px(app, this.host.getResources().getDimension(R.dimen.all_margin_secondary));
        this.forumService = forumService;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder only gets CommentHeader items and its own holders; anything
        // else throws ClassCastException.
        onBindViewHolder((CommentViewHeaderProvider.ViewHolder) holder, (CommentHeader) item);
    }


    @NonNull
    protected CommentViewHeaderProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.item_feed_detail_comment_header, parent, false);

        return new CommentViewHeaderProvider.ViewHolder(convertView);
    }

    protected void onBindViewHolder(@NonNull CommentViewHeaderProvider.ViewHolder holder, @NonNull final CommentHeader header) {

        //评论人头像
        Glide.with(host)
                .load(header.getUserImg())
                .placeholder(R.drawable.def_head)
                .dontAnimate()
                .centerCrop()
                .into(holder.imgHeader);

        // Passes the user id, name and getUserHead, not the getUserImg URL loaded above, to
        // UserFeedActivity.newIntent.
        holder.imgHeader.setOnClickListener(v -> {
            Intent intent = UserFeedActivity.newIntent(host,
                    header.getUserId(),
                    header.getUserName(),
                    header.getUserHead(),
                    false);
            host.startActivity(intent);
        });

        //评论人名字
        holder.tvName.setText(header.getUserName());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the level image.
        if (TextUtils.isEmpty(header.getUserLevel())) {
            holder.imgLevel.setVisibility(View.GONE);
        } else {
            holder.imgLevel.setVisibility(View.VISIBLE);
            Glide.with(host).load(header.getUserLevel())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imgLevel);
        }

        //勋章
        if (!header.getMedals().isEmpty() && !StringUtils.isEmpty(header.getMedals().get(0).getMedalImgUrl())) {
            // Shown only when the medal list is non-empty and its first entry has an image URL.
            // Later medals are ignored, and getMedals() must not return null.
            holder.imgMedal.setVisibility(View.VISIBLE);
            Glide.with(host)
                    .load(header.getMedals().get(0).getMedalImgUrl())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imgMedal);
        } else {
            holder.imgMedal.setVisibility(View.GONE);
        }

        if (showFloor) {
            holder.tvFloor.setVisibility(View.VISIBLE);
            // For example, a floor of 3 shows as "3楼".
            holder.tvFloor.setText(header.getFloor() + "楼");
        } else {
            holder.tvFloor.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding, which throws if
     * any of the six ids is missing from the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.circleimageview_feed_detail_comment_header)
        CircleImageView imgHeader;
        @BindView(R.id.textview_feed_detail_comment_name)
        TextView tvName;
        @BindView(R.id.imageview_feed_detail_comment_level)
        ImageView imgLevel;
        @BindView(R.id.imageview_feed_detail_comment_medal)
        ImageView imgMedal;
        @BindView(R.id.textview_feed_detail_comment_floor)
        TextView tvFloor;
        @BindView(R.id.relativelayout_feed_detail_comment)
        RelativeLayout contentView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
