/*
 * Shows a profile header (name, round avatar and a background picture) above two swipeable pages
 * of one user's posts and comments. The user comes from the intent extras when extra_userid is
 * set, and otherwise from the signed-in session. With neither, onCreate returns after building the
 * pages and leaves the header as the layout defines it. When there is an avatar URL, the image
 * loader draws the round avatar, while AvatarLoadThread downloads the same picture and hands it to
 * FeedHandler, which sets it as the background on the main thread. Tabs and swipes meet in
 * selectTab, which highlights a tab and moves the pager only when needed.
 */
package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.TabPagerAdapter;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFeedAndCommActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	ImageLoader imageLoader;

	private TextView firstTabText;
	private TextView secondTabText;

	private View firstTabLine;
	private View secondTabLine;

	private ViewPager pager;
	private CircleImageView avatarView;
	private TextView nameText;

	private String userId;
	private String userName;
	private String userHeadUrl;

	private String displayName;
	String avatarUrl;
	ImageView backgroundView;

	/**
	 * FeedHandler is bound to the main looper, so the downloaded bitmap is always applied on the
	 * UI thread. The thread reaches the handler through this field.
	 */
	Handler handler = new FeedHandler(this);

	/**
	 * Only indices 0 and 1 get a highlight. The current-item check ends the call back from
	 * onPageSelected once the pager is already on the chosen page.
	 */
	public final void selectTab(int index) {
		firstTabText.setTextColor(getResources().getColor(R.color.subTextTitle));
		secondTabText.setTextColor(getResources()
				.getColor(R.color.subTextTitle));

		firstTabLine.setBackgroundColor(getResources().getColor(
				R.color.tabLineBg));
		secondTabLine.setBackgroundColor(getResources().getColor(
				R.color.tabLineBg));

		if (index == 0) {
			firstTabText.setTextColor(getResources().getColor(
					R.color.titleBarBg));
			firstTabLine.setBackgroundColor(getResources().getColor(
					R.color.titleBarBg));
		} else if (index == 1) {
			secondTabText.setTextColor(getResources().getColor(
					R.color.titleBarBg));
			secondTabLine.setBackgroundColor(getResources().getColor(
					R.color.titleBarBg));
		}

		if (pager.getCurrentItem() != index) {
			pager.setCurrentItem(index);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.firstTabText) {
			selectTab(0);
		} else if (id == R.id.secondTabText) {
			selectTab(1);
		} else if (id == R.id.backIcon) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_activity);
		imageLoader = ImageLoaderProvider.getInstance().getImageLoader(this);
		// intent extra
		userId = getIntent().getStringExtra("extra_userid");
		userName = getIntent().getStringExtra("extra_username");
		userHeadUrl = getIntent().getStringExtra("extra_userhead");

		findViewById(R.id.backIcon).setOnClickListener(this);

		// TAB
		firstTabText = (TextView) findViewById(R.id.firstTabText);
		secondTabText = (TextView) findViewById(R.id.secondTabText);

		firstTabLine = findViewById(R.id.firstTabLine);
		secondTabLine = findViewById(R.id.secondTabLine);

		firstTabText.setOnClickListener(this);
		secondTabText.setOnClickListener(this);
		// background
		backgroundView = (ImageView) findViewById(R.id.background_view);
		// account
		avatarView = (CircleImageView) findViewById(R.id.avatar_view);
		nameText = (TextView) findViewById(R.id.name_text);

		// FRAGMENT
		Fragment postFragment = new PostListFragment();
		Bundle arg1 = new Bundle();
		arg1.putString("extra_userid", userId);
		// Both fragments get the same extra_userid, which is null when the screen shows the
		// signed-in user.
		postFragment.setArguments(arg1);
		Fragment commentFragment = new CommentListFragment();
		Bundle arg2 = new Bundle();
		arg2.putString("extra_userid", userId);
		commentFragment.setArguments(arg2);

		TabPagerAdapter adapter = new TabPagerAdapter(
				getSupportFragmentManager());
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(postFragment);
		fragmentList.add(commentFragment);
		adapter.setFragments(fragmentList);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// A limit of 1 with two pages keeps both pages alive.
		pager.setOffscreenPageLimit(1);
		pager.setOnPageChangeListener(new FeedPageChangeListener(this));

		// These defaults last only if neither branch below runs to the end. On the extras path
		// they take the extras' values, which may be null.
		displayName = "";
		avatarUrl = "";
		// load user and avatar
		if (!TextUtils.isEmpty(userId)) {
			MobclickAgent.onEvent(getApplicationContext(), "clickpersonalHome");
			displayName = userName;
			avatarUrl = userHeadUrl;
		} else {
			// With no userId and no signed-in user, the method stops here: the pages are built,
			// but the name and pictures are never set.
			if (UserSession.currentUser == null) {
				return;
			}
			displayName = UserSession.currentUser.getNickname();
			avatarUrl = UserSession.currentUser.getAvatarUrl();
		}

		// account
		nameText.setText(displayName);
		nameText.setTextColor(getResources().getColor(R.color.background));

		// isEmpty is true for both null and "", so a missing extra or session value falls to the
		// default picture.
		if (!TextUtils.isEmpty(avatarUrl)) {
			// real avatar
			imageLoader.display(avatarUrl, avatarView);
			// The thread reads avatarUrl, and onCreate does not change it after this point.
			new AvatarLoadThread(this).start();
		} else {
			avatarView.setImageResource(R.drawable.icon_default_avarta);
			// The background is cleared so no picture shows behind the header without an avatar.
			backgroundView.setImageBitmap(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** A swipe to another page marks its tab. */
	static final class FeedPageChangeListener implements ViewPager.OnPageChangeListener {
		private final MyFeedAndCommActivity activity;

		FeedPageChangeListener(MyFeedAndCommActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			activity.selectTab(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** Shows the avatar the thread loaded as the page's background. */
	static final class FeedHandler extends Handler {
		private final MyFeedAndCommActivity activity;

		FeedHandler(MyFeedAndCommActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// The instanceof test drops any message without a bitmap, and the finishing check
			// skips the view of a closing screen. For example, a download that ends after back was
			// pressed is ignored.
			if (msg.obj instanceof Bitmap && !activity.isFinishing()) {
				activity.backgroundView.setImageBitmap((Bitmap) msg.obj);
			}
		}
	}

	/** Loads the avatar picture off the main thread and hands it to the handler. */
	static final class AvatarLoadThread extends Thread {
		private final MyFeedAndCommActivity activity;

		AvatarLoadThread(MyFeedAndCommActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			HttpURLConnection connection = null;
			try {
				// The URL is the activity's avatarUrl set before the thread started. Connecting
				// and reading are each allowed 10 seconds.
				connection = (HttpURLConnection) new URL(activity.avatarUrl).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				InputStream in = connection.getInputStream();
				// decodeStream gives null when the bytes are not an image, and then no message is
				// sent.
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				if (bitmap != null) {
					// The handler does not look at the what value 0; the bitmap travels in obj.
					activity.handler.obtainMessage(0, bitmap).sendToTarget();
				}
			} catch (Exception e) {
				// no background without the picture
			} finally {
				// The connection is released on both success and failure.
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
