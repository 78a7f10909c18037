/*
 * Shows one comment with its replies in a pull-to-refresh list, and lets a signed-in user like it,
 * reply to it or to one of its replies, and open its author's page. onCreate wires the header
 * views and starts the first load. CommentLoadTask then fetches the comment in the background,
 * fills the header through bindCommentHeader and hands the replies to the adapter. The like and
 * reply tasks are built with the shared handler and the message codes that CommentHandler
 * dispatches; those cases clear the replying flag, show a toast, close the input bar or reload the
 * comment. feedId and replyTargetId are shared state: the load task can fill feedId, and
 * showReplyInput sets replyTargetId before a reply is sent.
 */
package com.altevan.ungout.activity.fmc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.feed.CommentAdapter2;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.bean.CommentInfo;
import com.altevan.ungout.bean.ImageInfo;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.CircleImageView;
import com.altevan.ungout.view.TitleLayout;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.maxwin.view.XListView;

/**
 * 帖子评论
 */
public class FeedDetailCommentActivity extends BaseFragmentActivity implements
		View.OnClickListener, ForumRequests.CommentScreen {

	// 区分下拉刷新和上拉更多
	private static final int LOAD_REFRESH = 1;

	/**
	 * Created while the activity is being constructed, so it is bound to the main thread's looper.
	 * The like task, the reply task and the keyboard timer all receive it, and its cases touch
	 * views.
	 */
	Handler handler = new CommentHandler(this);
	/**
	 * Registered in onCreate, then unregistered and set to null in onDestroy.
	 */
	BroadcastReceiver loginReceiver = new LoginReceiver(this);

	private LoginChecker loginGuard;

	// 与活动传递ID变量以及回复评论ID
	// 评论ID、帖子ID、回复评论ID变量replyTargetId
	String commentId;
	String feedId;
	/**
	 * Sent as parentid with a reply. It starts as commentId, and showReplyInput sets it to the
	 * header comment's id or to the chosen reply's id.
	 */
	String replyTargetId;
	// 评论下拉和更多异步
	private CommentLoadTask commentTask;
	// 评论图片的宽度和上边距
	int screenWidth;
	/**
	 * 10 dp, used as each picture's top margin and, eight times over, to narrow screenWidth.
	 */
	int imageTopMargin;
	// 请求异步变量
	boolean pending;
	/**
	 * Set just before the reply thread starts and cleared by handler cases 2, 3 and 4; while it is
	 * true, further send clicks are ignored.
	 */
	boolean replying;

	// 评论列表变量，列表适配器变量
	XListView commentList;
	CommentAdapter2 commentAdapter;
	/**
	 * Null until the first successful load; showReplyInput and bindCommentHeader return early
	 * while it is null.
	 */
	CommentInfo commentInfo;

	// 加载图片变量
	ImageLoader avatarLoader;
	ImageLoader imageLoader;

	// 评论单击变量。评论昵称，文字，时间，收藏数，回复，图片变量
	CircleImageView avatarView;
	TextView nicknameView;
	TextView contentView;
	TextView floorView;
	TextView timeView;
	TextView likeButton;
	TextView replyButton;
	LinearLayout imageContainer;

	// 评论下方栏，点击回复键，输入发送
	LinearLayout bottomBar;
	LinearLayout inputBar;
	EditText inputEdit;

	// 输入法管理器
	InputMethodManager inputManager;

	// 收起回复输入栏和输入法
	static void hideReplyInput(FeedDetailCommentActivity activity) {
		activity.inputBar.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.inputManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
	}

	/**
	 * Static bridge for CommentItemListener: a non-null target makes the reply go to that reply
	 * instead of the header comment.
	 */
	static void replyToComment(FeedDetailCommentActivity activity, CommentInfo target) {
		activity.showReplyInput(target);
	}

	// 显示回复输入栏
	private void showReplyInput(CommentInfo target) {
		// With no loaded comment there is no id to reply to, so the bar stays closed.
		if (commentInfo == null) {
			return;
		}
		// A signed-out user gets the login prompt from the guard, with request code 102, instead
		// of the input bar.
		if (UserSession.currentUser == null) {
			loginGuard.showLogin();
			return;
		}
		// The bottom bar is made INVISIBLE here, so it keeps its space; hideReplyInput sets it
		// back to VISIBLE.
		bottomBar.setVisibility(View.INVISIBLE);
		inputBar.setVisibility(View.VISIBLE);
		inputEdit.requestFocus();

		// The default target is the header comment. The header's reply button passes null and
		// keeps this id; a chosen reply overrides both id and hint below.
		replyTargetId = commentInfo.id;
		inputEdit.setHint("回复" + commentInfo.userName);
		inputEdit.setText("");

		// 回复评论区分
		if (target != null) {
			replyTargetId = target.id;
			inputEdit.setHint("回复" + target.userName);
		}

		// 延迟0.2s
		Timer timer = new Timer();
		// ReplyFocusTask is built with the handler and code 5, the case that shows the soft
		// keyboard for inputEdit; the 199 ms delay comes after requestFocus.
		timer.schedule(new ReplyFocusTask(this), 199L);
	}

	// 填充评论详情头部
	static void bindCommentHeader(FeedDetailCommentActivity activity) {
		if (activity.commentInfo == null) {
			return;
		}
		// An empty or null avatar URL shows the default head drawable.
		if (TextUtils.isEmpty(activity.commentInfo.userHead)) {
			activity.avatarView.setImageResource(R.drawable.ic_default_head);
		} else {
			activity.avatarLoader.display(activity.commentInfo.userHead, activity.avatarView);
		}
		activity.nicknameView.setText(activity.commentInfo.userName);
		activity.contentView.setText(activity.commentInfo.content);
		activity.floorView.setText("第 1 楼");
		activity.timeView.setText(activity.commentInfo.time);
		// replyCount was set by the load task to the number of child entries, so three children
		// show "3".
		activity.replyButton.setText(activity.commentInfo.replyCount);
		activity.likeButton.setText(activity.commentInfo.likeCount);
		// Only the exact string "1" shows the pressed icon; any other value, null included, shows
		// the normal one.
		if ("1".equals(activity.commentInfo.liked)) {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_like_pressed);
			activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_like_normal);
			activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		// Clearing first keeps each reload from adding a second copy of the pictures.
		activity.imageContainer.removeAllViews();
		if (activity.commentInfo.images != null && activity.commentInfo.images.size() > 0) {
			for (int i = 0; i < activity.commentInfo.images.size(); i++) {
				ImageInfo image = (ImageInfo) activity.commentInfo.images.get(i);
				ImageView view = new ImageView(activity);
				// 按图片宽高比计算高度
				int height = activity.screenWidth;
				// Height keeps the picture's aspect ratio. With screenWidth 840 and an 800×600
				// picture, 600 * 840 / 800 = 630; a zero width or height falls back to a square.
				// Multiplying before dividing avoids integer truncation of the ratio.
				if (image.width != 0 && image.height != 0) {
					height = image.height * activity.screenWidth / image.width;
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.screenWidth, height);
				params.topMargin = activity.imageTopMargin;
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setLayoutParams(params);
				activity.imageContainer.addView(view);
				activity.imageLoader.display(image.url, view);
				// Each listener keeps its own index, so the browser opens at the picture that was
				// tapped.
				view.setOnClickListener(new ImageClickListener(activity, i));
			}
		}
		// The header's click listeners are attached only here, after a comment has loaded.
		activity.likeButton.setOnClickListener(activity);
		activity.replyButton.setOnClickListener(activity);
		activity.avatarView.setOnClickListener(activity);
	}

	static void sendLikeSuccessBroadcast(FeedDetailCommentActivity activity) {
		activity.sendBroadcast(new Intent("com.altevan.ungout.feed_detail.comm_zan_succ"));
	}

	/**
	 * Always returns false; the callers ignore the result.
	 */
	static boolean clearReplying(FeedDetailCommentActivity activity) {
		activity.replying = false;
		return false;
	}

	/**
	 * position is the load type, LOAD_REFRESH or another value, passed through to onLoadFinished.
	 * A call made while a load is still running is dropped.
	 */
	public final void loadComments(int position) {
		// 得到异步加载的任务并加载
		if (commentTask != null && commentTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		// COMMENT_DETAIL is formatted with commentId. When a user is signed in, their token is
		// appended as a query string; userToken holds the whole URL either way.
		String referrer = String.format(ApiUrls.COMMENT_DETAIL, commentId);
		String userToken;

		if (UserSession.currentUser == null) {
			userToken = referrer;
		} else {
			userToken = referrer + "?" + "user_token="
					+ UserSession.currentUser.getToken();
		}
		commentTask = new CommentLoadTask(this, position);
		// THREAD_POOL_EXECUTOR lets this run alongside other AsyncTasks instead of waiting behind
		// them on the serial executor.
		commentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userToken);
	}

	// 结束刷新或加载更多
	public final void onLoadFinished(int loadType) {
		// Any loadType other than LOAD_REFRESH (1) takes the second branch.
		if (loadType == LOAD_REFRESH) {
			commentList.t();
		} else {
			commentList.u();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.user_like_button) {
			// 点赞
			if (UserSession.currentUser != null && commentInfo != null) {
				new Thread(new LikeThread(this)).start();
				return;
			}
		} else if (id == R.id.tv_bottom_view || id == R.id.user_reply_button) {
			// 回复
			showReplyInput(null);
		} else if(id == R.id.btn_comment_send) {
		    // Send does nothing while signed out.
		    if (UserSession.currentUser != null)
		    {
                if (commentId == null || TextUtils.isEmpty(commentId)) {
                    return;
                }
                String content = inputEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("内容不能为空");
                    return;
                }
                // A reply already in flight blocks a second send until the handler clears the
                // flag.
                if (replying) {
                    return;
                }
                replying = true;
                new Thread(new ReplySendThread(this, content)).start();
            }
		} else if(id == R.id.user_comment_head) {
		    if (commentInfo != null) {
                // The author's page is an fmd screen, built with those screens: opened by its name.
                Intent intent = new Intent().setClassName(this,
                        "com.altevan.ungout.activity.fmd.MyFeedAndCommActivity");
                intent.putExtra("extra_userid", commentInfo.userId);
                intent.putExtra("extra_username", commentInfo.userName);
                intent.putExtra("extra_userhead", commentInfo.userHead);
                startActivity(intent);
            }
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_detail_comment);
		// 获取评论ID、帖子ID、回复评论ID对象id
		commentId = getIntent().getStringExtra("comment_id");
		feedId = getIntent().getStringExtra("feed_id");
		// Until a reply target is chosen, replies go to the comment itself.
		replyTargetId = commentId;

		// 显示图片屏幕宽度布局属性
		imageTopMargin = AppUtils.dp2px(this, 10.0F);
		// Eight margins are taken off the screen width. If dp2px gives 30 px, a 1080 px screen
		// leaves 1080 - 240 = 840 px per picture.
		screenWidth = AppUtils.getScreenWidth(this) - imageTopMargin * 8;

		// 加载图片
		avatarLoader = ImageLoaderProvider.getInstance().getAvatarLoader(this);
		imageLoader = ImageLoaderProvider.getInstance().getImageLoader(this);

		// 为操作设置防止登录检查器
		loginGuard = new LoginChecker(this);
		loginGuard.setRequestCode(102);

		// 监听登录成功广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.altevan.ungout.login_success");
		// Paired with the unregister in onDestroy.
		this.registerReceiver(loginReceiver, filter);

		// 输入法接口
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 初始化标题
		initTitle((TitleLayout) findViewById(R.id.tl_title));

		// 下拉列表
		commentList = (XListView) findViewById(R.id.lv_comments);
		commentList.d(false);
		commentList.c(true);
		commentList.a(new ListRefreshListener(this));

		// 列表头部：评论详情
		View header = LayoutInflater.from(this).inflate(R.layout.header_activity_comment_detail, null);
		header.setOnTouchListener(new HeaderTouchListener(this));
		avatarView = (CircleImageView) header.findViewById(R.id.user_comment_head);
		nicknameView = (TextView) header.findViewById(R.id.tv_user_name);
		contentView = (TextView) header.findViewById(R.id.user_comment_content);
		floorView = (TextView) header.findViewById(R.id.tv_floor_info);
		timeView = (TextView) header.findViewById(R.id.tv_comment_time);
		likeButton = (TextView) header.findViewById(R.id.user_like_button);
		replyButton = (TextView) header.findViewById(R.id.user_reply_button);
		imageContainer = (LinearLayout) header.findViewById(R.id.ll_comment_image);
		commentList.c(header);

		// 加载评论
		commentAdapter = new CommentAdapter2(this);
		commentList.a(commentAdapter);
		commentAdapter.setOnCommentSelectListener(new CommentItemListener(this));

		// 底部栏，点击弹出回复输入
		bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_view);
		findViewById(R.id.tv_bottom_view).setOnClickListener(this);

		inputBar = (LinearLayout) findViewById(R.id.ll_input_view);
		inputEdit = (EditText) findViewById(R.id.et_comment_message);
		findViewById(R.id.btn_comment_send).setOnClickListener(this);

		// The first load uses the refresh type, so onLoadFinished takes the refresh branch.
		loadComments(LOAD_REFRESH);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loginGuard.release();
		// Setting the field to null after unregistering means a second onDestroy pass will not
		// unregister again.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Hides any open keyboard when the screen leaves the foreground.
		inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: the like was taken; 2: it was refused (obj: the message); 3: the reply was published
	 * (obj: the message); 4: it failed (obj: the message); 5: the keyboard comes up.
	 */
	static final class CommentHandler extends Handler {

		private final FeedDetailCommentActivity activity;

		CommentHandler(FeedDetailCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity has started finishing are dropped, so views
			// are not touched.
			if (activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				case 1:
					sendLikeSuccessBroadcast(activity);
					activity.loadComments(LOAD_REFRESH);
					break;
				case 2:
				// Both codes clear replying, so a refused like also re-enables sending.
				case 4:
					clearReplying(activity);
					activity.showToast(String.valueOf(msg.obj));
					break;
				case 3:
					clearReplying(activity);
					// After a published reply, the text is cleared, the bar closes and the comment
					// reloads so the new reply appears.
					activity.inputEdit.setText("");
					hideReplyInput(activity);
					activity.showToast(String.valueOf(msg.obj));
					activity.loadComments(LOAD_REFRESH);
					break;
				case 5:
					activity.inputManager.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_IMPLICIT);
					break;
				default:
					break;
			}
		}
	}

	/** The comment with its replies (params: url); the replies fill the list. */
	static final class CommentLoadTask extends AsyncTask<String, Void, JSONObject> {

		private final FeedDetailCommentActivity activity;

		private final int loadType;

		CommentLoadTask(FeedDetailCommentActivity activity, int loadType) {
			this.activity = activity;
			this.loadType = loadType;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return ForumRequests.get(params[0]);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// The list's load state is ended first, even when the request failed.
			activity.onLoadFinished(loadType);
			// A null response, a missing data array or an empty one all end in the toast below.
			JSONArray data = json == null ? null : json.optJSONArray("data");
			JSONObject item = data == null ? null : data.optJSONObject(0);
			if (!ForumRequests.ok(json) || item == null) {
				activity.showToast(ForumRequests.message(json));
				return;
			}
			JSONArray children = item.optJSONArray("child");
			CommentInfo comment = ForumRequests.comment(item);
			// Overwrites the parsed reply count with the number of child entries, 0 when there is
			// no child array.
			comment.replyCount = String.valueOf(children == null ? 0 : children.length());
			activity.commentInfo = comment;
			// A feedId from the intent is kept; the response's value is used only when it is
			// empty. Replies send it as feed_id.
			if (TextUtils.isEmpty(activity.feedId)) {
				activity.feedId = item.optString("feedId");
			}
			bindCommentHeader(activity);
			List<CommentInfo> replies = new ArrayList<CommentInfo>();
			for (int i = 0; children != null && i < children.length(); i++) {
				JSONObject child = children.optJSONObject(i);
				if (child == null) {
					continue;
				}
				CommentInfo reply = ForumRequests.comment(child);
				// A non-empty repayUserName prefixes the content, for example "回复 A：text".
				if (!child.optString("repayUserName").isEmpty()) {
					reply.content = "回复 " + child.optString("repayUserName") + "：" + child.optString("content");
				}
				replies.add(reply);
			}
			// All replies are set at once; no page is appended.
			activity.commentAdapter.setItems(replies);
			activity.commentList.d(false);
		}
	}

	/** Likes the comment. */
	static final class LikeThread extends ForumRequests.PostTask {

		LikeThread(FeedDetailCommentActivity activity) {
			super(activity.handler, ApiUrls.COMMENT_LIKE_URL, ForumRequests.form("id", activity.commentId), 1, null, 2);
		}
	}

	/** Publishes the reply under the chosen comment. */
	static final class ReplySendThread extends ForumRequests.PostTask {

		ReplySendThread(FeedDetailCommentActivity activity, String content) {
			// parentid takes replyTargetId as it is when the thread is built.
			super(activity.handler, ApiUrls.COMMENT_PUBLISH_URL, ForumRequests.form("feed_id", activity.feedId,
					"content", content, "parentid", activity.replyTargetId), 3, "回复成功", 4);
		}
	}

	/** After signing in the comment is read again with the viewer's like. */
	static final class LoginReceiver extends ForumRequests.ReloadReceiver {

		LoginReceiver(FeedDetailCommentActivity activity) {
			super(activity);
		}
	}

	/** The reply bar's keyboard comes up. */
	static final class ReplyFocusTask extends ForumRequests.SendLater {

		ReplyFocusTask(FeedDetailCommentActivity activity) {
			super(activity.handler, 5);
		}
	}

	/** A picture of the comment opens the comment's pictures at that one. */
	static final class ImageClickListener implements View.OnClickListener {

		private final FeedDetailCommentActivity activity;

		private final int index;

		ImageClickListener(FeedDetailCommentActivity activity, int index) {
			this.activity = activity;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			ArrayList<String> urls = new ArrayList<String>();
			// The URL list is rebuilt from every picture of the comment on each click.
			for (Object image : activity.commentInfo.images) {
				urls.add(((ImageInfo) image).url);
			}
			activity.startActivity(ImageBrowserActivity.newIntent(activity, urls, index));
		}
	}

	/** Pull-down reads the comment again; all replies come at once. */
	static final class ListRefreshListener extends ForumRequests.CommentListListener {

		ListRefreshListener(FeedDetailCommentActivity activity) {
			super(activity);
		}
	}

	/** Touching the comment closes an open reply bar. */
	static final class HeaderTouchListener implements View.OnTouchListener {

		private final FeedDetailCommentActivity activity;

		HeaderTouchListener(FeedDetailCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Closes the bar only when it is open. Returning false leaves the touch unconsumed, so
			// the list still scrolls.
			if (activity.inputBar.getVisibility() == View.VISIBLE) {
				hideReplyInput(activity);
			}
			return false;
		}
	}

	/** A pressed reply is answered. */
	static final class CommentItemListener implements CommentAdapter2.OnCommentSelectListener {

		private final FeedDetailCommentActivity activity;

		CommentItemListener(FeedDetailCommentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCommentSelect(CommentInfo comment) {
			replyToComment(activity, comment);
		}
	}
}
