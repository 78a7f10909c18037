package com.altevan.ungout.activity.fmc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.activity.web.WebJsInterface;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.LoginChecker;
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

public class BbsInfoMoreCommentActivity extends BaseWebViewActivity implements View.OnClickListener {

	private String bbsId;
	private String commentId;
	String commentUsername;

	private TextView replyButton;

	InputMethodManager inputMethodManager;
	LinearLayout commentBar;

	RelativeLayout commentInputLayout;
	EditText commentInput;
	private TextView sendButton;

	String replyArticleId;
	String replyCommentId;
	String replyParentId;

	LoginChecker loginChecker;

	// Closes the comment input and shows the footer again.
	static void hideCommentInput(BbsInfoMoreCommentActivity activity) {
		activity.commentInputLayout.setVisibility(View.GONE);
		activity.commentBar.setVisibility(View.VISIBLE);
		activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
	}
	
	@Override
	public void onClick(View view) {
		
		int id = view.getId();
	
		if (id == R.id.layoutComment) {
			if (UserSession.current == null) {

				loginChecker.showLogin();
			} else {
				replyArticleId = "";
				replyCommentId = "";
				replyParentId = "";

				commentInput.requestFocus();
				// The hint names the user of the opened comment, since sending without a chosen
				// reply answers that comment.
				commentInput.setHint("回复" + commentUsername + ":");

				commentInputLayout.setVisibility(View.VISIBLE);
				commentBar.setVisibility(View.INVISIBLE);

				// Same short delay as the article screen, letting the input appear before the
				// keyboard is requested.
				new Timer().schedule(new ReplyKeyboardTask(this), 199L);
			}
		}  else if (id == R.id.sendButton) {
			
			// A logged-out user can open the input only through login, so this guards a session
			// lost in between.
			if (UserSession.current == null) {

				return;
			}

			String comment = commentInput.getText().toString();

			if (TextUtils.isEmpty(comment)) {

                showToast("内容不能为空");
				return;
			}

			String url = String.format(ApiUrls.BBS_REPLY_URL);

			Map params = new HashMap();
			
			// without a selected reply the answer goes to the opened comment
			if (!TextUtils.isEmpty(replyCommentId)) {

				params.put("comment_id", replyCommentId);
				params.put("article_id", replyArticleId);
				params.put("parent_id", replyParentId);
			} else {
				
				params.put("comment_id", commentId);
				params.put("article_id", bbsId);
				// Parent id 0 marks a direct reply to the opened comment.
				params.put("parent_id", 0);
			}
			
			params.put("user_id", UserSession.current.getUid());
			params.put("user_token", UserSession.current.getToken());
			params.put("content", comment);

			String paramsString = AppUtils.sign(params);

			com.a.a.a.m signRequest = new com.a.a.a.m(
					url,
					new MoreReplyResponseListener(this),
					new MoreReplyErrorListener(this), paramsString);

			MyApplication.getInstance().addToRequestQueue(
					signRequest, "BbsInfoMoreCommentActivity");
		} 
	}

	Handler handler = new MoreCommentHandler(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_info_more_comment);

		commentId = getIntent().getStringExtra("comment_id");
		bbsId = getIntent().getStringExtra("bbs_id");
		url = getIntent().getStringExtra("comment_url");
		commentUsername = getIntent().getStringExtra("comment_username");
		
		loginChecker = new LoginChecker(this);
		// Its own request code keeps its login result apart from the article screen's.
		loginChecker.setRequestCode(101);
		
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.layoutTitle);
		initTitle(titleLayout);

		commentBar = (LinearLayout) findViewById(R.id.layoutFooter);
		replyButton = (TextView) findViewById(R.id.layoutComment);
		replyButton.setText("回复" + commentUsername + ":");
		commentInputLayout = (RelativeLayout) findViewById(R.id.layoutInput);
		commentInput = (EditText) findViewById(R.id.commentInput);
		sendButton = (TextView) findViewById(R.id.sendButton);

		replyButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		webView.setOnTouchListener(new MoreCommentTouchListener(this));

		initWebView();
		addJsInterface();
		
		if (jsInterface != null) {
		
			jsInterface.setOnReplyComment(new MoreReplyCommentListener(this));
		}
		
		loadUrl();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		loginChecker.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
	

	@Override
	protected void onStop() {
		super.onStop();

		MyApplication.getInstance().cancelRequests("BbsInfoMoreCommentActivity");
	}

	/** Brings the keyboard up for the reply input. */
	static final class ReplyKeyboardTask extends TimerTask {

		private final BbsInfoMoreCommentActivity activity;

		ReplyKeyboardTask(BbsInfoMoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.handler.sendEmptyMessage(1);
		}
	}

	/** 1: the keyboard comes up. */
	static final class MoreCommentHandler extends Handler {

		private final BbsInfoMoreCommentActivity activity;

		MoreCommentHandler(BbsInfoMoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && !activity.isFinishing()) {
				activity.inputMethodManager.showSoftInput(activity.commentInput, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	/** The reply was answered: on success the page is read again to show it. */
	static final class MoreReplyResponseListener implements Response.Listener<JSONObject> {

		private final BbsInfoMoreCommentActivity activity;

		MoreReplyResponseListener(BbsInfoMoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(JSONObject json) {
			if ("200".equals(json.optString("status"))) {
				activity.commentInput.setText("");
				activity.replyCommentId = "";
				hideCommentInput(activity);
				activity.showToast("回复成功");
				activity.webView.reload();
			} else {
				activity.showToast(BbsInfoActivity.messageOf(json));
			}
		}
	}

	static final class MoreReplyErrorListener implements Response.ErrorListener {

		private final BbsInfoMoreCommentActivity activity;

		MoreReplyErrorListener(BbsInfoMoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			activity.showToast(BbsInfoActivity.messageOf(null));
		}
	}

	/** Touching the page closes an open reply input. */
	static final class MoreCommentTouchListener implements View.OnTouchListener {

		private final BbsInfoMoreCommentActivity activity;

		MoreCommentTouchListener(BbsInfoMoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (activity.commentInputLayout.getVisibility() == View.VISIBLE) {
				hideCommentInput(activity);
			}
			return false;
		}
	}

	/** A reply pressed in the page: the input answers that reply. */
	static final class MoreReplyCommentListener implements WebJsInterface.OnReplyCommentListener {

		private final BbsInfoMoreCommentActivity activity;

		MoreReplyCommentListener(BbsInfoMoreCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReplyComment(String commentId, String parentId, String username) {
			if (UserSession.current == null) {
				activity.loginChecker.showLogin();
				return;
			}
			activity.replyCommentId = commentId;
			activity.replyParentId = parentId;
			activity.replyArticleId = activity.bbsId;
			activity.commentInput.requestFocus();
			activity.commentInput.setHint("回复" + username + ":");
			activity.commentInputLayout.setVisibility(View.VISIBLE);
			activity.commentBar.setVisibility(View.INVISIBLE);
			new Timer().schedule(new ReplyKeyboardTask(activity), 199L);
		}
	}
}
