/*
 * Binds one user comment row in a multi-type list. bindComment picks one of two layouts by the
 * comment's extra type. For a comment on a feed it shows the reply alone; for a reply to another
 * comment it also shows the parent, with user names colored. It then fills the feed card, the
 * relative date and the click handlers. A delete icon appears only for the logged-in author within
 * half an hour of posting. A successful delete request reports the row's adapter position through
 * the listener set by the hosting list, which removes it.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.BbsModel;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.detail.CommentDetailActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class UserCommentViewProvider extends me.drakeet.multitype.ItemViewBinder {
    /**
     * Parses creation times in this pattern; any other format fails parsing and is handled in
     * bindComment.
     */
    private SimpleDateFormat dateFormat;
    private com.jess.arms.base.f activity;
    private BbsModel dataManager;
    private WeApplication application;

    private static final String TYPE_COMMENT = "comment";
    private static final String TYPE_FEED = "feed";

    /**
     * Optional; when no listener is set, a successful delete request leaves the row on screen.
     */
    private OnItemRemovedListener removeListener;

    @Inject
    public UserCommentViewProvider(com.jess.arms.base.f activity, BbsModel dataManager, Application applicationContext) {
        this.activity = activity;
        this.dataManager = dataManager;
        // The cast assumes the injected Application is a WeApplication and throws
        // ClassCastException otherwise.
        this.application = (WeApplication) applicationContext;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void setRemoveListener(OnItemRemovedListener removeListener) {
        this.removeListener = removeListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_user_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The unchecked cast expects the adapter to register this binder only for UserComment
        // items.
        bindComment((ViewHolder) holder, (UserComment) item);
    }

    protected void bindComment(@NonNull final ViewHolder holder, @NonNull final UserComment comment) {
        // Any other extra type matches neither branch, so a recycled holder keeps the text,
        // visibility and backgrounds from its previous binding.
        if (comment.getExtratype().equals(TYPE_FEED)) {
            //评论文章
            holder.tvParent.setVisibility(View.GONE);
            // The feed layout fills the reply line from a format string resource and the comment
            // content, and shows no parent line.
            holder.tvReplay.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_user_comment_replay1), comment.getComment().getContent()));

            // The two layouts swap backgrounds: here the feed card uses the background color and
            // the row is white; the reply branch does the opposite.
            holder.feedView.setBackgroundColor(com.jess.arms.d.k.g(R.color.colorBackground));
            holder.contentView.setBackgroundColor(com.jess.arms.d.k.g(R.color.white));
        } else if (comment.getExtratype().equals(TYPE_COMMENT)) {
            //跟帖评论
            holder.tvParent.setVisibility(View.VISIBLE);

            SpannableString spanRepayUserName = new SpannableString(comment.getComment().getRepayUserName());
            // The span covers the whole name, from 0 to its length, and is exclusive at both ends,
            // so text appended after it stays uncolored.
            spanRepayUserName.setSpan(new ForegroundColorSpan(Color.parseColor("#1D4875")), 0, spanRepayUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spanParentUserName = new SpannableString(comment.getParentcomment().getUsername());
            spanParentUserName.setSpan(new ForegroundColorSpan(Color.parseColor("#1D4875")), 0, spanParentUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder replayBuilder = new SpannableStringBuilder();
            SpannableStringBuilder parentBuilder = new SpannableStringBuilder();
            // Builds a line like 回复 name: content, where only the name is colored.
            holder.tvReplay.setText(replayBuilder.append("回复").append(spanRepayUserName).append(": ").append(comment.getComment().getContent()));
            holder.tvParent.setText(parentBuilder.append(spanParentUserName).append(": ").append(comment.getParentcomment().getContent()));

            holder.feedView.setBackgroundColor(com.jess.arms.d.k.g(R.color.white));
            holder.contentView.setBackgroundColor(com.jess.arms.d.k.g(R.color.colorBackground));
        }

        // If parsing fails, calendar keeps the current time, so an unreadable creation time counts
        // as recent in the delete check below.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(comment.getComment().getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The checks run left to right, so the current user is only read once login is confirmed.
        // The icon shows only for the comment's author, while the comment is no older than half an
        // hour.
        if (application.isLogin() && comment.getComment().getUserId().equals(application.getCurrentUser().getUserId()) && !DateUtils.isOlderThanHalfHour(calendar)) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataManager.unlikeFeed(application.getCurrentUser().getUserToken(),
                            comment.getComment().getId(),
                            application.getCurrentUser().getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(activity.bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                @Override
                                public void call(Msg msg) {
                                    if (removeListener != null) {
                                        // The position is read when the request succeeds, not when
                                        // the row was bound, so rows that moved in the meantime
                                        // still report their current index.
                                        removeListener.onItemRemoved(UserCommentViewProvider.this.getPosition(holder));
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
                }
            });
        } else {
            // Hidden explicitly because holders are recycled and may have shown the icon for an
            // earlier comment.
            holder.imgDelete.setVisibility(View.GONE);
        }

        // Only the first image URL is loaded; with no URLs the image view is hidden, so a recycled
        // row shows no old picture.
        List<String> images = StringUtils.splitImageUrls(comment.getFeed().getImageUrls());
        if (images.size() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(images.get(0))
                    .crossFade()
                    .centerCrop()
                    .into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.tvFeedTitle.setText(comment.getFeed().getTitle());
        // Feed content is shown as plain text through StringUtils.toPlainText.
        holder.tvFeedContent.setText(StringUtils.toPlainText(comment.getFeed().getContent()));

        holder.feedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the feed by the id captured at this bind, not from the holder's current
                // state.
                Intent intent = FeedDetailActivity.newIntent(activity, comment.getFeed().getId());
                activity.startActivity(intent);
            }
        });

        // Formats the raw creation string by itself, apart from the parse done above for the
        // delete check.
        holder.tvDate.setText(DateUtils.formatRelativeTime(comment.getComment().getCreateTime()));

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent comment is preferred when present, so a reply opens the thread of the
                // comment it answered.
                if (comment.getParentcomment() != null) {
                    String rootId = comment.getParentcomment().getTopCommentId();
                    String parentId = comment.getParentcomment().getParentId();
                    String commentId = comment.getParentcomment().getId();
                    // A top-level comment, with an empty parentId or "0", is its own root. For
                    // example, parentId "0" and id "42" give root "42"; parentId "17" with
                    // topCommentId "5" gives root "5".
                    rootId = StringUtils.isEmpty(parentId) || "0".equals(parentId) ? commentId : rootId;

                    Intent mIntent = CommentDetailActivity.createIntent(activity, rootId);

                    activity.startActivity(mIntent);
                } else if (comment.getComment() != null) {//有数据我们才需要跳转,
                    String rootId = comment.getComment().getTopCommentId();
                    String parentId = comment.getComment().getParentId();
                    String commentId = comment.getComment().getId();
                    rootId = StringUtils.isEmpty(parentId) || "0".equals(parentId) ? commentId : rootId;

                    Intent mIntent = CommentDetailActivity.createIntent(activity, rootId);
                    activity.startActivity(mIntent);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_item_user_comment)
        LinearLayout contentView;

        @BindView(R.id.textview_item_user_comment_replay)
        TextView tvReplay;

        @BindView(R.id.imageview_item_user_comment_delete)
        ImageView imgDelete;

        @BindView(R.id.textview_item_user_comment_parent)
        TextView tvParent;

        @BindView(R.id.relativelayout_item_user_comment_feed)
        RelativeLayout feedView;
        @BindView(R.id.imageview_item_user_comment_feed)
        ImageView imageView;
        @BindView(R.id.textview_item_user_comment_feed_title)
        TextView tvFeedTitle;
        @BindView(R.id.textview_item_user_comment_feed_content)
        TextView tvFeedContent;

        @BindView(R.id.textview_item_user_comment_date)
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the hosting list so it can drop the row at the given adapter index once a
     * delete request succeeds.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(int index);
    }

}
