/*
 * Renders one comment row in a RecyclerView list through the MultiType ItemViewBinder:
 * onCreateViewHolder inflates the row layout, and onBindViewHolder casts each item to Comment and
 * fills the avatar, name, level and medal badges, floor, quoted parent, text, images, time and
 * like count. Click listeners attached during each bind open the author's feed or an image
 * browser, toggle the like through presenter.reportFoodComment, or pass the comment's ID and name
 * on to replyListener or RxBus. The like toggle changes the Comment object itself and then asks
 * the adapter to rebind that row, so the row is redrawn from the updated model. showFloor is read
 * when a row is bound, and replyListener is read when the row body is clicked.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.event.ParentId;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;
import com.jess.arms.base.f;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FoodCommentViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Bottom margin given to each comment image; computed once in the constructor.
     */
    private int imageMargin;

    private WeApplication app;

    /**
     * Optional; clicks on the row body do nothing while this is null.
     */
    private ReplyListener replyListener;

    private CommentActionListener actionListener;

    /**
     * Used as the Glide context, the context for new image views and intents, the starter of
     * activities, and the lifecycle source for like requests.
     */
    private f fragment;

    /**
     * When false, the floor label is hidden in rows bound afterwards.
     */
    private boolean showFloor = true;

    /**
     * Supplies the observable that reports a like or unlike to the server.
     */
    private FoodDetailsContract.FoodDetailsModel presenter;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts hold only if the adapter registered this binder for Comment items and the
        // holders come from createViewHolder.
        bindComment((ViewHolder) holder, (Comment) item);
    }

    @Inject
    public FoodCommentViewProvider(Application app, f fragment, FoodDetailsContract.FoodDetailsModel presenter) {
        this.app = (WeApplication) app;
        this.fragment = fragment;
        // The margin is resolved once here instead of on every bind; the dimension is read from
        // fragment's resources and passed through DensityUtils.dip2px with the application.
        imageMargin = DensityUtils.dip2px(this.app, this.fragment.getResources().getDimension(R.dimen.all_margin_secondary));
        this.presenter = presenter;
    }

    /**
     * Read in bindComment, so rows already on screen keep their floor visibility until they are
     * rebound.
     */
    public void setShowFloor(boolean showFloor) {
        this.showFloor = showFloor;
    }

    public void setReplyListener(ReplyListener listener) {
        replyListener = listener;
    }

    public void setActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.item_feed_detail_comment_original, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each view's visibility, content and listener is set in both branches on every call, because
     * RecyclerView reuses holders and values from a previously shown comment would otherwise
     * remain.
     */
    protected void bindComment(@NonNull final ViewHolder holder, @NonNull final Comment comment) {
        // 使用Glide加载图片
        Glide.with(fragment).
                load(comment.getUserhead())
                .placeholder(R.drawable.def_head)
                .dontAnimate()
                .centerCrop()
                .into(holder.imgHeader);

        // The listener captures this call's comment, so a reused holder gets a fresh listener that
        // points at the comment it now shows.
        holder.imgHeader.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UserFeedActivity.newIntent(fragment, comment.getUserId(), comment.getUsername(), comment.getUserhead(), false);
                        fragment.startActivity(intent);
                    }
                });
        holder.tvName.setText(comment.getUsername());
        //  设置用户等级勋章
        if (TextUtils.isEmpty(comment.getUserLevelImg()))
            holder.imgLevel.setVisibility(View.GONE);
        else {
            holder.imgLevel.setVisibility(View.VISIBLE);
            Glide.with(fragment).load(comment.getUserLevelImg()).crossFade().fitCenter().into(holder.imgLevel);
        }
        // Only the first medal is shown; an empty list or a blank first URL hides the icon.
        // getUserMedal must not return null, since isEmpty is called on it directly.
        if(!comment.getUserMedal().isEmpty() && !StringUtils.isEmpty(comment.getUserMedal().get(0).getMedalImgUrl())){
            holder.imgMedal.setVisibility(View.VISIBLE);
            Glide.with(fragment).load(comment.getUserMedal().get(0).getMedalImgUrl()).crossFade().fitCenter().into(holder.imgMedal);
        }else {
            holder.imgMedal.setVisibility(View.GONE);
        }

        if (showFloor) {
            holder.tvFloor.setVisibility(View.VISIBLE);
            // For example floor 3 shows the text 3楼.
            holder.tvFloor.setText(comment.getFloor() + "楼");
        } else {
            holder.tvFloor.setVisibility(View.GONE);
        }

        // A quoted parent reads as the floor prefix, the parent's name in a fixed color, then a
        // colon and the parent's text; a parent on floor 2 named chef with text hi gives 回复第2楼
        // chef: hi, with only chef colored.
        if (comment.getParent() != null) {
            holder.tvParent.setVisibility(View.VISIBLE);
            String beginParent = "回复第" + comment.getParent().getFloor() + "楼 ";
            String parentName = comment.getParent().getUsername();
            String parentContent = ": " + comment.getParent().getContent();
            SpannableString spannableString = new SpannableString(parentName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1D4875"));
            int begin = 0;
            // The span covers exactly the name, index 0 to its length, so the prefix and suffix
            // appended around it keep the default color; SPAN_EXCLUSIVE_EXCLUSIVE keeps the color
            // from spreading to text inserted at either edge.
            int end = parentName.length();
            spannableString.setSpan(colorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(beginParent);
            builder.append(spannableString);
            builder.append(parentContent);
            holder.tvParent.setText(builder);
        } else {
            holder.tvParent.setVisibility(View.GONE);
        }

        holder.tvContent.setText(comment.getContent());
        // 把评论图片解析成String列表
        final ArrayList<String> images = StringUtils.splitImageUrls(comment.getImageUrls());
        // Old images are removed first because a reused holder may still hold another comment's
        // pictures and every bind adds new ImageViews.
        holder.llImages.removeAllViews();
        if (images != null && images.size() > 0) {
            // 表示有评论图片
            holder.llImages.setVisibility(View.VISIBLE);
            // Each picture gets its own full-width ImageView, added in list order, with
            // imageMargin separating it from the next.
            for (final String imageUrl : images) {
                ImageView imageView = new ImageView(fragment);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = imageMargin;
                imageView.setLayoutParams(params);

                holder.llImages.addView(imageView);

                // 使用Glide加载图片
                Glide.with(fragment)
                        .load(imageUrl)
                        .fitCenter()
                        .crossFade()
                        .into(imageView);

                // 绑定每个图片的点击事件，进行多图浏览显示
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browser opens on the whole list at this URL's index; indexOf returns
                        // the first match, so a URL that appears twice always opens at its first
                        // position.
                        Intent intent = ImageBrowserActivity.newIntent(fragment, images, images.indexOf(imageUrl));
                        fragment.startActivity(intent);
                    }
                });
            }
        } else {
            holder.llImages.setVisibility(View.GONE);
        }

        // Creation time is shown as a relative phrase produced by DateUtils.
        holder.tvDate.setText(DateUtils.formatRelativeTime(comment.getCreateTime()));
        // judge data , 判断解析Integer是否有误
        if(String.valueOf(comment.getLikeCount()).equals("null")){
            holder.tvZan.setText("0");
        }else {
            holder.tvZan.setText(String.valueOf(comment.getLikeCount()));
        }
        // Both branches set the icon so a reused holder never keeps the previous comment's liked
        // state.
        if(comment.getIslike()){
            // 表示当前用户已经点赞了
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan3, 0, 0, 0);
        }else {
            // 表示当前用户没有点赞过
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan4, 0, 0, 0);
        }

        // 进行点赞的接口请求
        holder.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap does nothing; a guest gets a login dialog; a logged-in
                // user sends 0 to like a comment not yet liked, or 1 to unlike one already liked.
                if (NetworkUtils.isNetworkAvailable(app)) {
                    if (!app.isLogin()) {
                        new FastLoginDialog(fragment).show();
                    } else {
                        // 表示已经登陆了
                        if(!comment.getIslike()){
                            // The request runs on the io scheduler and delivers on the main
                            // thread, where views may be touched, and is composed with fragment's
                            // bindToLifecycle.
                            presenter.reportFoodComment(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(), comment.getId(), "0")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(fragment.bindToLifecycle())
                                    .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onLikeSuccess((Msg) o);
                                        }

                                        public void onLikeSuccess(Msg msg) {
                                            // The model is updated first, then the adapter rebinds
                                            // this holder's position, which reruns bindComment and
                                            // redraws count and icon; for example 4 likes become 5
                                            // with the liked icon.
                                            comment.setIslike(true);
                                            comment.setLikeCount(comment.getLikeCount()+1);
                                            getAdapter().notifyItemChanged(getPosition(holder));
                                        }
                                    }, new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onLikeError((Throwable) o);
                                        }

                                        public void onLikeError(Throwable throwable) {
                                            comment.setIslike(true);
                                            comment.setLikeCount(comment.getLikeCount()+1);
                                            getAdapter().notifyItemChanged(getPosition(holder));
                                            throwable.printStackTrace();
                                        }
                                    });
                        }else if(comment.getIslike()){
                            // 表示已经点赞了，进行取消点赞的接口
                            presenter.reportFoodComment(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(), comment.getId(), "1")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(fragment.bindToLifecycle())
                                    .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onUnlikeSuccess((Msg) o);
                                        }

                                        public void onUnlikeSuccess(Msg msg) {
                                            comment.setIslike(false);
                                            // Mirrors the like path: 5 likes become 4 and the icon
                                            // returns to not-liked after the rebind.
                                            comment.setLikeCount(comment.getLikeCount() - 1);
                                            getAdapter().notifyItemChanged(getPosition(holder));
                                        }
                                    }, new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onUnlikeError((Throwable) o);
                                        }

                                        public void onUnlikeError(Throwable throwable) {
                                            throwable.printStackTrace();
                                            comment.setIslike(false);
                                            comment.setLikeCount(comment.getLikeCount() - 1);
                                            getAdapter().notifyItemChanged(getPosition(holder));
                                        }
                                    });
                        }
                    }
                }
            }
        });

        holder.contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row body passes this comment author's name and the comment
                        // ID to the listener.
                        if (replyListener != null) {
                            replyListener.onReply(comment.getUsername(), comment.getId());
                        }
                    }
                });

        holder.tvReplay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply button posts the same ID and name as a ParentId event on the
                        // default RxBus instead of calling replyListener.
                        RxBus.getDefault().post(new ParentId(comment.getId(), comment.getUsername()));
                    }
                });
    }

    /**
     * Receives the name and ID of the comment whose row body was tapped.
     */
    public interface ReplyListener {
        void onReply(String parent_name, String parentCommentId);
    }

    public interface CommentActionListener {
        void onAction(String action);

        void onActionDetail(String action, String commentId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativelayout_feed_detail_comment)
        RelativeLayout contentView;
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
        @BindView(R.id.textview_feed_detail_comment_parent)
        TextView tvParent;
        @BindView(R.id.textview_feed_detail_comment_content)
        TextView tvContent;
        @BindView(R.id.linearlayout_feed_detail_comment_images)
        LinearLayout llImages;
        @BindView(R.id.textview_feed_detail_comment_date)
        TextView tvDate;
        @BindView(R.id.textview_feed_detail_comment_replay)
        TextView tvReplay;
        @BindView(R.id.textview_feed_detail_comment_zan)
        TextView tvZan;

        ViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so the fields stay bound for the holder's
            // lifetime.
            ButterKnife.bind(this, itemView);
        }

    }

}
