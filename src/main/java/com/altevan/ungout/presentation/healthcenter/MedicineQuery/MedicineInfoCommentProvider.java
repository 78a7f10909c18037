/*
 * Binds one forum-style comment to a recycler row in the medicine detail list and handles the
 * row's taps. onCreateViewHolder inflates the row, and its ViewHolder binds the views.
 * onBindViewHolder casts the item to Comment and fills in the avatar, name, level and medal
 * badges, floor, quoted parent reply, text, images, relative date and like count. Taps open the
 * author's feed or an image browser, toggle a like through the injected model, notify the reply
 * listener or post a ParentId event. Like results change the Comment object itself and then ask
 * the adapter to redraw that row, so the shown count always comes from the shared item.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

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
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 药品目录 详情评论类
 */
public class MedicineInfoCommentProvider extends me.drakeet.multitype.ItemViewBinder {


    /**
     * Used for Glide requests, resources, starting activities and the transformer composed into
     * the like requests.
     */
    private com.jess.arms.base.f host;
    private WeApplication app;
    /**
     * Bottom margin in pixels put under each comment image. It is computed once in the constructor
     * from the all_margin_secondary dimension.
     */
    private int imageMargin;
    /**
     * When true, which is the default, each row shows its floor number, such as "5楼".
     */
    private boolean showFloor = true;
    private ReplyListener replyListener;
    private CommentListener commentListener;

    /**
     * Model whose sendMessage call likes or unlikes a comment: "0" is sent to like and "1" to
     * unlike.
     */
    private HealthCenterBaseContract.Model likeApi;

    @Inject
    public MedicineInfoCommentProvider(Application application,
                                 com.jess.arms.base.f host,
                                 HealthCenterBaseContract.Model model) {
        // The cast requires the Application to be a WeApplication; otherwise the constructor
        // throws ClassCastException.
        this.app = (WeApplication) application;
        this.host = host;
        this.imageMargin = DensityUtils.dip2px(app, this.host.getResources().getDimension(R.dimen.all_margin_secondary));
        this.likeApi = model;
    }

    public void setShowFloor(boolean showFloor) {
        this.showFloor = showFloor;
    }


