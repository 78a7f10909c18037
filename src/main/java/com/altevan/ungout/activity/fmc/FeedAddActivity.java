/*
 * Composes a new forum post with a title, a body and pictures taken with the camera. Pictures live
 * in the static PicturePool.pictures list, which FeedDetailActivity also fills and clears.
 * PhotoGridAdapter shows a copy of that list, writes each new photo to a "feed_" file in the cache
 * directory and starts the camera with request 10; onActivityResult then adds the photo and
 * refreshes the copy. onPrepare checks the input and starts SubmitFeedTask on a plain thread,
 * whose result returns through FeedAddHandler on the main thread. onDestroy empties the pool and
 * deletes the cached "feed_" files.
 */
package com.altevan.ungout.activity.fmc;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.pic.PictureItem;
import com.altevan.ungout.pic.PicturePool;
import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.model.entity.Constants;
import com.bumptech.glide.Glide;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedAddActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	// 当前主题id，从父activity获取
	String topicId;
	private EditText titleInput;
	private EditText contentInput;
	private GridView imageGrid;
	private PhotoGridAdapter imageAdapter;

	// 键盘管理
	private InputMethodManager inputMethodManager;

	// 拍相机时保存产生的图片文件
	File photoFile;
	// 是否正在提交
	boolean submitting;
	// 进度弹层
	AlertDialog progressDialog;

	/**
	 * Created on the main thread with the activity, so SubmitFeedTask's result is handled where
	 * views may be changed.
	 */
	Handler handler = new FeedAddHandler(this);

	/**
	 * 清空临时图片
	 */
	public final void cleanupTempFiles() {
		// 清空缓存图片
		PicturePool.pictures.clear();
		// 清空物理图片，异步执行
		new Thread( new CleanupTempFilesTask(this)).start();
	}

	/**
	 * 检查并提交新帖
	 */
	@Override
	public final void onPrepare() {
		// The three analytics events are logged on every attempt, before any check.
		MobclickAgent.onEvent(getApplicationContext(), "inputFeedTitle");
		MobclickAgent.onEvent(getApplicationContext(), "inputWordsshequ");
		MobclickAgent.onEvent(getApplicationContext(), "clickCheckNewfeed");
		// Without a signed-in user or a topic id the method returns without a message.
		if (UserSession.current == null) {
			return;
		}
		// topic_id不能为空
		if (TextUtils.isEmpty(topicId)) {
			return;
		}
		String title = titleInput.getText().toString();
		String content = contentInput.getText().toString();

		// 标题和内容不能为空
		if (TextUtils.isEmpty(title.trim())) {
			showToast("标题不能为空");
			return;
		}
		if (TextUtils.isEmpty(content.trim())) {
			showToast("内容不能为空");
			return;
		}

		// 防止快速双击提交多次相同的数据
		if (submitting) {
			return;
		}
		// 设置提交标识位，或防止快速双击
		submitting = true;

		// 先终止上一个进度提示
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		// 显示提交操作的提示进度
		progressDialog = DialogUtils.showLoadingDialog(this, "正在发布帖子，请稍等...");

		// The network call runs off the main thread; its outcome arrives as message 1 or 2.
		new Thread(new SubmitFeedTask(this, title, content)).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 10 is the camera started by PhotoGridAdapter. The photo is added only while the
		// pool is below PicturePool.maxCount: with a cap of 3 and 3 pictures held, a new photo
		// stays on disk but is not attached. The same file path serves as both the picture and its
		// thumbnail.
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
			// 删除图片后更新外部显示
			imageAdapter.setItems(PicturePool.pictures);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_add);
		// Set by the caller; BbsSearchActivity passes "1". Without it onPrepare never submits.
		topicId = getIntent().getStringExtra("topic_id");
		// 获取软键盘实例
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title);
		initTitle(titleLayout);
		titleInput = (EditText) findViewById(R.id.feed_title);
		contentInput = (EditText) findViewById(R.id.add_feed_input);

		imageGrid = (GridView) findViewById(R.id.image_grid);
		// The screen is passed both as the Activity that starts the camera and shows dialogs, and
		// as the Context for views and sizes. The adapter also handles grid presses.
		imageAdapter = new PhotoGridAdapter(this, this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(imageAdapter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cleanup runs on every destroy, whether or not the post was sent.
		cleanupTempFiles();
	}

	@Override
	protected void onPause() {
		super.onPause();
		inputMethodManager.hideSoftInputFromWindow(titleInput.getWindowToken(),
				0);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 1: the post was published; 2: it was refused or failed (obj: the message). */
	static final class FeedAddHandler extends Handler {

		private final FeedAddActivity activity;

		FeedAddHandler(FeedAddActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Closes the progress dialog and frees submitting on both outcomes, so a failed post
			// can be sent again.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.submitting = false;
			if (msg.what == 1) {
				activity.showToast("发布成功");
				// On success RESULT_OK goes back to the caller and the screen finishes, which in
				// turn runs the cleanup in onDestroy.
				activity.setResult(RESULT_OK);
				activity.finish();
			} else {
				// obj is the text from ForumRequests.message; String.valueOf turns a null into
				// "null".
				activity.showToast(String.valueOf(msg.obj));
			}
		}
	}

	/** Deletes the photos this screen took; they were only kept for the post. */
	static final class CleanupTempFilesTask implements Runnable {

		private final FeedAddActivity activity;

		CleanupTempFilesTask(FeedAddActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// listFiles returns null when the directory is missing or unreadable, and the loop
			// then does nothing. Every file in the cache directory whose name starts with PREFIX
			// is deleted, including photos written by FeedDetailActivity's adapter, which shares
			// the prefix.
			File[] files = new File(Constants.CACHE_DIR).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].getName().startsWith(PhotoGridAdapter.PREFIX)) {
					files[i].delete();
				}
			}
		}
	}

	/** Posts the title, the content and the picked pictures to the topic. */
	static final class SubmitFeedTask implements Runnable {

		private final FeedAddActivity activity;

		private final String title;

		private final String content;

		SubmitFeedTask(FeedAddActivity activity, String title, String content) {
			this.activity = activity;
			this.title = title;
			this.content = content;
		}

		@Override
		public void run() {
			// The form takes name and value pairs in turn: topic_id, title and content.
			Map<String, String> form = ForumRequests.form("topic_id", activity.topicId, "title", title, "content", content);
			// The picked files are sent under the "imgs" part.
			JSONObject json = ForumRequests.postWithFiles(ApiUrls.FEED_PUBLISH_URL, form, "imgs",
					ForumRequests.pickedFiles());
			// A good answer sends message 1; anything else sends message 2 with the text from
			// ForumRequests.message.
			if (ForumRequests.ok(json)) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.obtainMessage(2, ForumRequests.message(json)).sendToTarget();
			}
		}
	}

	/**
	 * The picked pictures and, while fewer than PicturePool.maxCount, a cell that takes a photo
	 * (request 10); pressing a picture offers to take it out (then request 12's refresh).
	 */
	static class PhotoGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		/**
		 * Every photo file the adapter writes starts with this prefix, and the cleanup matches on
		 * it.
		 */
		static final String PREFIX = "feed_";

		final Activity activity;

		final Context context;

		/**
		 * A copy of the pool, refreshed through setItems; the grid reads this list, not the pool.
		 */
		final List<PictureItem> items = new ArrayList<PictureItem>();

		PhotoGridAdapter(Activity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		/**
		 * Clears this list and copies the given one in, treating null as empty, then redraws.
		 */
		final void setItems(List<PictureItem> list) {
			items.clear();
			if (list != null) {
				items.addAll(list);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Adds one trailing add cell while below the cap. With a cap of 3, 2 pictures give 3
			// cells, and 3 pictures give 3 cells with no add cell.
			return items.size() < PicturePool.maxCount ? items.size() + 1 : items.size();
		}

		@Override
		public Object getItem(int position) {
			// The add cell has no item, so null is returned for it.
			return position < items.size() ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 72 dp converted to pixels: at a density of 2.0 each cell is 144 px square.
			int size = (int) (72 * context.getResources().getDisplayMetrics().density);
			// Positions past the pictures are the add cell. convertView is not reused; each call
			// builds a new view.
			if (position >= items.size()) {
				TextView add = new TextView(context);
				add.setLayoutParams(new AbsListView.LayoutParams(size, size));
				add.setGravity(Gravity.CENTER);
				add.setText("+");
				add.setTextSize(28);
				add.setTextColor(Color.GRAY);
				add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
				return add;
			}
			ImageView image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Glide reads the thumbnail file from disk into the view.
			Glide.with(context).load(new File(items.get(position).thumbPath)).into(image);
			return image;
		}

		/** Where the next photo is written; the screen keeps it for onActivityResult. */
		void setPhotoFile(File file) {
			((FeedAddActivity) activity).photoFile = file;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			// The add cell names a new file after the current time in milliseconds. It records the
			// file before launching the camera, so onActivityResult can find it under request 10.
			if (position >= items.size()) {
				File file = new File(Constants.CACHE_DIR, PREFIX + System.currentTimeMillis() + ".jpg");
				setPhotoFile(file);
				CameraUtils.takePhoto(activity, 10, file);
				return;
			}
			// Pressing a picture asks before removing it.
			new android.app.AlertDialog.Builder(activity)
					.setMessage("不要这张图片了？")
					.setPositiveButton("删除", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The position is checked again because the pool may have changed
							// while the dialog was open. The removed file stays on disk until the
							// cleanup runs.
							if (position < PicturePool.pictures.size()) {
								PicturePool.pictures.remove(position);
							}
							setItems(PicturePool.pictures);
						}
					})
					.setNegativeButton("取消", null)
					.show();
		}
	}
}
