/*
 * Shows one forum feed with its comment list, and handles commenting, replying, collecting,
 * sharing, reporting and sorting for it. The presenter pushes rows into the shared items list
 * through the view callbacks, and the adapter renders them with one view provider per row class.
 * Row 0 is the feed and row 2 is where content rows start. loadMode picks the comment queries (0)
 * or the reply queries (1), and Paginate asks for later pages while reachedEnd and loading allow
 * it. The flags sortType, sortPending and sortChanged keep the sort icon in step with the sort
 * requests, including when a request fails.
 */
package com.altevan.ungout.presentation.bbs.detail;

import com.altevan.ungout.presentation.healthcenter.MedicineQuery.CommentEmptyViewBinder;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.BbsDetailComponent;
import com.altevan.ungout.module.DetailModule;
import com.altevan.ungout.model.entity.CommentEmpty;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.ReportDialog;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.common.ItemEmptysViewProvider;
import com.donkingliang.imageselector.entry.Image;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;
import rx.functions.Action1;

public class FeedDetailActivity extends BaseActivity<FeedDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, FeedDetailContract.FeedDetailView {

    /**
     * onActivityResult uses these request codes to tell a picked-image result (2001) from a camera
     * result (2002).
     */
    private final static int REQUEST_PICK_IMAGE = 2001;
    private final static int REQUEST_CAMERA = 2002;

    /**
     * Type values passed to ReportDialog: 0 when feedActionListener.onReport opens it for the
     * feed, 1 when commentActionListener.onDelete opens it for a comment.
     */
    private static final String REPORT_TYPE_FEED = "0";
    private static final String REPORT_TYPE_COMMENT = "1";

