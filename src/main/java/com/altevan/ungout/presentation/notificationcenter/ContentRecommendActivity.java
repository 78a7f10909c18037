/*
 * Shows content recommendations as a plain list. initData sets up the toolbar and the adapter,
 * then asks the injected presenter for page 1 only, and the presenter's showPage reply replaces
 * the rows shown. There is no refresh or load-more, and the message, warning and hint callbacks
 * either do nothing or only pass the message on.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.NotificationComponentImpl;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.notificationcenter.ContentRecommend;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.module.NotificationModule;
import com.jess.arms.d.i;
import com.altevan.ungout.presentation.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 内容推荐
 */

public class ContentRecommendActivity extends BaseActivity<NotificationCenterPresenter> implements NotificationContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rl_content_recommend)
    RecyclerView mRecyclerView;
    private ContentRecommendAdapter adapter;
    /**
     * Shared with the adapter; showPage edits it in place, so the adapter shows the new rows after
     * notifyDataSetChanged.
     */
    private List<ContentRecommend> items = new ArrayList<>();
    /**
     * Never changes from 1, so only the first page is ever requested.
     */
    private int page = 1;

    public static Intent newIntent(Context from) {
        return new Intent(from, ContentRecommendActivity.class);
    }

    /**
     * Builds the notification component with this activity passed to NotificationModule as the
     * view, then injects its fields.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        NotificationComponentImpl.builder()
                .initialize(appComponent)
                .notificationModule(new NotificationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_content_recommend, null, false);
    }

    /**
     * The adapter must exist before the load starts, because showPage calls notifyDataSetChanged
     * on it.
     */
    @Override
    protected void initData() {
        setupToolbar();
        setupRecyclerView();
        mPresenter.loadContentRecommend(page);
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
        title.setText("内容推荐");
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showNotifications(List<NotificationCenter> notifications) {

    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * Replaces rather than appends, so each reply becomes the whole list. The raw cast relies on
     * the page data holding ContentRecommend items.
     */
    @Override
    public void showPage(PageWrapped2 page) {
        items.clear();
        items.addAll((Collection) page.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHint(String msg) {

    }

    private void setupRecyclerView() {
        adapter = new ContentRecommendAdapter(items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);
    }
}
