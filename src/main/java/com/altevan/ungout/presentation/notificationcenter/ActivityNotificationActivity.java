/*
 * Shows one paged list of notifications, either activity notifications (type 0) or content
 * recommendations (type 1), chosen by the int extra set in newIntent. Pull-to-refresh reloads page
 * 1 and replaces the list, and scrolling to the end asks the presenter for the next page and
 * appends it. The presenter answers through showPage on success, through showHint when a page
 * fails, and through showMessage for messages; two of those messages switch the screen to a
 * full-screen error or empty panel. The page counter, the isRefreshing flag and the notifications
 * list are shared by these callbacks, and the list is the same object the adapter displays.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.NotificationComponentImpl;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.notificationcenter.ActivityNotification;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.module.NotificationModule;
import com.jess.arms.d.i;
import com.jess.arms.d.k;
import com.altevan.ungout.presentation.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 活动通知
 */

public class ActivityNotificationActivity extends BaseActivity<NotificationCenterPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NotificationContract.View2 {
    /**
     * Intent extra key that carries the list type; initData reads it back with a default of 0.
     */
    private static final String EXTRA_TYPE = "type";
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rl_activity_notification)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_notification)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_notification_error)
    LinearLayout linearLayout;
    @BindView(R.id.imageview_item_empty)
    ImageView imgEmpty;
    @BindView(R.id.textview_item_empty)
    TextView tvEmpty;
    @BindView(R.id.textview_item_empty_infos)
    TextView tvEmptyInfo;
    private ActivityNotificationAdapter adapter;
    /**
     * 0 loads activity notifications and 1 loads content recommendations; for any other value
     * onRefresh and onLoadMoreRequested request nothing.
     */
    private int type;
    /**
     * Last page number requested. It starts at 1, onRefresh resets it, each load-more request
     * increments it first, and showHint rolls it back when that request fails.
     */
    private int page = 1;
    /**
     * True while a page-1 reload is in flight, so showPage replaces the rows instead of appending
     * them and showHint leaves the page counter alone.
     */
    private boolean isRefreshing = false;
    /**
     * Backing list handed to the adapter in setupRecyclerView; it is changed in place and never
     * reassigned, so the adapter and the item click handler index the same rows.
     */
    private List<ActivityNotification> notifications = new ArrayList<>();

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ActivityNotificationActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * Tap on the error or empty panel: reloads from page 1 only when a network connection is
     * available; otherwise it shows a fixed network message and leaves the panel up.
     */
    @OnClick(R.id.ll_notification_error)
    public void retryClick() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            k.e("网络异常，请检查网络状况后重试！");
        } else {
            onRefresh();
        }
    }

    /**
     * Builds the notification component with this activity passed to NotificationModule as the
     * view, then injects this activity's fields.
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
        return LayoutInflater.from(this).inflate(R.layout.activity_notification, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The type must be read before the first onRefresh, because onRefresh picks the presenter call
     * from it; the adapter must also exist by then, because onRefresh disables its load-more.
     */
    @Override
    protected void initData() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        setupToolbar();
        setupRecyclerView();
        onRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Every message is passed to i.a. Two exact message strings also replace the list with the
     * panel: one shows the network image with both texts, the other shows the empty image with the
     * secondary text hidden, and any other message leaves the layout unchanged. In every case both
     * refresh and load-more are re-enabled and isRefreshing is cleared.
     */
    @Override
    public void showMessage(@NonNull String message) {
        i.a(message);
        if (message.equals("网络异常")) {
            linearLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            imgEmpty.setImageResource(R.mipmap.ic_wangluoyichang);
            tvEmpty.setText(R.string.net_error_info);
            tvEmptyInfo.setVisibility(View.VISIBLE);
            tvEmptyInfo.setText(R.string.net_error_infos);
        } else if (message.equals("无通知")) {
            linearLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            imgEmpty.setImageResource(R.mipmap.ic_wuneirongs);
            tvEmptyInfo.setVisibility(View.GONE);
            tvEmpty.setText("暂无通知");
        }
        isRefreshing = false;
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        i.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showNotifications(List<NotificationCenter> notifications) {

    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * Success path for both refresh and load-more. Example: a refresh returns 10 rows, so the list
     * is cleared and refilled to 10; a later load-more page of 10 appends to reach 20. On the last
     * page loadMoreEnd stops further load-more requests, and otherwise loadMoreComplete lets the
     * next scroll trigger one. The raw Collection cast relies on the page data holding
     * ActivityNotification items.
     */
    @Override
    public void showPage(PageWrapped2 page) {
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        if (isRefreshing) {
            notifications.clear();
            notifications.addAll((Collection) page.getData());
        } else {
            notifications.addAll((Collection) page.getData());
        }
        if (page.getPaging().getLastPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        isRefreshing = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Failure path. A failed load-more steps the counter back: if page 3 fails it returns to 2,
     * and the next scroll asks for 3 again. A failed refresh keeps page at 1, and the controls are
     * re-enabled either way.
     */
    @Override
    public void showHint(String msg) {
        if (!isRefreshing) {
            page--;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        isRefreshing = false;
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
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
    }

    /**
     * Both swipe colours are the same green. An item click opens the route built from the clicked
     * row's button type and link fields.
     */
    private void setupRecyclerView() {
        adapter = new ActivityNotificationAdapter(notifications);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.openRoute(ActivityNotificationActivity.this, notifications.get(position).getBtn_type(), notifications.get(position).getBtn_link(), notifications.get(position).getBtn_link());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Reloads page 1, with load-more disabled in the meantime so that a page-2 reply cannot land
     * in the middle of the refreshed list.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        page = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        switch (type) {
            case 0:
                mPresenter.loadActivityNotifications(page);
                break;
            case 1:
                mPresenter.loadContentRecommend(page);
                break;
        }
    }

    /**
     * Swipe refresh stays disabled while the next page loads. The pre-increment sends the new
     * number, so after page 1 the request asks for 2.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        switch (type) {
            case 0:
                mPresenter.loadActivityNotifications(++page);
                break;
            case 1:
                mPresenter.loadContentRecommend(++page);
                break;
        }
    }
}
