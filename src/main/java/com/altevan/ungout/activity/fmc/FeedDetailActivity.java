/*
 * Shows one forum post with its comments and lets a signed-in user mark, collect, share and
 * comment on it. loadComments starts a CommentLoadTask2. For a first page, that task also reads
 * the post through FeedLoadTask before the comments. The post reaches the header as DetailHandler
 * message 1, and the comment rows are set or appended in onPostExecute. Button actions run
 * PostTask or Runnable classes on plain threads and report back through DetailHandler, which
 * rereads the post, refreshes comments or releases the submit flag. Comment pictures share the
 * static PicturePool with FeedAddActivity, and two broadcast receivers are registered in onCreate
 * and unregistered in onDestroy.
 */
package com.altevan.ungout.activity.fmc;

import android.app.AlertDialog;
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.feed.CommentAdapter2;
import com.altevan.ungout.common.util.JsBridge;
import com.altevan.ungout.bean.CommentInfo;
import com.altevan.ungout.bean.FeedDetailInfo;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.pic.PictureItem;
import com.altevan.ungout.pic.PicturePool;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.CircleImageView;
import com.altevan.ungout.view.FeedTagsLayout;
import com.altevan.ungout.view.TitleLayout;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.maxwin.view.XListView;

/**
 * The nested static helpers hold the activity and read or write its package-private fields
 * directly.
 */
public class FeedDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, ForumRequests.CommentScreen {

	CommentAdapter2 commentAdapter;
	XListView commentList;
	public TextView commentCountView;
	private ImageView emojiToggle;
	DetailPhotoAdapter imageAdapter;

	// 拍相机时保存产生的图片文件
	File photoFile;
	// 当前动态id，从父activity获取
	String feedId;

	TextView replyCountView;
	// 输入框
	EditText replyInput;
	// 进度弹层
	AlertDialog progressDialog;
	// 回复目标
	String replyTarget;
	// 图片区
	private GridView emojiGrid;

	// 收藏按钮
	ImageView favoriteButton;
	private LoginChecker loadingHelper;
	// 图片加载器
	ImageLoader avatarLoader;
	ImageLoader photoLoader;
	// 输入面板
	private LinearLayout replyLayout;
	private LinearLayout replyInputLayout;
	private TitleLayout titleLayout;
	int commentTotal;
	// 键盘管理
	InputMethodManager inputMethodManager;

	/**
	 * A raw List kept beside the adapter: a new list holding the first page, extended with each
	 * later page.
	 */
	List comments;

	/**
	 * The next comment page to request. It is reset to 1 for a first page and advanced after each
	 * good answer.
	 */
	int page = 1;
	Handler handler = new DetailHandler(this);

	/**
	 * Kept so that a new load is skipped while this one still runs.
	 */
	private CommentLoadTask2 commentTask;

	/**
	 * When true, comment requests use the paged URL with a commentuserid filter for the post's
	 * author.
	 */
	boolean authorOnly;


	/**
	 * 显示回复输入面板
	 */
	private void showReplyPanel(CommentInfo comment) {
		// Replying needs a signed-in user; otherwise only the login prompt appears.
		if (UserSession.current == null) {
			loadingHelper.showLogin();
			return;
		}

		// 隐藏操作面板
		replyLayout.setVisibility(View.INVISIBLE);
		// 显示输入面板
		replyInputLayout.setVisibility(View.VISIBLE);
		// 设置焦点
		replyInput.requestFocus();
		// 重置回复楼层
		replyTarget = "";
		// An empty replyTarget sends the reply to the post itself, and SubmitCommentTask turns it
		// into parentid "0". Picking a comment sets replyTarget to its id and names its writer in
		// the hint.
		replyInput.setHint("回复楼主");
		replyInput.setText("");
		// 如果当前是传入评论楼层，更新回复目标
		if (comment != null) {
			replyTarget = comment.id;
			// The panel is set up first. The keyboard follows from message 5, which a Timer posts
			// after 199 ms.
			replyInput.setHint("回复 " + comment.userName);
		}
		// 稍后弹出输入法
		new Timer().schedule(new ShowReplyPanelTimerTask(this), 200 - 1);
	}

