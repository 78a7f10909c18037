/*
 * Shows a list of medicine types that the user can pull to refresh or tap to see the medicines of
 * one type. Loading goes through the inherited mPresenter: initData and onRefresh both call
 * loadDrugTypes, and results come back through showItems. showQuestionIndex with 1 swaps the list
 * for the network-error view, and tapping that view calls onRetry, which reloads only when a
 * network is available. showLoading and hideLoading drive the swipe spinner. initViews must run
 * before any result arrives, because showItems uses the adapter it creates.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

public class MedicineListActivity extends HealthCenterBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.srl_medicine)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_medicine)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_net_error)
    LinearLayout llNetError;
    private MedicineQueryAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews; showItems refills this same object in place
     * rather than assigning a new list.
     */
    private List<MultiItemEntity> medicines = new ArrayList<>();

    public static Intent newIntent(Context context){
        return new Intent(context, MedicineListActivity.class);
    }
    @OnClick(R.id.view_net_error)
    public void onRetry() {
        // With no network no request is made and the message is passed to k.e; otherwise initData
        // repeats the first load.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            k.e("网络异常，请检查网络后重试！");
        } else {
            initData();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_medicine_list, null, false);
    }

    @Override
    protected void initData() {
        mPresenter.loadDrugTypes();
        super.initData();
    }

    @Override
    public void showItems(List<MultiItemEntity> items) {
        // A successful result hides the error view and shows the list again, undoing what
        // showQuestionIndex does on failure.
        llNetError.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        medicines.clear();
        medicines.addAll(items);
        // Every row is redrawn because the whole list is replaced, for example three old types
        // swapped for five new ones.
        adapter.notifyDataSetChanged();
        super.showItems(items);
    }

    @Override
    public void showQuestionIndex(int questionIndex) {
        // 1 means the request failed: show the network error view
        if (questionIndex == 1){
            llNetError.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
        super.showQuestionIndex(questionIndex);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Both spinner colours are the same value, so the refresh indicator keeps one colour while
        // it cycles.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MedicineQueryAdapter(medicines, getApplicationContext());
        mRecyclerView.setAdapter(adapter);
        // Tapping a type passes its id and name on to MedicineInfoListActivity.
        adapter.setOnDrugClickListener(new MedicineQueryAdapter.OnDrugClickListener() {
            @Override
            public void onDrugClick(String typeId, String typeName) {
                Intent intent = MedicineInfoListActivity.createIntent(getApplicationContext(), typeId, typeName);
                startActivity(intent);
            }
        });

    }


    private void initToolbar(){
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView)mToolbar.findViewById(R.id.toolbar_title);
        title.setText("药品比价");
    }

    @Override
    public void onRefresh() {
        // A pull only reissues loadDrugTypes; unlike initData it does not go on to call the base
        // initData.
        mPresenter.loadDrugTypes();
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        super.hideLoading();
    }
}
