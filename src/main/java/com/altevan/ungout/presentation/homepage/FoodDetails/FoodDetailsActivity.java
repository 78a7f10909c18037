/*
 * Shows one food's detail screen. The screen has a header with the food's title, image and level
 * badge, a two-page pager holding a details fragment and a comment fragment, and a bottom comment
 * bar that posts comments, replies and photos through the injected presenter. initViews drives
 * startup: it subscribes to error events, reads the food id from the launching Intent, asks the
 * presenter for the header and the first comment page, wires the comment bar, then builds the
 * pager. The presenter answers through showHeader and showItemsWithTitle, and event-bus events for
 * replies, posted comments and errors either set the static parentId sent on submit or reload
 * header and comments. Sharing reuses foodId and the header fields, so it only has full data after
 * showHeader has run.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerFoodComponent;
import com.altevan.ungout.module.FoodDetailsModule;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.FoodCommentView;
import com.altevan.ungout.common.view.ShareDialog;
import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.model.event.CommentResult;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.model.event.ParentId;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentFragment;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodRecoveryActivity;
import com.donkingliang.imageselector.entry.Image;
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

import rx.functions.Action1;

/***
 * 食物详情
 */
public class FoodDetailsActivity extends BaseActivity<FoodDetailPresenter> implements FoodDetailsContract.FoodDetailsView {

    //传过来的食物ID
    private static final String EXTRA_ID = "id";
    /**
     * Request codes given to the image picker and the camera; onActivityResult compares against
     * them to route each result into the comment bar, so the two values must stay distinct.
     */
    private final static int REQUEST_SELECT_IMAGE = 2001;
    private final static int REQUEST_CAMERA = 2002;
    /**
     * These constants serve as pager page indices (1 is the comment page), as the level values
     * matched in showHeader, and as the offscreen page limit.
     */
    private static final int VALUE_TWO = 2;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_ZERO = 0;
    private static final String TAG = "FoodDetailsActivity";

