/*
 * Shows the thread page for one comment in a web view and lets a signed-in user reply to it. The
 * reply goes either to the comment named in the intent or to a nested comment the page selects
 * through the JS bridge. At submit, parentCommentId picks the target: empty means commentId and
 * bbsId with parent 0; otherwise the ids from the bridge are used. The reply button clears the
 * bridge target, and the bridge sets it. Requests carry the activity name as a tag and are
 * cancelled in onStop.
 */
package com.altevan.ungout.activity.fmb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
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
 * 帖子回复页面
 */
public class BbsInfoMoreCommentActivity extends BaseWebViewActivity implements View.OnClickListener {

	/**
	 * commentId and bbsId come from the intent and form the default reply target, used whenever no
	 * nested comment has been chosen.
	 */
	private String commentId;
	private String bbsId;
	
	String articleId;
	String parentId;
	/**
	 * Set by the bridge callback and cleared by the reply button. A non-empty value routes the
	 * submit to the nested comment.
	 */
	String parentCommentId;
	String replyUsername;

	private TextView replyButton;
	RelativeLayout replyPanel;
	EditText replyInput;
	private TextView submitButton;

	InputMethodManager imm;
	LinearLayout bottomBar;
	
	LoginHelper userHelper;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_more_comment_layout);
		commentId = getIntent().getStringExtra("comment_id");
		bbsId = getIntent().getStringExtra("bbs_id");
		pageUrl = getIntent().getStringExtra("comment_url");
		replyUsername = getIntent().getStringExtra("comment_username");
		// Registered here and unregistered in onDestroy. It shows the login screen when an
		// unsigned user taps reply.
		userHelper = new LoginHelper(BbsInfoMoreCommentActivity.this);
		userHelper.register();

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initTitle((TitleLayout) findViewById(R.id.titlebar));
		
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		replyButton = (TextView) findViewById(R.id.reply_btn);
		replyButton.setText("回复" + replyUsername + ":");
		replyPanel = (RelativeLayout) findViewById(R.id.reply_pannel);
		replyInput = (EditText) findViewById(R.id.reply_txt);
		submitButton = (TextView) findViewById(R.id.reply_submit_btn);

		replyButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		webView = ((WebView) this.findViewById(R.id.web_view));
		
		// Every touch on the page hides the panel and keyboard. Returning false lets the web view
		// still scroll and follow links.
		webView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				replyButton.setVisibility(View.VISIBLE);
				hideReplyPanel();
				return false;
			}
		});
		
		initWebView();
		initJsBridge();
		if (jsBridge != null) {
		    jsBridge.setOnReplyComment(new OnReplyCommentListener() {
		        
		        @Override
		        public void onReplyComment(final String comment_id, final String article_id, final String parent_id, final String account_pseudonymn, final boolean enable_comment) {
		            runOnUiThread(new Runnable() {
		                
		                @Override
		                public void run() {
		                    // From here on, submit sends this comment id together with the article
		                    // and parent ids from the page, until the reply button clears it.
		                    parentCommentId = comment_id;
		                    articleId = article_id;
		                    parentId = parent_id;
		                    replyInput.requestFocus();
		                    replyInput.setHint("回复" + account_pseudonymn + ": ");
		                    replyPanel.setVisibility(View.VISIBLE);
		                    bottomBar.setVisibility(View.INVISIBLE);
		                    // The keyboard is requested 199 ms later on a Timer thread, after the
		                    // focus and visibility changes have been applied.
		                    new Timer().schedule(new TimerTask() {
		                        
		                        @Override
		                        public void run() {
		                            imm.showSoftInput(replyInput, InputMethodManager.SHOW_IMPLICIT);
		                        }
		                    }, 199);
		                }
		            });
		        }
		    });
		}
		loadWebPage();
	}

	/**
	 * 收起回复框并隐藏键盘
	 */
	void hideReplyPanel() {
		// Only the views and keyboard change here; the reply target fields keep their values.
		replyPanel.setVisibility(View.GONE);
		bottomBar.setVisibility(View.VISIBLE);
		imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_btn:
                if (UserSession.currentUser == null) {
                    userHelper.showLogin();
                } else {
                    // Clearing the bridge target makes the next submit reply to the comment passed
                    // in the intent.
                    parentCommentId = "";
                    parentId = "";
                    articleId = "";
                    replyInput.requestFocus();
                    replyInput.setHint("回复"+ replyUsername + ":");
                    replyPanel.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    new Timer().schedule(new TimerTask() {
                        
                        @Override
                        public void run() {
                            imm.showSoftInput(replyInput, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 199);
                }
                break;
            case R.id.reply_submit_btn:

                // Submitting needs only a signed-in user and returns without a message otherwise.
                if (UserSession.currentUser == null) {
                    return;
                }

                String comment = replyInput.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    showToast("内容不能为空");
                    return;
                }

                String url = String.format(ApiUrls.COMMENT_REPLY_URL);

                Map<String, Object> params = new HashMap<String,Object>();
                // For example, after the page selects comment C, the body carries comment_id=C
                // plus the bridge's article_id and parent_id. Without a selection it carries
                // comment_id=commentId, article_id=bbsId and parent_id=0 as an Integer.
                if(!TextUtils.isEmpty(parentCommentId)){
                	params.put("comment_id", parentCommentId);
                	params.put("article_id", articleId);
                    params.put("parent_id", parentId);
                }else{
                	params.put("comment_id", commentId);
                	params.put("article_id", bbsId);
                    params.put("parent_id", 0);
                }
                
                params.put("user_id", UserSession.currentUser.getUserId());
                params.put("user_token", UserSession.currentUser.getUserToken());
                params.put("content", comment);

                com.a.a.a.w request = new com.a.a.a.w(url, new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response == null) return;

                        try {
                            // getInt throws JSONException when "success" is missing or not a
                            // number, and that leads to the failure toast. optString gives an
                            // empty string for a missing "msg".
                            if (response.getInt("success") == 1) {
                                showToast("回复成功");
                                hideReplyPanel();
                            } else {
                                String msg = response.optString("msg");
                                if (!TextUtils.isEmpty(msg)) {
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
                    public void onErrorResponse(VolleyError error) {

                        showToast("回复失败");
                    }
                }, AppUtils.buildPostBody(params));

                // The tag matches the one cancelled in onStop.
                MyApplication.getInstance().addToRequestQueue(request, "BbsInfoMoreCommentActivity");
                
                break;
            default:
                break;
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		userHelper.unregister();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	    // Hides the keyboard whenever the screen leaves the foreground.
	    imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    // Drops any reply request still pending when the screen stops.
	    MyApplication.getInstance().cancelPendingRequests("BbsInfoMoreCommentActivity");
	}
}
