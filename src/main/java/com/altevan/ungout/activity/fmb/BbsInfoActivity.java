/*
 * Shows a forum post in a web view, with a bottom bar for liking, sharing and commenting, and a
 * reply panel that posts comments to the server. onCreate builds the page URL, either from the
 * intent or from the article id plus a user token or IMEI. It then wires the JS bridge so the page
 * can open a reply to a chosen comment and report the comment total, loads the page, and fetches
 * the like state through loadDetail. The reply target fields are shared by the bridge callback,
 * the reply button and submit. An empty commentId means a top-level comment; otherwise the
 * submission is a reply. Requests carry the activity name as a tag so onStop can cancel them, and
 * both a login broadcast and a successful comment refresh the detail through the handler.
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.LoginHelper;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讨论帖内容和评论
 */
public class BbsInfoActivity extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * True when the intent supplied its own page URL. Such pages keep the bottom bar hidden, and
     * sharing uses that URL instead of the article URL.
     */
    boolean hasExternalUrl = false;
    
    /**
     * Article id from the intent. The add-comment, like and detail requests all return early when
     * it is empty.
     */
    String bbsId;
    /**
     * articleId, commentId and parentId form the reply target. The bridge callback fills them in,
     * while the reply button and hideReplyPanel reset them to empty strings.
     */
    String articleId;
    String commentId;
    String parentId;

    private String bbsTitle;
    private String bbsHeadUrl;
    private TitleLayout titleLayout;

    private TextView replyButton;
    RelativeLayout replyPanel;
    private TextView submitButton;
    EditText replyInput;

    InputMethodManager imm;
    LinearLayout bottomBar;

    private FrameLayout commentContainer;
    TextView commentCountView;
    ImageView likeButton;
    private ImageView shareButton;

    /**
     * commentEnabled turns true only after loadDetail gets a success response, and the like button
     * does nothing until then. liked mirrors the server's fav flag and decides whether the like
     * request asks for deletion.
     */
    boolean commentEnabled , liked;

    /**
     * Message 0 is sent after a successful comment and message 1 by the login receiver. Both lead
     * to a fresh loadDetail on the thread this handler was created on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 1:
                    loadDetail();
                    break;
            }
        };
    };
    
    /**
     * Registered in onCreate and unregistered in onDestroy. It shows the login screen when a
     * signed-in user is required.
     */
    LoginHelper userHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_info_layout);
        MobclickAgent.onEvent(getApplicationContext(), "goArticleDetails");
        bbsId = getIntent().getStringExtra("BBS_ID");
        bbsTitle = getIntent().getStringExtra("BBS_TITLE");
        // A non-empty value here marks the page as external (see hasExternalUrl below). An empty
        // value makes onCreate build the article URL itself.
        pageUrl = getIntent().getStringExtra("BBS_URL");
        bbsHeadUrl = getIntent().getStringExtra("BBS_HEAD");
        userHelper = new LoginHelper(BbsInfoActivity.this);
        userHelper.register();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.altevan.ungout.login_success");
        // The receiver only posts message 1, so a login completed elsewhere refreshes the like
        // state. It is unregistered in onDestroy.
        registerReceiver(loginReceiver, filter);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        replyPanel = (RelativeLayout) findViewById(R.id.reply_pannel);
        replyInput = (EditText) findViewById(R.id.reply_txt);
        submitButton = (TextView) findViewById(R.id.reply_submit_btn);
        commentContainer = (FrameLayout)findViewById(R.id.comment_container);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        replyButton = (TextView) findViewById(R.id.reply_btn);
        likeButton = (ImageView)findViewById(R.id.like_btn);
        shareButton = (ImageView)findViewById(R.id.share_btn);
        
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        titleLayout.setTitle(bbsTitle);
        initTitle(titleLayout);
        
        if(!TextUtils.isEmpty(pageUrl)){
            hasExternalUrl = true;
            bottomBar.setVisibility(View.GONE);
        }

        commentContainer.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        
        webView = ((WebView) this.findViewById(R.id.web_view));
        
        if(TextUtils.isEmpty(pageUrl)){
            // Without an intent URL, the article page pattern is filled with bbsId, then
            // "?user_token=<token>" is appended when signed in, or "?imei=<imei>" otherwise.
            // onResume later looks for "user_token" in this string to decide whether to rebuild
            // and reload after a login.
            pageUrl = String.format(
                    ApiUrls.ARTICLE_PAGE_URL,
                    bbsId);
            if (UserSession.currentUser != null) {
                pageUrl += "?user_token=" + UserSession.currentUser.getUserToken();
            } else {
                String imei = AppUtils.getImei(this);
                pageUrl += "?imei=" + imei;
            }
        }
        
        // Touching the page abandons a reply in progress by restoring the buttons and hiding the
        // panel. The reply target and keyboard are left as they are. Returning false lets the web
        // view still handle the touch for scrolling and links.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                replyButton.setVisibility(View.VISIBLE);
                commentContainer.setVisibility(View.VISIBLE);
                replyPanel.setVisibility(View.GONE);
                bottomBar.setVisibility(hasExternalUrl ? View.GONE : View.VISIBLE);
                // The bridge reply callback makes share and like invisible, so the first touch
                // afterwards brings both back.
                if(shareButton.getVisibility() != View.VISIBLE){
                    shareButton.setVisibility(View.VISIBLE);
                    likeButton.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        initWebView();
        initJsBridge();
        // When the bridge could not be set up, the page can neither start replies nor report the
        // comment count.
        if (jsBridge != null) {
            jsBridge.setOnReplyComment(new OnReplyCommentListener() {

                @Override
                public void onReplyComment(final String comment_id,
                        final String article_id, final String parent_id,
                        final String account_pseudonymn,
                        final boolean enable_comment) {
                    // The view changes are posted with runOnUiThread so they happen on the UI
                    // thread, whatever thread the bridge calls from.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A non-empty comment_id makes the next submit take the reply branch
                            // with these three ids instead of adding a top-level comment.
                            commentId = comment_id;
                            articleId = article_id;
                            parentId = parent_id;
                            replyInput.requestFocus();
                            replyInput.setHint("回复" + account_pseudonymn + ": ");
                            replyPanel.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the bar's layout space while the
                            // reply panel covers it.
                            bottomBar.setVisibility(View.INVISIBLE);
                            likeButton.setVisibility(View.INVISIBLE);
                            shareButton.setVisibility(View.INVISIBLE);
                            // The keyboard is requested 199 ms later on a Timer thread, after the
                            // focus and visibility changes above have been applied. Each call
                            // starts a new Timer.
                            new Timer().schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    imm.showSoftInput(replyInput,
                                            InputMethodManager.SHOW_IMPLICIT);
                                }
                            }, 199);
                        }
                    });
                }
            });
            jsBridge.setOnTotalComment(new OnTotalCommentListener() {

                @Override
                public void onTotalComment(final int totalCount) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            commentCountView.setText(String
                                    .valueOf(totalCount));
                        }
                    });
                }
            });
        }
        
        // loadWebPage runs after pageUrl has been finalised above and the bridge listeners have
        // been attached.
        loadWebPage();
        
        // Both flags start false, so the like button is inert and shows "not liked" until
        // loadDetail answers.
        commentEnabled = false;
        liked = false;
        loadDetail();
    }

    /**
     * 收起回复框并清空回复目标
     */
    void hideReplyPanel() {
        // Clearing the ids makes the next submit a top-level comment unless the page chooses
        // another target. Only the success path of a submission calls this method.
        commentId = "";
        parentId = "";
        articleId = "";
        replyPanel.setVisibility(View.GONE);
        if (hasExternalUrl) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_container:
                if (jsBridge != null) {
                    // Asks the page's script to scroll to its comment section. Nothing happens
                    // without a bridge.
                    jsBridge.callbackJSMethod("scrollToComment()");
                }
                break;
            case R.id.reply_btn:
                if (UserSession.currentUser == null) {
                    userHelper.showLogin();
                } else {
                    // Opening the panel from this button always targets the post itself, so any
                    // comment chosen earlier through the bridge is dropped.
                    commentId = "";
                    parentId = "";
                    articleId = "";
                    replyInput.requestFocus();
                    replyInput.setHint("写评论...");
                    replyPanel.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    new Timer().schedule(new TimerTask() {

                        @Override
                        public void run() {
                            imm.showSoftInput(replyInput,
                                    InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 199);
                }
                break;
            case R.id.reply_submit_btn:
                // An empty commentId posts a new comment on bbsId. Otherwise the stored reply
                // target is sent to the reply endpoint.
                if (TextUtils.isEmpty(commentId)) {

                    // Returns without any message when the user is signed out or the article id is
                    // missing.
                    if (UserSession.currentUser == null
                            || TextUtils.isEmpty(bbsId)) {
                        return;
                    }

                    String comment = replyInput.getText().toString();
                    if (TextUtils.isEmpty(comment)) {
                        showToast("内容不能为空");
                        return;
                    }

                    String url = String.format(
                            ApiUrls.COMMENT_ADD_URL);

                    // For example, the body carries article_id=bbsId, user_id, user_token and
                    // content=the typed text. AppUtils.buildPostBody turns this map into the
                    // request body.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("article_id", bbsId);
                    params.put("user_id", UserSession.currentUser.getUserId());
                    params.put("user_token", UserSession.currentUser.getUserToken());
                    params.put("content", comment);

                    com.a.a.a.w request = new com.a.a.a.w(url,
                            new Listener<JSONObject>() {

                                @Override
                                public void onResponse(
                                        JSONObject response) {

                                    if (response == null)
                                        return;

                                    try {
                                        // getInt throws JSONException when "success" is missing or
                                        // not a number; the catch then shows the generic failure
                                        // toast. On success the panel closes and message 0
                                        // refreshes the detail.
                                        if (response.getInt("success") == 1) {
                                            showToast("回复成功");
                                            hideReplyPanel();
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            // optString returns an empty string when "msg" is
                                            // absent, so the fixed failure toast is shown instead.
                                            String msg = response
                                                    .optString("msg");
                                            if (!TextUtils
                                                    .isEmpty(msg)) {
                                                showToast(msg);
                                            } else {
                                                showToast("回复失败");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        showToast("回复失败");
                                    }
                                }
                            }, new ErrorListener() {

                                @Override
                                public void onErrorResponse(
                                        VolleyError error) {

                                    showToast("回复失败");
                                }
                            }, AppUtils.buildPostBody(params));

                    // The activity-name tag lets onStop cancel this request if the screen stops
                    // before it completes.
                    MyApplication.getInstance().addToRequestQueue(request, "BbsInfoActivity");
                } else {
                    // The reply branch still requires a non-empty bbsId, even though it sends the
                    // articleId received from the bridge.
                    if (UserSession.currentUser == null
                            || TextUtils.isEmpty(bbsId)) {
                        return;
                    }

                    String comment = replyInput.getText().toString();
                    if (TextUtils.isEmpty(comment)) {
                        showToast("内容不能为空");
                        return;
                    }

                    String url = String.format(
                            ApiUrls.COMMENT_REPLY_URL);

                    Map<String, Object> params = new HashMap<String, Object>();
                    // For example, after the page picks a comment, the body carries that
                    // comment_id, article_id and parent_id together with the user fields and the
                    // text.
                    params.put("comment_id", commentId);
                    params.put("article_id", articleId);
                    params.put("parent_id", parentId);
                    params.put("user_id", UserSession.currentUser.getUserId());
                    params.put("user_token", UserSession.currentUser.getUserToken());
                    params.put("content", comment);

                    com.a.a.a.w request = new com.a.a.a.w(url,
                            new Listener<JSONObject>() {

                                @Override
                                public void onResponse(
                                        JSONObject response) {

                                    if (response == null)
                                        return;

                                    try {
                                        if (response.getInt("success") == 1) {
                                            showToast("回复成功");
                                            hideReplyPanel();
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            String msg = response
                                                    .optString("msg");
                                            if (!TextUtils
                                                    .isEmpty(msg)) {
                                                showToast(msg);
                                            } else {
                                                showToast("回复失败");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        showToast("回复失败");
                                    }
                                }
                            }, new ErrorListener() {

                                @Override
                                public void onErrorResponse(
                                        VolleyError error) {

                                    showToast("回复失败");
                                }
                            }, AppUtils.buildPostBody(params));

                    MyApplication.getInstance().addToRequestQueue(request, "BbsInfoActivity");
                }
                break;
            case R.id.like_btn:
                
                if (UserSession.currentUser == null) {
                    userHelper.showLogin();
                }else {
                    
                    // Until loadDetail has succeeded, taps do nothing, so the like state is never
                    // toggled before the server's fav flag is known.
                    if(!commentEnabled)return;
                    
                    // The state at click time decides between adding and removing the favorite.
                    boolean temp = liked;
                    
                    if (UserSession.currentUser == null
                            || TextUtils.isEmpty(bbsId)) {
                        return;
                    }
                    
                    // Disabling the button stops a second tap from sending an overlapping toggle.
                    // Every path through both listeners turns it back on.
                    likeButton.setClickable(false);

                    String url = String.format(
                            ApiUrls.ARTICLE_FAVORITE_URL);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("article_id", bbsId);
                    params.put("uid", UserSession.currentUser.getUserId());
                    params.put("user_token", UserSession.currentUser.getUserToken());
                    // For example, when liked is true the body also carries delete=1 to remove the
                    // favorite; otherwise the same URL adds it.
                    if(temp){
                        params.put("delete", "1");
                    }
                    
                    com.a.a.a.w request = new com.a.a.a.w(url,
                            new Listener<JSONObject>() {

                                @Override
                                public void onResponse(
                                        JSONObject response) {

                                    if (response == null) {
                                        likeButton.setClickable(true);
                                        return;
                                    }

                                    try {
                                        if (response.getInt("success") == 1) {
                                            // The local state flips only after the server confirms
                                            // the change, and the icon is then redrawn from it.
                                            liked = !liked;
                                            setLikeState(liked);
                                        } else {
                                            String msg = response
                                                    .optString("msg");
                                            if (!TextUtils
                                                    .isEmpty(msg)) {
                                                showToast(msg);
                                            } else {
                                                showToast("喜欢失败");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        showToast("喜欢失败");
                                    }
                                    likeButton.setClickable(true);
                                }
                            }, new ErrorListener() {

                                @Override
                                public void onErrorResponse(
                                        VolleyError error) {
                                    likeButton.setClickable(true);
                                    showToast("喜欢失败");
                                }
                            }, AppUtils.buildPostBody(params));

                    MyApplication.getInstance().addToRequestQueue(request, "BbsInfoActivity");
                }
                
                break;
            case R.id.share_btn:
                MobclickAgent.onEvent(getApplicationContext(),
                        "clickArticleShareButton");
                // External pages are shared by their own URL. Article pages use the bare article
                // URL without the token or IMEI query that pageUrl carries.
                String shareUrl = hasExternalUrl ? pageUrl : String.format(ApiUrls.ARTICLE_PAGE_URL, bbsId);
                ShareHelper shareHelper = new ShareHelper(this, bbsTitle, "", shareUrl, bbsHeadUrl);
                shareHelper.share();
                break;
            default:
                break;
        }
    }
    
    /**
     * Fetches the post detail to learn the fav flag and enable liking. It does nothing for
     * signed-out users or an empty article id, so for them commentEnabled stays false.
     */
    public final void loadDetail(){
        
        if(UserSession.currentUser == null || TextUtils.isEmpty(bbsId)){
            return;
        }
        
        // bbsId and the user id fill the URL pattern, and the same values are also sent in the
        // body.
        String url = String.format(
                ApiUrls.ARTICLE_DETAIL_URL,
                bbsId, UserSession.currentUser.getUserId());

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", bbsId);
        params.put("uid", UserSession.currentUser.getUserId());
        params.put("user_token", UserSession.currentUser.getUserToken());

        com.a.a.a.w request = new com.a.a.a.w(url,
                new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response == null) {
                            return;
                        }
                        try {
                            if (response.getInt("success") == 1) {
                                // Set before "data" is read, so liking is enabled even if parsing
                                // the flag fails below.
                                commentEnabled = true;
                                JSONObject jsonData = response
                                        .getJSONObject("data");
                                if (jsonData != null) {
                                    // "fav" must equal the string "1" to count as liked. If "fav"
                                    // is missing, getString throws, and the catch leaves liked
                                    // unchanged while commentEnabled is already true.
                                    liked = jsonData
                                            .getString("fav").equals("1");
                                    setLikeState(liked);
                                }
                            } else {
                                // getString throws when "msg" is absent, and that exception is
                                // swallowed by the empty catch.
                                String msg = response.getString("msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                }
                            }
                        } catch (JSONException e) {

                        }

                    }
                }, new ErrorListener() {

                    // Network errors are ignored, so commentEnabled stays false and the like
                    // button stays inert.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, AppUtils.buildPostBody(params));

        MyApplication.getInstance().addToRequestQueue(request, "BbsInfoActivity");
    }
    
    /**
     * The parameter shadows the field; this method only changes the icon and never stores the
     * state.
     */
    public final void setLikeState(boolean liked) {
        if (liked) {
            likeButton.setImageResource(R.drawable.article_info_favorite_selected);
        } else {
            likeButton.setImageResource(R.drawable.article_info_favorite_default);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userHelper.unregister();
        // Setting the field to null after unregistering means a second onDestroy pass does not
        // unregister the receiver again.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }
    
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        // The receiver does not call loadDetail directly; it routes through the handler as message
        // 1.
        public void onReceive(Context context, Intent intent) {
            handler.obtainMessage(1).sendToTarget();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // For article pages, a user who signs in after opening the screen gets a rebuilt URL. For
        // example, "<article>?imei=<imei>" becomes "<article>?user_token=<token>", and the page
        // and like state are then reloaded.
        if(!hasExternalUrl){
            if (UserSession.currentUser != null && !pageUrl.contains("user_token")) {
                pageUrl = String.format(
                        ApiUrls.ARTICLE_PAGE_URL,
                        bbsId);
                pageUrl += "?user_token=" + UserSession.currentUser.getUserToken();
                reloadPage("");
                loadDetail();
            }   
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Hides the keyboard whenever the screen leaves the foreground, even if the reply panel
        // stays visible.
        imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every request tagged with this activity's name, including a pending like. The
        // like button is disabled while such a request is outstanding.
        MyApplication.getInstance().cancelPendingRequests("BbsInfoActivity");
    }
}