    @BindView(R.id.swipeRefreshLayout_feed_detail)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_feed_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.commentview_feed_detail)
    CommentView mCommentView;
    @BindView(R.id.textview_feed_detail_only_owner)
    TextView mTextViewOnlyOwner;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Inject
    MultiTypeAdapter adapter;
    @Inject
    FeedDetailViewProvider feedDetailViewProvider;
    @Inject
    FeedDetailTitleViewProvider feedDetailTitleViewProvider;
    @Inject
    CommentViewProvider commentViewProvider;
    @Inject
    EndViewProvider endViewProvider;
    @Inject
    ItemEmptysViewProvider itemEmptysViewProvider;
    @Inject
    CommentEmptyViewBinder commentEmptyViewBinder;

    private Paginate paginate;
    /**
     * Set true by showPageLoading and false by hidePageLoading or an empty-comment page.
     * Paginate's isLoading returns it, so Paginate sees that a page request is still running.
     */
    private boolean loading;
    /**
     * Written by setRefreshEnabled and showItemsPageWithFooter. Paginate's hasLoadedAllItems
     * returns it.
     */
    private boolean reachedEnd;

    private MaterialDialog loadingDialog;
    private FastLoginDialog loginDialog;
    private WeApplication appManager;
    private String feedId;
    private String ownerId;
    private String feedTitle;
    /**
     * Set from showReplyDialog and showToast. toggleCollect sends "1" when it is true and "0" when
     * it is false.
     */
    private boolean collected;
    /**
     * The target file of the latest camera capture. It is saved and restored with the instance
     * state, so onActivityResult can still read its path after the activity is recreated.
     */
    private File cameraFile;
    /**
     * Holds 0 or 1 and is written only by showCommentCount. changeSort reads it to choose the
     * other order, and resetSortIcon reads it to choose the icon.
     */
    private int sortType = 0;
    /**
     * True from a sort change (or an owner-filter change after a sort change) until
     * showCommentCount or endRefreshing clears it. While it is true, showCommentCount picks the
     * opposite icon.
     */
    private boolean sortPending = false;
    /**
     * Raised by either sort control and never cleared in this class. Once it is set, onOnlyOwner
     * also raises sortPending.
     */
    private boolean sortChanged = false;
    /**
     * Holds the last hasNext from showItemsPageWithFooter. When it is false, appendItemsPage
     * replaces row 2 instead of inserting a row.
     */
    private boolean topLoaded = true;
    /**
     * The id of the comment that a new comment replies to; an empty value means a comment on the
     * feed itself. Both reply listeners set it and touchListener empties it.
     */
    private String replyTargetId = "";
    /**
     * One-based page number. Every first-page load resets it to 1, and onLoadMore pre-increments
     * it, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * The rows handed to adapter. Row 0 is the Feed, and the methods below treat row 2 as the
     * first content row, so they keep row 0 when they replace the others.
     */
    private List<Object> items = new ArrayList<>();
    private boolean onlyOwner = false;
    /**
     * Selects which presenter queries serve refresh and paging; switched by either sort choice.
     */
    private int loadMode = 1;
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_POSITION = "position";

    /**
     * Builds an Intent that carries only the feed id. Without EXTRA_POSITION,
     * setupActivityComponent passes 0 to setEventSource.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    /**
     * Same as newIntent, but also carries the position, which setupActivityComponent forwards to
     * feedDetailViewProvider.setEventSource.
     */
    public static Intent createIntentWithPosition(Context context, String id, int position) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection has to finish first, because the lines below use the injected adapter and view
        // providers.
        BbsDetailComponent.builder()
                .initialize(appComponent)
                .detailModule(new DetailModule(this, this))
                .build()
                .inject(this);
        appManager = (WeApplication) getApplication();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedDetailActivity.this.finish();
            }
        });

        MobclickAgent.onEvent(this, "goFeedDetail");
        onlyOwner = false;
        mTextViewOnlyOwner.setBackgroundResource(R.drawable.shape_only_owner_not);
        // feedId keys every presenter call and the share URL. getStringExtra gives null if the
        // extra is absent.
        feedId = getIntent().getStringExtra(EXTRA_ID);
        mCommentView.setCommentTitle(getString(R.string.custom_comment_replay_bbs));
        mCommentView.setCommentViewListener(commentViewListener);
        commentViewProvider.setReplyListener(replyListener);
        // Maps each row class that can appear in items to its provider: Feed, FeedDetailTitle,
        // Comment, End, ItemEmpty and CommentEmpty.
        adapter.register(Feed.class, feedDetailViewProvider);
        adapter.register(FeedDetailTitle.class, feedDetailTitleViewProvider);
        adapter.register(Comment.class, commentViewProvider);
        adapter.register(End.class, endViewProvider);
        adapter.register(ItemEmpty.class, itemEmptysViewProvider);
        adapter.register(CommentEmpty.class, commentEmptyViewBinder);
        feedDetailViewProvider.setTouchListener(touchListener);
        feedDetailViewProvider.setEventSource(getIntent().getIntExtra(EXTRA_POSITION, 0));
        feedDetailViewProvider.setListener(feedActionListener);
        commentViewProvider.setActionListener(commentActionListener);
        // From here on, the methods change items in place and then call the adapter's notify
        // methods; they never hand the adapter a new list.
        adapter.setItems(items);

        subscribeErrorEvent();
    }

    /**
     * Touching the feed view drops any pending reply: the input bar is restored and replyTargetId
     * is emptied, so the next submit comments on the feed. Returning false leaves the touch to the
     * view's own handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mCommentView.restore();
            replyTargetId = "";
            return false;
        }
    };

    /**
     * Feed action callbacks, described by their effect: onDelete logs a share event and opens the
     * share board, onEdit toggles the collect state, and onReport opens ReportDialog with
     * REPORT_TYPE_FEED.
     */
    private FeedDetailViewProvider.FeedActionListener feedActionListener = new FeedDetailViewProvider.FeedActionListener() {

        @Override
        public void onDelete() {
            MobclickAgent.onEvent(FeedDetailActivity.this, "clickFeedshareButton");
            showShareBoard();
        }

        @Override
        public void onEdit() {
            toggleCollect();
        }

        @Override
        public void onReport(String reportCount, String feedId) {
            new ReportDialog(FeedDetailActivity.this, reportListener,
                    reportCount, REPORT_TYPE_FEED, feedId).show();
        }

    };

    /**
     * Comment row callbacks. onReport opens CommentDetailActivity for the comment, onCommentClick
     * copies its text to the clipboard, onDelete opens ReportDialog with REPORT_TYPE_COMMENT, and
     * onReply sets up a reply.
     */
    private CommentViewProvider.CommentActionListener commentActionListener = new CommentViewProvider.CommentActionListener() {

        @Override
        public void onReply(String nickName, String commentId) {
            // A logged-out user gets FastLoginDialog. It is created on first use and shared by
            // every listener and by toggleCollect.
            if (!appManager.isLogin()) {
                if (loginDialog == null) {
                    loginDialog = new FastLoginDialog(FeedDetailActivity.this);
                }
                loginDialog.show();
            } else {
                // The reply target is stored before the input opens, so that onSubmit passes it to
                // publishComment. Unlike replyListener, this path also toggles the soft keyboard.
                replyTargetId = commentId;
                mCommentView.showInputWithImageView(String.format(getString(R.string.custom_comment_replay_hint), nickName));
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 0);
            }
        }

        @Override
        public void onReport(String commentId, String nickName) {
            Intent intent = CommentDetailActivity.createIntentWithTitle(getApplicationContext(), commentId, nickName);
            startActivity(intent);
        }

        @Override
        public void onCommentClick(String content) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("comment", content));
            com.jess.arms.d.k.d("已复制评论内容");
        }

        @Override
        public void onDelete(String commentId, String uid) {
            new ReportDialog(FeedDetailActivity.this, reportListener,
                    commentId, REPORT_TYPE_COMMENT, uid).show();
        }

    };

    /**
     * Whichever ReportDialog fires this, the id and comment go to submitFeedback together with the
     * current user's id and token.
     */
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(String id, String comment) {
            mPresenter.submitFeedback(appManager.getCurrentUser().getUserId(), appManager.getCurrentUser().getUserToken(), id, comment);
        }
    };

    /**
     * Same flow as commentActionListener.onReply, but it does not toggle the keyboard.
     */
    private CommentViewProvider.ReplyListener replyListener = new CommentViewProvider.ReplyListener() {

        @Override
        public void onReply(String nickName, String commentId) {
            if (!appManager.isLogin()) {
                if (loginDialog == null) {
                    loginDialog = new FastLoginDialog(FeedDetailActivity.this);
                }
                loginDialog.show();
            } else {
                replyTargetId = commentId;
                mCommentView.showInputWithImageView(String.format(getString(R.string.custom_comment_replay_hint), nickName));
            }
        }

    };

    private CommentView.OnCommentViewListener commentViewListener = new CommentView.OnCommentViewListener() {

        @Override
        public void onCommentClick() {
            // A click on the bar opens the input with the plain feed hint and leaves replyTargetId
            // as it is.
            if (!appManager.isLogin()) {
                if (loginDialog == null) {
                    loginDialog = new FastLoginDialog(FeedDetailActivity.this);
                }
                loginDialog.show();
            } else {
                mCommentView.showInputWithImageView(getString(R.string.custom_comment_replay_bbs));
            }
        }

        @Override
        public void onShareClick() {
            MobclickAgent.onEvent(FeedDetailActivity.this, "clickFeedshareButton");
            showShareBoard();
        }

        @Override
        public void onCollectClick() {
            toggleCollect();
        }

        // Empty content is rejected before any request is made. Otherwise publishComment gets
        // replyTargetId (empty for a feed comment, a comment id for a reply) and the selected
        // images.
        @Override
        public void onSubmit(String content, List<Image> selectPaths) {
            if (StringUtils.isEmpty(content)) {
                com.jess.arms.d.k.e(getString(R.string.custom_comment_empty_info));
            } else {
                mPresenter.publishComment(feedId, appManager.getCurrentUser().getUserId(), replyTargetId, appManager.getCurrentUser().getUserToken(), content, selectPaths);
            }
        }

        @Override
        public void onAddClick(View addPicture) {
            // Option 0 of R.array.photo takes the camera path. Any other option starts the
            // REQUEST_PICK_IMAGE flow, whose result onActivityResult handles.
            new MaterialDialog.Builder(FeedDetailActivity.this).items(R.array.photo)
                    .itemsCallback(new MaterialDialog.ListCallback() {

                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (which == 0) {
                                new com.b.a.d(FeedDetailActivity.this)
                                        .c(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean granted) {
                                                // cameraFile has to be set before takePhoto, because
                                                // onActivityResult builds the Image from its path.
                                                // The file is named after the current time in
                                                // milliseconds and sits in CACHE_DIR.
                                                if (granted) {
                                                    cameraFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG");
                                                    CameraUtils.takePhoto(FeedDetailActivity.this, REQUEST_CAMERA, cameraFile);
                                                } else {
                                                    com.jess.arms.d.k.d(getString(R.string.permission_camera));
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        });
                            } else {
                                com.donkingliang.imageselector.d.b_2.a(FeedDetailActivity.this, REQUEST_PICK_IMAGE, false, 9);
                            }
                        }
                    }).show();
        }
    };

    /**
     * A header click that flips the order relative to sortType. From 0 it sets loadMode 1 and
     * calls refreshTopReplies; from 1 it sets loadMode 0 and calls refreshTopComments. page goes
     * back to 1, and the request is posted 1000 ms later, after the 500 ms icon rotation has
     * ended. sortPending stays true until showCommentCount or endRefreshing clears it.
     */
    @OnClick(R.id.tv_time_paixu)
    public void changeSort() {
        sortPending = true;
        sortChanged = true;
        this.page = 1;

        if (sortType == 0) {
            loadMode = 1;
            imageSort.setImageResource(R.mipmap.ic_time_sort);
            rotateSortIcon();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshTopReplies(feedId, page, 21, onlyOwner, ownerId);
                }
            }, 1000);
        } else if (sortType == 1) {
            loadMode = 0;
            imageSort.setImageResource(R.mipmap.ic_time_sorts);
            rotateSortIcon();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshTopComments(feedId, page, 21, onlyOwner, ownerId);
                }
            }, 1000);
        }
    }

    /**
     * Share outcome callbacks. On success it logs an event and, for a logged-in user, calls
     * rewardScore(3). An error on the WEIXIN or QQ groups shows the matching message. Start and
     * cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MobclickAgent.onEvent(FeedDetailActivity.this, "FeedShareSucceed");
            if (appManager.isLogin()) {
                mPresenter.rewardScore(3);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN)
                    || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_weixin));
            } else if (share_media.equals(SHARE_MEDIA.QQ)
                    || share_media.equals(SHARE_MEDIA.QZONE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

    };

    /**
     * A null share_media marks the custom button added in showShareBoard, and only its share_copy
     * keyword is handled: it copies the feed's share URL built from feedId. A real platform gets a
     * web share of the same URL, titled with feedTitle from showReplyDialog.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("url", String.format("http://www.feedshare.example/bbsfeed/wechat/view/%s.html", feedId));
                    cm.setPrimaryClip(clipData);
                    com.jess.arms.d.k.d(getString(R.string.share_copy_success));
                }
            } else {
                UMImage image = new UMImage(FeedDetailActivity.this, R.drawable.logo_share);
                UMWeb umWeb = new UMWeb(String.format("http://www.feedshare.example/bbsfeed/wechat/view/%s.html", feedId));
                umWeb.setTitle(feedTitle);
                umWeb.setThumb(image);
                umWeb.setDescription(getString(R.string.share_label));
                new ShareAction(FeedDetailActivity.this).setPlatform(share_media)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_feed_detail, null, false);
    }

    @Override
    protected void initViews() {
        // The sort control in the title row follows the same path as changeSort, but takes the
        // order as an argument. 0 selects replies (loadMode 1) and 1 selects comments (loadMode
        // 0). Any other value only rotates the icon, resets page and raises the flags, without
        // sending a request.
        feedDetailTitleViewProvider.setSortListener(new FeedDetailTitleViewProvider.SortListener() {
            @Override
            public void onSortChanged(int sort) {
                sortPending = true;
                sortChanged = true;
                rotateSortIcon();
                page = 1;

                switch (sort) {
                    case 0:
                        loadMode = 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.refreshTopReplies(feedId, page, 21, onlyOwner, ownerId);
                            }
                        }, 1000);
                        break;

                    case 1:
                        loadMode = 0;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.refreshTopComments(feedId, page, 21, onlyOwner, ownerId);
                            }
                        }, 1000);
                        break;

                    default:
                        break;
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        // layoutManager is kept in a field because the scroll listener looks up positions through
        // it.
        layoutManager = new LinearLayoutManager(this);
        com.jess.arms.d.k.a(mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        initPaginate();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Once there are at least two rows, the view at adapter position 1 is looked up
                // and cached on the first scroll. After that, floatView is shown while that view's
                // bottom edge is above 140 px: a bottom of 100 shows it and 200 hides it.
                if (items.size() >= 2) {

                    if (firstItemView != null) {

                        if (firstItemView.getBottom() < 140) {
                            floatView.setVisibility(View.VISIBLE);
                        } else {
                            floatView.setVisibility(View.GONE);
                        }

                    } else {
                        firstItemView = layoutManager.findViewByPosition(1);
                    }

                }

            }

        });

    }

    /**
     * Pull-to-refresh and every ErrorEvent end up here. With the owner filter on, only the first
     * comment or reply page is reloaded, chosen by loadMode. Otherwise the whole detail is
     * reloaded through loadFeedDetail. Every request asks for 21 rows per page.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (onlyOwner) {
            switch (loadMode) {

                case 0:
                    mPresenter.loadFirstCommentPage(feedId, page, 21, onlyOwner, ownerId);
                    break;

                case 1:
                    mPresenter.loadFirstReplyPage(feedId, page, 21, onlyOwner, ownerId);
                    break;

                default:
                    break;

            }
        } else {
            mPresenter.loadFeedDetail(feedId, 21);
        }
    }

    /**
     * Toggles the owner-only filter and reloads page 1 in the current loadMode. It does nothing
     * until showReplyDialog has supplied a non-empty ownerId. After any sort change it raises
     * sortPending, so showCommentCount picks the icon the way it does after a sort.
     */
    @OnClick(2131689780)
    public void onOnlyOwner() {
        if (!StringUtils.isEmpty(ownerId)) {
            if (sortChanged) {
                sortPending = true;
            }
            if (onlyOwner) {
                mTextViewOnlyOwner.setBackgroundResource(R.drawable.shape_only_owner_not);
                onlyOwner = false;
                page = 1;
                switch (loadMode) {
                    case 0:
                        mPresenter.loadFirstCommentPage(feedId, page, 21, onlyOwner, ownerId);
                        break;
                    case 1:
                        mPresenter.loadFirstReplyPage(feedId, page, 21, onlyOwner, ownerId);
                        break;
                    default:
                        break;
                }
            } else {
                mTextViewOnlyOwner.setBackgroundResource(R.drawable.shape_only_owner);
                onlyOwner = true;
                page = 1;
                switch (loadMode) {
                    case 0:
                        mPresenter.loadFirstCommentPage(feedId, page, 21, onlyOwner, ownerId);
                        break;
                    case 1:
                        mPresenter.loadFirstReplyPage(feedId, page, 21, onlyOwner, ownerId);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // The initial load starts at page 1 and fetches the full detail with 21 rows per page.
        page = 1;
        mPresenter.loadFeedDetail(feedId, 21);
    }

    @Override
    public void showReplyDialog(String ownerId, String feedTitle, String count, boolean collected) {
        this.ownerId = ownerId;
        this.feedTitle = feedTitle;
        mCommentView.setCommentCount(count);
        mCommentView.setCollectStatus(collected);
        this.collected = collected;
    }

    @Override
    public void showItemsPageWithFooter(List<Object> viewModels, boolean hasMoreData, boolean hasNext) {
        items.clear();
        items.addAll(viewModels);
        adapter.notifyDataSetChanged();
        if (viewModels.get(2) instanceof CommentEmpty) {
            reachedEnd = true;
            loading = false;
            adapter.notifyDataSetChanged();
        } else {
            setRefreshEnabled(hasMoreData);
        }
        topLoaded = hasNext;
        Feed feedViewModel = (Feed) viewModels.get(0);
        commentViewProvider.setSortOrder(feedViewModel.getTitle());
    }

    @Override
    public void showItems(List<Object> viewModels) {}
    @Override
    public void showItemsPage(List<Object> viewModels, boolean hasNext) {
        // Keeps row 0 and swaps in the new rows behind it, so items has to hold at least the feed
        // row. It then scrolls to row 2 and hides floatView.
        Object topItem = items.get(0);
        items.clear();
        items.add(topItem);
        items.addAll(viewModels);
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(2);
        setRefreshEnabled(hasNext);
        floatView.setVisibility(View.GONE);
    }
    @Override
    public void appendItems(List<Object> viewModels, boolean hasNext) {
        // Replaces the rows the same way as showItemsPage, but without scrolling or touching
        // floatView.
        Object obj = items.get(0);
        items.clear();
        items.add(obj);
        items.addAll(viewModels);
        adapter.notifyDataSetChanged();
        setRefreshEnabled(hasNext);
    }

    @Override
    public void showComments(List<Comment> items, boolean hasMoreData) {
        // The parameter items shadows the field this.items. Only the new range is notified: with 5
        // rows and 3 new comments, the size becomes 8 and the range starts at 8 - 3 = 5.
        this.items.addAll(items);
        adapter.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        setRefreshEnabled(hasMoreData);
    }

    @Override
    public void setRefreshEnabled(boolean loadedAll) {
        // Stores its argument in reachedEnd, which Paginate's hasLoadedAllItems returns. When it
        // is true, an End row is appended and inserted into the adapter.
        reachedEnd = loadedAll;
        if (reachedEnd) {
            this.items.add(new End());
            adapter.notifyItemInserted(this.items.size() - 1);
        }
    }

    @Override
    public void appendItemsPage(List<Object> viewModels, boolean hasNext) {
        // Closes the input, then puts the first new item at row 2. When topLoaded is false, row 2
        // is replaced, topLoaded becomes true and an End row is added. Otherwise the item is
        // inserted and the older rows move down.
        mCommentView.restore();
        if (!topLoaded) {
            items.remove(2);
            items.add(2, viewModels.get(0));
            adapter.notifyItemChanged(2);
            topLoaded = true;
            setRefreshEnabled(true);
        } else {
            items.add(2, viewModels.get(0));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String type) {
        // A type of "0" means the feed is now collected, matching the value toggleCollect sends
        // when it is not yet collected. Only a new collect shows a success message.
        collected = type.equals("0");
        mCommentView.setCollectStatus(collected);
        if (collected) {
            com.jess.arms.d.k.d(getString(R.string.all_collect_success));
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showCommentCount(int type) {
        // Syncs the sort header with type 0 or 1 and stores it in sortType. While sortPending is
        // true, the icon is the opposite one: type 0 with a pending sort shows ic_time_sorts, and
        // without one shows ic_time_sort. Other values leave sortType as it is, and sortPending is
        // cleared in every case.
        switch (type) {
            case 0:
                if (sortPending) {
                    imageSort.setImageResource(R.mipmap.ic_time_sorts);
                } else {
                    imageSort.setImageResource(R.mipmap.ic_time_sort);
                }
                tvSort.setText("按时间正序");
                sortType = 0;
                break;

            case 1:
                if (sortPending) {
                    imageSort.setImageResource(R.mipmap.ic_time_sort);
                } else {
                    imageSort.setImageResource(R.mipmap.ic_time_sorts);
                }
                tvSort.setText("按时间倒序");
                sortType = 1;

                break;

            default:
                break;
        }
        sortPending = false;
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showPageLoading() {
        // Only raises the flag that Paginate reads; nothing is shown on screen here.
        loading = true;
    }

    @Override
    public void hidePageLoading() {
        this.loading = false;
    }

    @Override
    public void showLoadingMore() {
        // Builds the indeterminate progress dialog once and reuses it on later calls.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.custom_comment_loading))
                    .progress(true, 0)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingMore() {
        // The null and isShowing checks make this harmless before the first showLoadingMore and
        // when called twice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void endRefreshing() {
        // Failure path: a pending sort is rolled back by reversing the title arrow and calling
        // resetSortIcon. Then sortPending is cleared and a fixed message is shown.
        if (sortPending) {
            feedDetailTitleViewProvider.reverseArrowAnimation();
            resetSortIcon();
        }
        sortPending = false;
        com.jess.arms.d.k.d("网络异常，请检查网络状况后重试！");
    }

    private void initPaginate() {
        // Built only once. A threshold of 0 asks for more only at the last row. onLoadMore
        // pre-increments page and calls the comment or reply query for loadMode, so page 1 leads
        // to a request for page 2. setHasMoreDataToLoad(false) starts without a loading row.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {

                @Override
                public boolean hasLoadedAllItems() {
                    return reachedEnd;
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public void onLoadMore() {
                    switch (loadMode) {

                        case 0:
                            mPresenter.loadMoreComments(feedId, ++page, 21, onlyOwner, ownerId);
                            break;

                        case 1:
                            mPresenter.loadMoreReplies(feedId, ++page, 21, onlyOwner, ownerId);
                            break;

                        default:
                            break;

                    }
                }
            };
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // When the message equals the exact text checked here, every row is replaced by one
        // ItemEmpty with an icon and two strings. Any other message goes to the two calls below.
        if (message.equals("网络异常")) {
            items.clear();
            items.add(new ItemEmpty(R.mipmap.ic_wangluoyichang, com.jess.arms.d.k.d(R.string.net_error_info), com.jess.arms.d.k.d(R.string.net_error_infos)));
            adapter.notifyDataSetChanged();
        } else {
            com.jess.arms.d.i.a(message);
            com.jess.arms.d.k.e(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    private void toggleCollect() {
        // A logged-out user gets the login dialog. Otherwise submitReport gets "1" when the feed
        // is collected and "0" when it is not; showToast then reads the returned type.
        if (!appManager.isLogin()) {
            if (loginDialog == null) {
                loginDialog = new FastLoginDialog(this);
            }
            loginDialog.show();
        } else {
            MobclickAgent.onEvent(FeedDetailActivity.this, "clickShoucanginFeedDetail");
            if (collected) {
                mPresenter.submitReport(appManager.getCurrentUser().getUserToken(), feedId,
                        appManager.getCurrentUser().getUserId(), "1");
            } else {
                mPresenter.submitReport(appManager.getCurrentUser().getUserToken(), feedId,
                        appManager.getCurrentUser().getUserId(), "0");
            }
        }
    }

    private void showShareBoard() {
        // Lists three platforms plus a custom share_copy button. shareBoardListener handles that
        // button in its null share_media branch.
        new ShareAction(FeedDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first, and the image results follow. A picked-image
        // result reads the select_result list. A camera result builds its Image from cameraFile's
        // path rather than from data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> result = data.getParcelableArrayListExtra("select_result");
            mCommentView.showSelectedImages(result);
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            mCommentView.showSelectedImage(new Image(cameraFile.getPath()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps cameraFile across recreation; onRestoreInstanceState reads it back.
        CameraUtils.savePhotoFile(outState, cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = CameraUtils.restorePhotoFile(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes things in steps: first the keyboard, if it shows and a view has focus; then
        // the comment bar, when isComentView is false; and only then the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isKeyboardShowing() && getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            } else if (!mCommentView.isComentView()) {
                mCommentView.restore();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK and the feed view's web view.
        super.onDestroy();
        UMShareAPI.get(this).release();
        feedDetailViewProvider.destroyWebView();
    }

    private void subscribeErrorEvent() {
        // Every ErrorEvent on the bus runs onRefresh again. bindToLifecycle ties the subscription
        // to the activity's lifecycle, and errors are only printed.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.<ErrorEvent>bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent errorEvent) {
                        onRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @BindView(R.id.iv_sort_time)
    ImageView imageSort;

    @BindView(R.id.tv_time_paixu)
    TextView tvSort;

    @BindView(R.id.ll_layout)
    LinearLayout floatView;

    private View firstItemView;
    private LinearLayoutManager layoutManager;


    /**
     * 旋转 Arrow 正序还是倒序的图标
     */
    private void rotateSortIcon() {
        // Turns the sort icon from 0 to 180 degrees over 500 ms, once, at constant speed. The
        // delayed sort requests start at 1000 ms, after it has ended.
        ObjectAnimator orgAnim = ObjectAnimator.ofFloat(imageSort, "rotation",
                0F, 180F);
        orgAnim.setDuration(500);
        orgAnim.setRepeatCount(0);
        orgAnim.setInterpolator(new LinearInterpolator());
        orgAnim.start();
    }

    /**
     * 网络请求失败时重置 Arrow 的图标
     */
    public void resetSortIcon() {
        // Picks ic_time_sorts for sortType 0 and ic_time_sort for 1, the same icons
        // showCommentCount uses while a sort is pending. It then turns the icon from 0 to -180
        // degrees over 1000 ms.
        switch (sortType) {
            case 0:
                imageSort.setImageResource(R.mipmap.ic_time_sorts);
                break;
            case 1:
                imageSort.setImageResource(R.mipmap.ic_time_sort);
                break;
            default:
                break;
        }
        ObjectAnimator orgAnim = ObjectAnimator.ofFloat(imageSort, "rotation",
                0F, -180F);
        orgAnim.setDuration(1000);
        orgAnim.setRepeatCount(0);
        orgAnim.setInterpolator(new LinearInterpolator());
        orgAnim.start();
    }

    /**
     * 判断键盘状态用于点击返回键时
     */
    private boolean isKeyboardShowing() {
        // The gap below the visible frame, minus the navigation bar, is taken as the keyboard
        // height. For example, a decor of 1920, a frame bottom of 1080 and a bar of 0 give 840,
        // which counts as showing. 0 or below counts as hidden.
        int w = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = w - r.bottom;
        screenHeight = screenHeight - getNavigationBarHeight();
        if (screenHeight <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 虚拟按键栏的高度
     */
    private int getNavigationBarHeight() {

        // The bar height is taken as the real display height minus the usable height: 1920 real
        // and 1794 usable give 126, and equal heights give 0.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

}
