/*
 * Renders one feed post in a multitype RecyclerView list. onCreateViewHolder inflates the item
 * layout, and bindFeed fills in the author avatar, level and medal badges, time, title and tags.
 * It also loads an HTML body into a JavaScript-enabled web view whose image clicks open an image
 * browser. The hug, cai and zan views first update the Feed object and the count on screen, post a
 * FeedEvent when an event source is set, and then send the request through the injected model on
 * an IO thread. destroyWebView releases the web view from the last bind.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.WebViewMod;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedTag;
import com.altevan.ungout.model.event.FeedEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * State set on the binder (listener, touch listener, event source, last web view) lives in fields,
 * so every item it binds shares it.
 */
@ActivityScope
public class FeedDetailViewProvider extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Sent as the last argument of both the like and the dislike requests.
     */
    private static final String DEFAULT_ZERO = "0";

    private com.jess.arms.base.f context;
    private FeedDetailContract.FeedDetailModel feedApi;
    private WeApplication app;
    private FeedActionListener listener;
    /**
     * Only the web view from the most recent bindFeed call is kept; binding another item
     * overwrites it.
     */
    private WebView currentWebView;
    private View.OnTouchListener touchListener;
    private String cachedValue;
    /**
     * Zero means no FeedEvent is posted when a reaction is tapped; any other value becomes the
     * first FeedEvent argument.
     */
    private int eventSource = 0;

    @Inject
    public FeedDetailViewProvider(Application application, com.jess.arms.base.f context,
            FeedDetailContract.FeedDetailModel feedApi) {
        // The cast requires the injected Application to be a WeApplication; any other type throws
        // ClassCastException here.
        this.app = (WeApplication) application;
        this.context = context;
        this.feedApi = feedApi;
    }

    public void setListener(FeedActionListener listener) {
        this.listener = listener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setEventSource(int eventSource) {
        this.eventSource = eventSource;
    }

    // Base class hook: binds an item to its holder.
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts need this binder to be registered only for Feed items, and the holder to
        // come from createViewHolder; otherwise a ClassCastException follows.
        bindFeed((ViewHolder) holder, (Feed) item);
    }

    // Base class hook: creates the holder for an item.
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // passed so the root's layout params are resolved against it.
        View root = inflater.inflate(R.layout.item_feed_detail, parent, false);
        return new ViewHolder(root);
    }

    protected void bindFeed(@NonNull final ViewHolder holder, @NonNull final Feed feed) {
        // The avatar shows a default head until the image arrives and has no fade-in, unlike the
        // two badge images below, which use crossFade.
        Glide.with(context)
                .load(feed.getUserhead())
                .placeholder(R.drawable.def_head)
                .dontAnimate()
                .centerCrop()
                .into(holder.imgHeader);

        // Tapping the avatar logs an analytics event and opens UserFeedActivity with the post
        // author's id, name and head image.
        holder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "clickpersonalHome");
                Intent intent = UserFeedActivity.newIntent(context, feed.getUserId(), feed.getUsername(), feed.getUserhead(), false);
                context.startActivity(intent);
            }
        });

        holder.tvName.setText(feed.getUsername());

        // An empty or missing level URL hides the badge; the else branch sets VISIBLE again
        // because a recycled holder may have been hidden by an earlier post.
        if (TextUtils.isEmpty(feed.getUserLevelImg())) {
            holder.imgLevel.setVisibility(View.GONE);
        } else {
            holder.imgLevel.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(feed.getUserLevelImg())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imgLevel);
        }

        // Only the first medal is shown. getUserMedal() must not be null, since isEmpty() is
        // called on it directly; an empty list or an empty first URL hides the badge.
        if (feed.getUserMedal().isEmpty() || StringUtils.isEmpty(feed.getUserMedal().get(0).getMedalImgUrl())) {
            holder.imgMedal.setVisibility(View.GONE);
        } else {
            holder.imgMedal.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(feed.getUserMedal().get(0).getMedalImgUrl())
                    .crossFade()
                    .fitCenter()
                    .into(holder.imgMedal);
        }

        holder.tvTime.setText(DateUtils.formatRelativeTime(feed.getCreateTime()));
        holder.tvTitle.setText(feed.getTitle());

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options need a logged-in user; otherwise the quick login dialog is shown and
                // nothing else happens.
                if (!app.isLogin()) {
                    new FastLoginDialog(context).show();
                    return;
                }

                // The listener value current at click time goes to the options dialog, together
                // with a fixed prompt literal and the post id.
                new FeedDetailOptionsDialog(context, listener, "此帖子么", feed.getId()).show();

            }
        });


        // Tags are reduced to their names; a null or empty tag list hides the group, so a recycled
        // holder does not keep showing the previous post's tags.
        if (feed.getFeedTag() != null && feed.getFeedTag().size() > 0) {
            List<String> feedTags = new ArrayList<>();
            for (FeedTag feedTag : feed.getFeedTag()) {
                feedTags.add(feedTag.getTagName());
            }
            holder.feedTagsLayout.setTags(feedTags);
            holder.feedTagsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.feedTagsLayout.setVisibility(View.GONE);
        }

        // This is remembered for destroyWebView and replaced on every bind.
        currentWebView = holder.webView;
        currentWebView.setFocusable(false);
        // The touch listener is attached only if it was set before this bind; setting it later
        // does not reach web views that are already bound.
        if (touchListener != null) {
            holder.webView.setOnTouchListener(touchListener);
        }
        // A new JsBridge is created on every bind. Image clicks arrive as a URL list plus the
        // tapped index, and they open ImageBrowserActivity at that index.
        JsBridge jsBridge = new JsBridge(context, holder.webView);
        jsBridge.setImageListener(new JsBridge.ImageClickListener() {
            @Override
            public void onImageClick(ArrayList<String> datas, int position) {
                Intent intent = ImageBrowserActivity.newIntent(context, datas, position);
                context.startActivity(intent);
            }
        });
        // The bridge is registered under the name androidapi before the page loads, so the openImg
        // and openUrl wrapper functions in the page head can call window.androidapi once its
        // scripts run.
        holder.webView.addJavascriptInterface(jsBridge, "androidapi");
        // The post content is raw HTML placed as it is inside a body div; the head adds a
        // stylesheet, a fixed non-zoomable mobile viewport and the two bridge wrapper functions.
        String data = feed.getContent();
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html> <html lang='cn'> <head>").append("<link href='https://content.example/api/static/css/mobilecontent.css?v=20170228' rel='stylesheet' type='text/css'>")
                .append(" <meta charset='utf-8'> <meta http-equiv='X-UA-Compatible' content='IE=edge'> <meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'> ")
                .append("<script> function openImg(index, imgs ) {window.androidapi.openImg(index, imgs);} function openUrl(type, id) {window.androidapi.openUrl(type, id);} </script> </head><body> <div id='chan_newsDetail'>  ")
                .append(data).append(" </div></body> </html>");
        // With a null base URL the page gets an about:blank origin, so only absolute URLs in the
        // content resolve.
        holder.webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);


        // Each label is a format pattern with the current count as its argument, so a hug count of
        // 4 fills the pattern's placeholder with 4.
        holder.tvHug.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_hug), feed.getHugCount()));
        holder.tvCai.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_cai), feed.getDislikeCount()));
        holder.tvZan.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_zan), feed.getLikeCount()));

        // Every icon is set from the stored flag in both branches, because the holder may be
        // recycled from another post.
        if (feed.getIshug()) {
            holder.tvHug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bao2, 0, 0, 0);
        } else {
            holder.tvHug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bao1, 0, 0, 0);
        }

        if (feed.getIsdislike()) {
            holder.tvCai.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cai2, 0, 0, 0);
        } else {
            holder.tvCai.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cai1, 0, 0, 0);
        }

        if (feed.getIslike()) {
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan2, 0, 0, 0);
        } else {
            holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan1, 0, 0, 0);
        }

        holder.tvHug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: no network returns silently, no login shows the
                // login dialog, and a post already hugged does nothing, so a second hug is never
                // sent for the same Feed object.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                if (!app.isLogin()) {
                    new FastLoginDialog(context).show();
                    return;
                }
                if (feed.getIshug()) {
                    return;
                }
                // The Feed object and the view change before the request is sent. For example, a
                // count of 4 shows 5 at once and stays 5 even if the request fails, because the
                // error handler below only prints the stack trace.
                feed.addHug(1);
                feed.setIshug(true);
                holder.tvHug.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_hug), feed.getHugCount()));
                holder.tvHug.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bao2, 0, 0, 0);
                // Subscribers on the default RxBus receive the reaction; the second FeedEvent
                // argument is 0 for hug, 1 for zan and 2 for cai.
                if (eventSource != 0) {
                    RxBus.getDefault().post(new FeedEvent(eventSource, 0));
                }

                MobclickAgent.onEvent(context, "clickHuginFeedDetail");
                // The request runs on the IO scheduler, delivers on the main thread, and passes
                // through the transformer from context.bindToLifecycle().
                feedApi.hug(app.getCurrentUser().getUserToken(), feed.getId(), app.getCurrentUser().getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindToLifecycle())
                        .subscribe(new Action1<Msg>() {
                            @Override
                            public void call(Msg msg) {
                                // Success needs no handling, because the count and icon were
                                // updated before the call.
                                handleMsg(msg);
                            }

                            public void handleMsg(Msg msg) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleThrowable(throwable);
                            }

                            public void handleThrowable(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        });

        holder.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                if (!app.isLogin()) {
                    new FastLoginDialog(context).show();
                    return;
                }
                if (feed.getIslike()) {
                    return;
                }
                // Same sequence as hug: the same guard order, then updating the Feed and the view,
                // posting FeedEvent code 1 and sending the like request.
                feed.addZan(1);
                feed.setIslike(true);
                holder.tvZan.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_zan), feed.getLikeCount()));
                holder.tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan2, 0, 0, 0);
                if (eventSource != 0) {
                    RxBus.getDefault().post(new FeedEvent(eventSource, 1));
                }

                MobclickAgent.onEvent(context, "clickLikeinFeedDetail");
                // The like request carries the user token, post id, user id and DEFAULT_ZERO.
                feedApi.like(app.getCurrentUser().getUserToken(), feed.getId(), app.getCurrentUser().getUserId(), DEFAULT_ZERO)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindToLifecycle())
                        .subscribe(new Action1<Msg>() {
                            @Override
                            public void call(Msg msg) {
                                handleMsg(msg);
                            }

                            public void handleMsg(Msg msg) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleThrowable(throwable);
                            }

                            public void handleThrowable(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

            }
        });

        holder.tvCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                if (!app.isLogin()) {
                    new FastLoginDialog(context).show();
                    return;
                }
                // Only the cai flag is checked, so the same post can hold both zan and cai;
                // neither handler looks at the other's flag.
                if (feed.getIsdislike()) {
                    return;
                }
                feed.addCai(1);
                feed.setIsdislike(true);
                holder.tvCai.setText(String.format(com.jess.arms.d.k.d(R.string.bbs_cai), feed.getDislikeCount()));
                holder.tvCai.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cai2, 0, 0, 0);
                if (eventSource != 0) {
                    RxBus.getDefault().post(new FeedEvent(eventSource, 2));
                }

                MobclickAgent.onEvent(context, "clickDisLikeinFeedDetail");
                // The dislike request takes the same arguments as like, with DEFAULT_ZERO last; a
                // failure is only printed, and the raised count stays.
                feedApi.dislike(app.getCurrentUser().getUserToken(), feed.getId(), app.getCurrentUser().getUserId(), DEFAULT_ZERO)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindToLifecycle())
                        .subscribe(new Action1<Msg>() {
                            @Override
                            public void call(Msg msg) {
                                handleMsg(msg);
                            }

                            public void handleMsg(Msg msg) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleThrowable(throwable);
                            }

                            public void handleThrowable(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        });


    }

    /**
     * Does nothing if no item has been bound yet; otherwise destroys the web view from the most
     * recent bind.
     */
    public void destroyWebView() {
        if (currentWebView != null) {
            currentWebView.destroy();
        }

    }

    /**
     * Handed to FeedDetailOptionsDialog when the more icon is tapped; it is null there if
     * setListener was never called.
     */
    public interface FeedActionListener {
        void onDelete();

        void onEdit();

        void onReport(String type, String otherReason);
    }

    /**
     * Field names match the quoted names in the view binding class, which fills these fields when
     * ButterKnife.bind runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circleimageview_item_feed_detail_header)
        CircleImageView imgHeader;
        @BindView(R.id.textview_item_feed_detail_name)
        TextView tvName;
        @BindView(R.id.textview_item_feed_detail_title)
        TextView tvTitle;
        @BindView(R.id.feedtagslayout_item_feed_detail)
        TagGroup feedTagsLayout;
        @BindView(R.id.webview_item_feed_detail_content)
        WebViewMod webView;
        @BindView(R.id.textview_item_feed_detail_hug)
        TextView tvHug;
        @BindView(R.id.textview_item_feed_detail_cai)
        TextView tvCai;
        @BindView(R.id.textview_item_feed_detail_zan)
        TextView tvZan;
        @BindView(R.id.imageview_item_feed_detail_more)
        ImageView imgMore;
        @BindView(R.id.imageview_item_feed_detail_level)
        ImageView imgLevel;
        @BindView(R.id.imageview_item_feed_detail_medal)
        ImageView imgMedal;
        @BindView(R.id.textview_item_feed_detail_time)
        TextView tvTime;


        ViewHolder(View root) {
            super(root);
            // bind must come first because it assigns webView, which the next line dereferences;
            // JavaScript is then enabled once per holder so the page's bridge wrapper scripts can
            // run.
            ButterKnife.bind(this, root);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
        }
    }

}
