/*
 * Shows the current user's reminds as a pull-to-refresh list, or a single empty-state row when
 * there are none. initViews hands the current user to the remind row provider, makes this activity
 * its action listener, registers the row types and binds the adapter to the items list. The
 * presenter is asked to load in loadData, on pull-to-refresh and after a successful edit. It
 * answers through startLoading/stopLoading and showReminds/showEmpty, which rewrite items in
 * place, while delete, delay, skip and done taps on a row go straight to the presenter.
 */
package com.altevan.ungout.presentation.medicine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.presentation.base.WeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药提醒列表（旧版）：用户的提醒，可删除、推迟、服用、放弃；adapter和provider由RemindBaseActivity注入
 */
public class RemindActivity extends RemindBaseActivity implements RemindViewProvider.RemindActionListener {

    private SwipeRefreshLayout refreshLayout;
    /**
     * The adapter is given this list in initViews; showReminds and showEmpty clear and refill this
     * same instance and then notify the adapter.
     */
    private List<Object> items = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, RemindActivity.class);
    }

    /**
     * Same Intent as createIntent, with no extras.
     */
    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_remind, null, false);
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_remind);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_remind);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        User user = ((WeApplication) getApplication()).getCurrentUser();
        // With no current user the row provider gets no user id or name.
        if (user != null) {
            remindViewProvider.setUser(user.getUserId(), user.getUserName());
        }
        remindViewProvider.setActionListener(this);
        // The adapter picks a row provider by item class, so items may only hold Remind and
        // ItemEmpty objects.
        adapter.register(Remind.class, remindViewProvider);
        adapter.register(ItemEmpty.class, itemEmptyViewProvider);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        mPresenter.loadReminds();
    }

    /** 修改提醒（RemindAddActivity，请求码100）回来后重新加载 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; RemindAddActivity sets it in onFinish, while its back
        // button finishes without a result.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPresenter.loadReminds();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.loadReminds();
    }

    @Override
    public void startLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void stopLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showReminds(List<Remind> reminds) {
        items.clear();
        // An empty reminds list leaves no rows at all; the empty-state row appears only through
        // showEmpty.
        items.addAll(reminds);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        items.clear();
        items.add(new ItemEmpty(R.drawable.medicine_default, getString(R.string.remind_empty)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemindDelete(int id, int position) {
        // The int id is sent as a string; position is not used.
        mPresenter.deleteRemind(String.valueOf(id));
    }

    @Override
    public void onDelay(String id) {
        mPresenter.delayRemind(id);
    }

    @Override
    public void onSkip(String id) {
        // Skip sends 1 as the mark value and done sends 0.
        mPresenter.markRemind(id, 1);
    }

    @Override
    public void onDone(String id) {
        mPresenter.markRemind(id, 0);
    }
}
