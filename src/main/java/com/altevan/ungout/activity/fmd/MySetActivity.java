/*
 * Settings screen with items for help, cache clearing, update checking and about, plus a logout
 * button that is shown only when UserSession.currentUser is set. One dialog field holds whichever
 * dialog is up. Clearing the cache shows a loading dialog, deletes files on a new thread, then
 * sends a message to dismissHandler, which closes the dialog and toasts on the handler's thread.
 * Logout shows a confirm dialog; its confirm button signs out and finishes.
 */
package com.altevan.ungout.activity.fmd;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.content.DialogInterface;
import android.os.Message;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.UpdateChecker;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.MyItemLayout;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.altevan.ungout.config.ApiUrls;

/**
 * 设置
 */
public class MySetActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private MyItemLayout qaItem;
    private MyItemLayout clearCacheItem;
    private MyItemLayout aboutItem;
    private TextView logoutButton;
    private AlertDialog dialog;

    /**
     * Cancels and forgets the dialog only while it is showing; a dialog that is already hidden
     * stays referenced until the next replacement.
     */
    final void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.item_layout_item2) {
            // Any open dialog is closed before the field is replaced, so a showing dialog is never
            // left without a reference.
            dismissDialog();
            dialog = DialogUtils.showLoadingDialog(MySetActivity.this, "缓存清理中...");
            // The deletion runs on its own thread to keep file work off the main thread; the
            // handler message brings the result back.
            new Thread(new ClearCacheRunnable(this)).start();
        } else if (viewId == R.id.item_layout_item4) {
            AppUtils.startActivity(MySetActivity.this, MyAboutUsActivity.class);
        } else if (viewId == R.id.logout_button) {
            dismissDialog();
            dialog = DialogUtils.showConfirmDialog(MySetActivity.this, new LogoutConfirmListener(this), "确定退出当前账号？", "",
                    "取消", "确定");
        } else if (viewId == R.id.item_layout_item1) {
            MobclickAgent.onEvent(getApplicationContext(),"clickQA");
            AppUtils.startActivity(MySetActivity.this, MyGuideActivity.class);
        } else if (viewId == R.id.item_layout_item3) {
            new UpdateChecker(MySetActivity.this, (byte) 0).checkUpdate();
        }
    }

    /**
     * Created when the activity is constructed, so it binds to the Looper of that thread, and
     * handleMessage runs there rather than on the cleaning thread.
     */
    Handler dismissHandler = new DismissHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_activity);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);

        qaItem = (MyItemLayout) findViewById(R.id.item_layout_item1);
        clearCacheItem = (MyItemLayout) findViewById(R.id.item_layout_item2);
        aboutItem = (MyItemLayout) findViewById(R.id.item_layout_item4);
        logoutButton = (TextView) findViewById(R.id.logout_button);
        qaItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        findViewById(R.id.item_layout_item3).setOnClickListener(this);

        // 登录才显示退出按钮
        if (UserSession.currentUser == null) {
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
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

    /** 清理缓存：应用的缓存目录和拍照、裁剪留下的图片；清完通知界面 */
    static final class ClearCacheRunnable implements Runnable {
        private final MySetActivity activity;

        ClearCacheRunnable(MySetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            AppUtils.deleteFile(activity.getCacheDir().getPath(), false);
            AppUtils.deleteFile(ApiUrls.IMAGE_DIR, false);
            // The thread cannot touch the dialog or show a toast itself, so it only sends an empty
            // message; what message 0 contains does not matter to DismissHandler.
            activity.dismissHandler.sendEmptyMessage(0);
        }
    }

    static final class DismissHandler extends Handler {
        private final MySetActivity activity;

        DismissHandler(MySetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs for any message, closing the loading dialog before the toast.
            activity.dismissDialog();
            activity.showToast("缓存已清理");
        }
    }

    /** 确认退出：应用的登录用户清空，离开设置页 */
    static final class LogoutConfirmListener implements DialogInterface.OnClickListener {
        private final MySetActivity activity;

        LogoutConfirmListener(MySetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The session is cleared before finish so that the screens shown next no longer see a
            // signed-in user.
            UserSession.signOut(activity);
            activity.showToast("已退出登录");
            activity.finish();
        }
    }
}
