/*
 * Shows one medicine's detail page: a swipe-to-refresh list of the drug header, price rows and a
 * comment thread, plus a comment bar for posting, replying, attaching photos and sharing. initData
 * reads the intent extras once and calls onRefresh. The presenter answers through the View2
 * callbacks, chiefly showFeedComments, showComments and showPagedComments. Each of these edits the
 * single items list handed to the MultiTypeAdapter in setupViews, then notifies it. Sorting and
 * paging reset or advance pageIndex and pick the hot or plain comment query from the static
 * sortMode. Replies get their parent id from RxBus ParentId events, and posting sends the
 * logged-in user's id and token with the feed id.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerMedicineComponent;
import com.altevan.ungout.module.HealthCenterModule;
import com.altevan.ungout.model.entity.CommentEmpty;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.model.entity.healthcenter.DrugInfomation;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfo;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.medicine.MedicinePriceMulti;
import com.altevan.ungout.model.event.ParentId;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterPresenter;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.d.k;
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

public class MedicineInfoActivity extends BaseActivity<HealthCenterPresenter> implements HealthCenterBaseContract.View2, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera shot.
     */
    private final static int REQUEST_PICK_IMAGE = 2001;
    private final static int REQUEST_CAMERA = 2002;
    @BindView(R.id.srl_medicine_info)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_medicine_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_net_error)
    LinearLayout llNetError;
    /**
     * Extra keys written by newIntent and read back in initData.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_IMG = "img";
    private String medicineId;
    private String medicineName;
    private TextView titleView;
    private FastLoginDialog loginPrompt;
    private WeApplication personalModel;
    private MaterialDialog progressDialog;
    /**
     * Static, so the chosen order outlives this instance and is shared by every instance: 1 pages
     * through hot comments and 0 through plain ones, as onLoadMore shows.
     */
    private static int sortMode = 1;
    @BindView(R.id.cv_view)
    CommentView mCommentView;
    /**
     * Target file for the camera shot. It is saved in the instance state so the camera result can
     * still find it after the activity is recreated.
     */
    private File photoFile;
    /**
     * Taken from the header item in showFeedComments. Every comment page request and every publish
     * uses it, so these need a detail load to have arrived first.
     */
    private String feedId;
    /**
     * Stays empty unless initData copies an extra other than "none". It is used for the header,
     * the discounts screen and the share thumbnail.
     */
    private String imageUrl = "";

    @Inject
    MultiTypeAdapter adapter;
    @Inject
    MedicineInfoHeaderProvider headerProvider;
    @Inject
    MedicineInfoMidTitleProvider discountProvider;
    @Inject
    MedicineInfoMidProvider midProvider;
    @Inject
    MedicineInfoCommentTitleProvider commentTitleProvider;
    @Inject
    MedicineInfoCommentProvider commentProvider;
    @Inject
    CommentEmptyViewBinder emptyProvider;

    /**
     * Makes initData read the extras and start the first refresh only once. While it is true,
     * onLoadMore requests nothing.
     */
    private boolean isFirstLoad = true;
    private int pageIndex = 1;
    /**
     * Page size for the detail query, passed as a string. The comment page calls pass the int 15
     * directly.
     */
    private String pageSize = "15";
    /**
     * This same list object is given to the adapter with setItems. Callbacks therefore change it
     * in place rather than replacing it, or the adapter would keep showing the old list.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Header rows from the last showFeedComments. A cleared page is rebuilt as these rows followed
     * by the new comments.
     */
    private List<Object> headerItems = new ArrayList<>();
    /**
     * "0" means a top-level comment. A ParentId event overwrites it, and tapping the comment
     * button resets it to "0".
     */
    private String replyParentId = "0";
    /**
     * Shown when the presenter passes a null comment count.
     */
    private String defaultCommentCount = "0";
    /**
     * Position after which showComments inserts new comments once the full list is loaded.
     */
    private int lastCommentIndex = 0;
    private boolean allCommentsLoaded = false;
    /**
     * Reported to Paginate through isLoading so it does not request a page while one is in flight.
     * Each page callback and hideRefreshing clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Returned from hasLoadedAllItems; set by showFeedComments and showPagedComments.
     */
    private boolean hasMore;
    private com.paginate.Paginate paginator;

    /**
     * imageUrl must be non-null, because initData calls equals on it. Pass "none" for no image.
     */
    public static Intent newIntent(Context context, String id, String title, String imageUrl) {
        Intent intent = new Intent(context, MedicineInfoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMG, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the photo path so a camera result that arrives after recreation can still be
        // shown.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photo_file");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo_file", photoFile);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        personalModel = (WeApplication) getApplication();
        // Injection has to come before setupViews, which registers the injected providers on the
        // injected adapter.
        DaggerMedicineComponent.builder()
                .initialize(appComponent)
                .healthCenterModule(new HealthCenterModule(this, this))
                .build()
                .inject(this);
        setupViews();
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent and not attached; BaseActivity uses the returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_medicine_info, null, false);
    }

    @Override
    protected void initData() {
        if (isFirstLoad) {
            medicineId = getIntent().getStringExtra(EXTRA_ID);
            medicineName = getIntent().getStringExtra(EXTRA_TITLE);
            String img = getIntent().getStringExtra(EXTRA_IMG);
            // With the extra "none", imageUrl keeps its initial "". Any other value replaces it.
            if (!img.equals("none")) {
                imageUrl = img;
            }
            titleView.setText(medicineName);
            headerProvider.setDrugTitle(imageUrl);
            // The refresh loads page 1. Clearing the flag afterwards makes later initData calls do
            // nothing.
            onRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void showItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> items) {

    }

    @Override
    public void showMedicineInfoList(MedicineInfoList infoList, boolean hasMore) {

    }

    @Override
    public void showDrugTypes(List<MedicineList.DrugTypeBean> drugTypeBeans) {

    }

    @Override
    public void showFeedComments(List<Object> items, boolean isNew, boolean hasMore, int feedIndex
            , boolean isLoadAll, List<Object> headerItems, String commentCount) {
        // Kept so showComments knows where to insert comments once all of them are loaded.
        lastCommentIndex = feedIndex;
        allCommentsLoaded = isLoadAll;
        // A null count shows "0" in the comment bar.
        if (commentCount == null) {
            mCommentView.setCommentCount(defaultCommentCount);
        } else {
            mCommentView.setCommentCount(commentCount);
        }
        // Hides the network-error view that showQuestionIndex may have shown and brings the list
        // back.
        llNetError.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // The first item must be the DrugInfomation header. Its feed id becomes the key for paging
        // and posting.
        this.feedId = ((DrugInfomation) items.get(0)).getBbs_feed_id();// 拿到feedId
        this.hasMore = hasMore;

        this.headerItems = headerItems;
        // A refresh (isNew) replaces the rows, and any other load appends to them. Both paths keep
        // the same list object the adapter holds.
        if (isNew) {
            this.items.clear();
            this.items.addAll(items);
        } else {
            this.items.addAll(items);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMedicineDiscounts(MedicineDiscounts discounts, boolean hasMore) {

    }

    @Override
    public void showInspectionResult(InspectionResult result) {

    }

    @Override
    public void showQuestionIndex(int success) {
        // A value of 1 swaps the list for the error view. Tapping that view calls onRetry, and a
        // successful reload hides it again.
        if (success == 1) {
            llNetError.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Both methods use the one dialog built in setupViews.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.cancel();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Clears the spinner and the in-flight flag so Paginate may ask for the next page.
     */
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void onDataReady() {

    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1.
        pageIndex = 1;
        mPresenter.loadMedicineDetail(medicineId, pageIndex, pageSize, true);
    }

    @Override
    public void showComments(List<Object> comments, boolean hasMore) {
        // Once everything is loaded, the new comments go right after lastCommentIndex; with index
        // 3 they occupy positions 4 onward. Otherwise the last two rows are dropped and a title
        // row plus the comments are appended. The flag is then set, so later calls take the insert
        // path. This needs at least two rows in the list.
        if (allCommentsLoaded) {
            items.addAll(lastCommentIndex + 1, comments);
        } else {
            items.remove(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(new FeedDetailTitle("全部评价", 1, true));
            items.addAll(comments);
            allCommentsLoaded = true;
        }
        mCommentView.restore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPagedComments(List<Object> comments, boolean isLoadAll, int index, boolean isClearAll) {
        // A cleared page, such as page 1 after a sort change, keeps the header rows and replaces
        // every comment. Other pages append.
        if (isClearAll) {
            items.clear();
            items.addAll(headerItems);
            items.addAll(comments);
        } else {
            items.addAll(comments);
        }
        // Frees Paginate to trigger the next page.
        isLoadingMore = false;
        this.hasMore = isLoadAll;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshState(boolean isSortChanged, boolean isEmpty) {
        // The sort icon goes back when the reload that followed a sort change did not show
        // comments.
        if (isSortChanged) {
            commentTitleProvider.resetSortIcon();
        }
        isLoadingMore = false;
        // isEmpty picks which of the two messages is passed to k.e.
        if (isEmpty) {
            k.e("暂无药品评论！");
        } else {
            k.e("网络异常，请检查网络后重试！");
        }
    }

    @Override
    public void showMedicinePrices(List<MedicinePriceMulti> items, boolean isIndexCompleted, boolean isPriceQueryFailed, boolean hasMore) {

    }

    private void setupViews() {
        initToolbar();

        // Built once here and reused by showLoading and hideLoading. progress(true, 0) makes it an
        // indeterminate spinner.
        progressDialog = new MaterialDialog.Builder(this)
                .content("正在提交评论...")
                .progress(true, 0)
                .build();

        mCommentView.setCollectImageInvisible();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The same color is given twice, so the refresh spinner does not change color.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A")
                , Color.parseColor("#00CE9A"));
        // The adapter picks each row's binder by the row's class. String rows go to the discount
        // title provider.
        adapter.register(DrugInfomation.class, headerProvider);
        adapter.register(String.class, discountProvider);
        adapter.register(MedicineInfo.DrugPriceListBean.class, midProvider);
        adapter.register(FeedDetailTitle.class, commentTitleProvider);
        adapter.register(Comment.class, commentProvider);
        adapter.register(CommentEmpty.class, emptyProvider);
        adapter.setItems(items);

        k.a(mRecyclerView, new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);

        // Opens the discounts list with the id, name and image as they are at tap time.
        discountProvider.setTitleClickListener(new MedicineInfoMidTitleProvider.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                Intent intent = MedicineDiscountsListActivity.createIntent(getApplicationContext(), medicineId, medicineName, imageUrl);
                startActivity(intent);
            }
        });

        commentTitleProvider.setSortListener(new MedicineInfoCommentTitleProvider.SortListener() {
            @Override
            public void onSortChanged(int sortChoice) {
                // Choice 0 loads hot comments and sets sortMode 1, and choice 1 loads plain
                // comments and sets sortMode 0. Both reset to page 1 after a 1000 ms delay, so
                // later paging continues the chosen order from page 2.
                switch (sortChoice) {
                    case 0:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sortMode = 1;
                                pageIndex = 1;
                                mPresenter.loadHotCommentPage(feedId, pageIndex, 15);
                            }
                        }, 1000);
                        break;
                    case 1:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sortMode = 0;
                                pageIndex = 1;
                                mPresenter.loadCommentPage(feedId, pageIndex, 15);
                            }
                        }, 1000);
                        break;
                }
            }
        });

        emptyProvider.setOnEmptyClickListener(new CommentEmptyViewBinder.EmptyClickListener() {
            @Override
            public void onEmptyClick() {

            }
        });

        // The paginator is attached only after the RecyclerView has its layout manager and
        // adapter.
        setupPaginate();
    }

    private void initToolbar() {
        // The subscription is tied to the activity lifecycle with bindToLifecycle.
        subscribeReplyEvents();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MedicineInfoActivity.this.finish();
            }
        });
        titleView = mToolbar.findViewById(R.id.toolbar_title);
        // initData sets the title again once the extras are read.
        titleView.setText(medicineName);
        mCommentView.setCommentTitle(getString(R.string.custom_comment_replay_medicine));
        mCommentView.setCommentViewListener(commentViewListener);
    }

    private void setupPaginate() {
        // Built once, so the RecyclerView never gets two paginators.
        if (paginator == null) {
            com.paginate.Paginate.Callbacks callbacks = new com.paginate.Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Asks for page n+1 of the query sortMode selects. With pageIndex 1 and
                    // sortMode 1, this calls loadHotCommentPage(feedId, 2, 15). Nothing happens
                    // before the first load has run.
                    switch (sortMode) {
                        case 0:
                            if (!isFirstLoad) {
                                isLoadingMore = true;
                                pageIndex += 1;
                                mPresenter.loadCommentPage(feedId, pageIndex, 15);
                            }
                            break;
                        case 1:
                            if (!isFirstLoad) {
                                isLoadingMore = true;
                                pageIndex += 1;
                                mPresenter.loadHotCommentPage(feedId, pageIndex, 15);
                            }
                            break;
                    }
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasMore;
                }
            };
            paginator = com.paginate.Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();
            // Paginate starts with no more data to load.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    // 评论栏各按钮的监听器
    private CommentView.OnCommentViewListener commentViewListener = new CommentView.OnCommentViewListener() {
        @Override
        public void onCommentClick() {
            // A plain comment clears any reply target left by an earlier ParentId event.
            replyParentId = "0";
            if (!personalModel.isLogin()) {
                // Guests get a login dialog that is created on first use and reused after that.
                if (loginPrompt == null) {
                    loginPrompt = new FastLoginDialog(MedicineInfoActivity.this);
                }
                loginPrompt.show();
            } else {
                mCommentView.showInputWithImageView(getString(R.string.custom_comment_replay_baike));
            }
        }

        @Override
        public void onAddClick(View view) {
            new MaterialDialog.Builder(MedicineInfoActivity.this)
                    .items(R.array.photo)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Item 0 asks for camera and storage permission before taking a photo.
                            // Any other item opens the gallery picker for up to 9 images, with
                            // REQUEST_PICK_IMAGE routing the result.
                            switch (which) {
                                case 0:
                                    new com.b.a.d(MedicineInfoActivity.this).c(Manifest.permission.CAMERA
                                            , Manifest.permission.READ_EXTERNAL_STORAGE
                                    ).subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                // The photo is named after the current millis, for
                                                // example <millis>.JPG in the cache dir. It is
                                                // stored in photoFile so onActivityResult can find
                                                // it.
                                                photoFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG");
                                                CameraUtils.takePhoto(MedicineInfoActivity.this, REQUEST_CAMERA, photoFile);
                                            } else {
                                                k.d(getString(R.string.permission_camera));
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                                    break;
                                default:
                                    com.donkingliang.imageselector.d.b_2.a(MedicineInfoActivity.this, REQUEST_PICK_IMAGE, false, 9);
                                    break;
                            }
                        }
                    })
                    .show();
        }

        @Override
        public void onSubmit(String commentContent, List<Image> imageList) {
            // Empty text is rejected. Otherwise the comment is posted under feedId with
            // replyParentId as the parent. This needs a logged-in current user.
            if (StringUtils.isEmpty(commentContent)) {
                k.e(getString(R.string.custom_comment_empty_info));
            } else {
                mPresenter.publishComment(feedId, personalModel.getCurrentUser().getUserId()
                        , replyParentId, personalModel.getCurrentUser().getUserToken(), commentContent, imageList);
            }
        }

        @Override
        public void onShareClick() {
            // Records an analytics event before opening the share board.
            MobclickAgent.onEvent(MedicineInfoActivity.this,"HealthDrugsearchProductdetailsClickShare");
            showShareBoard();
        }

        @Override
        public void onCollectClick() {

        }
    };

    /**
     * A ParentId event marks a reply target. Its id is kept for onSubmit, and the input is opened
     * with the target's name, behind the same login check as a plain comment.
     */
    private void subscribeReplyEvents() {
        RxBus.getDefault().toObservable(ParentId.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<ParentId>() {
                    @Override
                    public void call(ParentId p) {
                        replyParentId = p.getParentId();//保存当前回复对象的ID，以便评论信息提交
                        if (!personalModel.isLogin()) {
                            if (loginPrompt == null) {
                                loginPrompt = new FastLoginDialog(MedicineInfoActivity.this);
                            }
                            loginPrompt.show();
                        } else {
                            mCommentView.showInputWithImageView("回复" + p.getParentName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Forwards the result to the share SDK first so its callbacks get every result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, i);
        // A gallery result needs a non-null intent to carry the "select_result" list.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && i != null) {
            ArrayList<Image> images = i.getParcelableArrayListExtra("select_result");
            mCommentView.showSelectedImages(images);
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Depends on photoFile still being set from the camera request. If the activity is
            // recreated, the field is restored from the saved instance state.
            if (photoFile != null) {
                mCommentView.showSelectedImage(new Image(photoFile.getPath()));
            }
        }
        // super runs last, after both branches have been handled.
        super.onActivityResult(requestCode, resultCode, i);
    }

    private void showShareBoard() {
        // Three platforms plus a custom copy button. Its keyword "share_copy" is what
        // shareBoardListener checks.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (personalModel.isLogin()) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Both WeChat targets share one message, and QQ and QZONE share another. Errors from
            // any other platform show nothing.
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                k.e(getString(R.string.auth_no_weixin));
            } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null share_media means a custom button was pressed; the copy button puts this
            // medicine's share link on the clipboard.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("url", String.format("http://www.share-site.example/drug/share/%s", medicineId)));
                    k.d(getString(R.string.share_copy_success));
                }
            } else {
                // The logo is the default thumbnail. A non-null imageUrl replaces it with the drug
                // image.
                UMImage image = new UMImage(MedicineInfoActivity.this, R.drawable.logo_share);

                // 带图片的分享
                if (imageUrl != null) {
                    image = new UMImage(MedicineInfoActivity.this, imageUrl);
                }

                // The shared page uses the same link as the copy button, titled with the medicine
                // name plus a fixed suffix.
                UMWeb web = new UMWeb(String.format("http://www.share-site.example/drug/share/%s", medicineId));
                web.setTitle(medicineName + "原来在这里最便宜！");
                web.setThumb(image);
                web.setDescription(getString(R.string.share_label_medicine));

                new ShareAction(MedicineInfoActivity.this).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The share SDK is released before super.onDestroy.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @OnClick(R.id.view_net_error)
    public void onRetry(){
        // Connectivity is checked first, so offline taps show a message instead of starting a
        // refresh.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
        {
            k.e("网络异常，请检查网络后重试！");
        }
        else
        {
            onRefresh();
        }
    }
}
