/*
 * Shows one comment's thread in a WebView whose URL comes from the intent, and lets a logged-in
 * user reply either to that comment or to one picked inside the page. The reply target lives in
 * the three reply* fields: the bridge callback fills them from the page, the comment button clears
 * them, and send uses them when replyCommentId is non-empty, or else falls back to the intent's
 * comment_id and extra_id with parent_id 0. Every send posts to COMMENT_REPLY and on success has
 * the page run refreshList(). Requests carry the class name as their tag and are cancelled in
 * onStop.
 */
package com.altevan.ungout.activity.fmb;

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
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RecipeInfoMoreCommentActivity extends BaseWebViewActivity implements
    OnClickListener {

  private TextView replyButton;
  /**
   * Taken from the "comment_username" extra and used both as the comment button's text and as the
   * input hint.
   */
  String replyUsername;
  LinearLayout commentBar;
  RelativeLayout replyLayout;
  EditText replyInput;
  private TextView sendButton;

  /**
   * Opens login when a guest taps the comment button or the page asks to reply; request code 101
   * is set on it in onCreate.
   */
  LoginChecker loginHelper;
  // 评论id
  private String commentId;
  // 菜谱id
  private String recipeId;
  InputMethodManager inputManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // activity_comment_detail is the current comment screen's layout
    setContentView(R.layout.activity_comment_detail_old);

    this.commentId = this.getIntent().getStringExtra("comment_id");
    this.recipeId = this.getIntent().getStringExtra("extra_id");
    // The page URL comes straight from the "comment_url" extra and must be set before loadUrl runs
    // at the end of onCreate.
    this.url = this.getIntent().getStringExtra("comment_url");
    this.replyUsername = this.getIntent().getStringExtra("comment_username");
    this.loginHelper = new LoginChecker(this);
    this.loginHelper.setRequestCode(101);

    this.inputManager = (InputMethodManager) this
        .getSystemService(INPUT_METHOD_SERVICE);
 
    // 初始化标题栏
    TitleLayout titleLayout = (TitleLayout) this.findViewById(R.id.title_layout);
    initTitle(titleLayout);

    // 初始化view
    this.commentBar = (LinearLayout) this.findViewById(R.id.comment_bar);
    this.replyButton = (TextView) this.findViewById(R.id.comment_text);
    // Java string concatenation turns a missing extra into "null", giving "回复null:".
    this.replyButton.setText("回复"+replyUsername+":");
    this.replyLayout = (RelativeLayout) this
        .findViewById(R.id.reply_layout);
    this.replyInput = (EditText) this.findViewById(R.id.reply_input);
    this.sendButton = (TextView) this
        .findViewById(R.id.send_button);

    this.replyButton.setOnClickListener(this);
    this.sendButton.setOnClickListener(this);

    this.webView = (WebView) this.findViewById(R.id.article_wv);
    // Closes the reply box and keyboard on any touch but leaves the reply fields set, so the next
    // send still targets the comment last picked in the page; returning false lets the WebView
    // handle the touch.
    this.webView.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // 点击页面收起输入框
        replyLayout.setVisibility(View.GONE);
        RecipeInfoMoreCommentActivity.this.commentBar.setVisibility(View.VISIBLE);
        // 输入法收起
        RecipeInfoMoreCommentActivity.this.inputManager.hideSoftInputFromWindow(RecipeInfoMoreCommentActivity.this.replyInput.getWindowToken(), 0);
        return false;
      }
    });

    this.initWebView();
    this.addJsInterface();
    // 添加js交互方法
    if (jsInterface != null) {
      // 回复评论
      jsInterface.setOnReplyComment(new WebJsInterface.OnReplyCommentListener() {

        @Override
        public void onReplyComment(String commentId, String parentId,
            String username) {
          if (UserSession.currentUser == null) {
            // 未登陆
            loginHelper.showLogin();
          } else {
            // A reply chosen in the page takes the page's comment and parent ids with this
            // screen's recipe id.
            replyCommentId = commentId;
            replyParentId = parentId;
            replyRecipeId = recipeId;

            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                RecipeInfoMoreCommentActivity.this.replyInput.requestFocus();
                replyInput.setHint("回复" + username + ":");
                // 显示输入框
                replyLayout.setVisibility(View.VISIBLE);
                commentBar.setVisibility(View.INVISIBLE);
                // 软键盘弹出
                new Timer().schedule(new TimerTask() {
                  @Override
                  public void run() {
                    // Runs on the Timer's thread after 199 ms; each tap creates a new Timer.
                    inputManager.showSoftInput(replyInput, 2);
                  }
                }, 199L);
              }
            });
          }
        }
      });
    }
    // 加载评论
    this.loadUrl();
  }



  @Override
  protected void onDestroy() {
    // This screen registers no broadcast receiver, so only the login helper is released.
    super.onDestroy();
    // 销毁登录助手
    this.loginHelper.release();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 友盟统计
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // 友盟统计
    MobclickAgent.onPause(this);

    // Hides the keyboard on every pause.
    this.inputManager.hideSoftInputFromWindow(this.replyInput.getWindowToken(), 0);

  }


  @Override
  public void onClick(final View v) {
    final int viewId = v.getId();
    if (viewId == R.id.comment_text) {
      // 评论
      if (UserSession.currentUser == null) {
        // 没有登录 去登录
        this.loginHelper.showLogin();
      } else {
        // 初始化评论id
        this.replyCommentId = "";
        // Clearing the fields makes send reply to the comment this screen was opened for.
        this.replyParentId = "";
        this.replyRecipeId = "";
        this.replyInput.requestFocus();

        this.replyInput.setHint("回复" + replyUsername + ":");

        // 显示输入框
        this.replyLayout.setVisibility(View.VISIBLE);
        this.commentBar.setVisibility(View.INVISIBLE);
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
      if (UserSession.currentUser == null) {
        // Returns silently for guests; unlike the recipe screen, an empty recipe id is not checked
        // here.
        return;
      }
      String content = this.replyInput.getText().toString();
      if (TextUtils.isEmpty(content)) {
        showToast("内容不能为空");
      } else {
        String url1 = String.format(ApiUrls.COMMENT_REPLY);
        // The raw Map lets parent_id hold the Integer 0 beside the String values passed to
        // buildParams.
        Map params = new HashMap();
        // With a page-picked target, e.g. comment "c2" under parent "p1", those ids are sent;
        // otherwise comment_id and recipe_id come from the intent extras and parent_id is 0.
        if (!TextUtils.isEmpty(RecipeInfoMoreCommentActivity.this.replyCommentId)) {
          params.put("comment_id", this.replyCommentId);
          params.put("recipe_id", this.replyRecipeId);
          params.put("parent_id", this.replyParentId);
        } else {
          params.put("comment_id", this.commentId);
          params.put("recipe_id", this.recipeId);
          params.put("parent_id", 0);
        }
        params.put("user_id", UserSession.currentUser.getUid());
        params.put("user_token", UserSession.currentUser.getUserToken());
        params.put("content", content);

        String params2 = AppUtils.buildParams(params);
        com.a.a.a.m request = new com.a.a.a.m(url1,
            new Listener<JSONObject>() {

              @Override
              public void onResponse(JSONObject jsonObject) {

                // 关闭输入框
                replyLayout.setVisibility(View.GONE);
                // On success the reply fields keep their values, so further sends go to the same
                // target.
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
            ToastUtils.show(RecipeInfoMoreCommentActivity.this,R.string.error_net_failed);
          }
        }, params2);
        MyApplication.getInstance().addToRequestQueue(request,
            "RecipeInfoMoreCommentActivity");
      }
    }
  }

  // 评论id
  String replyCommentId;
  // 菜谱id
  String replyRecipeId;
  // 父评论id
  String replyParentId;

  /**
   * Message 1 focuses the input, shows the reply box and posts message 2 after 199 ms; message 2
   * shows the keyboard. Both run on the thread whose looper the no-argument Handler picked up when
   * the activity was constructed.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(final Message msg) {
      if (msg.what == 1) {
        RecipeInfoMoreCommentActivity.this.replyInput.requestFocus();
        // 显示输入框
        RecipeInfoMoreCommentActivity.this.replyLayout.setVisibility(View.VISIBLE);
        RecipeInfoMoreCommentActivity.this.commentBar.setVisibility(View.INVISIBLE);

        RecipeInfoMoreCommentActivity.this.handler.sendEmptyMessageDelayed(2, 199L);
      } else if (msg.what == 2) {
        // 软键盘弹出
        RecipeInfoMoreCommentActivity.this.inputManager.showSoftInput(RecipeInfoMoreCommentActivity.this.replyInput, 2);
      }
    }
  };

  @Override
  protected void onStop() {
    super.onStop();
    // Cancels every request queued under this class's tag when the screen stops.
    MyApplication.getInstance().cancelRequests("RecipeInfoMoreCommentActivity");
  }

}
