package com.altevan.ungout.activity.fmc;

import android.os.Bundle;
import android.os.Handler;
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
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class BbsInfoMoreCommentActivity extends BaseWebViewActivity implements View.OnClickListener, BbsCommentHost {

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
				new Timer().schedule(new BbsInfoActivity.CommentKeyboardTask(this), 199L);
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
					new BbsInfoActivity.ReplyResponseListener(this),
					new BbsInfoActivity.CommentErrorListener(this), paramsString);

			MyApplication.getInstance().addToRequestQueue(
					signRequest, "BbsInfoMoreCommentActivity");
		} 
	}

	Handler handler = new BbsInfoActivity.ArticleHandler(this);
	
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
		webView.setOnTouchListener(new BbsInfoActivity.ArticleTouchListener(this));

		initWebView();
		addJsInterface();
		
		if (jsInterface != null) {
		
			jsInterface.setOnReplyComment(new BbsInfoActivity.ArticleReplyCommentListener(this));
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

	@Override
	public Handler getCommentHandler() {
		return handler;
	}

	@Override
	public InputMethodManager getInputMethodManager() {
		return inputMethodManager;
	}

	@Override
	public LinearLayout getCommentBar() {
		return commentBar;
	}

	@Override
	public RelativeLayout getCommentInputLayout() {
		return commentInputLayout;
	}

	@Override
	public EditText getCommentInput() {
		return commentInput;
	}

	@Override
	public LoginChecker getLoginChecker() {
		return loginChecker;
	}

	@Override
	public WebView getPageView() {
		return webView;
	}

	@Override
	public void closeCommentInput() {
		hideCommentInput(this);
	}

	@Override
	public void setReplyTarget(String commentId, String parentId) {
		replyCommentId = commentId;
		replyParentId = parentId;
		replyArticleId = commentId.isEmpty() ? "" : bbsId;
	}
}