    /**
     * ButterKnife fills these fields from the matching ids in activity_food_details.
     */
    @BindView(R.id.tablayout_food_details)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_food_details)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_food_details)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_food_details_title)
    TextView tvFoodTitle;
    @BindView(R.id.iv_food_details)
    ImageView ivPic;
    @BindView(R.id.tv_food_details_type)
    TextView tvFoodType;
    @BindView(R.id.tv_food_suggest)
    TextView tvSuggest;
    //界面底部评论
    @BindView(R.id.bottom_view)
    FoodCommentView foodCommentView;
    @BindView(R.id.coor_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbarLayout_fooddetail)
    AppBarLayout mAppBarLayout;

    /**
     * Written by the background download threads started in showHeader and onResume, read by
     * showShareDialog and recycled in onDestroy; it stays null until the first download finishes,
     * so a share tapped earlier passes null to ShareDialog.
     */
    private Bitmap shareBitmap;
    /**
     * These fields are static, so they are shared by every open instance of this screen. In
     * particular parentId stays at the last reply target until another ParentId event or a
     * top-level comment click changes it, and every later submit uses it.
     */
    private static String commentCount;
    /**
     * sortType and pageSize are passed unchanged to every loadFirstCommentPage call in this
     * screen.
     */
    private static int sortType = 1;
    private static String pageSize = "20";
    public static String parentId = "0";
    /**
     * Checked and reset in onResume; when it is set, resuming awards share score and downloads the
     * share bitmap again.
     */
    public static boolean needRefresh = false;

    /**
     * foodInfo and imageUrl are set only by showHeader; before that, shares and the copy action
     * use null for the title and image.
     */
    private String foodInfo;//分享标题
    private String imageUrl;
    /**
     * Target file of the current camera capture; onActivityResult reads its path, and the
     * instance-state methods keep it across activity recreation.
     */
    private File cameraFile;
    private String foodId;
    private MaterialDialog loadingDialog;
    private FastLoginDialog loginDialog;
    /**
     * Both lists are handed to the pager adapter by reference, so edits here, such as the tab
     * title swap in showHeader, show once the adapter is notified.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FoodDetailsPagerAdapter pagerAdapter;


    /**
     * The id becomes foodId in initViews; starting this screen without the extra leaves foodId
     * null for every load, share and link.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, FoodDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }


    @Override
    protected View createContentView() {
        // No parent is passed, so the layout's root gets no layout params from a parent at inflate
        // time.
        return LayoutInflater.from(this).inflate(R.layout.activity_food_details, null, false);
    }

    @OnClick(R.id.tv_food_suggest)
    public void suggestClick() {
        // Tapping the suggestion text switches to page 1, the comment fragment.
        mViewPager.setCurrentItem(VALUE_ONE);
    }

    /**
     * The module receives this activity twice, once as context and once as the view, and inject
     * fills mPresenter, which initViews and all callbacks below use.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        //Dagger注入
        DaggerFoodComponent
                .builder()
                .initialize(appComponent)
                .foodDetailsModule(new FoodDetailsModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        // The flag is cleared before the work so a later resume does not award the score again.
        if (FoodDetailsActivity.needRefresh) {
            FoodDetailsActivity.needRefresh = false;
            if (((WeApplication) getApplication()).isLogin()) {
                // The argument 3 is the same value the share listener sends on a successful share.
                mPresenter.awardShareScore(3);
            }

            // The bitmap download runs off the main thread and just assigns shareBitmap when done;
            // nothing is notified, so a share started before it ends uses the older value.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    shareBitmap = ShareDialog.getBitmap(imageUrl);
                }
            }).start();
        }
        super.onResume();
    }

    @Override
    protected void initViews() {

        // Subscribed before the loads below so error events raised by them are handled.
        subscribeErrorEvents(); //订阅错误事件

        foodId = getIntent().getStringExtra(EXTRA_ID); //接收传递的参数

        // The answer arrives in showHeader, which calls pagerAdapter.notifyDataSetChanged, so
        // pagerAdapter must already exist by then; setupViewPager creates it at the end of this
        // method.
        mPresenter.loadPurineHeader(foodId); //获取预案头部信息（主要获取分享使用到的标题图片等信息）

        mPresenter.loadFirstCommentPage(foodId, sortType, pageSize);  //加载第一页的评论数据

        setupCommentView();  //设置评论区控件的事件监听

        // titles must hold exactly these two entries in this order: showHeader removes index 1 and
        // appends the counted label, which keeps the list at two entries.
        titles.clear();
        titles.add("详情");
        titles.add("投票");
        setupViewPager();  //初始化评论分页控件

    }

    @Override
    public void appendItems(List<Object> foodComments, String percent, boolean existRecovery) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void clearList() {
        foodCommentView.commentOver();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {

    }

    @Override
    public void showFailure(String errorMsg) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {
        // The dialog is built once on first use and reused; progress(true, 0) makes it an
        // indeterminate spinner.
        if (null == loadingDialog) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.custom_comment_loading))
                    .progress(true, VALUE_ZERO)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guarded so calling hideLoading before any showLoading, or twice in a row, does nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showItems(List<Object> items) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void showItemsWithTitle(List<Object> foodComments, String percent, boolean existRecovery) {
        // Only percent is used here; the comment list and existRecovery arguments are not shown by
        // this activity.
        foodCommentView.commentOver();
        tvSuggest.setText(percent);

    }

    @Override
    public void showItemsWithFlag(List<Object> items, boolean isFlag) {

    }

    @Override
    public void showHeader(PurineHeader purineHeader) {

        // Example: with titles holding the details and vote labels and commentCount "12", index 1
        // is removed and the vote label followed by (12) is appended, so the list keeps two
        // entries in the same order on every refresh.
        commentCount = purineHeader.getCommentCount();
        titles.remove(VALUE_ONE);
        titles.add("投票(" + commentCount + ")");
        // The tab layout was linked with setupWithViewPager, so this change makes it re-read
        // getPageTitle and show the new count.
        pagerAdapter.notifyDataSetChanged();
        foodInfo = purineHeader.getFoodInfo();  //食物基本信息
        imageUrl = purineHeader.getImgUrl(); //食物图片
        tvFoodTitle.setText(purineHeader.getTitle());  //食物名称

        // Glide shows the placeholder until the image loads, crops it to fill the view and skips
        // the fade-in.
        Glide.with(this).load(purineHeader.getImgUrl())
                .placeholder(R.drawable.def_bbs2)
                .centerCrop()
                .dontAnimate()
                .into(ivPic);

        // Levels 0, 1 and 2 each pick one badge background; any other level leaves the badge as it
        // already was.
        switch (purineHeader.getLevel()) {
            case VALUE_ZERO:
                tvFoodType.setBackgroundResource(R.mipmap.ic_biaoqianlv);
                break;
            case VALUE_ONE:
                tvFoodType.setBackgroundResource(R.mipmap.ic_biaoqianhuang);
                break;
            case VALUE_TWO:
                tvFoodType.setBackgroundResource(R.mipmap.ic_biaoqianhong);
                break;
            default:
                break;
        }

        // Downloads the share bitmap again for the new imageUrl; the log line prints null if the
        // download yields nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareBitmap = ShareDialog.getBitmap(imageUrl);
                Log.d(TAG, "shareFood: " + String.valueOf(shareBitmap));
            }
        }).start();
    }




    /**
     * Used both by the share board's ShareAction and by ShareDialog, so both share paths award
     * score and report errors the same way.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //ShareDialog的CallbackListenter监听
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The score is awarded only to logged-in users; logged-out shares still complete but
            // earn nothing.
            if (((WeApplication) getApplication()).isLogin()) {
                mPresenter.awardShareScore(3); //如果分享成功了奖励用户积分
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // WEIXIN and WEIXIN_CIRCLE errors show one message and QQ and QZONE errors show
            // another; errors on any other platform show nothing.
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_weixin));
            } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // A null share_media means the custom button added in openShareBoard was tapped; its
            // keyword "share_copy" tells which one.
            if (share_media == null) {  //根据上面我们标记的唯一标识来执行操作
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    //复制文字到剪切板
                    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard entry has the label "url" and a link built by putting foodId
                    // into the page address.
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("url", String.format("http://www.foodsite.example/fruit/view/%s.html", foodId)));
                    com.jess.arms.d.k.d(getString(R.string.share_copy_success));
                }
            } else {
                // For a real platform, builds a web share: the link from foodId, foodInfo as
                // title, imageUrl as thumbnail and the share label string as description, with
                // results sent to shareListener.
                UMImage umImage = new UMImage(FoodDetailsActivity.this, imageUrl);  //网络图片
                UMWeb web = new UMWeb(String.format("http://www.foodsite.example/fruit/view/%s.html", foodId));
                web.setTitle(foodInfo);  //标题
                web.setThumb(umImage);  //缩略图
                web.setDescription(getString(R.string.share_label)); //描述
                new ShareAction(FoodDetailsActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    /**
     * Registers the bottom bar's listener and subscribes to ParentId reply events; the
     * subscription is tied to the activity lifecycle through bindToLifecycle.
     */
    private void setupCommentView() {

        foodCommentView.setCommentViewListener(new FoodCommentView.OnCommentViewListener() {
            @Override
            public void onCollectClick() {

            }


            @Override
            public void onCommentClick() {
                MobclickAgent.onEvent(FoodDetailsActivity.this, "fooddetailspagecilckCommentButton");
                // A logged-out user gets the login dialog, created once and reused, and the input
                // does not open, so the user must tap again after logging in.
                if (!((WeApplication) getApplication()).isLogin()) {

                    if (loginDialog == null) {
                        loginDialog = new FastLoginDialog(FoodDetailsActivity.this);
                    }
                    loginDialog.show();
                } else {


                    // Resets the reply target to "0" so the next submit posts a top-level comment
                    // instead of replying to the last ParentId target.
                    FoodDetailsActivity.parentId = "0";
                    foodCommentView.showInputWithImageView("写评论...");
                }

            }

            @Override
            public void onAddClick(View v) {

                // Shows the R.array.photo list; position 0 asks for camera and storage permission
                // and then takes a photo, and any other position opens the image picker with
                // REQUEST_SELECT_IMAGE.
                new MaterialDialog.Builder(FoodDetailsActivity.this)
                        .items(R.array.photo)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                                if (position == 0) {
                                    new com.b.a.d(FoodDetailsActivity.this)
                                            .c(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean aBoolean) {
                                                    onPermissionResult(aBoolean);
                                                }

                                                public void onPermissionResult(Boolean isGranted) {
                                                    if (isGranted) {
                                                        // Each capture gets a new file in the cache
                                                        // directory named after the current time in
                                                        // milliseconds with a .JPG suffix, replacing the
                                                        // previous cameraFile.
                                                        cameraFile = new File(Constants.CACHE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG");
                                                        CameraUtils.takePhoto(FoodDetailsActivity.this, REQUEST_CAMERA, cameraFile);
                                                    } else {
                                                        // When permission is denied, only a message about
                                                        // the camera permission is shown and no file is
                                                        // created.
                                                        com.jess.arms.d.k.d(getString(R.string.permission_camera));
                                                    }

                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    onError(throwable);
                                                }

                                                public void onError(Throwable throwable) {
                                                    // Errors from the permission request are only
                                                    // printed; the dialog closes with no photo taken.
                                                    throwable.printStackTrace();
                                                }
                                            });

                                } else {

                                    com.donkingliang.imageselector.d.b_2.a(FoodDetailsActivity.this, REQUEST_SELECT_IMAGE, false, 9);
                                }

                            }
                        })

                        .show();
            }

            @Override
            public void onSubmit(String content, List<Image> data) {

                // parentId is whatever was set last, "0" from the comment button or a reply target
                // from a ParentId event; the user id and token come from the application's current
                // user.
                mPresenter.publishComment(((WeApplication) getApplication()).getCurrentUser().getUserId(), ((WeApplication) getApplication()).getCurrentUser().getUserToken(), foodId, parentId, content, data);
            }

            @Override
            public void onFoodShareClick() {
                MobclickAgent.onEvent(FoodDetailsActivity.this, "fooddetailspagecilckShareButton");
                // The dialog gets the current header values and shareBitmap, so sharing before
                // showHeader or before the download finishes passes null values.
                showShareDialog();
            }

            @Override
            public void onFoodRecoveryClick() {
                MobclickAgent.onEvent(FoodDetailsActivity.this, "fooddetailspagecilckErrorrecoveryButton");
                if (!((WeApplication) getApplication()).isLogin()) {

                    if (loginDialog == null) {
                        loginDialog = new FastLoginDialog(FoodDetailsActivity.this);
                    }
                    loginDialog.show();
                } else {
                    // The Intent is built with the application context and started from this
                    // activity, passing foodId along.
                    Intent intent = FoodRecoveryActivity.createIntent(getApplication(), foodId);  //跳转到"纠错"Activity界面
                    startActivity(intent);
                }
            }

            @Override
            public void clickEditText() {
                // Focusing the input jumps to the comment page and collapses the app bar so the
                // comments stay visible above the keyboard.
                mViewPager.setCurrentItem(VALUE_ONE);
                mAppBarLayout.setExpanded(false);
            }

        });

        RxBus.getDefault().toObservable(ParentId.class)  //订阅回复评论
                .compose(bindToLifecycle())
                .subscribe(new Action1<ParentId>() {
                    @Override
                    public void call(ParentId parentId) {
                        onParentIdReceived(parentId);
                    }

                    public void onParentIdReceived(ParentId parentId) {
                        // The reply target is stored before the login check, so even a logged-out
                        // tap changes what a later submit replies to.
                        FoodDetailsActivity.parentId = parentId.getParentId();
                        if (!((WeApplication) getApplication()).isLogin()) {

                            if (loginDialog == null) {
                                loginDialog = new FastLoginDialog(FoodDetailsActivity.this);
                            }
                            loginDialog.show();
                        } else {

                            // The input hint is the reply prefix followed by the name of the
                            // comment being answered.
                            foodCommentView.showInputWithImageView("回复" + parentId.getParentName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Offers three platforms plus a custom copy button whose keyword is "share_copy"; every tap
     * goes to shareBoardListener.
     */
    private void openShareBoard() {
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    private void showShareDialog() {

        // foodId goes into the id query parameter of this path, which ShareDialog receives along
        // with the web link, image, title, label, bitmap and listener.
        String pathString = "/pages/index/index?url=/pages/detail/detail&id=" + foodId;
        ShareDialog shareDialog = new ShareDialog(this, String.format("http://www.foodsite.example/fruit/view/%s.html", foodId), imageUrl, pathString, foodInfo,
                getString(R.string.share_label), shareBitmap, shareListener);
        shareDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first so share callbacks fire; image results are
        // then checked separately.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker returns its selection under the "select_result" key; the whole list goes
            // to the comment bar.
            ArrayList<Image> imagePaths = data.getParcelableArrayListExtra("select_result");
            foodCommentView.showSelectedImages(imagePaths);

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            //回调图片
            foodCommentView.showSelectedImage(new Image(cameraFile.getPath()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture file path if the activity is destroyed while the camera app is in
        // front.
        CameraUtils.savePhotoFile(outState, cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = CameraUtils.restorePhotoFile(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share bitmap is freed and the share API released once the activity is gone.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
        UMShareAPI.get(this).release();
    }

    private void setupViewPager() {

        // Page order is fixed: 0 is details and 1 is comments, matching the titles order and every
        // setCurrentItem(VALUE_ONE) call.
        fragments.add(FoodDetailsFragment.newInstance(foodId));
        fragments.add(FoodCommentFragment.newInstance(foodId));
        //初始化ViewPager
        pagerAdapter = new FoodDetailsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // With two pages, a limit of 2 keeps both fragments alive; together with the adapter's
        // destroyItem they are never torn down while the screen lives.
        mViewPager.setOffscreenPageLimit(VALUE_TWO);
        mViewPager.setAdapter(pagerAdapter);
        //关联TabLayout
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection only logs an analytics event for page 0 or 1; switching pages is
                // left to the ViewPager link.
                switch (tab.getPosition()) {
                    case VALUE_ZERO:
                        MobclickAgent.onEvent(FoodDetailsActivity.this, "fooddetailspagecilckDetailsTab");
                        break;
                    case VALUE_ONE:
                        MobclickAgent.onEvent(FoodDetailsActivity.this, "fooddetailspagecilckCommentTab");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        //设置左侧返回
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        //返回键的点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // After a CommentResult event, reloads the header, so the tab shows the new comment count,
        // and the first comment page.
        RxBus.getDefault().toObservable(CommentResult.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<CommentResult>() {
                    @Override
                    public void call(CommentResult commentResult) {
                        onCommentResult(commentResult);
                    }

                    public void onCommentResult(CommentResult commentResult) {
                        mPresenter.loadPurineHeader(foodId); //获取预案头部信息
                        mPresenter.loadFirstCommentPage(foodId, sortType, pageSize); //加载第一页的评论数据
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Error events trigger the same reload of header and first comment page; bindToLifecycle ends
     * the subscription with the activity.
     */
    private void subscribeErrorEvents() {
        RxBus.getDefault()
                .toObservable(ErrorEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent errorEvent) {
                        onErrorEvent(errorEvent);
                    }

                    public void onErrorEvent(ErrorEvent errorEvent) {
                        mPresenter.loadPurineHeader(foodId); //评论界面出错了刷新一下食物详情的界面
                        mPresenter.loadFirstCommentPage(foodId, sortType, pageSize); //评论界面刷新一下界面
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Reads the shared lists on each call, so getCount follows the number of fragments and titles
     * must hold at least that many entries.
     */
    public static class FoodDetailsPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        List<String> titles;

        public FoodDetailsPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用父类实现，页面不被销毁
        }

        /**
         * Wrapper that tells the pager and the linked tab layout to re-read pages and titles.
         */
        private void refreshPages() {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, hides the keyboard if it is shown and a view has focus,
        // otherwise calls commentOver on the comment bar.
        super.onBackPressed();
        //如果在编辑状态下
        if (isKeyboardVisible() && getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            foodCommentView.commentOver();
        }

    }

    //键盘出来挤压了屏幕，点击返回键则先恢复界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: a shown keyboard is hidden and the key consumed; otherwise,
        // when isComentView returns false, commentOver runs and the key is consumed; any other
        // case falls to default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isKeyboardVisible() && getCurrentFocus() != null) {
                foodCommentView.setPicNumVisible();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            if (!foodCommentView.isComentView()) {
                foodCommentView.commentOver();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    //点击输入框以外的区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and every event still goes to super, so the touched view
        // receives it after the keyboard is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                hideKeyboard(v.getWindowToken());
                foodCommentView.setPicNumVisible();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Example: a field at left 0, top 1500, 1080 wide and 120 high spans y 1500 to
     * 1620, so a touch at y 1000 counts as outside; the bounds are strict, so a touch exactly on
     * an edge counts as outside too.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }



    /**
     * A null token, as when no view has focus, leaves the keyboard alone.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }

    /**
     * 判断键盘是否显示，包括虚拟键的显示。
     */
    private boolean isKeyboardVisible() {
        // The keyboard height is the decor height minus the bottom of the visible frame minus the
        // navigation bar. For example 2000 - 1400 - 120 = 480 means the keyboard is shown, and any
        // value above 0 counts as visible.
        int totalHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.bottom is the lowest visible row of the window, so the height below it is keyboard
        // plus navigation bar, and the bar is subtracted next.
        int statusHeight = rect.bottom;
        int keyboardHeight = totalHeight - statusHeight - getNavigationBarHeight();
        if (keyboardHeight <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the real display height minus the usable height. For example, real 2340 and usable
     * 2220 give 120; when the two are equal the result is 0, so only the keyboard counts in
     * isKeyboardVisible.
     */
    private int getNavigationBarHeight() {
        int vKeyHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 这个方法获取可能不是真实屏幕的高度
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            vKeyHeight = realHeight - usableHeight;
            return vKeyHeight;
        } else {
            return vKeyHeight;
        }
    }


}
