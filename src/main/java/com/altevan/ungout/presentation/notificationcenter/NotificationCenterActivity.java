/*
 * Entry screen that lists three notification categories. The presenter's loadNotifications reply
 * arrives in showNotifications, which fills in the latest title and the unread badge for the
 * activity and recommendation rows. Tapping a row opens ActivityNotificationActivity with type 0
 * or 1, or, for the score row, a web page built from the API base URL and the current user's id.
 * The score row is hidden when no user is logged in.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.NotificationComponentImpl;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.module.NotificationModule;
import com.jess.arms.d.i;
import com.jess.arms.d.k;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.base.WeApplication;

import java.util.List;

/**
 * 通知中心
 */

public class NotificationCenterActivity extends BaseActivity<NotificationCenterPresenter> implements NotificationContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rl_activity_notification)
    RelativeLayout btnActivity;
    @BindView(R.id.rl_content_suggest)
    RelativeLayout btnContent;
    @BindView(R.id.rl_score_notification)
    RelativeLayout btnScore;
    /**
     * Each category row has a value text for its latest title and a num text used as a count
     * badge.
     */
    @BindView(R.id.tv_activity_notification_value)
    TextView tvActivityValue;
    @BindView(R.id.tv_activity_notification_num)
    TextView tvActivityNum;
    @BindView(R.id.tv_content_suggest_value)
    TextView tvContentValue;
    @BindView(R.id.tv_content_suggest_num)
    TextView tvContentNum;
    @BindView(R.id.tv_score_notification_value)
    TextView tvScoreValue;
    @BindView(R.id.tv_score_notification_num)
    TextView tvScoreNum;

    public static Intent newIntent(Context from) {
        return new Intent(from, NotificationCenterActivity.class);
    }

    /**
     * One handler for all three rows, which it tells apart by view id.
     */
    @OnClick({R.id.rl_activity_notification, R.id.rl_content_suggest, R.id.rl_score_notification})
    public void clickTab(View btn) {
        switch (btn.getId()) {
            case R.id.rl_activity_notification:
                startActivity(ActivityNotificationActivity.newIntent(getApplicationContext(), 0));
                break;
            case R.id.rl_content_suggest:
                startActivity(ActivityNotificationActivity.newIntent(getApplicationContext(), 1));
                break;
            case R.id.rl_score_notification:
                // Example: for user id 42 the URL is apiUrl() followed by users/scorehistory/42.
                // This row stays visible only when isLogin() held during setupToolbar.
                String scoreUrl = WeApplication.apiUrl() + "users/scorehistory/" + ((WeApplication) getApplication()).getCurrentUser().getUserId();
                startActivity(ScoreRecordWebActivity.newIntent(getApplicationContext(), scoreUrl));
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        NotificationComponentImpl.builder()
                .initialize(appComponent)
                .notificationModule(new NotificationModule(this))
                .build()
                .inject(this);
    }

    /**
     * Fetches the counts again each time the screen returns to the front, so the badges are
     * refreshed after the user comes back from a child screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadNotifications();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notification_center, null, false);
    }

    @Override
    protected void initData() {
        // The first load is requested here, and setupToolbar then hides the score row for users
        // who are not logged in.
        mPresenter.loadNotifications();
        setupToolbar();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        i.a(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        i.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    private void setupToolbar() {
        TextView title = mToolBar.findViewById(R.id.toolbar_title);
        title.setText("通知中心");
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!((WeApplication) getApplication()).isLogin()) {
            btnScore.setVisibility(View.GONE);
        }
    }

    /**
     * Entries whose type is neither activity nor recommend are ignored. A null title keeps the
     * text already shown. A count that is null or the string 0 hides the badge, and any other
     * string, such as 5, is shown as it is. The score texts are never filled here.
     */
    @Override
    public void showNotifications(List<NotificationCenter> notifications) {
        for (NotificationCenter center : notifications) {
            if (center.getType().equals("activity")) {
                if (center.getLasttitle() != null) {
                    tvActivityValue.setText(center.getLasttitle());

                }
                if (center.getCount() == null || center.getCount().equals("0")) {
                    tvActivityNum.setVisibility(View.GONE);

                } else {
                    tvActivityNum.setVisibility(View.VISIBLE);
                    tvActivityNum.setText(center.getCount());
                }
            } else if (center.getType().equals("recommend")) {
                if (center.getLasttitle() != null) {
                    tvContentValue.setText(center.getLasttitle());
                }
                if (center.getCount() == null || center.getCount().equals("0")) {
                    tvContentNum.setVisibility(View.GONE);
                } else {
                    tvContentNum.setVisibility(View.VISIBLE);
                    tvContentNum.setText(center.getCount());
                }
            }
        }
    }

    @Override
    public void showWarning(String msg) {
        k.d(msg);
    }

    @Override
    public void showPage(PageWrapped2 page) {

    }

    @Override
    public void showHint(String msg) {

    }
}
