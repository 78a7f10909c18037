/*
 * Shows one knowledge article in a web view with a comment bar below it, and sends comment, reply,
 * delete, collect and share actions to the presenter. setupActivityComponent injects the presenter
 * and wires the CommentView listener, the JsBridge listener and a touch listener. loadData then
 * loads the article page and asks for the collect state. Reply and delete events from the page
 * arrive through the bridge, which stores the reply target in parentCommentId, replyUserName and
 * replyContent. onSubmit reads those fields to choose a top-level comment or a reply, and the
 * touch listener and onCommentClick clear parentCommentId again.
 */
package com.altevan.ungout.presentation.baike.knowledge;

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
import com.altevan.ungout.component.KnowledgeComponentImpl;
import com.altevan.ungout.module.KnowledgeModule;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.d.i;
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

import java.util.List;

public class KnowledgeInfoActivity extends BaseActivity<KnowledgePresenter> implements ProgressWebView.OnProgressWebViewListener, KnowledgeContract.View {

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_IMG = "img";
    private static final String EXTRA_URL = "url";
    /**
     * Status values sent to updateStatus: collecting sends COLLECT_STATUS_ON and un-collecting
     * sends COLLECT_STATUS_OFF. showMessage counts only a status equal to COLLECT_STATUS_ON as
     * collected.
     */
    private static final String COLLECT_STATUS_ON = "0";
    private static final String COLLECT_STATUS_OFF = "1";
    /**
     * Handler message id whose msg.obj carries the reply hint text.
     */
    private static final int MSG_REPLY_HINT = 1;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.webview_knowledge_info) ProgressWebView mWebView;
    @BindView(R.id.commentview_knowledge_info) CommentView mCommentView;
    @BindView(R.id.ll_knowledge_error) LinearLayout linearLayout;
    private TextView titleView;
    private String articleId;
    private String imageUrl;
    private MaterialDialog loadingDialog;
    private FastLoginDialog loginDialog;
    private String url;

    /**
     * Reply target set by onCommentReplied. An empty or null parentCommentId makes onSubmit post a
     * top-level comment instead of a reply.
     */
    private String parentCommentId;
    private String replyUserName;
    private String replyContent;

    private JsBridge jsInterface;
    private WeApplication mUserManager;
    /**
     * Chooses which status onCollectClick sends and drives the collect icon through
     * setCollectStatus.
     */
    private boolean collected;//收藏状态

    /**
     * articleId later builds the page and share links, and imageUrl becomes the share thumbnail.
     */
    public static Intent createIntent(Context context, String articleId, String imageUrl) {
        Intent intent = new Intent(context, KnowledgeInfoActivity.class);
        intent.putExtra(EXTRA_ID, articleId);
        intent.putExtra(EXTRA_IMG, imageUrl);
        return intent;
    }

    /**
     * Events from the page's script bridge. Work on views goes through runOnUiThread or the
     * handler, so it runs on the main thread whatever thread calls these methods.
     */
    private JsBridge.CommentActionListener commentListener = new JsBridge.CommentActionListener() {

        @Override
        public void onCommentTotal(final String count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCommentView.setCommentCount(count);
                }
            });
        }

        @Override
        public void onCommentReplied(String parentCommentId,
                                     String replyUserName,
                                     String replyHint,
                                     String replyContent) {
            // A logged-out user gets the shared FastLoginDialog, created once and then reused,
            // instead of a reply box.
            if (!mUserManager.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null == loginDialog) {
                            loginDialog = new FastLoginDialog(KnowledgeInfoActivity.this);
                        }
                        loginDialog.show();
                    }
                });
            } else {
                // Stored so that a later onSubmit calls submitContentDetails with this reply
                // target, while the hint text is passed on through the handler.
                KnowledgeInfoActivity.this.parentCommentId = parentCommentId;
                KnowledgeInfoActivity.this.replyUserName = replyUserName;
                KnowledgeInfoActivity.this.replyContent = replyContent;
                handler.sendMessage(handler.obtainMessage(MSG_REPLY_HINT, replyHint));
            }
        }

        @Override
        public void onCommentDeleted(String commentId, String userName) {
            if (!mUserManager.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null == loginDialog) {
                            loginDialog = new FastLoginDialog(KnowledgeInfoActivity.this);
                        }
                        loginDialog.show();
                    }
                });
            } else {
                // The page supplies the comment id and user name, and the deletion request goes
                // straight to the presenter with the current user's token.
                mPresenter.requestAction(commentId, userName, mUserManager.getCurrentUser().getUserToken());
            }
        }
    };

    /**
     * Any touch on the web view cancels a pending reply: the comment bar is restored and
     * parentCommentId is cleared, so the next submit is a top-level comment. Returning false
     * leaves the event to the web view for scrolling and clicks.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            mCommentView.restore();
            parentCommentId = "";
            return false;
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * It formats the reply hint string with the replied-to text from msg.obj and opens the input.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REPLY_HINT:
                    mCommentView.showInputOnlyTextView(String.format(
                            KnowledgeInfoActivity.this.getString(R.string.custom_comment_replay_hint),
                            (String) msg.obj));
                    break;
            }
        }
    };

    private CommentView.OnCommentViewListener commentViewListener = new CommentView.OnCommentViewListener() {
        @Override
        public void onCommentClick() {
            if (!mUserManager.isLogin()) {
                if (null == loginDialog) {
                    loginDialog = new FastLoginDialog(KnowledgeInfoActivity.this);
                }
                loginDialog.show();
            } else {
                // Clears any stored reply target so the input opens as a plain comment on the
                // article.
                parentCommentId = "";
                mCommentView.showInputOnlyTextView(getString(R.string.custom_comment_replay_bbs));
            }
        }

        @Override
        public void onCollectClick() {
            if(!mUserManager.isLogin()){
                if (null == loginDialog) {
                    loginDialog = new FastLoginDialog(KnowledgeInfoActivity.this);
                }
                loginDialog.show();
                return;
            }
            // Toggles the state: a collected article sends COLLECT_STATUS_OFF and any other sends
            // COLLECT_STATUS_ON. collected itself is not changed here; it changes when showMessage
            // or setRefreshing is called.
            if(collected){
                mPresenter.updateStatus(articleId, mUserManager.getCurrentUser().getUserId(), mUserManager.getCurrentUser().getUserToken(), COLLECT_STATUS_OFF);
            }else{
                mPresenter.updateStatus(articleId, mUserManager.getCurrentUser().getUserId(), mUserManager.getCurrentUser().getUserToken(), COLLECT_STATUS_ON);
            }

        }

        @Override
        public void onAddClick(View view) {
        }

        @Override
        public void onShareClick() {
            MobclickAgent.onEvent(KnowledgeInfoActivity.this, "clickArticleShareButton");
            showShareBoard();
        }

        @Override
        public void onSubmit(String s, List<Image> list) {
            // Checks run in order, empty text and then network, and either one stops the submit
            // before any presenter call.
            if (StringUtils.isEmpty(s)) {
                k.d(getString(R.string.baike_comment_empty_info));
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                k.e("网络异常，请检查网络状况后重试！");
                return;
            }
            // Example: after onCommentReplied sets parentCommentId, the text goes to
            // submitContentDetails with the stored name and content. After a touch on the web view
            // the id is empty, and submitContent posts on the article.
            if (StringUtils.isEmpty(parentCommentId)) {
                mPresenter.submitContent(articleId, mUserManager.getCurrentUser().getUserId(), mUserManager.getCurrentUser().getUserToken(), s);
            } else {
                mPresenter.submitContentDetails(mUserManager.getCurrentUser().getUserId(),
                        mUserManager.getCurrentUser().getUserToken(),
                        parentCommentId,
                        replyUserName,
                        replyContent,
                        s);
            }
        }
    };

    /**
     * Bound to taps on the error layout, and reloads only once the network is available again.
     */
    @OnClick(R.id.ll_knowledge_error)
    public void onRetry() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            k.e("网络异常，请检查网络是否开启！");
            return;
        }
        loadData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection comes first so mPresenter exists before any listener wired below can call it,
        // and mUserManager is set before those listeners read the login state.
        KnowledgeComponentImpl.builder().initialize(appComponent).knowledgeModule(new KnowledgeModule(this, this)).build().injectKnowledgeInfoActivity(this);
        mUserManager = (WeApplication) getApplication();
        initToolbar();
        //友盟
        MobclickAgent.onEvent(this,"goArticleDetails");
        articleId = getIntent().getStringExtra(EXTRA_ID);

        imageUrl = getIntent().getStringExtra(EXTRA_IMG);
        mCommentView.setCommentTitle(getString(R.string.knowledge_info_comment_title));
        //关闭上传图片功能
        mCommentView.disableImage();
        mCommentView.setCommentViewListener(commentViewListener);
        // The same JsBridge goes to the web view both through setJSInterface and as the script
        // object named androidapi, and commentListener receives its comment events.
        jsInterface = new JsBridge(this, mWebView);
        jsInterface.setCommentListener(commentListener);
        mWebView.setOnProgressWebViewListener(this);
        mWebView.setJSInterface(jsInterface);
        mWebView.addJavascriptInterface(jsInterface, "androidapi");
        mWebView.setOnTouchListener(touchListener);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_knowledge_info, null, false);
    }

    @Override
    protected void loadData() {
        // When offline, the web view is hidden and the error layout is shown, and a tap on that
        // layout calls onRetry. Nothing else is loaded.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            mWebView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            mWebView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }
        // The collect state is requested only for a logged-in user who has an article id.
        loadCollectStatus();
        if (!StringUtils.isEmpty(articleId)) {
            // Example: articleId 42 gives apiUrl() followed by article/view/42.html. A suffix is
            // then added from the web_token format with the user token when logged in, or from the
            // web_imei format with the device value otherwise. url is kept so refreshAfterComment
            // reloads the same page.
            url = String.format(WeApplication.apiUrl() + "article/view/%s.html", articleId);
            if (mUserManager.isLogin()) {
                url += String.format(getString(R.string.web_token), mUserManager.getCurrentUser().getUserToken());
            } else {
                url += String.format(getString(R.string.web_imei), AppUtils.getMacAddress(this));
            }
            mWebView.loadUrl(url);
        } else {
            k.e("链接出错！");
        }
    }

    private void loadCollectStatus(){
        if(mUserManager.isLogin() && !StringUtils.isEmpty(articleId)){
            mPresenter.checkResult(articleId, mUserManager.getCurrentUser().getUserId(), mUserManager.getCurrentUser().getUserToken());
        }
    }

    @Override
    public void onReceiveTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Reloads the stored url, so the page keeps the same token or device suffix it was first
     * loaded with.
     */
    @Override
    public void refreshAfterComment() {
        //恢复评论框原样
        mCommentView.restore();
        //刷新评论区
        mWebView.loadUrl(url);
        //滚动到评论区
        mWebView.setCallbackJS("scrollToComment()");
    }

    @Override
    public void showArticleClasses(List<ArticleClass> articleClasses) {

    }

    @Override
    public void showArticles(List<Article> articles, boolean isRefresh, boolean hasMore) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {

    }

    /**
     * Sets collected from the presenter's status string; the success message is shown only when
     * the result is collected.
     */
    @Override
    public void showMessage(String status) {
        collected = status.equals(COLLECT_STATUS_ON);
        mCommentView.setCollectStatus(collected);
        if(collected)
            k.d(getString(R.string.all_collect_success));
    }

    /**
     * Overwrites the collect state with the given flag and updates the collect icon to match.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        this.collected = isRefreshing;
        mCommentView.setCollectStatus(collected);
    }

    /**
     * One indeterminate progress dialog is built on first use and reused for every later call.
     */
    @Override
    public void showLoading() {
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
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void a(@NonNull String message) {
        i.a(message);
        k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        i.a(intent);
        k.a(intent);
    }

    /*************************友盟**************************/

    /**
     * 创建分享Listener
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // A completed share earns score through addShareScore(3), but only for a logged-in user.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (mUserManager.isLogin()) {
                mPresenter.addShareScore(3);
            }
        }

        // The error text depends on the platform: the two WEIXIN media share one message and QQ
        // and QZONE share another. Other platforms show nothing.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                k.e(getString(R.string.auth_no_weixin));
            } else if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                k.e(getString(R.string.auth_no_qq));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * A null SHARE_MEDIA means a custom button was tapped, and only the share_copy button acts,
     * copying the article link as plain text. A real platform gets a web share with the toolbar
     * title, the imageUrl thumbnail and the share_label description, reported to shareListener.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("share_copy")) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("url", String.format("http://www.app.example/article/view/%s.html", articleId)));
                    k.d(getString(R.string.share_copy_success));
                }
            } else {
                UMImage image = new UMImage(KnowledgeInfoActivity.this, imageUrl);//网络图片
                //连接
                UMWeb web = new UMWeb(String.format("http://www.app.example/article/view/%s.html", articleId));
                //标题
                web.setTitle(titleView.getText().toString());
                //缩略图
                web.setThumb(image);
                //描述
                web.setDescription(getString(R.string.share_label));
                //开始分享
                new ShareAction(KnowledgeInfoActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };

    /**
     * The board lists three platforms plus one custom button. Its keyword is share_copy, the value
     * shareBoardListener compares against.
     */
    private void showShareBoard() {
        new ShareAction(KnowledgeInfoActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("share_copy", "share_copy", "share_copy", "share_copy")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Forwards results to UMShareAPI so that share flows which open another activity receive their
     * outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the share API resources held for this activity, then frees the web view if it is
     * still bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * The back icon finishes the activity. The title starts as a fixed label until onReceiveTitle
     * replaces it with the page's own title.
     */
    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        titleView.setText("痛风知识");
    }
}
