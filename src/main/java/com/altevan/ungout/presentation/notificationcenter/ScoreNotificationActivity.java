/*
 * Shows the member growth record screen. It builds its Dagger component to receive a
 * NotificationCenterPresenter, inflates activity_score_notification, and in initData sets up the
 * toolbar title, share icon and back navigation. The message and intent requests of the base view
 * are forwarded to i.a, and f finishes the activity.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.NotificationComponentImpl;
import com.altevan.ungout.module.NotificationModule;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.jess.arms.d.i;

import java.util.List;

public class ScoreNotificationActivity extends BaseActivity<NotificationCenterPresenter> implements NotificationContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * Only the target class is set; this screen reads no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ScoreNotificationActivity.class);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The component is seeded with the app-wide component and a NotificationModule built
        // around this activity as the view; inject then runs on this activity.
        NotificationComponentImpl.builder()
                .initialize(appComponent)
                .notificationModule(new NotificationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent and attachToRoot false, so the root's layout params are not
        // resolved against any container here.
        return LayoutInflater.from(this).inflate(R.layout.activity_score_notification, null, false);
    }

    @Override
    protected void initData() {
        initToolbar();
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void a(@NonNull String message) {
        // Both a overloads pass their argument straight to i.a.
        i.a(message);
    }

    @Override
    public void a(@NonNull Intent intent) {
        i.a(intent);
    }

    @Override
    public void f() {
        finish();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // findViewById returns null if the toolbar lacks these ids, and the lines below would then
        // throw; mToolBar must already be bound when initData runs.
        TextView toolbarTitle = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        ImageView toolbarRightPic = (ImageView) mToolBar.findViewById(R.id.toolbar_right_pic);
        toolbarTitle.setText("会员成长记录");
        toolbarRightPic.setImageResource(R.mipmap.ic_share_white);
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        // Back navigation simply finishes the activity and sets no result.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showNotifications(List<NotificationCenter> list) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showPage(PageWrapped2 page) {

    }

    @Override
    public void showHint(String message) {

    }
}
