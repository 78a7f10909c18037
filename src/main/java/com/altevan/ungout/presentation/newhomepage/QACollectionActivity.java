/*
 * Shows a paged list of collected Q&A items with pull-to-refresh and load-more, and opens an
 * item's detail screen when it is tapped. onRefresh and onLoadMoreRequested set pageNum and ask
 * the presenter for that page. The presenter answers through showQACollections, which replaces or
 * extends the collections list that the adapter also holds. showLoading and hideLoading drive the
 * refresh spinner and turn both gestures back on afterwards, so a refresh and a load-more are not
 * started together. Views are set up in setupActivityComponent, and initData starts the first
 * refresh, which needs the adapter built there.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QACollectionActivity extends HomeBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl_qa_collection)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_qa_collection)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * A 1-based page index: onRefresh resets it to 1, and onLoadMoreRequested raises it by one
     * before each request. pageSize 15 is passed with every request.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private QACollectionAdapter adapter;
    /**
     * The adapter is built on this same list, so the list is changed in place and then announced
     * with notifyDataSetChanged rather than replaced.
     */
    private List<QACollection> collections = new ArrayList<>();
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    public static Intent createIntent(Context context) {
        return new Intent(context, QACollectionActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Views are set up here, so this code expects the content view to be inflated and bound
        // before setupActivityComponent runs.
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_qa_collection, null, false);
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Load-more stays off until hideLoading, so a footer request cannot append a later page
        // while page 1 is being reloaded.
        adapter.setEnableLoadMore(false);
        mPresenter.loadQaCollections(pageNum, pageSize, true);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        // Pull-to-refresh is blocked until hideLoading turns it back on, so a refresh cannot reset
        // the list in the middle of a page load.
        mSwipeRefreshLayout.setEnabled(false);
        mPresenter.loadQaCollections(pageNum, pageSize, false);
    }

    @Override
    public void showQACollections(PageWrapped2<List<QACollection>> mData, boolean isFirst, boolean result) {
        // On success the page replaces the list when isFirst is set and is appended otherwise; the
        // paging's last-page flag then decides whether load-more is ended or completed. For
        // example, with 15 per page, a first page of 15 that is not last leaves load-more open,
        // and a second page of 7 marked last ends it with 22 rows shown. On failure, a first page
        // swaps the list for the rlNull placeholder, while a later page only ends load-more.
        super.showQACollections(mData, isFirst, result);
        if (result) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rlNull.setVisibility(View.GONE);
            if (isFirst) {
                collections.clear();
                collections.addAll(mData.getData());
            } else {
                collections.addAll(mData.getData());
            }
            if (mData.getPaging().getLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        } else {
            if (isFirst) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rlNull.setVisibility(View.VISIBLE);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        // Once any load has finished, both pull-to-refresh and load-more are available again.
        adapter.setEnableLoadMore(true);
        super.hideLoading();
    }

    private void initToolbar(){
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QACollectionActivity.this.finish();
            }
        });
        ((TextView)mToolbar.findViewById(R.id.toolbar_title)).setText("收藏的问答");
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));

        // The adapter reads directly from collections and asks for more pages through this
        // activity's onLoadMoreRequested.
        adapter = new QACollectionAdapter(collections);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    // Counts of 10000 or more are shown as "9999+"
    private String formatCount(String count) {
        // For example, "12000" becomes "9999+", while "9999" is shown unchanged.
        return Integer.parseInt(count) >= 10000 ? "9999+" : count;
    }



    /**
     * Fills one layout_qa_column row per QACollection from the list handed to the constructor.
     */
    class QACollectionAdapter extends BaseQuickAdapter<QACollection, BaseViewHolder> {

        public QACollectionAdapter(@Nullable List<QACollection> data) {
            super(R.layout.layout_qa_column, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, final QACollection item) {
            String likeCount = formatCount(item.getLike_count());
            String commentCount = formatCount(item.getComment_count());
            String readCount = formatCount(item.getRead_count());
            // Only the text before the first space of create_time is shown in tv_qa_date.
            String[] splits = item.getCreate_time().split(" ");
            // The same default drawable is shown while the image loads and when loading fails.
            Glide.with(mContext)
                    .load(item.getUserhead())
                    .placeholder(R.drawable.def_bbs2)
                    .error(R.drawable.def_bbs2)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.iv_head));

            Glide.with(mContext)
                    .load(item.getImage_urls())
                    .placeholder(R.drawable.def_bbs2)
                    .error(R.drawable.def_bbs2)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.iv_home_qa));

            helper.setText(R.id.tv_qa_title, item.getTitle())
                    .setText(R.id.tv_qa_content, item.getContent())
                    .setText(R.id.tv_zan, "点赞 " + likeCount)
                    .setText(R.id.tv_comment, "评论 " + commentCount)
                    .setText(R.id.tv_read, "阅读 " + readCount)
                    .setText(R.id.tv_feed_user, item.getUsername())
                    .setText(R.id.tv_qa_date, splits[0]);

            // The listener is set again on every bind because recycled rows are rebound to other
            // items. The final item captured here means a tap logs an analytics event and then
            // opens the post the row is currently showing.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(QACollectionActivity.this,"GoutQAFavoritesclickQADetail");
                    QACollectionActivity.this.startActivity(FeedDetailActivity.newIntent(getApplicationContext(),item.getId()));
                }
            });
        }
    }
}
