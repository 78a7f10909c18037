/*
 * Binds each Feed to one row of a RecyclerView list through the MultiType ItemViewBinder contract.
 * onCreateViewHolder inflates the item layout into a ViewHolder whose fields ButterKnife fills,
 * and onBindViewHolder passes each holder and feed to bindFeed. bindFeed shows the author, badges,
 * time, counts, text, up to three image thumbnails and tags. It also installs click handlers that
 * open the author page or the feed detail, or that send hug, like, dislike and delete requests
 * through feedService. Thumbnail sizes are computed once in the constructor from the screen width
 * and shared by every row, while the optional delete and collection callbacks are read only at
 * bind time.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedTag;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.user.CancelCallback;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;
import me.gujun.android.taggroup.TagGroup;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class FeedViewProvider extends ItemViewBinder<Feed, FeedViewProvider.ViewHolder> {

    /**
     * Supplies the login state and the current user's token and id for every request below.
     */
    private WeApplication app;
    private com.jess.arms.base.f activity;
    private BbsContract.Model feedService;
    /**
     * Optional. When set, a long press on a row offers a confirm dialog and reports the row
     * position and feed id here.
     */
    private CancelCallback collectionHandler;
    /**
     * Optional. While null, the delete icon is never shown.
     */
    private OnFeedDeletedListener deleteListener;
    /**
     * Passed as the fourth argument of both the like and dislike requests.
     */
    private static final String DEFAULT_ARG = "0";

    /**
     * Pixel sizes for the thumbnails, computed once at construction and reused by every bind.
     */
    private int singleImageWidth;
    private int singleImageHeight;
    private int doubleImageSize;
    private int tripleImageSize;

    /**
     * Casts the Application to WeApplication, so construction throws ClassCastException under any
     * other application class.
     */
    @Inject
    public FeedViewProvider(Application application, com.jess.arms.base.f activity, BbsContract.Model feedService) {
        this.app = (WeApplication) application;
        this.activity = activity;
        this.feedService = feedService;

        // A single image spans the screen width less a 30dp margin, at a 330:186 aspect ratio. For
        // example, with a 1080px screen and a 30dp margin of 90px, the width is 990 and the height
        // is 990*186/330 = 558.
        singleImageWidth = DensityUtils.getScreenWidth(application) - DensityUtils.dip2px(application, 30.0F);
        singleImageHeight = singleImageWidth * 186 / 330;

        // Two images split the width less 36dp using integer division. For example, (1080 - 108) /
        // 2 = 486 each, and any odd leftover pixel is dropped.
        doubleImageSize = (DensityUtils.getScreenWidth(application)
                - DensityUtils.dip2px(application, 36.0F)) / 2;

        // Three images split the width less 42dp. For example, (1080 - 126) / 3 = 318 each.
        tripleImageSize = (DensityUtils.getScreenWidth(application)
                - DensityUtils.dip2px(application, 42.0F)) / 3;
    }


    /**
     * Only rows bound after this call see the new handler, because bindFeed checks it while
     * binding.
     */
    public void setCollectionHandler(CancelCallback collectionHandler) {
        this.collectionHandler = collectionHandler;
    }

    /**
     * Like the collection handler, this takes effect only for rows bound after the call.
     */
    public void setDeleteListener(OnFeedDeletedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Delegates so a subclass can change row creation by overriding createViewHolder alone.
     */
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the inflated root get layout params.
        View view = inflater.inflate(R.layout.item_bbs_feed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Feed feed) {
        bindFeed(holder, feed);
    }

    /**
     * Each visible part is set explicitly, shown or hidden, because holders are recycled and would
     * otherwise keep state from an earlier feed.
     */
    protected void bindFeed(@NonNull final ViewHolder holder, @NonNull final Feed feed) {
        Glide.with(activity)
                .load(feed.getUserhead())
                .placeholder(R.drawable.def_head)
                .dontAnimate()
                .centerCrop()
                .into(holder.imgHeader);
        // Opens the author's feed page with the author's id, name and head image, after logging an
        // analytics event.
        holder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "clickpersonalHome");
                Intent intent = UserFeedActivity.newIntent(activity, feed.getUserId(), feed.getUsername(),
                        feed.getUserhead(), false);
                activity.startActivity(intent);
            }
        });
        holder.tvName.setText(feed.getUsername());
        //用户级别
        if (TextUtils.isEmpty(feed.getUserLevelImg())) {
            // A feed with no level image hides the icon, so a recycled row does not keep an
            // earlier author's level.
            holder.imgLevel.setVisibility(View.GONE);
        } else {
            holder.imgLevel.setVisibility(View.VISIBLE);
            Glide.with(activity).load(feed.getUserLevelImg())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imgLevel);
        }
        //显示勋章
        if (feed.getUserMedal().isEmpty() || StringUtils.isEmpty(feed.getUserMedal().get(0).getMedalImgUrl())) {
            // Only the first medal is considered. getUserMedal() is dereferenced directly, so the
            // feed must supply a non-null list.
            holder.imgMedal.setVisibility(View.GONE);
        } else {
            holder.imgMedal.setVisibility(View.VISIBLE);
            Glide.with(activity).load(feed.getUserMedal().get(0).getMedalImgUrl())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imgMedal);
        }
        // Defaults to the current time. If the create time is null or not in yyyy-MM-dd HH:mm:ss
        // format, the exception is printed and the age check below receives this current time
        // instead.
        Calendar feed_created = Calendar.getInstance();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(feed.getCreateTime());
            feed_created.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //根据登录状态和发帖时间决定是否显示删除按钮
        if (deleteListener == null
                || !app.isLogin()
                || DateUtils.isOlderThanHalfHour(feed_created)) {
            // Hidden when no delete listener is set, the user is logged out, or DateUtils judges
            // the parsed creation time older than half an hour.
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success, reports the row's position to deleteListener. Removing the row
                    // from the list is left to the listener.
                    feedService.deleteFeed(app.getCurrentUser().getUserToken(), feed.getId(), app.getCurrentUser().getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(activity.<Msg>bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                @Override
                                public void call(Msg msg) {
                                    // The position is read when the response arrives, not at bind
                                    // time, so it reflects any shifts in the list since then.
                                    deleteListener.onFeedDeleted(FeedViewProvider.this.getPosition(holder));
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
                }
            });
        }
        // Pinned-to-top wins over recommended when both flags are "1". Any other value, including
        // null, hides the badge, because equals is called on the literal.
        if ("1".equals(feed.getIsIndexTop())) {
            holder.imgIndex.setImageResource(R.drawable.feed_top);
            holder.imgIndex.setVisibility(View.VISIBLE);
        } else if ("1".equals(feed.getIsRecommended())) {
            holder.imgIndex.setImageResource(R.drawable.feed_recommended);
            holder.imgIndex.setVisibility(View.VISIBLE);
        } else {
            holder.imgIndex.setVisibility(View.GONE);
        }
        // The relative time shown comes from the last comment time, not from the creation time
        // parsed above.
        holder.tvTime.setText(DateUtils.formatRelativeTime(feed.getLastCommentTime()));
        //阅读数
        holder.tvCount.setText(String.format(k.d(R.string.bbs_feed_count), String.valueOf(feed.getReadCount())));
        holder.tvTitle.setText(feed.getTitle());
        // Reads the large-font flag from the app_status preferences, defaulting to false, and sets
        // the title size in pixels inside the callback.
        SharedPrefsUtil.getBooleanAsync(app, "app_status", "is_font_big", false, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, k.c(R.dimen.font_big));
                } else {
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, k.c(R.dimen.all_text_primary));
                }
            }
        });
        // The description shows the content converted to plain text.
        holder.tvDesc.setText(StringUtils.toPlainText(feed.getContent()));

        // A null result is handled the same as an empty list.
        List<String> imageUrls = StringUtils.splitImageUrls(feed.getImageUrls());
        if (imageUrls != null && imageUrls.size() > 0) {
            // With images, the description is cut to one line; without images, it gets two.
            holder.tvDesc.setMaxLines(1);
            holder.linearLayoutImages.setVisibility(View.VISIBLE);
            // With exactly one image, it alone is shown at full width with its own placeholder.
            // The other two views are hidden.
            if (imageUrls.size() == 1) {
                holder.imgFirst.setVisibility(View.VISIBLE);
                // The sizes are written into the view's existing layout params, replacing the
                // values from the layout file.
                holder.imgFirst.getLayoutParams().width = singleImageWidth;
                holder.imgFirst.getLayoutParams().height = singleImageHeight;
                holder.imgSecond.setVisibility(View.GONE);
                holder.imgThird.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(imageUrls.get(0))
                        .placeholder(R.drawable.def_bbs2)
                        .crossFade()
                        .centerCrop()
                        .into(holder.imgFirst);
            } else if (imageUrls.size() == 2) {
                // With two images, both are square at doubleImageSize and the third view is
                // hidden.
                holder.imgFirst.setVisibility(View.VISIBLE);
                holder.imgSecond.setVisibility(View.VISIBLE);
                holder.imgFirst.getLayoutParams().width = doubleImageSize;
                holder.imgFirst.getLayoutParams().height = doubleImageSize;
                holder.imgSecond.getLayoutParams().width = doubleImageSize;
                holder.imgSecond.getLayoutParams().height = doubleImageSize;
                holder.imgThird.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(imageUrls.get(0))
                        .placeholder(R.drawable.def_bbs)
                        .crossFade()
                        .centerCrop()
                        .into(holder.imgFirst);
                Glide.with(activity)
                        .load(imageUrls.get(1))
                        .placeholder(R.drawable.def_bbs)
                        .crossFade()
                        .centerCrop()
                        .fitCenter()
                        .into(holder.imgSecond);
            } else if (imageUrls.size() > 2) {
                // With three or more images, only the first three URLs are loaded, each square at
                // tripleImageSize. Any further URLs are ignored.
                holder.imgFirst.setVisibility(View.VISIBLE);
                holder.imgSecond.setVisibility(View.VISIBLE);
                holder.imgThird.setVisibility(View.VISIBLE);
                holder.imgFirst.getLayoutParams().width = tripleImageSize;
                holder.imgFirst.getLayoutParams().height = tripleImageSize;
                holder.imgSecond.getLayoutParams().width = tripleImageSize;
                holder.imgSecond.getLayoutParams().height = tripleImageSize;
                holder.imgThird.getLayoutParams().width = tripleImageSize;
                holder.imgThird.getLayoutParams().height = tripleImageSize;
                Glide.with(activity)
                        .load(imageUrls.get(0))
                        .placeholder(R.drawable.def_bbs)
                        .crossFade()
                        .centerCrop()
                        .fitCenter()
                        .into(holder.imgFirst);
                Glide.with(activity)
                        .load(imageUrls.get(1))
                        .placeholder(R.drawable.def_bbs)
                        .crossFade()
                        .centerCrop()
                        .fitCenter()
                        .into(holder.imgSecond);
                Glide.with(activity)
                        .load(imageUrls.get(2))
                        .placeholder(R.drawable.def_bbs)
                        .crossFade()
                        .centerCrop()
                        .fitCenter()
                        .into(holder.imgThird);
            }
        } else {
            // With no images, the three thumbnail views keep whatever visibility they had, but
            // their container is hidden, so none of them appear.
            holder.tvDesc.setMaxLines(2);
            holder.linearLayoutImages.setVisibility(View.GONE);
        }
        // Only the tag names are passed to the group. A null or empty tag list hides it.
        if (feed.getFeedTag() != null && feed.getFeedTag().size() > 0) {
            List<String> tags = new ArrayList<>();
            for (FeedTag feedTag : feed.getFeedTag()) {
                tags.add(feedTag.getTagName());
            }
            holder.feedTagsLayout.setTags(tags);
            holder.feedTagsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.feedTagsLayout.setVisibility(View.GONE);
        }
        //评论数
        holder.tvCommont.setText(String.valueOf(feed.getCommentCount()));
        //抱抱数
        holder.tvHug.setText(String.valueOf(feed.getHugCount()));
        //踩踩数
        holder.tvCai.setText(String.valueOf(feed.getDislikeCount()));
        //点赞数
        holder.tvZan.setText(String.valueOf(feed.getLikeCount()));
        //抱抱状态
        if (feed.getIshug()) {
            // A filled icon means the current user has already hugged, an outline means not.
            // Dislike and like below follow the same rule.
            holder.tvHug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bao2, 0, 0, 0);
        } else {
            holder.tvHug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bao1, 0, 0, 0);
        }
        //踩踩状态
        if (feed.getIsdislike()) {
            holder.tvCai.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cai2, 0, 0, 0);
        } else {
            holder.tvCai.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cai1, 0, 0, 0);
        }
        //点赞状态
        if (feed.getIslike()) {
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan2, 0, 0, 0);
        } else {
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan1, 0, 0, 0);
        }

        // Hug, like and dislike taps share one pattern. A logged-in user who has not yet acted
        // sends a request; a logged-out user gets the quick-login dialog; a logged-in user who
        // already acted gets nothing.
        holder.hugView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (app.isLogin() && !feed.getIshug()) {
                    //抱抱
                    MobclickAgent.onEvent(activity, "clickHuginFeedlist");
                    // The request runs on the io scheduler and delivers on the main thread. It is
                    // composed with the activity's bindToLifecycle transformer.
                    feedService.hugFeed(app.getCurrentUser().getUserToken(), feed.getId(),
                            app.getCurrentUser().getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(activity.<Msg>bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                @Override
                                public void call(Msg data) {
                                    // On success the Feed object is updated in place, so a later
                                    // rebind of this row shows the new count and state without
                                    // reloading.
                                    feed.addHug(1);
                                    feed.setIshug(true);
                                    holder.tvHug.setText(String.valueOf(feed.getHugCount()));
                                    holder.tvHug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bao2, 0, 0, 0);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Failures are only printed; the count and icon stay as they
                                    // were.
                                    throwable.printStackTrace();
                                }
                            });
                } else if (!app.isLogin()) {
                    new FastLoginDialog(activity).show();
                }
            }
        });
        holder.zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (app.isLogin() && !feed.getIslike()) {
                    // Same flow as hug, but it calls likeComment with DEFAULT_ARG and updates the
                    // like count and icon.
                    MobclickAgent.onEvent(activity, "clickLikeinFeedlist");
                    //点赞
                    feedService.likeComment(app.getCurrentUser().getUserToken(), feed.getId(),
                            app.getCurrentUser().getUserId(), DEFAULT_ARG)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(activity.<Msg>bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                @Override
                                public void call(Msg data) {
                                    feed.addZan(1);
                                    feed.setIslike(true);
                                    holder.tvZan.setText(String.valueOf(feed.getLikeCount()));
                                    holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan2, 0, 0, 0);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                } else if (!app.isLogin()) {
                    new FastLoginDialog(activity).show();
                }
            }
        });
        holder.caiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (app.isLogin() && !feed.getIsdislike()) {
                    // Same flow again, calling unlikeComment with DEFAULT_ARG for the dislike
                    // count and icon.
                    MobclickAgent.onEvent(activity, "clickDisLikeinFeedlist");
                    //踩
                    feedService.unlikeComment(app.getCurrentUser().getUserToken(),
                            feed.getId(),
                            app.getCurrentUser().getUserId(),
                            DEFAULT_ARG)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(activity.<Msg>bindToLifecycle())
                            .subscribe(new Action1<Msg>() {
                                @Override
                                public void call(Msg data) {
                                    feed.addCai(1);
                                    // Nothing here clears the like state when a dislike succeeds,
                                    // or the reverse, so locally a feed can be flagged as both.
                                    feed.setIsdislike(true);
                                    holder.tvCai.setText(String.valueOf(feed.getDislikeCount()));
                                    holder.tvCai.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cai2, 0, 0, 0);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                } else if (!app.isLogin()) {
                    new FastLoginDialog(activity).show();
                }
            }
        });

        // A tap anywhere on the row body opens the feed detail.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it matches the row's current place in the
                // list.
                startFeedDetail(feed.getId(), FeedViewProvider.this.getPosition(holder));
            }
        });

        // The long press is wired only when a collection handler is set at bind time.
        if (collectionHandler != null) {
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new MaterialDialog.Builder(activity).title(R.string.all_cancel_collected)
                            .positiveText(R.string.all_confirm)
                            .negativeText(R.string.all_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Runs only on the positive button. The negative button or
                                    // dismissing the dialog reports nothing.
                                    collectionHandler.onCancel(FeedViewProvider.this.getPosition(holder), feed.getId());
                                }
                            }).show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Logs an analytics event, then opens the detail screen with the feed id and list position.
     */
    private void startFeedDetail(String feedId, int position) {
        MobclickAgent.onEvent(activity, "clicktoFeedDetailsFromtuijian");
        Intent intent = FeedDetailActivity.createIntentWithPosition(activity, feedId, position);
        activity.startActivity(intent);
    }

    /**
     * Receives the adapter position of a row whose delete request succeeded.
     */
    public interface OnFeedDeletedListener {
        void onFeedDeleted(int position);
    }

    /**
     * Package-private fields, so the binding class in this package can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_bbs_feed)
        RelativeLayout contentView;
        @BindView(R.id.circleimageview_item_bbs_feed_header)
        CircleImageView imgHeader;
        @BindView(R.id.textview_item_bbs_feed_name)
        TextView tvName;
        @BindView(R.id.imageview_item_bbs_feed_level)
        ImageView imgLevel;
        @BindView(R.id.imageview_item_bbs_feed_medal)
        ImageView imgMedal;
        @BindView(R.id.imageview_item_bbs_feed_index)
        ImageView imgIndex;
        @BindView(R.id.textview_item_bbs_feed_time)
        TextView tvTime;
        @BindView(R.id.textview_item_bbs_feed_count)
        TextView tvCount;
        @BindView(R.id.textview_item_bbs_feed_title)
        TextView tvTitle;
        @BindView(R.id.textview_item_bbs_feed_desc)
        TextView tvDesc;
        @BindView(R.id.linearlayout_item_bbs_feed_img)
        LinearLayout linearLayoutImages;
        @BindView(R.id.imageview_item_bbs_feed_first)
        ImageView imgFirst;
        @BindView(R.id.imageview_item_bbs_feed_second)
        ImageView imgSecond;
        @BindView(R.id.imageview_item_bbs_feed_third)
        ImageView imgThird;
        @BindView(R.id.feedtagslayout_item_bbs_feed)
        TagGroup feedTagsLayout;
        @BindView(R.id.textview_item_bbs_feed_comment)
        TextView tvCommont;
        @BindView(R.id.textview_item_bbs_feed_hug)
        TextView tvHug;
        @BindView(R.id.textview_item_bbs_feed_cai)
        TextView tvCai;
        @BindView(R.id.textview_item_bbs_feed_zan)
        TextView tvZan;
        @BindView(R.id.framelayout_item_bbs_feed_hug)
        FrameLayout hugView;
        @BindView(R.id.framelayout_item_bbs_feed_cai)
        FrameLayout caiView;
        @BindView(R.id.framelayout_item_bbs_feed_zan)
        FrameLayout zanView;
        @BindView(R.id.imageview_item_bbs_feed_delete)
        ImageView imgDelete;

        ViewHolder(View view) {
            super(view);
            // Fills all @BindView fields before bindFeed can read them. A missing or mistyped view
            // in item_bbs_feed throws here.
            ButterKnife.bind(this, view);
        }
    }
}
