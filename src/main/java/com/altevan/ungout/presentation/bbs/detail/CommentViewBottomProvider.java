/*
 * Binds a Comment item to one row of a multitype RecyclerView list. The row shows the text, a
 * relative date, the like count with its icon, and a vertical column of full-width images. A tap
 * on the like count marks the comment liked at once and then sends likeComment in the background,
 * with the result tied to the host's lifecycle. Logged-out users get a FastLoginDialog instead,
 * and a missing network makes the tap do nothing. A tap on the row goes to replyListener, and a
 * long press opens FeedCommentDialog with replyCallback. Both are fields set through setters and
 * read when the click happens.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class CommentViewBottomProvider extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Serves as the Context for dialogs, Glide and activity starts, and as the lifecycle source
     * that ends the like request.
     */
    private com.jess.arms.base.f host;
    private WeApplication app;
    private boolean enabled = true;

    private FeedDetailContract.FeedDetailModel forumService;
    /**
     * Bottom margin under each comment image, computed once from all_margin_secondary through
     * DensityUtils.dip2px.
     */
    private int marginSpacing;
    /**
     * May be null. It is not checked here but passed unchanged to FeedCommentDialog on a long
     * press.
     */
    private ReplyCallback replyCallback;
    /**
     * May be null; the row click checks it before use.
     */
    private UserClickListener replyListener;

    @Inject
    public CommentViewBottomProvider(Application application, com.jess.arms.base.f host, FeedDetailContract.FeedDetailModel forumService) {
        this.app = (WeApplication) application;
        this.host = host;
        this.marginSpacing = DensityUtils.dip2px(app, this.host.getResources().getDimension(R.dimen.all_margin_secondary));
        this.forumService = forumService;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setReplyListener(UserClickListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder only gets Comment items and holders it created itself;
        // anything else throws ClassCastException.
        onBindViewHolder((CommentViewBottomProvider.ViewHolder) holder, (Comment) item);
    }


    @NonNull
    protected CommentViewBottomProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        View convertView = inflater.inflate(R.layout.item_feed_detail_comment_bottom, parent, false);

        return new CommentViewBottomProvider.ViewHolder(convertView);
    }

    protected void onBindViewHolder(@NonNull CommentViewBottomProvider.ViewHolder holder, @NonNull Comment comment) {

        holder.tvComment.setText(comment.getContent());
        holder.tvDate.setText(DateUtils.formatRelativeTime(comment.getCreateTime()));
        holder.tvZan.setText(String.valueOf(comment.getLikeCount()));
        // ic_dianzan3 marks a liked comment and ic_dianzan4 an unliked one; both branches set it
        // because holders are recycled.
        if (comment.getIslike()) {
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan3, 0, 0, 0);
        } else {
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan4, 0, 0, 0);
        }

        // The listener is replaced on every bind, so it always captures the comment currently
        // shown in this holder.
        holder.tvZan.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(host)) {
                return;
            }

            //判登录
            if (!app.isLogin()) {
                new FastLoginDialog(host).show();
            } else {
                // Only an unliked comment reacts, so tapping a liked one does nothing. The Comment
                // object is changed before the request, for example a count of 4 becomes 5, and
                // the change lasts across rebinds.
                if (!comment.getIslike()) {
                    comment.setIslike(true);
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    holder.tvZan.setText(String.valueOf(comment.getLikeCount()));
                    if(comment.getIslike()){
                        holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan3, 0, 0, 0);
                    } else {
                        holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan4, 0, 0, 0);
                    }

                    // The request runs on the io scheduler and its result arrives on the main
                    // thread. bindToLifecycle drops it once the host's lifecycle ends. An error is
                    // only printed, and the local count is not changed back.
                    forumService.likeComment(app.getCurrentUser().getUserToken(), comment.getId(), app.getCurrentUser().getUserId(), "0")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(host.bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                @Override
                                public void call(Msg result) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }

            }
        });

        // Hands the comment's username and id to the listener, if one is set.
        holder.contentView.setOnClickListener(v -> {
            if (replyListener != null) {
                replyListener.onUserClick(comment.getUsername(), comment.getId());
            }
        });


        // A null or empty list from splitImageUrls hides the image container.
        final ArrayList<String> list = StringUtils.splitImageUrls(comment.getImageUrls());
        // A recycled holder still holds the previous comment's images; without this, images would
        // pile up.
        holder.llImages.removeAllViews();
        if (list != null && list.size() > 0) {
            holder.llImages.setVisibility(View.VISIBLE);

            for (String s : list) {
                ImageView imageview = new ImageView(host);
                // Each image fills the width, its height follows the loaded picture, and
                // marginSpacing separates the images.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = marginSpacing;
                imageview.setLayoutParams(lp);

                holder.llImages.addView(imageview);

                Glide.with(host)
                        .load(s)
                        .fitCenter()
                        .crossFade()
                        .into(imageview);

                imageview.setOnClickListener(v -> {
                    // indexOf returns the first equal URL. For [a, b, a], tapping the third image
                    // opens the browser at index 0.
                    Intent intent = ImageBrowserActivity.newIntent(host, list, list.indexOf(s));
                    host.startActivity(intent);
                });
            }
        } else {
            holder.llImages.setVisibility(View.GONE);
        }

        // Returning true uses up the long press, whether the login dialog or the comment dialog
        // was shown.
        holder.contentView.setOnLongClickListener(v -> {

            //判断登录
            if (!app.isLogin()) {
                FastLoginDialog dialog = new FastLoginDialog(host);
                dialog.show();
            } else {
                new FeedCommentDialog(host, replyCallback, "此评论么", comment.getId(), comment.getContent()).show();
            }

            return true;
        });
    }

    /**
     * Never called in this class; it is only passed on to FeedCommentDialog.
     */
    public interface ReplyCallback {
        void onReply(String feedID);

        void onReplyTo(String username, String text);
    }

    public interface UserClickListener {
        void onUserClick(String username, String commentId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_feed_detail_comment_date)
        TextView tvDate;
        @BindView(R.id.textview_feed_detail_comment_replay)
        TextView tvReplay;
        @BindView(R.id.textview_feed_detail_comment_zan)
        TextView tvZan;
        @BindView(R.id.relativelayout_feed_detail_comment)
        RelativeLayout contentView;
        @BindView(R.id.ll_images)
        LinearLayout llImages;
        @BindView(R.id.tv_comment_content)
        TextView tvComment;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

}
