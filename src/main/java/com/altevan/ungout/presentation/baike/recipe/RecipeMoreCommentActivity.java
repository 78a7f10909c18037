/*
 * Shows a recipe's full comment page in a web view and lets a signed-in user either comment on the
 * recipe or reply to one comment pressed inside the page. newIntent packs the recipe id, comment
 * id, page URL and display name into extras, and initViews reads them back and wires a JsBridge
 * through which the page reports a pressed comment. A pressed comment fills the reply fields and
 * posts the nickname through the handler to show a reply hint; any touch on the page clears
 * replyCommentId again. onSubmit chooses between the two presenter calls by whether replyCommentId
 * is empty.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.altevan.ungout.component.RecipeComponentImpl;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.module.RecipeModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.donkingliang.imageselector.entry.Image;

import java.util.List;

/**
 * 食谱的全部评论：网页显示评论，可评论食谱或回复评论
 */
public class RecipeMoreCommentActivity extends BaseActivity<RecipePresenter>
        implements RecipeContract.View {

    /**
     * Extra keys are written by newIntent and read back in initViews; if a key changes on only one
     * side, the matching field reads as null.
     */
    private final static String EXTRA_ID = "id";

    private final static String EXTRA_COMM_ID = "comm_id";

    private final static String EXTRA_URL = "url";

    private final static String EXTRA_USERNAME = "username";

    /**
     * Message code for the handler; the message's obj carries the nickname of the comment being
     * answered.
     */
    private final static int MSG_SHOW_REPLY_HINT = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webview_recipe_more_comment)
    ProgressWebView mWebView;

    @BindView(R.id.commentview_recipe_more_comment)
    CommentView mCommentView;

    /**
     * Set in setupActivityComponent; it is read for the login state and for the current user's id
     * and token on submit.
     */
    private WeApplication application;

    private String recipeId;
    private String commId;
    private String pageUrl;
    private String username;

    private MaterialDialog loadingDialog;
    private FastLoginDialog loginPrompt;

    private JsBridge webJsBridge;

    /**
     * Filled only by onCommentReplied. replyCommentId also acts as the mode switch: empty means a
     * comment on the recipe, non-empty means a reply to that comment.
     */
    private String replyUserId;
    private String replyCommentId;
    private String replyTarget;

    /**
     * Restores the comment bar and drops the reply target on any touch, so a hint shown for one
     * comment does not carry into a later submit. Returning false leaves the event to the web
     * view, so scrolling and taps in the page still work.
     */
    private View.OnTouchListener webViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mCommentView.restore();
            replyCommentId = "";
            return false;
        }
    };

    private CommentView.OnCommentViewListener commentViewListener = new CommentView.OnCommentViewListener() {
        @Override
        public void onCommentClick() {
            // A guest gets the quick-login dialog, created once and reused, and no input is
            // opened.
            if (!application.isLogin()) {
                if (loginPrompt == null) loginPrompt = new FastLoginDialog(RecipeMoreCommentActivity.this);
                loginPrompt.show();
                return;
            }
            // Clearing the reply target makes the next submit a comment on the recipe, with the
            // hint addressed to the username from the intent.
            replyCommentId = "";
            mCommentView.showInputOnlyTextView(String.format(getString(R.string.custom_comment_replay_hint), username));
        }

        @Override
        public void onAddClick(View view) {
        }

        @Override
        public void onSubmit(String content, List<Image> imageList) {
            // Empty content only shows a hint and sends nothing.
            if (StringUtils.isEmpty(content)) {
                com.jess.arms.d.k.e(getString(R.string.baike_comment_empty_info));
            } else if (!StringUtils.isEmpty(replyCommentId)) {
                // 回复评论
                mPresenter.submitRecipe(application.getCurrentUser().getUserId(),
                        application.getCurrentUser().getUserToken(),
                        replyCommentId, replyUserId, replyTarget, content);
            } else {
                // 评论食谱
                mPresenter.submitRecipe(application.getCurrentUser().getUserId(),
                        application.getCurrentUser().getUserToken(),
                        commId, recipeId, "0", content);
            }
        }

        @Override
        public void onCollectClick() {
        }

        @Override
        public void onShareClick() {
        }
    };

    private JsBridge.CommentActionListener jsCallbackListener = new JsBridge.CommentActionListener() {

        @Override
        public void onCommentTotal(String totalCommentQuantity) {
        }

        @Override
        public void onCommentReplied(String commentId, String userId, String nickname, String target) {
            // Both UI effects of this callback go through the UI thread, here by runOnUiThread and
            // below by the handler. A guest leaves the reply fields unchanged.
            if (!application.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginPrompt == null) loginPrompt = new FastLoginDialog(RecipeMoreCommentActivity.this);
                        loginPrompt.show();
                    }
                });
                return;
            }

            // The fields are stored before the hint is posted, so a submit made once the hint
            // shows already targets this comment. target becomes the fifth argument of
            // submitRecipe.
            replyUserId = userId;
            replyCommentId = commentId;
            replyTarget = target;

            handler.sendMessage(handler.obtainMessage(MSG_SHOW_REPLY_HINT, nickname));
        }

        @Override
        public void onCommentDeleted(String commentId, String authorId) {
        }
    };

    /**
     * Created with no Looper argument, so it runs handleMessage on the thread that builds the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_REPLY_HINT) {
                String nickname = (String) msg.obj;
                mCommentView.showInputOnlyTextView(String.format(getString(R.string.custom_comment_replay_hint), nickname));
            }
        }
    };

    /**
     * 获取启动该Activity的intent
     */
    public static Intent newIntent(Context context, String id, String commentId, String url, String nickname) {
        Intent intent = new Intent(context, RecipeMoreCommentActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_COMM_ID, commentId);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_USERNAME, nickname);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_recipe_more_comment, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection supplies mPresenter and must run before any presenter call. The cast requires
        // the application class to be WeApplication.
        RecipeComponentImpl.builder()
                .initialize(appComponent)
                .recipeModule(new RecipeModule(this, this))
                .build()
                .inject(this);
        application = (WeApplication) getApplication();
    }

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.all_comment));

        // The extras come from newIntent; they may be null if the activity is started another way.
        recipeId = getIntent().getStringExtra(EXTRA_ID);
        commId = getIntent().getStringExtra(EXTRA_COMM_ID);
        pageUrl = getIntent().getStringExtra(EXTRA_URL);
        username = getIntent().getStringExtra(EXTRA_USERNAME);

        mCommentView.setCommentTitle(username);
        // Images, collecting and sharing are turned off, which matches the empty onAddClick,
        // onCollectClick and onShareClick.
        mCommentView.disableImage();
        mCommentView.disableCollectAndShare();
        mCommentView.setCommentViewListener(commentViewListener);

        // 网页与应用之间的桥，接收网页里的评论操作
        webJsBridge = new JsBridge(this, mWebView);
        webJsBridge.setCommentListener(jsCallbackListener);
        mWebView.setJSInterface(webJsBridge);
        // The page's scripts reach the bridge under the name androidapi. setJSInterface also hands
        // the same bridge to ProgressWebView.
        mWebView.addJavascriptInterface(webJsBridge, "androidapi");
        mWebView.setOnTouchListener(webViewTouchListener);
    }

    @Override
    protected void loadData() {
        mWebView.loadUrl(pageUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home only finishes the activity; every item still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Built once on first use, then shown again on each later call.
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
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void refreshAndScroll() {
        // Reloads the same URL and passes scrollToComment() to the web view through setCallbackJS.
        // It also resets the comment bar.
        mCommentView.restore();
        mWebView.loadUrl(pageUrl);
        mWebView.setCallbackJS("scrollToComment()");
    }

    @Override
    public void showHint(String message) {
        com.jess.arms.d.k.e(message);
    }

    /**
     * The contract's list, paging and empty-view callbacks do nothing here, because the page draws
     * the comments.
     */
    @Override
    public void showCommentList(List<Object> items) {
    }

    @Override
    public void showRecipeList(List<Object> items, List<Recipe> recipes, boolean hasMore) {
    }

    @Override
    public void showCategoryList(List<RecipeCategory> categories, boolean hasMore) {
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }
}
