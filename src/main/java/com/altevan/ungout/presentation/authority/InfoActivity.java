package com.altevan.ungout.presentation.authority;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.user.ItemInfo;

import java.util.List;

import butterknife.BindView;

/**
 * 个人资料：头像、昵称、手机号、性别、生日、地区
 */
public class InfoActivity extends AuthBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_info)
    RecyclerView mRecyclerView;

    public static Intent newIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_info, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.info_title);
        adapter.register(ItemInfo.class, itemInfoViewProvider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        mPresenter.loadItemInfoList();
    }

    @Override
    public void showItems(List<Object> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