    /**
     * Listener for taps on the row body. It may stay null, and then those taps do nothing.
     */
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }


    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }


    // creates the view holder of one comment row
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }


    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        final View view = inflater.inflate(R.layout.item_feed_detail_comment_original, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    // binds one comment to its row
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder is registered only for Comment items.
        bindComment((ViewHolder) holder, (Comment) item);
    }

    /**
     * Rebinds every part of a possibly recycled row, so each branch sets visibility both ways.
     * Skipping a GONE branch would let a previous comment's badge, parent quote or images show
     * through.
     */
    protected void bindComment(@NonNull final ViewHolder holder, @NonNull final Comment comment) {
        // The default head drawable shows while the avatar loads.
        Glide.with(host)
                .load(comment.getUserhead())
                .placeholder(R.drawable.def_head)
                .dontAnimate()
                .centerCrop()
                .into(holder.imgHeader);
        holder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feed page of this comment's author, passing the author's id, name and
                // avatar.
                Intent intent = UserFeedActivity.newIntent(host,
                        comment.getUserId(),
                        comment.getUsername(),
                        comment.getUserhead(), false);
                host.startActivity(intent);
            }
        });


        holder.tvName.setText(comment.getUsername());

        // The level badge is hidden when its URL is null or empty.
        if (TextUtils.isEmpty(comment.getUserLevelImg())) {
            holder.imgLevel.setVisibility(View.GONE);
        } else {
            holder.imgLevel.setVisibility(View.VISIBLE);
            Glide.with(host)
                    .load(comment.getUserLevelImg())
                    .crossFade().fitCenter()
                    .into(holder.imgLevel);
        }


        // Only the first medal is shown, and only when the list is non-empty and that medal has an
        // image URL. The isEmpty check comes first, so get(0) is never called on an empty list.
        if (comment.getUserMedal().isEmpty() || StringUtils.isEmpty(comment.getUserMedal().get(0).getMedalImgUrl())) {
            holder.imgMedal.setVisibility(View.GONE);
        } else {
            holder.imgMedal.setVisibility(View.VISIBLE);
            Glide.with(host)
                    .load(comment.getUserMedal().get(0).getMedalImgUrl())
                    .crossFade().fitCenter()
                    .into(holder.imgMedal);
        }
        //文章评论楼层
        if (showFloor) {
            // The floor text is the number followed by 楼; for example, floor 12 gives "12楼".
            holder.tvFloor.setVisibility(View.VISIBLE);
            holder.tvFloor.setText(comment.getFloor() + "楼");
        } else {
            holder.tvFloor.setVisibility(View.GONE);
        }

        // A reply quotes its parent as "回复第N楼 ", then the parent's name, then ": " and the
        // parent's text, with only the name colored. For example, parent floor 3, named abc,
        // saying hi gives "回复第3楼 abc: hi".
        if (comment.getParent() != null) {
            holder.tvParent.setVisibility(View.VISIBLE);
            String floor = "回复第" + comment.getParent().getFloor() + "楼" + " ";
            String name = comment.getParent().getUsername();
            String content = ": " + comment.getParent().getContent();
            SpannableString nameString = new SpannableString(name);
            // The span covers the whole name and is exclusive at both ends, so text appended
            // before or after it keeps the default color.
            nameString.setSpan(new ForegroundColorSpan(Color.parseColor("#1D4875")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder textName = new SpannableStringBuilder();
            textName.append(floor);
            textName.append(nameString);
            textName.append(content);
            holder.tvParent.setText(textName);
        } else {
            holder.tvParent.setVisibility(View.GONE);
        }

        holder.tvContent.setText(comment.getContent());


        // Image URLs come from one string split by StringUtils.splitImageUrls. A null or empty
        // result hides the image area.
        final ArrayList<String> images = StringUtils.splitImageUrls(comment.getImageUrls());
        // Clearing first is required because rows are reused; without it, each rebind would add
        // images to those of the previous comment.
        holder.llImages.removeAllViews();
        if (images != null && images.size() > 0) {
            holder.llImages.setVisibility(View.VISIBLE);
            for (final String imageUrl : images) {
                ImageView imageView = new ImageView(host);
                // Each image fills the width, takes its own height and is spaced from the next by
                // imageMargin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = imageMargin;
                imageView.setLayoutParams(params);
                holder.llImages.addView(imageView);
                Glide.with(host)
                        .load(imageUrl)
                        .fitCenter()
                        .crossFade()
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browser gets the whole list and the tapped image's index. indexOf
                        // returns the first match, so with duplicate URLs the browser opens at the
                        // first copy.
                        Intent intent = ImageBrowserActivity.newIntent(host, images, images.indexOf(imageUrl));
                        host.startActivity(intent);
                    }
                });
            }
        } else {
            holder.llImages.setVisibility(View.GONE);
        }


        // The creation time is shown relative to now by DateUtils.formatRelativeTime.
        holder.tvDate.setText(DateUtils.formatRelativeTime(comment.getCreateTime()));

        // A count whose text form is "null" is shown as 0; any other value is shown as its number.
        if (String.valueOf(comment.getLikeCount()).equals("null")){
            holder.tvZan.setText("0");
        }else {
            holder.tvZan.setText(String.valueOf(comment.getLikeCount()));
        }


        // The icon left of the count shows whether the current user has liked this comment.
        if (comment.getIslike()){
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan3,0,0,0);
        }else{
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan4,0,0,0);
        }

        // Tapping the like count does nothing offline and asks a logged-out user to log in.
        // Otherwise it likes or unlikes according to the comment's current flag.
        holder.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(host)) {
                    if (!app.isLogin()) {
                        new FastLoginDialog(host).show();
                    } else {

                        //点赞
                        if (!comment.getIslike()) {
                            // Like request: the user id and token identify the user, and "0" marks
                            // a like. It runs on the io scheduler and reports on the main thread,
                            // so the callbacks may touch views.
                            likeApi.sendMessage(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(),
                                    comment.getId(), "0")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(host.bindToLifecycle())
                                    .subscribe(new Action1<Msg>() {
                                        @Override
                                        public void call(Msg msg) {

                                            // Updating the item itself means the next bind,
                                            // triggered by notifyItemChanged, redraws the filled
                                            // icon and the count; for example, 4 likes become 5.
                                            comment.setIslike(true);
                                            comment.setLikeCount(comment.getLikeCount() + 1 );
                                            // refresh this comment's row in the adapter
                                            getAdapter().notifyItemChanged(getPosition(holder));


                                        }
                                    }, new Action1<Throwable>() {
                                        // The error path applies the same local change as success
                                        // and then prints the stack trace, so the row shows as
                                        // liked either way.
                                        @Override
                                        public void call(Throwable throwable) {

                                            comment.setIslike(true);
                                            comment.setLikeCount(comment.getLikeCount() + 1 );
                                            getAdapter().notifyItemChanged(getPosition(holder));
                                            throwable.printStackTrace();

                                        }
                                    });
                        } else if (comment.getIslike()) {//取消点赞
                            // Unlike request with "1". On either outcome the flag is cleared and
                            // the count drops by one, for example from 5 to 4, before the row is
                            // redrawn.
                            likeApi.sendMessage(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(),
                                    comment.getId(), "1")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(host.bindToLifecycle())
                                    .subscribe(new Action1<Msg>() {
                                        @Override
                                        public void call(Msg msg) {
                                            comment.setIslike(false);
                                            comment.setLikeCount(comment.getLikeCount() - 1 );
                                            getAdapter().notifyItemChanged(getPosition(holder));


                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                            comment.setIslike(false);
                                            comment.setLikeCount(comment.getLikeCount() - 1 );
                                            getAdapter().notifyItemChanged(getPosition(holder));

                                        }
                                    });
                        }


                    }
                }
            }
        });

        // Tapping the row body asks the reply listener, if one is set, to start a reply to this
        // comment's author and id.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReply(comment.getUsername(), comment.getId());
                }
            }
        });

        // The reply button works through RxBus instead: it posts a ParentId holding the comment id
        // and author name to the default bus.
        holder.tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new ParentId(comment.getId(), comment.getUsername()));
            }
        });
    }

    /**
     * Receives the author name and comment id of the row whose body was tapped.
     */
    public interface ReplyListener {

        void onReply(String userName, String commentId);

    }

    /**
     * Callback type stored through setCommentListener, with a click method and an action method
     * that both carry a comment id.
     */
    public interface CommentListener {


        void onCommentClick(String commentId);

        void onCommentAction(String commentId, String content);

    }

    /**
     * Holds the views of one comment row. Its ids match those looked up in
     * MedicineInfoCommentProvider$ViewHolder_ViewBinding.
     */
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

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills every field before the first onBindViewHolder reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
