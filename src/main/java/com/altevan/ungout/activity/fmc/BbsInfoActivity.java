/*
 * Shows one forum article in a WebView and lets a signed-in user like it, comment on it, reply to
 * comments chosen in the page, and share it. Without BBS_URL the page URL is built from the id
 * plus the user's token or the device IMEI. fetchArticle learns whether the user already liked the
 * article and unlocks the like button through dataReady. onClick sends like, comment and reply
 * requests, each signed with AppUtils.sign and queued under the tag that onStop cancels. The
 * static listeners carry the answers back; several take a BbsCommentActivity, so
 * BbsInfoMoreCommentActivity reuses them.
 */
package com.altevan.ungout.activity.fmc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.WebJsInterface;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BbsInfoActivity extends BbsCommentActivity implements View.OnClickListener {

    /**
     * Used for the title bar and for sharing.
     */
    private String bbsTitle;
    private String bbsHead;

	private TitleLayout titleLayout;
	TextView totalCommentView;

	private TextView commentButton;
	ImageView likeButton;
	private ImageView shareButton;

	private TextView sendButton;

	/**
	 * True only after a "200" info response. Like presses are ignored until then, so a like
	 * request never goes out without knowing whether it adds or takes back.
	 */
	boolean dataReady;
	/**
	 * The last known like state: set by the info response, flipped by a successful like response.
	 */
	boolean isLiked;

	/**
	 * True when BBS_URL was given; the footer then stays hidden and onResume never rebuilds the
	 * URL.
	 */
	boolean hasCustomUrl = false;

	// Closes the comment input and shows the footer again unless a custom url is displayed.
	static void hideCommentInput(BbsInfoActivity activity) {
		// Clearing the reply target makes the next send a plain comment unless a reply is chosen
		// again.
		activity.replyCommentId = "";
		activity.replyParentId = "";
		activity.replyArticleId = "";

		activity.commentInputLayout.setVisibility(View.GONE);

		if (activity.hasCustomUrl) {
			activity.commentBar.setVisibility(View.GONE);
		} else {
			activity.commentBar.setVisibility(View.VISIBLE);
		}

		activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
	}

	/**
	 * Sets dataReady; the returned value is always true.
	 */
	static boolean markDataReady(BbsInfoActivity activity) {
		activity.dataReady = true;
		return true;
	}
	
	public final void fetchArticle() {

		// No request goes out without a signed-in user and an id; dataReady then stays false and
		// likes stay blocked.
		if (UserSession.current == null
				|| TextUtils.isEmpty(bbsId)) {

			return;
		}

		String url = String.format(ApiUrls.BBS_INFO_URL,
				bbsId, UserSession.current.getUid());

		Map params = new HashMap();
		params.put("id", bbsId);
		params.put("uid", UserSession.current.getUid());
		params.put("user_token", UserSession.current.getToken());

		// The signature covers all three parameters, the token included.
		String paramsString = AppUtils.sign(params);

		// The answer goes to ArticleInfoListener and failures to ArticleInfoErrorListener.
		com.a.a.a.m signRequest = new com.a.a.a.m(url,
				new ArticleInfoListener(this),
				new ArticleInfoErrorListener(this), paramsString);

		MyApplication.getInstance().addToRequestQueue(
				signRequest, "BbsInfoActivity");
	}

	public final void setLikeIcon(boolean liked) {
		if (liked) {
			likeButton
					.setImageResource(R.drawable.btn_article_control_like_pressed);
		} else {
			likeButton
					.setImageResource(R.drawable.btn_article_control_like_normal);
		}

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.layoutThumb) {
			if (UserSession.current == null) {

				loginChecker.showLogin();
			} else {

				if (!dataReady) {
					return;
				}

				// Captured before sending, so the response flips from the state the request was
				// based on.
				boolean originalLike = isLiked;

				if (UserSession.current == null
						|| TextUtils.isEmpty(bbsId)) {

					return;
				}

				// Stays unclickable until one of the two like listeners runs, so only one like
				// request is in flight at a time.
				likeButton.setClickable(false);

				String url = String
						.format(ApiUrls.BBS_LIKE_URL);

				Map params = new HashMap();
				params.put("article_id", bbsId);
				params.put("uid", UserSession.current.getUid());
				params.put("user_token", UserSession.current.getToken());
				// delete=1 asks to take back an existing like; without it the request adds one.
				if (originalLike) {

					params.put("delete", "1");
				}

				String paramsString = AppUtils.sign(params);

				com.a.a.a.m signRequest = new com.a.a.a.m(
						url,
						new LikeResponseListener(this, originalLike),
						new LikeErrorListener(this), paramsString);

				MyApplication.getInstance().addToRequestQueue(
						signRequest, "BbsInfoActivity");
			}
		} else if (id == R.id.layoutShare) {
			MobclickAgent.onEvent(getApplicationContext(),
					"clickArticleShareButton");

			// The share link is built from the id, even when BBS_URL opened a custom page.
			String articleUrl = String.format(ApiUrls.BBS_SHARE_URL, bbsId);

            new ShareHelper(this, bbsTitle, "", articleUrl, bbsHead).share();

		} else if (id == R.id.layoutComment) {
			if (UserSession.current == null) {
				loginChecker.showLogin();
			} else {
				// A plain comment: the reply target is cleared so the send takes the comment
				// branch.
				replyArticleId = "";
				replyCommentId = "";
				replyParentId = "";

				commentInput.requestFocus();
				commentInput.setHint("写评论...");

				commentInputLayout.setVisibility(View.VISIBLE);
				commentBar.setVisibility(View.INVISIBLE);

				// The keyboard is raised 199 ms later through CommentKeyboardTask, once the input
				// is visible and focused.
				new Timer().schedule(new CommentKeyboardTask(this), 199L);
			}
		} else if (id == R.id.sendButton) {

			// An empty replyCommentId sends a comment on the article; otherwise the text is a
			// reply to the comment chosen in the page.
			if (TextUtils.isEmpty(replyCommentId)) {

				if (UserSession.current == null
						|| TextUtils.isEmpty(bbsId)) {

					return;
				}

				String comment = commentInput.getText().toString();

				// Empty text is refused with a toast before any request is built.
				if (TextUtils.isEmpty(comment)) {

					showToast("内容不能为空");
					return;
				}

				String url = String.format(ApiUrls.BBS_COMMENT_URL);

				Map params = new HashMap();
				params.put("article_id", bbsId);
				// The user id goes under user_id here, while the like and info requests use uid.
				params.put("user_id", UserSession.current.getUid());
				params.put("user_token", UserSession.current.getToken());
				params.put("content", comment);

				String paramsString = AppUtils.sign(params);

				com.a.a.a.m signRequest = new com.a.a.a.m(
						url,
						new CommentResponseListener(this),
						new CommentErrorListener(this), paramsString);

				MyApplication.getInstance().addToRequestQueue(
						signRequest, "BbsInfoActivity");

			} else {

				// reply comment

				if (UserSession.current == null
						|| TextUtils.isEmpty(bbsId)) {

					return;
				}

				String comment = commentInput.getText().toString();

				if (TextUtils.isEmpty(comment)) {

					showToast("内容不能为空");
					return;
				}

				String url = String.format(ApiUrls.BBS_REPLY_URL);

				Map params = new HashMap();
				// The comment and parent ids come from a reply pressed in the page, through
				// setReplyTarget.
				params.put("comment_id", replyCommentId);
				params.put("article_id", replyArticleId);
				params.put("parent_id", replyParentId);
				params.put("user_id", UserSession.current.getUid());
				params.put("user_token", UserSession.current.getToken());
				params.put("content", comment);

				String paramsString = AppUtils.sign(params);

				com.a.a.a.m signRequest = new com.a.a.a.m(
						url,
						new ReplyResponseListener(this),
						new CommentErrorListener(this), paramsString);

				MyApplication.getInstance().addToRequestQueue(
						signRequest, "BbsInfoActivity");
			}
		}
	}


	/**
	 * Refetches the article state when the login broadcast arrives; nulled in onDestroy.
	 */
	BroadcastReceiver loginReceiver = new LoginReceiver(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_info);

		MobclickAgent.onEvent(getApplicationContext(), "goArticleDetails");

        bbsId = getIntent().getStringExtra("BBS_ID");
        bbsTitle = getIntent().getStringExtra("BBS_TITLE");
		url = getIntent().getStringExtra("BBS_URL");
        bbsHead = getIntent().getStringExtra("BBS_HEAD");

		loginChecker = new LoginChecker(this);
		// Request code 100; BbsInfoMoreCommentActivity uses 101.
		loginChecker.setRequestCode(100);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.altevan.ungout.login_success");

		// Registered here and unregistered in onDestroy; the field is nulled there so it is never
		// unregistered twice.
		// the app's own broadcast: not exported (targeting Android 14 it is refused otherwise)
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(loginReceiver, filter);
		}

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		commentBar = (LinearLayout) findViewById(R.id.layoutFooter);

		commentInputLayout = (RelativeLayout) findViewById(R.id.layoutInput);
		commentInput = (EditText) findViewById(R.id.commentInput);
		sendButton = (TextView) findViewById(R.id.sendButton);

		totalCommentView = (TextView) findViewById(R.id.layoutCommentCount);
		commentButton = (TextView) findViewById(R.id.layoutComment);
		likeButton = (ImageView) findViewById(R.id.layoutThumb);
		shareButton = (ImageView) findViewById(R.id.layoutShare);

		titleLayout = (TitleLayout) findViewById(R.id.layoutTitle);
		titleLayout.setTitle(bbsTitle);
		initTitle(titleLayout);

		// A given URL hides the footer, so like, comment and share are not offered.
		if (!TextUtils.isEmpty(url)) {

			hasCustomUrl = true;

			commentBar.setVisibility(View.GONE);
	
		}

		likeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		
		if (TextUtils.isEmpty(url)) {
			
			// Signed in, the token is appended; otherwise the IMEI is. onResume tells the two
			// apart by looking for user_token.
			url = String.format(ApiUrls.BBS_PAGE_URL,
					bbsId);

			if (UserSession.current != null) {

				url += "?user_token=" + UserSession.current.getToken();
			} else {

				String imei = AppUtils.getImei(this);
				url += "?imei=" + imei;
			}
		}
		
		// Touching the page closes an open comment input.
		webView.setOnTouchListener(new ArticleTouchListener(this));

		initWebView();
		addJsInterface();
		
		// The page's reply and count callbacks are wired only when addJsInterface has set
		// jsInterface.
		if (jsInterface != null) {
			
			jsInterface.setOnReplyComment(new ArticleReplyCommentListener(this));
			
			jsInterface.setOnTotalComment(new TotalCommentListener(this));
		}
		
		loadUrl();

		// Reset before fetchArticle; the answer comes later, so the like button stays blocked
		// until then.
		dataReady = false;
		isLiked = false;

		fetchArticle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		loginChecker.release();

		if (loginReceiver != null) {

			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		// Hides the keyboard when the screen is paused.
		inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// reload with the token once the user has logged in
		if (!hasCustomUrl && UserSession.current != null && !url.contains("user_token")) {
			
			url = String.format(ApiUrls.BBS_PAGE_URL,
					bbsId);

			url += "?user_token=" + UserSession.current.getToken();
			
			loadPage("");
			
			fetchArticle();
		}

		
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		// Cancels every pending request queued under this tag.
		MyApplication.getInstance().cancelRequests("BbsInfoActivity");
	}

	@Override
	void closeCommentInput() {
		hideCommentInput(this);
	}

	/** The server's message, or the plain network one. */
	static String messageOf(JSONObject json) {
		// data.msg wins over the top-level msg, and a null json means the request failed. Example:
		// {"msg":"a","data":{"msg":"b"}} gives "b".
		JSONObject data = json == null ? null : json.optJSONObject("data");
		if (data != null && data.has("msg")) {
			return data.optString("msg");
		}
		return json == null ? "网络不给力，请稍后再试" : json.optString("msg");
	}

	/** The article's detail for the viewer: data.islike (true or "1") when the viewer liked it. */
	static final class ArticleInfoListener implements Response.Listener<JSONObject> {

		private final BbsInfoActivity activity;

		ArticleInfoListener(BbsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(JSONObject json) {
			// A refused answer changes nothing, so a first fetch leaves likes blocked.
			if (!"200".equals(json.optString("status"))) {
				return;
			}
			JSONObject data = json.optJSONObject("data");
			// islike counts when it is boolean true or the string "1"; missing data counts as not
			// liked.
			activity.isLiked = data != null && (data.optBoolean("islike") || "1".equals(data.optString("islike")));
			activity.setLikeIcon(activity.isLiked);
			markDataReady(activity);
		}
	}

	/** Unknown state: the like button stays blocked. */
	static final class ArticleInfoErrorListener implements Response.ErrorListener {

		private final BbsInfoActivity activity;

		ArticleInfoErrorListener(BbsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed fetch blocks likes even if an earlier fetch had succeeded.
			activity.dataReady = false;
		}
	}

	/** The like or its taking back (delete=1) was answered. */
	static final class LikeResponseListener implements Response.Listener<JSONObject> {

		private final BbsInfoActivity activity;

		private final boolean originalLike;

		LikeResponseListener(BbsInfoActivity activity, boolean originalLike) {
			this.activity = activity;
			this.originalLike = originalLike;
		}

		@Override
		public void onResponse(JSONObject json) {
			// Re-enabled for both outcomes, before the status is checked.
			activity.likeButton.setClickable(true);
			if ("200".equals(json.optString("status"))) {
				// Flipped from originalLike, not from the current isLiked.
				activity.isLiked = !originalLike;
				activity.setLikeIcon(activity.isLiked);
			}
			// The message is shown whether the like succeeded or not.
			activity.showToast(messageOf(json));
		}
	}

	static final class LikeErrorListener implements Response.ErrorListener {

		private final BbsInfoActivity activity;

		LikeErrorListener(BbsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			activity.likeButton.setClickable(true);
			activity.showToast(messageOf(null));
		}
	}

	/** A comment or a reply was answered: on success the page is read again to show it. */
	static class CommentResponseListener implements Response.Listener<JSONObject> {

		/**
		 * Typed as BbsCommentActivity so both article screens share this listener.
		 */
		private final BbsCommentActivity host;

		CommentResponseListener(BbsCommentActivity host) {
			this.host = host;
		}

		String sentMessage() {
			return "评论成功";
		}

		@Override
		public void onResponse(JSONObject json) {
			if ("200".equals(json.optString("status"))) {
				// On success the text and reply target are cleared, the host closes its input its
				// own way, and the page reloads to show the new comment.
				host.commentInput.setText("");
				host.setReplyTarget("", "");
				host.closeCommentInput();
				host.showToast(sentMessage());
				host.webView.reload();
			} else {
				host.showToast(messageOf(json));
			}
		}
	}

	/**
	 * Differs from CommentResponseListener only in its success message.
	 */
	static final class ReplyResponseListener extends CommentResponseListener {

		ReplyResponseListener(BbsCommentActivity host) {
			super(host);
		}

		@Override
		String sentMessage() {
			return "回复成功";
		}
	}

	/** A comment or a reply that did not reach the server. */
	static final class CommentErrorListener implements Response.ErrorListener {

		private final BbsCommentActivity host;

		CommentErrorListener(BbsCommentActivity host) {
			this.host = host;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			host.showToast(messageOf(null));
		}
	}

	/** Brings the keyboard up for the comment input. */
	static final class CommentKeyboardTask extends TimerTask {

		private final BbsCommentActivity host;

		CommentKeyboardTask(BbsCommentActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			// The timer runs this on its own thread, so it posts message 1 to host.handler instead
			// of touching the keyboard here.
			host.handler.sendEmptyMessage(1);
		}
	}

	/** 1: the keyboard comes up. */
	static final class ArticleHandler extends Handler {

		private final BbsCommentActivity host;

		ArticleHandler(BbsCommentActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			// Ignored once the activity is finishing.
			if (msg.what == 1 && !host.isFinishing()) {
				host.inputMethodManager.showSoftInput(host.commentInput, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	/** After signing in the viewer's state is read again. */
	static final class LoginReceiver extends BroadcastReceiver {

		private final BbsInfoActivity activity;

		LoginReceiver(BbsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.fetchArticle();
		}
	}

	/** Touching the page closes an open comment input. */
	static final class ArticleTouchListener implements View.OnTouchListener {

		private final BbsCommentActivity host;

		ArticleTouchListener(BbsCommentActivity host) {
			this.host = host;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (host.commentInputLayout.getVisibility() == View.VISIBLE) {
				host.closeCommentInput();
			}
			// Returns false so the WebView still receives the touch for scrolling and links.
			return false;
		}
	}

	/** A reply pressed in the page: the input answers that comment. */
	static final class ArticleReplyCommentListener implements WebJsInterface.OnReplyCommentListener {

		private final BbsCommentActivity host;

		ArticleReplyCommentListener(BbsCommentActivity host) {
			this.host = host;
		}

		@Override
		public void onReplyComment(String commentId, String parentId, String username) {
			// Signed-out users get the login screen instead of an input.
			if (UserSession.current == null) {
				host.loginChecker.showLogin();
				return;
			}
			host.setReplyTarget(commentId, parentId);
			// View changes are posted with runOnUiThread, since the page's callback may arrive on
			// another thread.
			host.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					host.commentInput.requestFocus();
					host.commentInput.setHint("回复" + username + ":");
					host.commentInputLayout.setVisibility(View.VISIBLE);
					host.commentBar.setVisibility(View.INVISIBLE);
					new Timer().schedule(new CommentKeyboardTask(host), 199L);
				}
			});
		}
	}

	/** The page tells how many comments the article has. */
	static final class TotalCommentListener implements WebJsInterface.OnTotalCommentListener {

		private final BbsInfoActivity activity;

		TotalCommentListener(BbsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTotalComment(final int total) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A total above zero shows the count with its label; zero or less shows the
					// no-comments text.
					activity.totalCommentView.setText(total > 0 ? total + "条评论" : "暂无评论");
				}
			});
		}
	}
}
