/*
 * Shows one question-and-answer column as a paged list with pull-to-refresh. The column id and
 * title come from the Intent built by newIntent. Refresh and load-more requests go to the
 * presenter with a page number, and results come back through showColumns, which fills the columns
 * list shown by the adapter. Each request path turns off the other gesture, and hideLoading turns
 * both back on, which keeps a refresh and a load-more from overlapping. Tapping a row logs an
 * analytics event and opens the feed detail for that item.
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
import com.altevan.ungout.model.entity.homepage.QAColumn;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QAcolumnActivity extends HomeBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String columnId;

    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_ID = "id";

    @BindView(R.id.rv_qa_column)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_qa_column)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    private QAColumnAdapter adapter;

    /**
     * One-based page number of the latest request; onRefresh resets it and onLoadMoreRequested
     * advances it.
     */
    private int page = 1;

    private int pageSize = 15;

    /**
     * The adapter is built on this same list instance, so showColumns edits it in place and then
     * calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<QAColumn> columns = new ArrayList<>();


    public static Intent newIntent(Context context, String id, String title) {
        Intent intent = new Intent(context, QAcolumnActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Read here so that every later onRefresh and onLoadMoreRequested sends the same column
        // id.
        columnId = getIntent().getStringExtra(EXTRA_ID);
        initToolbar();
        initRecycler();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_qa_column, null, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load goes through the same path as a pull-to-refresh. It dereferences adapter,
        // so initRecycler must already have run.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more stays off until hideLoading, so scrolling to the end cannot start a request
        // that appends to a list about to be cleared.
        adapter.setEnableLoadMore(false);
        mPresenter.loadQaColumns(columnId, page, pageSize, true);
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        // Mirrors onRefresh: the swipe gesture stays off until hideLoading while the next page
        // loads.
        mSwipeRefreshLayout.setEnabled(false);
        mPresenter.loadQaColumns(columnId, page, pageSize, false);
    }

    @Override
    public void showColumns(PageWrapped2<List<QAColumn>> pageWrapped, boolean refresh, boolean success) {
        if (success) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rlNull.setVisibility(View.GONE);
            // A refresh replaces the list and a load-more appends to it. For example, after page 1
            // and page 2 of 15 items each, the list holds 30 rows.
            if (refresh) {
                columns.clear();
                columns.addAll(pageWrapped.getData());
            } else {
                columns.addAll(pageWrapped.getData());
            }
            // On the last page, loadMoreEnd stops further load-more requests. Otherwise
            // loadMoreComplete lets the next scroll to the end ask for page + 1.
            if (pageWrapped.getPaging().getLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more ends paging but keeps the rows already shown. A failed refresh
            // hides the list and shows the empty layout instead.
            if (!refresh) {
                adapter.loadMoreEnd();
            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rlNull.setVisibility(View.VISIBLE);
            }
        }

        super.showColumns(pageWrapped, refresh, success);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Restores whatever onRefresh or onLoadMoreRequested switched off, whichever request just
        // finished.
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        super.hideLoading();
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The same color is passed twice, so the refresh spinner shows a single color.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"),
                Color.parseColor("#00CE9A"));
        adapter = new QAColumnAdapter(columns);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        // Registers this activity to receive onLoadMoreRequested when the list scrolls near its
        // end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    // Counts of 10000 and above are shown as "9999+"
    private String formatCount(String count) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so each
        // count must be a plain integer string. For example, "42" comes back unchanged and "12000"
        // becomes the capped label.
        int l = Integer.parseInt(count);
        return l < 10000 ? count : "9999+";
    }

    class QAColumnAdapter extends BaseQuickAdapter<QAColumn, BaseViewHolder> {

        public QAColumnAdapter(@Nullable List<QAColumn> data) {
            super(R.layout.layout_qa_column, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QAColumn item) {
            String zan = formatCount(item.getLike_count()), comment = formatCount(item.getComment_count()), read = formatCount(item.getRead_count());
            // Only the part of create_time before its first space is shown; a value without a
            // space is shown whole.
            String[] date = item.getCreate_time().split(" ");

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
                    .setText(R.id.tv_zan, "点赞 " + zan)
                    .setText(R.id.tv_comment, "评论 " + comment)
                    .setText(R.id.tv_read, "阅读 " + read)
                    .setText(R.id.tv_feed_user, item.getUsername())
                    .setText(R.id.tv_qa_date, date[0]);

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is final so this listener can read its id when tapped. The Umeng
                    // event is sent before the detail screen starts.
                    MobclickAgent.onEvent(QAcolumnActivity.this, "GoutQACategoryDetailclickQADetail");
                    startActivity(FeedDetailActivity.newIntent(getApplicationContext(), item.getId()));
                }
            });
        }
    }
}
