package com.altevan.ungout.activity.fmc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.pic.PictureItem;
import com.altevan.ungout.pic.PicturePool;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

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
		MobclickAgent.onEvent(getApplicationContext(), "inputFeedTitle");
		MobclickAgent.onEvent(getApplicationContext(), "inputWordsshequ");
		MobclickAgent.onEvent(getApplicationContext(), "clickCheckNewfeed");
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

		new Thread(new SubmitFeedTask(this, title, content)).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
		topicId = getIntent().getStringExtra("topic_id");
		// 获取软键盘实例
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title);
		initTitle(titleLayout);
		titleInput = (EditText) findViewById(R.id.feed_title);
		contentInput = (EditText) findViewById(R.id.add_feed_input);

		imageGrid = (GridView) findViewById(R.id.image_grid);
		imageAdapter = new PhotoGridAdapter(this, this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(imageAdapter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

}