	/**
	 * 隐藏回复输入面板
	 */
	final void hideReplyPanel() {
		// 隐藏输入面板显示底部操作面板
		replyInputLayout.setVisibility(View.GONE);
		// Hiding the panel also closes the picture grid and resets the toggle icon. It then
		// rereads the post through loadFeedDetail, which empties the shared picture pool.
		replyLayout.setVisibility(View.VISIBLE);
		// 主动关闭图片面板
		emojiGrid.setVisibility(View.GONE);
		// 隐藏主动输入评论按钮
		commentCountView.setVisibility(View.GONE);
		// 重置图片开关按钮
		emojiToggle.setImageResource(R.drawable.feed_detail_emoji_toggle);
		loadFeedDetail();
		inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(),
				0);
		// Message 7 clears commentSubmitting 500 ms later. This is how the flag is released after
		// a successful comment, since message 3 does not reset it directly.
		handler.sendEmptyMessageDelayed(7, 500);

	}

	/**
	 * 清空已选图片并启动后台任务
	 */
	private void loadFeedDetail() {
		// Clearing the pool first drops pictures picked for an unsent comment. The reread runs on
		// a new thread and answers with message 1.
		PicturePool.pictures.clear();

		new Thread(new FeedLoadTask(this)).start();

	}

	/**
	 * 加载当前评论列表数据
	 * 
	 * @param operType
	 */
	public final void loadComments(int operType) {
		// A request made while a load is running is dropped.
		if (commentTask != null
				&& commentTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		String url;
		// A first page uses firstCommentsUrl without a page number; later pages use commentsUrl
		// with page.
		if (operType == 1) {
			page = 1;
			url = String.format(ApiUrls.firstCommentsUrl, feedId, 21);
		} else {
			url = String.format(ApiUrls.commentsUrl, feedId, page, 21);
		}
		// Author-only mode uses the paged URL for both kinds of load; page was already reset to 1
		// for a first page.
		if(authorOnly){
			url = String.format(ApiUrls.commentsUrl, feedId, page, 21);
		}
		// The token comes first with "?", so the author filter below joins with "&" when a token
		// is present and with "?" otherwise. Signed in gives "…?user_token=T&commentuserid=U";
		// signed out gives "…?commentuserid=U". While feedDetail is still null, no filter is
		// added.
		if (UserSession.current != null) {
			url = url + "?user_token=" + UserSession.current.getToken();
		}
		if(authorOnly&&feedDetail!=null){
			if(url.contains("user_token")){
				url = url + "&commentuserid=" + feedDetail.userId;	
			}else{
				url = url + "?commentuserid=" + feedDetail.userId;
			}		
		}

		commentTask = new CommentLoadTask2(this, operType);
		// The task reads only the URL; doInBackground leaves the operType string unused.
		commentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url,
				String.valueOf(operType));

	}

	/**
	 * 切换只看楼主
	 */
	@Override
	public final void onPrepare() {
		// 隐藏回复输入面板
		hideReplyPanel();
		// Flips the author-only mode and its title icon, then reloads from the first page so the
		// list matches the mode.
		if(authorOnly==false){
			authorOnly=true;
			titleLayout.setRightIconResource(R.drawable.feed_detail_author_only2);
		}else{
			authorOnly=false;
			titleLayout.setRightIconResource(R.drawable.feed_detail_author_only);
		}
		
		loadComments(1);
	}

	/**
	 * 停止下拉刷新和自动加载动画效果
	 */
	public final void stopLoading(int operType) {
		// 停止下拉刷新动画
		if (operType == 1) {
			commentList.t();
		} else {
			// 停止自动加载动画
			commentList.u();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same handling as in FeedAddActivity: request 10 adds the taken photo while the pool is
		// below its cap, and request 12 only refreshes the grid.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 10) {
			// 拍照后将暂存物理图片做计数暂存
			if (photoFile != null
					&& PicturePool.pictures.size() < PicturePool.maxCount) {
				PictureItem item = new PictureItem();
				item.path = photoFile.getPath();
				item.thumbPath = photoFile.getPath();
				PicturePool.pictures.add(item);
			}
			// 更新附加图显示
			imageAdapter.setItems(PicturePool.pictures);
		} else if (requestCode == 12) {
			// 删除图片后更新外部显示数据
			imageAdapter.setItems(PicturePool.pictures);
		}
	}

	// 防止快速重复提交评论
	boolean commentSubmitting = false;

	@Override
	public void onClick(View v) {
		// The three mark buttons need a signed-in user and a loaded post. Each starts a PostTask
		// whose answer arrives as message 2. zan_btn posts to FEED_HUG_URL, cai_btn to
		// FEED_DISLIKE_URL and cai_btn2 to FEED_LIKE_URL.
		int id = v.getId();
		if (id == R.id.feed_detail_zan_btn) {
			if (UserSession.current == null) {
				loadingHelper.showLogin();
			} else {
				// 只有在详情加载后才可以操作
				if (feedDetail != null) {
					MobclickAgent.onEvent(getApplicationContext(),
							"clickHuginFeedDetail");
					new Thread(new LikeFeedTask(this)).start();
				}
			}
		} else if (id == R.id.feed_detail_cai_btn) {
			if (UserSession.current == null) {
				loadingHelper.showLogin();
			} else {
				// 只有在详情加载后才可以操作
				if (feedDetail != null) {
					MobclickAgent.onEvent(getApplicationContext(),
							"clickDisLikeinFeedDetail");
					new Thread(new DislikeFeedTask(this)).start();
				}
			}
		} else if (id == R.id.feed_detail_cai_btn2) {
			if (UserSession.current == null) {
				loadingHelper.showLogin();
			} else {
				// 只有在详情加载后才可以操作
				if (feedDetail != null) {
					MobclickAgent.onEvent(getApplicationContext(),
							"clickDisLikeinFeedDetail");
					new Thread(new TreadFeedTask(this)).start();
				}
			}
		} else if (id == R.id.feed_detail_favorite_btn) {
			// The collect event is logged before the sign-in check.
			MobclickAgent.onEvent(getApplicationContext(),
					"clickShoucanginFeedDetail");
			// 收藏
			if (UserSession.current == null) {
				loadingHelper.showLogin();
			} else {
				// 只有在详情加载后才可以操作
				if (feedDetail != null) {
					// The request carries favorited, which decides between adding and removing.
					new Thread(new FavoriteFeedTask(this)).start();
				}
			}
		} else if (id == R.id.feed_detail_share_layout) {
			MobclickAgent.onEvent(getApplicationContext(),
					"clickFeedshareButton");
			// 分享
			if (feedDetail != null) {
				// The share text is the share URL filled in with the post id; sharing waits for
				// the loaded post because it needs the title.
				String smsBody = String.format(ApiUrls.shareUrl, feedId);
				ShareHelper helper = new ShareHelper(
						this, feedDetail.title, "", smsBody, "");
				helper.share();

			}
		} else if (id == R.id.feed_detail_reply_layout) {
			// 回复楼主
			showReplyPanel(null);
		} else if (id == R.id.detail_author_icon) {
			// 跳转至作者动态页面
			if (feedDetail != null) {
				// The author's page is an fmd screen, built with those screens: opened by its name.
				Intent intent = new Intent().setClassName(this,
						"com.altevan.ungout.activity.fmd.MyFeedAndCommActivity");

				// The author's id, name and head URL travel as extras to the author's screen.
				intent.putExtra("extra_userid", feedDetail.userId);
				intent.putExtra("extra_username", feedDetail.userName);
				intent.putExtra("extra_userhead", feedDetail.userHead);
				startActivity(intent);
			}

		} else if (id == R.id.btn_reply_submit) {
			// 只有在用户已登录且动态id存在时才能提交回复
			if (UserSession.current == null) {
				return;
			}
			if (TextUtils.isEmpty(feedId)) {
				return;
			}
			String reply = replyInput.getText().toString();
			if (TextUtils.isEmpty(reply)) {
				showToast("内容不能为空");
				return;
			}

			// 防止快速双击提交多次相同的数据
			if (commentSubmitting) {
				return;
			}
			// 设置提交标识位，或防止快速双击
			commentSubmitting = true;

			// 先终止上一个进度提示
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			// 显示提交进度
			progressDialog = DialogUtils.showLoadingDialog(this, "正在发布评论，请稍等...");

			// The comment is sent off the main thread; its outcome arrives as message 3 or 4.
			new Thread(new SubmitCommentTask(this, reply)).start();
		} else if (id == R.id.reply_emoji_toggle) {
			// 图片面板开关按钮
			if (emojiGrid.getVisibility() == View.GONE) {
				
				// 隐藏键盘
				inputMethodManager.hideSoftInputFromWindow(
						replyInput.getWindowToken(), 0);
				// 改变按钮状态，准备下次隐藏时的场景
				emojiToggle
						.setImageResource(R.drawable.feed_detail_emoji_toggle_now);
				emojiGrid.setVisibility(View.VISIBLE);
			} else {
				// 显示键盘
				inputMethodManager.showSoftInput(replyInput,
						InputMethodManager.SHOW_FORCED);
				emojiToggle
						.setImageResource(R.drawable.feed_detail_emoji_toggle);
				// 隐藏图片面板
				emojiGrid.setVisibility(View.GONE);
			}
		} else if (id == R.id.detail_reply_input) {
			// 点击输入框后还原开关按钮状态，准备下次开启时场景
			emojiToggle.setImageResource(R.drawable.feed_detail_emoji_toggle);
			// 隐藏图片面板
			emojiGrid.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the current feed screen holds the name activity_feed_detail; this older screen has its own layout
		setContentView(R.layout.activity_feed_detail_old);
		MobclickAgent.onEvent(getApplicationContext(), "goFeedDetail");
		// 读取列表进入时传入的动态id
		feedId = getIntent().getStringExtra("feed_id");
		// 加载图片到相应视图
		avatarLoader = ImageLoaderProvider.getInstance().getAvatarLoader(this);
		photoLoader = ImageLoaderProvider.getInstance().getPhotoLoader(this);

		loadingHelper = new LoginChecker(this);
		// Request code 101 is used for this screen's login prompt.
		loadingHelper.setRequestCode(101);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.altevan.ungout.login_success");
		// Both receivers are registered here. onDestroy unregisters them and nulls them, so a
		// second unregister is skipped.
		registerReceiver(loginReceiver, filter);

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.altevan.ungout.feed_detail.comm_zan_succ");
		registerReceiver(zanReceiver, filter2);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		titleLayout = (TitleLayout) findViewById(R.id.title);
		initTitle(titleLayout);

		commentList = (XListView) findViewById(R.id.listview);
		// 关闭下拉刷新
		commentList.d(false);
		// 开启加载更多
		commentList.c(true);
		commentList.a(new CommentRefreshListener(this));

		LayoutInflater inflater = LayoutInflater.from(this);
		// The header holds the post and is inflated without a parent.
		View header = inflater.inflate(R.layout.headview_feed_detail, null);
		// 作者头像
		avatarImage = (CircleImageView) header
				.findViewById(R.id.detail_author_icon);
		// 单图附加显示
		attachedImage = (ImageView) header
				.findViewById(R.id.detail_attached_photo_view);
		// 作者名称
		authorNameView = (TextView) header
				.findViewById(R.id.detail_author_name);
		timeView = (TextView) header.findViewById(R.id.feed_detail_add_time);
		titleView = (TextView) header.findViewById(R.id.feed_title);
		flowerView = (TextView) header.findViewById(R.id.feed_detail_hua_view);
		likeView = (TextView) header.findViewById(R.id.feed_detail_zan_view);
		disagreeView = (TextView) header.findViewById(R.id.feed_detail_cai_view);
		// 使用webkit显示内容
		contentView = (WebView) header
				.findViewById(R.id.feed_detail_content_view);

		contentView.setOnTouchListener(new WebTouchListener(this));
		// 创建js桥
		JsBridge jsBridge = new JsBridge(this, contentView);
		jsBridge.setImageListener(new WebImageClickListener(this));
		// The bridge is exposed to the page as window.androidapi, the name that the openImg and
		// openUrl functions in showFeedDetail's HTML call. JavaScript must be enabled for those
		// functions to run.
		contentView.addJavascriptInterface(jsBridge, "androidapi");
		contentView.getSettings().setJavaScriptEnabled(true);

		header.findViewById(R.id.feed_detail_zan_btn).setOnClickListener(this);
		header.findViewById(R.id.feed_detail_cai_btn).setOnClickListener(this);
		header.findViewById(R.id.feed_detail_cai_btn2).setOnClickListener(this);
		avatarImage.setOnClickListener(this);

		tagsLayout = (FeedTagsLayout) header
				.findViewById(R.id.feed_detail_tags_layout);

		commentList.c(header);
		commentAdapter = new CommentAdapter2(this);
		commentList.a(commentAdapter);
		commentAdapter
				.setOnCommentSelectListener(new CommentSelectListener(this));

		replyLayout = (LinearLayout) findViewById(R.id.feed_detail_bottom_layout);

		findViewById(R.id.feed_detail_reply_layout).setOnClickListener(this);
		findViewById(R.id.feed_detail_share_layout).setOnClickListener(this);
		// 评论个数
		replyCountView = (TextView) findViewById(R.id.feed_detail_reply_count_view);
		// 收藏按钮
		favoriteButton = (ImageView) findViewById(R.id.feed_detail_favorite_btn);
		favoriteButton.setOnClickListener(this);

		replyInputLayout = (LinearLayout) findViewById(R.id.detail_reply_input_layout);
		// 评论输入框
		replyInput = (EditText) findViewById(R.id.detail_reply_input);
		findViewById(R.id.btn_reply_submit).setOnClickListener(this);
		emojiToggle = (ImageView) findViewById(R.id.reply_emoji_toggle);
		emojiToggle.setOnClickListener(this);
		replyInput.setOnClickListener(this);
		commentCountView = (TextView) findViewById(R.id.detail_comment_count_layout);
		// 图片显示区
		emojiGrid = (GridView) findViewById(R.id.image_grid);
		// A DetailPhotoAdapter, so the camera's file is stored on this screen rather than on a
		// FeedAddActivity.
		imageAdapter = new DetailPhotoAdapter(this, this);
		emojiGrid.setAdapter(imageAdapter);
		emojiGrid.setOnItemClickListener(imageAdapter);

		// One first-page load fills both the header, through FeedLoadTask in the task's background
		// step, and the first comment page.
		loadComments(1);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingHelper.release();
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}

		if (zanReceiver != null) {
			unregisterReceiver(zanReceiver);
			zanReceiver = null;
		}
		// Empties the shared picture pool. The reread it also starts is dropped by DetailHandler's
		// isFinishing check.
		loadFeedDetail();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard when the screen is left.
		inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(),
				0);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	FeedDetailInfo feedDetail;

	// 详情中图片显示组件
	CircleImageView avatarImage;
	ImageView attachedImage;
	TextView authorNameView;
	TextView timeView;
	TextView titleView;
	TextView flowerView;
	TextView likeView;
	TextView disagreeView;
	WebView contentView;
	FeedTagsLayout tagsLayout;

	boolean favorited;

	/**
	 * 将动态详情数据显示到头部视图
	 */
	final void showFeedDetail() {
		// Does nothing until message 1 has set feedDetail.
		if (feedDetail != null) {
			// 作者头像
			if (TextUtils.isEmpty(feedDetail.userHead)) {
				// Without a head URL a fixed drawable is shown.
				avatarImage.setImageResource(2130837518);
			} else {
				avatarLoader.display(feedDetail.userHead, avatarImage);
			}
			// 附加图片
			if (TextUtils.isEmpty(feedDetail.photoUrl)) {
				attachedImage.setVisibility(View.GONE);
			} else {
				attachedImage.setVisibility(View.VISIBLE);
				photoLoader.display(feedDetail.photoUrl, attachedImage);
			}
			// 根据当前用户的操作状态切换图标
			if ("1".equals(feedDetail.hugged)) {
				Drawable drawable = getResources().getDrawable(2130837528);
				flowerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else {
				Drawable drawable = getResources().getDrawable(2130837527);
				flowerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			if ("1".equals(feedDetail.liked)) {
				Drawable drawable = getResources().getDrawable(2130837530);
				disagreeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else {
				Drawable drawable = getResources().getDrawable(2130837529);
				disagreeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			if ("1".equals(feedDetail.treaded)) {
				Drawable drawable = getResources().getDrawable(2130837535);
				likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else {
				Drawable drawable = getResources().getDrawable(2130837534);
				likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			authorNameView.setText(feedDetail.userName);
			timeView.setText(feedDetail.addTime);
			titleView.setText(feedDetail.title);
			String content = feedDetail.content;
			// The post body is inserted into the page as it is, inside a div styled by the
			// server's mobilecontent.css. The script defines openImg and openUrl, which forward to
			// the androidapi bridge.
			contentView.loadDataWithBaseURL(null,
					"<!DOCTYPE html> <html lang='cn'> <head><link href='" + WeApplication.apiUrl()
							+ "static/css/mobilecontent.css' rel='stylesheet' type='text/css'> <meta charset='utf-8'> <meta http-equiv='X-UA-Compatible' content='IE=edge'> <meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'> <script> function openImg(index, imgs) {window.androidapi.openImg(index, imgs);} function openUrl(type, id) {window.androidapi.openUrl(type, id);} </script> </head><body> <div id='chan_newsDetail'>  "
							+ content + " </div></body> </html>", "text/html", "utf-8", null);
			// flowerView shows hugCount, likeView shows treadCount and disagreeView shows
			// likeCount.
			flowerView.setText(feedDetail.hugCount + "抱");
			likeView.setText(feedDetail.treadCount + "踩");
			disagreeView.setText(feedDetail.likeCount + "赞");
			// For example, a replyCount of 5 gives "已有5人回复".
			replyCountView.setText("已有" + feedDetail.replyCount + "人回复");
			// 收藏状态
			if ("1".equals(feedDetail.favorited)) {
				// The collect icon follows feedDetail.favorited; message 1 sets the activity's
				// favorited flag from the same field.
				favoriteButton.setImageResource(2130837512);
			} else {
				favoriteButton.setImageResource(2130837511);
			}
			// 标签
			if (feedDetail.tags != null && feedDetail.tags.size() > 0) {
				tagsLayout.setVisibility(View.VISIBLE);
				tagsLayout.setTags(feedDetail.tags);
			} else {
				tagsLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Field initialisers run before onCreate, so both receivers exist by the time they are
	 * registered.
	 */
	BroadcastReceiver loginReceiver = new LoginReceiver2(this);

	BroadcastReceiver zanReceiver = new ZanReceiver(this);

	/**
	 * 1: the feed arrived (obj); 2: a mark or collect answered (obj: its message), the feed is
	 * read again; 3: the comment was published; 4: it failed (obj: the message); 5: the reply
	 * panel's keyboard comes up; 7: a new comment may be sent.
	 */
	static final class DetailHandler extends Handler {

		private final FeedDetailActivity activity;

		DetailHandler(FeedDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive while the screen is finishing are dropped, including the post
			// reread started from onDestroy.
			if (activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				case 1:
					activity.feedDetail = (FeedDetailInfo) msg.obj;
					// favorited is refreshed from each new post, so the next collect request sends
					// the matching type.
					activity.favorited = "1".equals(activity.feedDetail.favorited);
					activity.showFeedDetail();
					break;
				case 2:
					activity.showToast(String.valueOf(msg.obj));
					// After a mark or collect answer the post is read again, so counts and icons
					// catch up.
					new Thread(new FeedLoadTask(activity)).start();
					break;
				case 3:
					// On success the input and the shared pool are cleared and the panel is
					// hidden, which schedules message 7 to free the submit flag; the first comment
					// page is then reloaded.
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					activity.replyInput.setText("");
					PicturePool.pictures.clear();
					activity.imageAdapter.setItems(PicturePool.pictures);
					activity.showToast(String.valueOf(msg.obj));
					activity.hideReplyPanel();
					activity.loadComments(1);
					break;
				case 4:
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					// On failure the flag is freed at once and the typed text is kept.
					activity.commentSubmitting = false;
					activity.showToast(String.valueOf(msg.obj));
					break;
				case 5:
					activity.inputMethodManager.showSoftInput(activity.replyInput, InputMethodManager.SHOW_IMPLICIT);
					break;
				case 7:
					activity.commentSubmitting = false;
					break;
				default:
					break;
			}
		}
	}

	/** Reads the feed with the viewer's marks (off the main thread). */
	static final class FeedLoadTask implements Runnable {

		private final FeedDetailActivity activity;

		FeedLoadTask(FeedDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The URL takes the post id and the fixed 21. The token is appended with "?"; signed
			// out, the URL has no query.
			String url = String.format(ApiUrls.FEED_DETAIL_URL, activity.feedId, 21);
			if (UserSession.current != null) {
				url = url + "?user_token=" + UserSession.current.getToken();
			}
			JSONObject json = ForumRequests.get(url);
			JSONObject data = json == null ? null : json.optJSONObject("data");
			// Only a good answer with a data.feed object sends message 1. Otherwise nothing is
			// sent and the header keeps what it shows.
			if (ForumRequests.ok(json) && data != null && data.optJSONObject("feed") != null) {
				FeedDetailInfo info = ForumRequests.feed(data.optJSONObject("feed"), data.optJSONArray("feed_tag"));
				activity.handler.obtainMessage(1, info).sendToTarget();
			}
		}
	}

	/** 抱: a hug for the feed; the server's answer is shown and the feed read again. */
	static final class LikeFeedTask extends ForumRequests.PostTask {

		LikeFeedTask(FeedDetailActivity activity) {
			super(activity.handler, ApiUrls.FEED_HUG_URL, ForumRequests.form("feed_id", activity.feedId), 2, null, 2);
		}
	}

	/** 踩. */
	static final class DislikeFeedTask extends ForumRequests.PostTask {

		DislikeFeedTask(FeedDetailActivity activity) {
			// This form names the post id "id", where the other marks send "feed_id".
			super(activity.handler, ApiUrls.FEED_DISLIKE_URL, ForumRequests.form("id", activity.feedId), 2, null, 2);
		}
	}

	/** 赞. */
	static final class TreadFeedTask extends ForumRequests.PostTask {

		TreadFeedTask(FeedDetailActivity activity) {
			super(activity.handler, ApiUrls.FEED_LIKE_URL, ForumRequests.form("feed_id", activity.feedId), 2, null, 2);
		}
	}

	/** Collects the feed, or takes it out of the collection when it is in it (type 1). */
	static final class FavoriteFeedTask extends ForumRequests.PostTask {

		FavoriteFeedTask(FeedDetailActivity activity) {
			// type is "1" when the post is already collected and "0" otherwise.
			super(activity.handler, ApiUrls.FEED_COLLECT_URL,
					ForumRequests.form("feed_id", activity.feedId, "type", activity.favorited ? "1" : "0"), 2, null, 2);
		}
	}

	/** Publishes the comment (a reply when a comment was chosen) with the picked pictures. */
	static final class SubmitCommentTask implements Runnable {

		private final FeedDetailActivity activity;

		private final String content;

		SubmitCommentTask(FeedDetailActivity activity, String content) {
			this.activity = activity;
			this.content = content;
		}

		@Override
		public void run() {
			// parentid is "0" for a reply to the post, or else the chosen comment's id.
			Map<String, String> form = ForumRequests.form("feed_id", activity.feedId, "content", content,
					"parentid", TextUtils.isEmpty(activity.replyTarget) ? "0" : activity.replyTarget);
			JSONObject json = ForumRequests.postWithFiles(ApiUrls.COMMENT_PUBLISH_URL, form, "imgs",
					ForumRequests.pickedFiles());
			if (ForumRequests.ok(json)) {
				JSONObject data = json.optJSONObject("data");
				// score_acquired defaults to "0". A score of "5" gives "评论成功，积分+5", and "0" gives
				// just "评论成功".
				String score = data == null ? "0" : data.optString("score_acquired", "0");
				activity.handler.obtainMessage(3, "0".equals(score) ? "评论成功" : "评论成功，积分+" + score).sendToTarget();
			} else {
				activity.handler.obtainMessage(4, ForumRequests.message(json)).sendToTarget();
			}
		}
	}

	/** One page of comments (params: url, action); the first page also reads the feed. */
	static final class CommentLoadTask2 extends AsyncTask<String, Void, JSONObject> {

		private final FeedDetailActivity activity;

		private final int operType;

		CommentLoadTask2(FeedDetailActivity activity, int operType) {
			this.activity = activity;
			this.operType = operType;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// For a first page the post is read synchronously in this background step, so its
			// message 1 is posted before the comment rows are shown.
			if (operType == 1) {
				new FeedLoadTask(activity).run();
			}
			return ForumRequests.get(params[0]);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			activity.stopLoading(operType);
			// A failed answer shows a message and leaves page and rows unchanged.
			if (!ForumRequests.ok(json)) {
				activity.showToast(ForumRequests.message(json));
				return;
			}
			JSONObject data = json.optJSONObject("data");
			// Rows come from data.data; a missing data object passes null.
			List<CommentInfo> list = ForumRequests.comments(data == null ? null : data.optJSONArray("data"));
			if (operType == 1) {
				// comments gets a new list of its own, so later appends to it leave the list
				// handed to the adapter alone.
				activity.comments = new ArrayList<CommentInfo>(list);
				activity.commentAdapter.setItems(list);
			} else {
				// Created on demand in case a later page arrives before any first page.
				if (activity.comments == null) {
					activity.comments = new ArrayList<CommentInfo>();
				}
				activity.comments.addAll(list);
				activity.commentAdapter.addItems(list);
			}
			JSONObject paging = data == null ? null : data.optJSONObject("paging");
			// Here paging sits inside data, unlike the search answer, where it is at the top
			// level. Its nextPage flag, false when missing, is handed to the list.
			activity.commentList.d(paging != null && paging.optBoolean("nextPage"));
			// Advanced after every good answer, so the next load-more asks for the following page.
			activity.page = activity.page + 1;
		}
	}

	/** Reaching the end of the comments loads the next page. */
	static final class CommentRefreshListener extends ForumRequests.CommentListListener {

		CommentRefreshListener(FeedDetailActivity activity) {
			super(activity);
		}
	}

	/** A pressed comment is answered. */
	static final class CommentSelectListener implements CommentAdapter2.OnCommentSelectListener {

		private final FeedDetailActivity activity;

		CommentSelectListener(FeedDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCommentSelect(CommentInfo comment) {
			activity.showReplyPanel(comment);
		}
	}

	/** The reply panel's keyboard comes up. */
	static final class ShowReplyPanelTimerTask extends ForumRequests.SendLater {

		ShowReplyPanelTimerTask(FeedDetailActivity activity) {
			// Posts message 5, which raises the reply keyboard.
			super(activity.handler, 5);
		}
	}

	/** Touching the feed's text closes an open reply panel. */
	static final class WebTouchListener implements View.OnTouchListener {

		private final FeedDetailActivity activity;

		WebTouchListener(FeedDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Acts only on the first touch of a gesture, and only while the reply panel is open.
			if (event.getAction() == MotionEvent.ACTION_DOWN && activity.replyInputLayout.getVisibility() == View.VISIBLE) {
				activity.hideReplyPanel();
			}
			// Returning false lets the WebView still scroll and handle the touch.
			return false;
		}
	}

	/** A picture pressed in the feed's text opens the pictures. */
	static final class WebImageClickListener implements JsBridge.ImageClickListener {

		private final FeedDetailActivity activity;

		WebImageClickListener(FeedDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageClick(ArrayList<String> imageUrls, int position) {
			// Opens the picture browser on the pressed picture among the post's picture URLs.
			activity.startActivity(ImageBrowserActivity.newIntent(activity, imageUrls, position));
		}
	}

	/** The pictures of the comment being written, as on the feed-writing screen. */
	static final class DetailPhotoAdapter extends FeedAddActivity.PhotoGridAdapter {

		DetailPhotoAdapter(FeedDetailActivity activity, Context context) {
			super(activity, context);
		}

		@Override
		void setPhotoFile(File file) {
			((FeedDetailActivity) activity).photoFile = file;
		}
	}

	/** After signing in the feed and comments are read again with the viewer's marks. */
	static final class LoginReceiver2 extends ForumRequests.ReloadReceiver {

		LoginReceiver2(FeedDetailActivity activity) {
			super(activity);
		}
	}

	/** A like on a comment elsewhere: the comments are read again. */
	static final class ZanReceiver extends ForumRequests.ReloadReceiver {

		ZanReceiver(FeedDetailActivity activity) {
			super(activity);
		}
	}
}
