/*
 * Shows a recipe page in a WebView and adds a native bar for favoriting, sharing and writing
 * comments or replies. onCreate builds the page URL from the recipe id with either the user's
 * token or the device IMEI, hooks the JavaScript bridge's reply and comment-total callbacks, loads
 * the page, then asks the server for the favorite state. The favorite, comment and reply actions
 * post form parameters and, on success, update the icon or have the page run refreshList(). The
 * three reply* fields carry the reply target from the bridge callback to the send button, and an
 * empty replyCommentId means a top-level comment. A login-success broadcast and onResume reload
 * state once a user appears, and onStop cancels every request queued under the
 * "RecipeInfoActivity" tag.
 */
package com.altevan.ungout.activity.fmb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.activity.web.WebJsInterface;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.RecipeJsonParser;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick branches on view id for the favorite,
 * share, comment and send buttons.
 */
public class RecipeInfoActivity extends BaseWebViewActivity implements
        OnClickListener {

    private TitleLayout titleLayout;
    /**
     * Only ever shows one of two labels: "热门评论" when the page reports comments, or after a new
     * comment's count refresh, and "暂无评论" otherwise.
     */
    TextView commentCountView;
    private TextView commentButton;
    ImageView favoriteButton;
    private ImageView shareButton;

    // 是否已收藏
    boolean favorited;
    LinearLayout commentBar;
    RelativeLayout replyLayout;
    EditText replyInput;
    private TextView sendButton;

    /**
     * Opens login whenever a guest taps favorite or comment or the page asks to reply; request
     * code 100 is set on it in onCreate.
     */
    LoginChecker loginHelper;
    /**
     * Read from the "Recipe_ID" extra; when null or empty, loadRecipeDetail and the favorite and
     * send actions do nothing.
     */
    String recipeId;
    private String recipeTitle;
    private String recipeHead;
    /**
     * Stays false until the page reports its comment total through the bridge; until then favorite
     * taps are ignored.
     */
    boolean commentsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_recipe_info is the current recipe screen's layout
        setContentView(R.layout.activity_recipe_info_old);

        // 友盟统计 点击跳转到菜谱详情
        MobclickAgent.onEvent(getApplicationContext(), "goArticleDetails");

        this.recipeId = this.getIntent().getStringExtra("Recipe_ID");
        this.recipeTitle = this.getIntent().getStringExtra(
                "Recipe_TITLE");
        this.recipeHead = this.getIntent().getStringExtra(
                "Recipe_HEAD");
        this.loginHelper = new LoginChecker(this);
        this.loginHelper.setRequestCode(100);
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.altevan.ungout.login_success");
        // receiver is built by its field initializer before onCreate runs, so it is non-null here;
        // onDestroy unregisters it.
        RecipeInfoActivity.this.registerReceiver(
                receiver, filter);

        // Must be set before the WebView can be touched, since the touch listener, onPause and
        // every send callback use it.
        this.inputManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);

        // 初始化view
        this.commentBar = (LinearLayout) this.findViewById(R.id.comment_bar);
        this.replyLayout = (RelativeLayout) this
                .findViewById(R.id.reply_layout);
        this.replyInput = (EditText) this.findViewById(R.id.reply_input);
        this.sendButton = (TextView) this
                .findViewById(R.id.send_button);
        this.commentCountView = (TextView) this
                .findViewById(R.id.comment_count_text);
        this.commentButton = (TextView) this
                .findViewById(R.id.comment_text);
        this.favoriteButton = (ImageView) this
                .findViewById(R.id.favorite_button);
        this.shareButton = (ImageView) this.findViewById(R.id.share_button);

        // 初始化标题栏
        this.titleLayout = (TitleLayout) this.findViewById(R.id.title_layout);
        titleLayout.setTitle(recipeTitle);
        initTitle(titleLayout);

        this.favoriteButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.commentButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);


        this.webView = (WebView) this.findViewById(R.id.article_wv);
        // 设置url
        if (TextUtils.isEmpty(url)) {
            // The URL is only built when the base class has not already set one. For recipe "42"
            // and a logged-in user with token "t", url becomes format(RECIPE_PAGE, "42") +
            // "?user_token=t"; a guest gets "?imei=" plus the device IMEI instead.
            url = String.format(ApiUrls.RECIPE_PAGE, recipeId);
            if (UserSession.currentUser != null) {
                url = url + "?user_token=" + UserSession.currentUser.getUserToken();
            } else {
                String imei = AppUtils.getImei(this);
                url = url + "?imei=" + imei;
            }
        }

        // Every touch on the page closes the reply box and clears the reply target; returning
        // false leaves the touch unconsumed, so the WebView still scrolls and follows clicks.
        this.webView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeReplyLayout();
                return false;
            }
        });

        // Bridge callbacks are attached after addJsInterface and before loadUrl; if jsInterface is
        // still null, the page can neither open the reply box nor set the comment count.
        this.initWebView();
        this.addJsInterface();
        // 添加js交互方法
        if (jsInterface != null) {
            // 评论
            jsInterface.setOnReplyComment(new WebJsInterface.OnReplyCommentListener() {

                @Override
                public void onReplyComment(String commentId, String parentId,
                                           String username) {
                    // The field assignments below run on whatever thread the bridge calls from;
                    // only the view changes are sent through runOnUiThread.
                    if (UserSession.currentUser == null) {
                        // 未登陆
                        loginHelper.showLogin();
                    } else {
                        // 赋值
                        replyCommentId = commentId;
                        replyParentId = parentId;
                        // The recipe id for a reply comes from this activity, not from the page;
                        // only the comment and parent ids come from the bridge.
                        replyRecipeId = recipeId;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                replyInput.requestFocus();
                                replyInput.setHint("回复" + username + ":");
                                // 显示输入框
                                replyLayout.setVisibility(View.VISIBLE);
                                commentBar.setVisibility(View.INVISIBLE);
                                // 软键盘弹出
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the Timer's own thread 199 ms after scheduling,
                                        // and each reply opens a new Timer.
                                        inputManager.showSoftInput(replyInput, 2);
                                    }
                                }, 199);
                            }
                        });
                    }
                }
            });
            // 获取评论总数
            jsInterface.setOnTotalComment(new WebJsInterface.OnTotalCommentListener() {

                @Override
                public void onTotalComment(final int total) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any positive total picks "热门评论"; a total of 0 (or a negative one)
                            // picks "暂无评论", e.g. 3 gives "热门评论".
                            if (total > 0) {
                                commentCountView.setText("热门评论");
                            } else {
                                commentCountView.setText("暂无评论");
                            }
                            // Set even when the total is zero, so the favorite button works on a
                            // page without comments.
                            commentsLoaded = true;
                        }
                    });
                }
            });
        }
        this.loadUrl();

        // These resets follow loadUrl; the bridge callback that sets commentsLoaded to true
        // reaches the UI thread through runOnUiThread.
        this.commentsLoaded = false;
        this.favorited = false;
        // Only sends a request when a user is logged in; guests keep the layout's default favorite
        // icon.
        this.loadRecipeDetail();
    }

    /**
     * Fetches whether the current user has favorited the recipe and mirrors the answer into
     * favorited and the icon. Called from onCreate, after a login broadcast and from onResume; it
     * does nothing without a user or recipe id. On a network error the field and icon keep their
     * last values.
     */
    public final void loadRecipeDetail() {
        if (UserSession.currentUser != null
                && !TextUtils.isEmpty(recipeId)) {
            String recipeUrl = String.format(ApiUrls.RECIPE_DETAIL, recipeId,
                    UserSession.currentUser.getUid());
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", recipeId);
            params.put("uid", UserSession.currentUser.getUid());
            params.put("user_token", UserSession.currentUser.getUserToken());
            // The id, uid and token are sent both in the formatted URL and in this encoded
            // parameter string.
            String params2 = AppUtils.buildParams(params);
            com.a.a.a.m request = new com.a.a.a.m(
                    recipeUrl, new Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {
                    // 显示详情 设置收藏状态
                    boolean favorite = RecipeJsonParser.parseFavorite(jsonObject);
                    favorited = favorite;
                    setFavoriteIcon(favorite);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // 不显示收藏
                }
            }, params2);
            // The tag lets onStop cancel this request together with every other request from this
            // screen.
            MyApplication.getInstance().addToRequestQueue(request,
                    "RecipeInfoActivity");
        }
    }

    /**
     * Picks one of two drawables from the flag; called after the detail fetch and after each
     * successful favorite toggle.
     */
    public final void setFavoriteIcon(boolean favorite) {
        if (favorite) {
            // 已收藏
            favoriteButton
                    .setImageResource(R.drawable.button_collect_green);
        } else {
            // 未收藏
            favoriteButton
                    .setImageResource(R.drawable.button_collect_collected);
        }
    }

    // 收起输入框并清空回复信息
    private void closeReplyLayout() {
        // Clearing the three reply fields makes the next send post a top-level comment instead of
        // a reply.
        replyCommentId = "";
        replyParentId = "";
        replyRecipeId = "";
        commentBar.setVisibility(View.VISIBLE);
        replyLayout.setVisibility(View.GONE);
        inputManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // The receiver is nulled after unregistering so the unregister call is not repeated.
        super.onDestroy();
        // 销毁登录助手
        loginHelper.release();
        // 注销广播
        if (receiver != null) {
            RecipeInfoActivity.this
                    .unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Reacts to the login broadcast by refreshing only the favorite state; switching the page URL
     * to the user token happens in onResume.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.altevan.ungout.login_success".equals(intent
                    .getAction())) {
                // 用户登录成功刷新页面
                loadRecipeDetail();
            }

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every queued request tagged "RecipeInfoActivity", including the detail,
        // favorite, comment and count requests.
        MyApplication.getInstance().cancelRequests("RecipeInfoActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);

        // 未登录时url带的是IMEI 登录后要带user_token重新加载页面
        if (UserSession.currentUser != null
                && !url.contains("user_token")) {
            // Runs only while the URL has no "user_token", e.g. a guest URL ending "?imei=..." is
            // rebuilt with the token; once rebuilt, later resumes skip this block.
            url = String.format(ApiUrls.RECIPE_PAGE, recipeId);
            url = url + "?user_token=" + UserSession.currentUser.getUserToken();
            loadPage("");
            // 刷新收藏状态
            loadRecipeDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);

        // Hides the keyboard whenever the screen pauses, even when the reply box is closed.
        this.inputManager.hideSoftInputFromWindow(this.replyInput.getWindowToken(), 0);

    }

    @Override
    public void onClick(final View v) {
        final int viewId = v.getId();
        if (viewId == R.id.favorite_button) {
            // 收藏
            if (UserSession.currentUser == null) {
                loginHelper.showLogin();
            } else {
                // A tap before the page reports its comment total is dropped without any message.
                if (!commentsLoaded) {
                    // 评论未加载完
                } else {
                    // Snapshot of the state at tap time; the success callback flips this copy
                    // rather than whatever the field holds when the response arrives.
                    final boolean favorited1 = favorited;
                    // The button is disabled below until the success or error callback re-enables
                    // it, so a second toggle cannot start while one is pending.
                    if (UserSession.currentUser != null
                            && !TextUtils.isEmpty(recipeId)) {
                        // 保持不能点击
                        favoriteButton.setClickable(false);
                        String url = String.format(
                                ApiUrls.RECIPE_FAVORITE);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("recipe_id", recipeId);
                        params.put("uid",
                                UserSession.currentUser.getUid());// 用户数据
                        params.put("user_token",
                                UserSession.currentUser.getUserToken());// 用户凭证
                        // An existing favorite sends delete=1 to remove it, e.g. favorited true
                        // gives delete=1, then the icon switches to unfavorited with the toast
                        // "取消收藏"; otherwise the request adds it and shows "收藏成功".
                        if (favorited1) {
                            params.put("delete", "1");
                        }
                        String params2 = AppUtils
                                .buildParams(params);
                        com.a.a.a.m request = new com.a.a.a.m(
                                url,
                                new Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(
                                            JSONObject jsonObject) {
                                        // 颠倒一下
                                        final boolean favorited = !favorited1;
                                        // The local favorited hides the field, so the field is
                                        // written through RecipeInfoActivity.this.
                                        RecipeInfoActivity.this.favorited = favorited;
                                        // 刷新显示
                                        setFavoriteIcon(favorited);
                                        // 可点击
                                        favoriteButton
                                                .setClickable(true);
                                        // 提示
                                        String text;
                                        if (favorited1) {
                                            text = "取消收藏";
                                        } else {
                                            text = "收藏成功";
                                        }
                                        ToastUtils.showText(getApplicationContext(), text);
                                    }
                                },
                                new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(
                                            VolleyError error) {
                                        // 可点击
                                        favoriteButton
                                                .setClickable(true);
                                        // On failure favorited and the icon stay unchanged; only
                                        // the button is re-enabled.
                                        ToastUtils.show(
                                                RecipeInfoActivity.this,
                                                R.string.error_net_failed);
                                    }
                                }, params2);
                        MyApplication.getInstance()
                                .addToRequestQueue(request,
                                        "RecipeInfoActivity");
                    }

                }
            }

        } else if (viewId == R.id.share_button) {
            // 友盟统计 点击分享按钮
            MobclickAgent.onEvent(getApplicationContext(), "clickArticleShareButton");

            // The share link is built from the recipe id alone; the title and header image come
            // from the intent extras.
            String share_url = String.format(ApiUrls.RECIPE_SHARE, this.recipeId);
            // 菜谱分享
            new ShareHelper(this, recipeTitle, "",
                    share_url, recipeHead).share();

        } else if (viewId == R.id.comment_text) {
            // 评论
            if (UserSession.currentUser == null) {
                loginHelper.showLogin();
            } else {
                // 赋值
                replyCommentId = "";
                // With the line above, empty reply fields send the next tap on send down the
                // new-comment branch.
                replyParentId = "";
                replyRecipeId = "";
                replyInput.requestFocus();
                replyInput.setHint("写评论...");
                // 显示输入框
                replyLayout.setVisibility(View.VISIBLE);
                commentBar.setVisibility(View.INVISIBLE);
                // 软键盘弹出
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        inputManager.showSoftInput(replyInput, 2);
                    }
                }, 199L);
            }
        } else if (viewId == R.id.send_button) {
            // 发送评论或回复
            if (TextUtils.isEmpty(replyCommentId)) {
                // 发送评论
                if (UserSession.currentUser == null
                        || TextUtils.isEmpty(recipeId)) {
                    // Returns without any message when logged out or the recipe id is missing.
                    return;
                }

                String content = replyInput.getText().toString();
                // TextUtils.isEmpty only rejects length 0, so whitespace-only text is still
                // posted.
                if (TextUtils.isEmpty(content)) {
                    showToast("内容不能为空");
                } else {
                    // 提交
                    String url = String.format(
                            ApiUrls.COMMENT_ADD);
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("recipe_id", recipeId);
                    params.put("user_id", UserSession.currentUser.getUid());
                    params.put("user_token", UserSession.currentUser.getUserToken());
                    params.put("content", content);

                    String params2 = AppUtils.buildParams(params);
                    com.a.a.a.m request = new com.a.a.a.m(url,
                            new Listener<JSONObject>() {

                                @Override
                                public void onResponse(
                                        JSONObject jsonObject) {
                                    //  关闭输入框
                                    replyLayout.setVisibility(View.GONE);
                                    // On success the box closes, the page runs refreshList(), the
                                    // text is cleared, and message 1 is sent to handler 2000 ms
                                    // later to refresh the comment label.
                                    commentBar.setVisibility(View.VISIBLE);
                                    // 输入法收起
                                    inputManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                                    // 刷新h5
                                    loadPage("refreshList()");
                                    // 清空输入框
                                    replyInput.setText("");
                                    // 刷新评论总数
                                    handler.sendEmptyMessageDelayed(1, 2000L);
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // 网络请求出错
                            ToastUtils.show(
                                    RecipeInfoActivity.this,
                                    R.string.error_net_failed);
                        }
                    }, params2);
                    MyApplication.getInstance().addToRequestQueue(
                            request, "RecipeInfoActivity");
                }
            } else {
                // 回复评论
                if (UserSession.currentUser == null
                        || TextUtils.isEmpty(recipeId)) {
                    return;
                }

                String content = replyInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("内容不能为空");
                } else {
                    String url = String.format(
                            ApiUrls.COMMENT_REPLY);
                    Map<String, String> params = new HashMap<String, String>();

                    // The three reply fields are filled by the bridge callback when the page asks
                    // to reply to a comment.
                    params.put("comment_id", replyCommentId);
                    params.put("recipe_id", replyRecipeId);
                    params.put("parent_id", replyParentId);
                    params.put("user_id", UserSession.currentUser.getUid());
                    params.put("user_token", UserSession.currentUser.getUserToken());
                    params.put("content", content);
                    String params2 = AppUtils.buildParams(params);
                    com.a.a.a.m request = new com.a.a.a.m(url,
                            new Listener<JSONObject>() {

                                @Override
                                public void onResponse(
                                        JSONObject jsonObject) {
                                    // 关闭输入框
                                    replyLayout.setVisibility(View.GONE);
                                    // This branch sends no count refresh, and the reply fields are
                                    // not cleared, so another send still replies to the same
                                    // comment until a WebView touch or the comment button clears
                                    // them.
                                    commentBar.setVisibility(View.VISIBLE);
                                    // 输入法收起
                                    inputManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                                    // 刷新h5
                                    loadPage("refreshList()");
                                    // 清空输入框
                                    replyInput.setText("");
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // 网络请求出错
                            ToastUtils.show(
                                    RecipeInfoActivity.this,
                                    R.string.error_net_failed);
                        }
                    }, params2);
                    MyApplication.getInstance().addToRequestQueue(
                            request, "RecipeInfoActivity");
                }
            }
        }
    }

    // 评论id
    String replyCommentId;
    // 菜谱id
    String replyRecipeId;
    // 父评论id
    String replyParentId;

    // 刷新评论数
    Handler handler = new Handler() {
        // Handles only message 1. Any successful response sets "热门评论" without reading the body,
        // and any exception, such as currentUser being null, is caught and ignored, so the label
        // then stays as it was.
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                try {
                    String recipeUrl = String.format(
                            ApiUrls.COMMENT_COUNT, recipeId,
                            UserSession.currentUser.getUid());
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("id", recipeId);
                    params.put("uid", UserSession.currentUser.getUid());
                    params.put("user_token", UserSession.currentUser.getUserToken());

                    String params2 = AppUtils.buildParams(params);
                    com.a.a.a.m request = new com.a.a.a.m(
                            recipeUrl, new Listener<JSONObject>() {

                        @Override
                        public void onResponse(
                                JSONObject jsonObject) {
                            // 有新评论 显示热门评论
                            commentCountView.setText("热门评论");
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(
                                VolleyError error) {
                            // 网络请求出错
                        }
                    }, params2);
                    MyApplication.getInstance().addToRequestQueue(
                            request, "RecipeInfoActivity");
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Assigned in onCreate; used for both showing and hiding the keyboard.
     */
    InputMethodManager inputManager;

}
