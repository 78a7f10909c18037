/*
 * Shows one recipe's detail page in a ProgressWebView, with a CommentView bar for comment, reply,
 * collect and share actions, and serves as the RecipeContract.View of a RecipePresenter.
 * setupActivityComponent injects the presenter, reads the recipe id and image from the intent, and
 * exposes a JsBridge to page scripts as "androidapi". loadData builds the page URL with the user
 * token or a device address and loads it, or shows the retry layout when offline. The reply fields
 * are shared by the page callbacks, the comment bar and the touch listener; an empty
 * replyCommentId means a new top-level comment.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.common.view.ProgressWebView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.RecipeComponentImpl;
import com.altevan.ungout.module.RecipeModule;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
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

import java.util.List;

public class RecipeInfoActivity extends BaseActivity<RecipePresenter> implements ProgressWebView.OnProgressWebViewListener, RecipeContract.View {

    /**
     * Set by RecipeInfoActivity_ViewBinding. linearLayout is the offline error layout, and a click
     * on it calls onRetry.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.webview_recipe_info) ProgressWebView mWebView;
    @BindView(R.id.commentview_recipe_info) CommentView mCommentView;
    @BindView(R.id.ll_recipe_error) LinearLayout linearLayout;

    /**
     * Intent extra keys: newIntent writes them and setupActivityComponent reads them back.
     */
    private final static String EXTRA_ID = "id";
    private final static String EXTRA_IMG = "img";
    private FastLoginDialog loginDialog;
    private String recipeId;
    private String imageUrl;
    private MaterialDialog loadingDialog;

    /**
     * The message what-code that messageHandler turns into a reply hint; msg.obj carries the
     * nickname.
     */
    private static final int MSG_SHOW_REPLY_HINT = 0x1;

    private String webUrl;// Web页面的Url地址

    private JsBridge jsBridge;
    /**
     * The Application, cast to WeApplication; it is asked for the login state and the current user
     * before each presenter call that needs a user id or token.
     */
    private WeApplication personalModel;
    private String replyCommentId;// 回复的评论Id
    private String replyUserId;// 回复的用户Id
    private String replyUserName;// 回复的用户昵称

    /**
     * Found in initToolbar. onReceiveTitle overwrites it, and the share card reads its text as the
     * title.
     */
    private TextView titleView;// 标题栏

    @OnClick(R.id.ll_recipe_error)
    public void onRetry() {
        // Reloads only when the network is available; otherwise loadData is not called and the
        // error layout stays as it is.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            loadData();
        } else {
            com.jess.arms.d.k.e("网络异常，请检查网络是否开启！");
        }
    }

    /**
     * Callers start this screen with the returned intent. A null id leaves recipeId null, which
     * requestRecipeInfo checks for.
     */
    public static Intent newIntent(Context context, String id, String img) {
        Intent intent = new Intent(context, RecipeInfoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IMG, img);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The injection must run before anything below uses mPresenter; RecipeModule receives this
        // activity for both of its arguments.
        RecipeComponentImpl
                .builder()
                .initialize(appComponent)
                .recipeModule(new RecipeModule(this, this))
                .build()
                .inject(this);
        personalModel = (WeApplication) getApplication();
        initToolbar();
        MobclickAgent.onEvent(this, "goRecipeDetails");
        recipeId = getIntent().getStringExtra(EXTRA_ID);
        imageUrl = getIntent().getStringExtra(EXTRA_IMG);
        mCommentView.setCommentTitle(getString(R.string.recipe_info_comment_title));// 设置标题
        // Comments from this screen are text only, and onSubmit never reads submitImageList.
        mCommentView.disableImage();
        mCommentView.setCommentViewListener(commentListener);

        // The bridge reports page comment events to jsCallback. It is registered both through
        // setJSInterface and through addJavascriptInterface, so page scripts can call it.
        jsBridge = new JsBridge(this, mWebView);
        jsBridge.setCommentListener(jsCallback);
        mWebView.setOnProgressWebViewListener(this);
        mWebView.setJSInterface(jsBridge);
        mWebView.addJavascriptInterface(jsBridge, "androidapi");// androidapi为JavaScriptInterface的name值
        // Any touch on the page cancels a pending reply; see webTouchListener.
        mWebView.setOnTouchListener(webTouchListener);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_recipe_info, null, false);
    }

    @Override
    protected void loadData() {
        // When online, this shows the web view, hides the error layout, asks the presenter for the
        // collect state and loads the page. When offline, it swaps the visibility and requests
        // nothing.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            mWebView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            requestRecipeInfo();
            // Example: with recipeId "42" the URL ends in recipe/view/42.html after apiUrl(). A
            // logged-in user then gets the web_token pattern filled with the token appended, and
            // anyone else gets web_imei filled with the MAC address. refreshAndScroll reloads this
            // stored value.
            webUrl = String.format(WeApplication.apiUrl() + "recipe/view/%s.html", recipeId);
            if (personalModel.isLogin()) {
                webUrl += String.format(getString(R.string.web_token), personalModel.getCurrentUser().getUserToken());
            } else {
                webUrl += String.format(getString(R.string.web_imei), AppUtils.getMacAddress(this));
            }
            mWebView.loadUrl(webUrl);
        } else {
            mWebView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveTitle(String title) {
        // ProgressWebView calls this once the page title is known, and it replaces the placeholder
        // set in initToolbar.
        titleView.setText(title);
    }

    /**
     * 请求收藏信息
     */
    private void requestRecipeInfo() {
        // 先查询状态
        if (personalModel.isLogin() && !StringUtils.isEmpty(recipeId)) {
            // Only logged-in users with a non-empty recipeId get here, because the call needs the
            // user id and token.
            mPresenter.toggleFavorite(recipeId, personalModel.getCurrentUser().getUserId(),
                    personalModel.getCurrentUser().getUserToken());
        }
    }

    /**
     * 评论点击监听
     */
    private CommentView.OnCommentViewListener commentListener = new CommentView.OnCommentViewListener() {
        @Override
        public void onCommentClick() {
            // Guests get the shared FastLoginDialog, created on first use and reused after.
            // Logged-in users have replyCommentId cleared, so the next submit posts a new comment.
            if (!personalModel.isLogin()) {
                if (loginDialog == null) {
                    loginDialog = new FastLoginDialog(RecipeInfoActivity.this);
                }
                loginDialog.show();
            } else {
                replyCommentId = "";
                mCommentView.showInputOnlyTextView(getString(R.string.custom_comment_replay_bbs));
            }
        }

        @Override
        public void onCollectClick() {
            if (!personalModel.isLogin()) {
                if (loginDialog == null) {
                    loginDialog = new FastLoginDialog(RecipeInfoActivity.this);
                }
                loginDialog.show();
            } else {
                // Sends the current collected flag to the presenter as "1" or "0"; showHint and
                // setRefreshEnabled set that flag.
                if (collected) {
                    mPresenter.submitReport(recipeId,
                            personalModel.getCurrentUser().getUserId(),
                            personalModel.getCurrentUser().getUserToken(), STATUS_COLLECTED);
                } else {
                    mPresenter.submitReport(recipeId,
                            personalModel.getCurrentUser().getUserId(),
                            personalModel.getCurrentUser().getUserToken(), STATUS_NOT_COLLECTED);
                }
            }
        }

        @Override
        public void onShareClick() {
            MobclickAgent.onEvent(RecipeInfoActivity.this, "clickRecipeShareButton");
            showShareBoard();
        }

        @Override
        public void onAddClick(View contentView) {}

        @Override
        public void onSubmit(String inputContent, List<Image> submitImageList) {
            // Empty input and a missing network both end the submit early, before the presenter is
            // called.
            if (StringUtils.isEmpty(inputContent)) {
                com.jess.arms.d.k.d(getString(R.string.baike_comment_empty_info));
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                com.jess.arms.d.k.e("网络异常，请检查网络状况后重试！");
                return;
            }

            // An empty replyCommentId selects a new comment on the recipe. Otherwise the reply
            // fields stored by onCommentReplied are passed to submitRecipe.
            if (StringUtils.isEmpty(replyCommentId)) {// 非回复
                mPresenter.submitComment(recipeId,
                        personalModel.getCurrentUser().getUserId(),
                        personalModel.getCurrentUser().getUserToken(),
                        inputContent);
            } else {// 回复
                mPresenter.submitRecipe(
                        personalModel.getCurrentUser().getUserId(),
                        personalModel.getCurrentUser().getUserToken(),
                        replyCommentId,
                        replyUserId,
                        replyUserName,
                        inputContent);
            }
        }
    };

    /**
     * Page-side comment events arrive here from the JsBridge. View changes are posted through
     * runOnUiThread or messageHandler rather than done inline.
     */
    private JsBridge.CommentActionListener jsCallback = new JsBridge.CommentActionListener() {
        @Override
        public void onCommentTotal(final String total) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCommentView.setCommentCount(total);
                }
            });
        }

        @Override
        public void onCommentReplied(String commentId, String toUserId, String toNickname, String toUsername) {
            if (!personalModel.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginDialog == null) {
                            loginDialog = new FastLoginDialog(RecipeInfoActivity.this);
                        }
                        loginDialog.show();
                    }
                });
            } else {
                // The reply fields are written before the hint is posted, so a submit after the
                // hint sees them. toNickname is what is shown, and toUsername is what gets sent.
                replyCommentId = commentId;
                replyUserId = toUserId;
                replyUserName = toUsername;
                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SHOW_REPLY_HINT, toNickname));
            }
        }

        @Override
        public void onCommentDeleted(String commentId, String deleteUserId) {
            if (!personalModel.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginDialog == null) {
                            loginDialog = new FastLoginDialog(RecipeInfoActivity.this);
                        }
                        loginDialog.show();
                    }
                });
            } else {
                // deleteUserId comes from the page, while the token is the current user's.
                mPresenter.deleteComment(commentId, deleteUserId,
                        personalModel.getCurrentUser().getUserToken());
            }
        }
    };

    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Web页面点击（取消回复状态）
            mCommentView.restore();
            replyCommentId = "";
            return false;// Web页面需要响应事件，此处必须是false
        }
    };

    /**
     * Created with the activity on the main thread, so handleMessage runs there. It shows the
     * reply hint, formatted with the nickname in msg.obj.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_REPLY_HINT:
                    String toNickname = (String) msg.obj;
                    mCommentView.showInputOnlyTextView(String.format(getString(R.string.custom_comment_replay_hint),
                            toNickname));
                    break;
            }
        }
    };

    /**
     * The list-screen callbacks of RecipeContract.View are left empty on this detail screen.
     */
    @Override
    public void showCommentList(List<Object> list) {}

    @Override
    public void showRecipeList(List<Object> list, List<Recipe> recipes, boolean isRefresh) {}

    @Override
    public void showCategoryList(List<RecipeCategory> list, boolean isRefresh) {}

    /**
     * Restores the comment bar, reloads the stored webUrl and passes scrollToComment() to
     * setCallbackJS so the page can jump to the comments.
     */
    @Override
    public void refreshAndScroll() {
        mCommentView.restore();
        mWebView.loadUrl(webUrl);
        mWebView.setCallbackJS("scrollToComment()");
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {}

    private final static String STATUS_COLLECTED = "1";
    private final static String STATUS_NOT_COLLECTED = "0";

    private boolean collected;

    @Override
    public void showHint(String isCollected) {
        collected = isCollected.equals(STATUS_NOT_COLLECTED);
        mCommentView.setCollectStatus(collected);
        if (collected) {
            com.jess.arms.d.k.d(getString(R.string.all_collect_success));
        }
    }

    @Override
    public void setRefreshEnabled(boolean isCollected) {
        // Takes the collect state straight from the presenter's boolean and updates the icon,
        // without the message that showHint can issue.
        this.collected = isCollected;
        mCommentView.setCollectStatus(isCollected);
    }

    @Override
    public void showLoading() {
        // Built once and reused; progress(true, 0) makes it an indeterminate spinner.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.custom_comment_loading))
                    .progress(true, 0)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmptyView() {}

    @Override
    public void hideEmptyView() {}

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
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

    /**
     * 分享
     */
    private void showShareBoard() {
        // Shows the three listed platforms plus a custom button keyed "share_copy"; the choice
        // goes to shareBoardListener.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The custom copy button arrives with a null SHARE_MEDIA and is recognised by its
            // keyword.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {// 复制链接
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies a page link built from recipeId alone, without the token or device
                    // query that webUrl carries.
                    ClipData clip = ClipData.newPlainText("url", String.format("http://www.recipes.example/recipe/view/%s.html", recipeId));
                    clipboard.setPrimaryClip(clip);
                    com.jess.arms.d.k.d(getString(R.string.share_copy_success));
                }
            } else {
                UMImage thumb = new UMImage(RecipeInfoActivity.this, R.drawable.logo_share);
                // Falls back to the bundled logo when the intent carried no image URL.
                UMImage shareImage = StringUtils.isEmpty(imageUrl)
                        ? thumb : new UMImage(
                        RecipeInfoActivity.this, imageUrl);
                UMWeb web = new UMWeb(String.format("http://www.recipes.example/recipe/view/%s.html", recipeId));
                // Uses the current toolbar text, which is the page title once onReceiveTitle has
                // run and "食谱" before that.
                web.setTitle(titleView.getText().toString());//标题
                web.setThumb(shareImage);  //缩略图
                web.setDescription(getString(R.string.share_label));//描述
                new ShareAction(RecipeInfoActivity.this).setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // On success the event is logged and, for logged-in users only, addShareScore(3) goes
            // to the presenter.
            MobclickAgent.onEvent(RecipeInfoActivity.this, "RecipeShareSucceed");
            if (personalModel.isLogin()) {
                mPresenter.addShareScore(3);
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only WEIXIN or WEIXIN_CIRCLE failures and QQ or QZONE failures get a message, each
            // with its own string; other platforms fail silently.
            if (share_media.equals(SHARE_MEDIA.WEIXIN) ||
                    share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_weixin));
            } else if (share_media.equals(SHARE_MEDIA.QQ) ||
                    share_media.equals(SHARE_MEDIA.QZONE)) {
                com.jess.arms.d.k.e(getString(R.string.auth_no_qq));
            }

        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete a share that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK and destroys the web view. mWebView is null-checked because the
        // binding's unbind sets it to null.
        UMShareAPI.get(this).release();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 工具栏初始化
     */
    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();// 关闭页面
            }
        });
        titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        // This is a placeholder title until the page reports its own through onReceiveTitle.
        titleView.setText("食谱");
    }

}
