/*
 * Shows an article's comment web page above a native comment bar, and sends either a comment on
 * the article or a reply to another comment through the presenter. setupActivityComponent injects
 * dependencies, reads the four launch extras, wires the bar and registers a JavaScript bridge
 * under the name "androidapi"; loadData then loads the page. When the page reports a reply tap,
 * the reply target fields are stored and the hint is shown through the handler, while any touch on
 * the page clears replyCommentId so the next submit goes to the article. refreshAfterComment
 * resets the bar and reloads the page.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.JsBridge;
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

import java.util.List;

/**
 * Shows all comments of an article in a web page and lets the user comment on the article
 * or reply to a comment.
 */
public class KnowledgeMoreCommentActivity extends BaseActivity<KnowledgePresenter>
        implements KnowledgeContract.View {

    /**
     * Extra keys written by createIntent and read back in setupActivityComponent, so both sides
     * must keep using these same constants.
     */
    private final static String EXTRA_ID = "id";

    private final static String EXTRA_COMM_ID = "comm_id";

    private final static String EXTRA_URL = "url";

    private final static String EXTRA_USERNAME = "username";

    /**
     * Message code for the handler; the message's obj carries the nickname to put into the reply
     * hint.
     */
    private final static int MSG_SHOW_REPLY_HINT = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webview_knowledge_more_comment)
    ProgressWebView mWebView;

    @BindView(R.id.commentview_knowledge_more_comment)
    CommentView mCommentView;

    private String articleId;
    private String commId;
    private String pageUrl;
    private String username;

    private MaterialDialog loadingDialog;
    private FastLoginDialog loginPrompt;

    private JsBridge webJsBridge;
    private WeApplication appManager;

    /**
     * Reply target filled by onCommentReplied; onSubmit sends a reply only while
     * StringUtils.isEmpty reports replyCommentId as not empty, otherwise it comments on the
     * article.
     */
    private String replyUserId;
    private String replyCommentId;
    private String replyTarget;

    private View.OnTouchListener webViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch on the page resets the bar and drops the reply target, so a started reply
            // falls back to an article comment.
            mCommentView.restore();
            replyCommentId = "";
            // Returning false leaves the event unconsumed, so the web view still scrolls and
            // receives taps.
            return false;
        }
    };

    private CommentView.OnCommentViewListener commentViewListener = new CommentView.OnCommentViewListener() {
        @Override
        public void onCommentClick() {
            if (!appManager.isLogin()) {
                // The login dialog is built lazily on first need and reused afterwards.
                if (loginPrompt == null) loginPrompt = new FastLoginDialog(KnowledgeMoreCommentActivity.this);
                loginPrompt.show();
                return;
            }
            // Clearing the reply target makes the following submit an article comment; the hint
            // uses the launch nickname, not a replied user.
            replyCommentId = "";
            mCommentView.showInputOnlyTextView(String.format(getString(R.string.custom_comment_replay_hint), username));
        }

        @Override
        public void onAddClick(View view) {
            // no-op
        }

        @Override
        public void onSubmit(String content, List<Image> imageList) {
            // empty comment
            if (StringUtils.isEmpty(content)) {
                // Nothing is submitted for empty content; only the message resource is passed on.
                k.d(getString(R.string.baike_comment_empty_info));
            } else {
                // if replying others comment
                if (!StringUtils.isEmpty(replyCommentId)) {
                    // Reply case: the comment id, replied user id and target taken from the page
                    // fill the three middle arguments.
                    mPresenter.submitContentDetails(appManager.getCurrentUser().getUserId(), appManager.getCurrentUser().getUserToken(),
                            replyCommentId, replyUserId, replyTarget, content);
                } else {
                    // if comment this article
                    mPresenter.submitContentDetails(appManager.getCurrentUser().getUserId(), appManager.getCurrentUser().getUserToken(),
                            commId, articleId, "0", content);
                }
            }
        }

        @Override
        public void onCollectClick() {
            // no-op
        }

        @Override
        public void onShareClick() {
            // no-op
        }
    };

    private JsBridge.CommentActionListener jsCallbackListener = new JsBridge.CommentActionListener() {

        @Override
        public void onCommentTotal(String totalCommentQuantity) {
            // no-op
        }

        @Override
        public void onCommentReplied(String commentId, String userId, String nickname, String target) {
            // Dialog work is posted with runOnUiThread, and the hint below goes through the
            // handler, so view changes happen on the main thread even if the bridge calls this
            // from another thread.
            if (!appManager.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginPrompt == null) loginPrompt = new FastLoginDialog(KnowledgeMoreCommentActivity.this);
                        loginPrompt.show();
                    }
                });
                return;
            }

            // The fields are set before the message is sent, so a submit after the hint appears
            // already sees the new target.
            replyUserId = userId;
            replyCommentId = commentId;
            replyTarget = target;

            handler.sendMessage(handler.obtainMessage(MSG_SHOW_REPLY_HINT, nickname));
        }

        @Override
        public void onCommentDeleted(String commentId, String authorId) {
            // no-op
        }
    };

    /**
     * Created without a Looper, so it binds to the thread that builds the activity and
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_REPLY_HINT) {
                String nickname = (String) msg.obj;
                // Example: a reply tap on a comment by nickname "Ann" formats
                // custom_comment_replay_hint with "Ann".
                mCommentView.showInputOnlyTextView(String.format(getString(R.string.custom_comment_replay_hint), nickname));
            }
        }
    };

    /**
     * 获取启动该Activity的intent
     */
    public static Intent createIntent(Context context, String id, String commentId, String url, String nickname) {
        // Each argument becomes a string extra; for example createIntent(ctx, "12", "7", url,
        // "Ann") yields extras id=12, comm_id=7, url and username=Ann.
        Intent intent = new Intent(context, KnowledgeMoreCommentActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_COMM_ID, commentId);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_USERNAME, nickname);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection runs first so mPresenter is set before any listener below can call it.
        KnowledgeComponentImpl.builder().initialize(appComponent)
                .knowledgeModule(new KnowledgeModule(this, this))
                .build().injectKnowledgeMoreCommentActivity(this);
        appManager = (WeApplication) getApplication();

        // toolbar
        setSupportActionBar(mToolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar return the
        // toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.all_comment));

        // read launch parameters
        articleId = getIntent().getStringExtra(EXTRA_ID);
        // A launch intent missing any extra leaves the matching field null.
        commId = getIntent().getStringExtra(EXTRA_COMM_ID);
        pageUrl = getIntent().getStringExtra(EXTRA_URL);
        username = getIntent().getStringExtra(EXTRA_USERNAME);

        // set comment view
        mCommentView.setCommentTitle(username);
        // Image picking, collect and share are turned off, which is why their listener callbacks
        // do nothing.
        mCommentView.disableImage();
        mCommentView.disableCollectAndShare();
        mCommentView.setCommentViewListener(commentViewListener);

        // bridge between the web page and the app
        webJsBridge = new JsBridge(this, mWebView);
        // receive comment actions from the page
        webJsBridge.setCommentListener(jsCallbackListener);
        // The same bridge object is handed to the web view and registered for script, so both
        // paths share one listener.
        mWebView.setJSInterface(webJsBridge);
        // expose the bridge to the page's javascript
        mWebView.addJavascriptInterface(webJsBridge, "androidapi");

        // set touch listener
        mWebView.setOnTouchListener(webViewTouchListener);

    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; the base class decides where the returned view is attached.
        return LayoutInflater.from(this).inflate(R.layout.activity_knowledge_more_comment, null, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes the page; the event is still passed to the
                // superclass afterwards.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
        // load web page
        mWebView.loadUrl(pageUrl);
    }

    // shows the loading dialog
    @Override
    public void b() {
        if (loadingDialog == null) {
            // Built once with indeterminate progress (progress(true, 0)) and reused on later
            // calls.
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.custom_comment_loading))
                    .progress(true, 0)
                    .build();
        }
        loadingDialog.show();
    }

    // hides the loading dialog
    @Override
    public void c() {
        // The null and isShowing checks let this be called before b() or more than once.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void refreshAfterComment() {
        // restore comment view
        mCommentView.restore();
        // refresh web view
        mWebView.loadUrl(pageUrl);
        // scroll to comment
        mWebView.setCallbackJS("scrollToComment()");

    }

    @Override
    public void showArticleClasses(List<ArticleClass> articleClasses) {
        // no-op
    }

    @Override
    public void showArticles(List<Article> articles, boolean isRefresh, boolean canLoadMore) {

    }

    @Override
    public void setLoadMoreEnabled(boolean canLoadMore) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setRefreshing(boolean pullToRefresh) {
        // no-op
    }

    @Override
    public void hideLoadMore() {
        // no-op
    }

    @Override
    public void showEmptyView() {
        // no-op
    }

    // shows a message to the user
    @Override
    public void a(@NonNull String message) {
        i.a(message);
        k.e(message);
    }

    // starts the given activity
    @Override
    public void a(@NonNull Intent intent) {
        i.a(intent);
        k.a(intent);
    }

    // closes this page
    @Override
    public void f() {
        // Closes this activity the same way as the up arrow.
        finish();
    }
}
