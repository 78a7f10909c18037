/*
 * Shows every forum topic in one vertical list. setupActivityComponent wires the toolbar and
 * registers allTopicViewBinder for BbsTopic on the adapter, backed by the topics list. loadData
 * asks mPresenter for the topics, and showTopics replaces the list's contents and refreshes the
 * adapter. The adapter holds this same list object, so topics must be changed in place, not
 * reassigned.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.bbs.BbsTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部话题：列出所有话题，点一个进入该话题的帖子
 */
public class BbsAllTopicActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_all_topic)
    RecyclerView mRecyclerView;

    /**
     * Holds BbsTopic items only, the one class registered on the adapter.
     */
    private List<Object> topics = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, BbsAllTopicActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bbs_all_topic, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("全部话题");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration comes before setItems and setAdapter, so every item the adapter later meets
        // has a binder.
        adapter.register(BbsTopic.class, allTopicViewBinder);
        adapter.setItems(topics);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        mPresenter.loadAllTopics();
    }

    @Override
    public void showTopics(List<BbsTopic> topicList) {
        // clear plus addAll keeps the list object the adapter holds; notifyDataSetChanged redraws
        // every row because no finer change is reported.
        topics.clear();
        topics.addAll(topicList);
        adapter.notifyDataSetChanged();
    }
}
