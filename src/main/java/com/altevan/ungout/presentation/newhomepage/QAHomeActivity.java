/*
 * Runs the Q&A home screen: a list with seven view types, including a search row, a grid of Q&A
 * columns and Q&A posts, loaded page by page with pull-to-refresh and load-more. initData asks the
 * presenter for page 1, and onLoadMoreRequested raises pageNum and asks for the next page.
 * showQAHome merges each result into dataList, which the adapter shares, and lowers pageNum again
 * when a page fails. showLoading and hideLoading keep a refresh and a load-more from running
 * together. While the list scrolls, the toolbar switches between its title and a search box based
 * on the screen position of positionView, which the adapter sets when it binds the search row.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.common.view.SquareImageView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.homepage.QAHome;
import com.altevan.ungout.model.entity.homepage.QAHomeMulti;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.search.SearchCommonActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QAHomeActivity extends HomeBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_qa_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_qa_home)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_search)
    TextView tvSearch;
    @BindView(R.id.tv_line)
    TextView tvLine;
    /**
     * Built in initViews; onRefresh, showQAHome and hideLoading all use it, so initViews must have
     * run before any of them.
     */
    private QAHomeAdapter homeAdapter;
    /**
     * Shared with homeAdapter, so showQAHome edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<QAHomeMulti> dataList = new ArrayList<>();
    /**
     * A 1-based page index: initData resets it to 1, onLoadMoreRequested raises it, and a failed
     * later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Set from the type-0 row in QAHomeAdapter.convert and read by the scroll listener; it stays
     * null until that row is first bound.
     */
    private TextView positionView;


    public static Intent createIntent(Context context) {
        return new Intent(context, QAHomeActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_qahome, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
    }

    @Override
    protected void initData() {
        super.initData();
        pageNum = 1;
        // Passing isFirst as true tells showQAHome to replace dataList instead of appending to it.
        mPresenter.loadQaHome(pageNum, true);
    }

    @Override
    public void showQAHome(List<QAHomeMulti> homeMultis, boolean result, boolean isFirst, boolean isLast) {
        if (result) {
            if (isFirst) {
                dataList.clear();
                dataList.addAll(homeMultis);
            } else {
                dataList.addAll(homeMultis);
            }
            if (isLast) {
                homeAdapter.loadMoreEnd();
            } else {
                homeAdapter.loadMoreComplete();
            }
            homeAdapter.notifyDataSetChanged();
        } else if (pageNum > 1) {
            pageNum--;
        }
        // The base class is called only after the list and the adapter have been updated.
        super.showQAHome(homeMultis, result, isFirst, isLast);
    }

    @OnClick({R.id.iv_back, R.id.toolbar_search, R.id.toolbar_right_title})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.toolbar_right_title:
                MobclickAgent.onEvent(QAHomeActivity.this,"GoutQAclickFavorites");
                // The favourites list needs a logged-in user; otherwise the login screen is opened
                // instead.
                if(((WeApplication) getApplication()).isLogin()){
                    startActivity(QACollectionActivity.createIntent(getApplicationContext()));
                }else{
                    startActivity(LoginActivity.newIntent(getApplicationContext()));
                }
                break;
            case R.id.toolbar_search:
                MobclickAgent.onEvent(QAHomeActivity.this,"GoutQAclickSearch");
                startActivity(SearchCommonActivity.createIntent(getApplicationContext()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {

        // The adapter reads directly from dataList and asks for more pages through this activity's
        // onLoadMoreRequested.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        homeAdapter = new QAHomeAdapter(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        homeAdapter.setLoadMoreView(new CustomerLoadMoreView());
        homeAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(homeAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Toggle the toolbar between title and search depending on where the search item sits on screen
                int[] location = new int[2];
                // positionView is set only when the type-0 search item is bound. If it has not
                // been bound yet, the toolbar is left as it is. It also keeps pointing at
                // the last bound view after that view is recycled.
                if (positionView == null) {
                    return;
                }
                positionView.getLocationOnScreen(location);
                // location[1] is the top of the view on screen in pixels. At 300 the title is
                // shown; at 160 or less (for example 100) the search box and its line are shown
                // instead.
                if(location[1] > 160){
                    tvTitle.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                }else {
                    tvTitle.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until hideLoading, and initData resets pageNum to 1 so that the
        // reply replaces dataList.
        homeAdapter.setEnableLoadMore(false);
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; showQAHome rolls it back on failure.
        pageNum++;
        mPresenter.loadQaHome(pageNum, false);
        // Pull-to-refresh is blocked until hideLoading, so a refresh cannot restart from page 1
        // while this page is loading.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // Once any load has finished, both gestures are available again.
        homeAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
    }

    // Counts of 10000 or more are shown as "9999+"
    private String formatCount(String count) {
        // For example, "10000" becomes "9999+", while "850" is shown unchanged.
        return Integer.parseInt(count) >= 10000 ? "9999+" : count;
    }

    class QAHomeAdapter extends BaseMultiItemQuickAdapter<QAHomeMulti, BaseViewHolder> {

        /**
         * Each item's view type selects one of seven layouts, numbered 0 to 6. convert fills only
         * types 0 to 3, so rows of types 4 to 6 show their layouts exactly as inflated.
         */
        public QAHomeAdapter(List<QAHomeMulti> data) {
            super(data);
            addItemType(0, R.layout.layout_qa_home_search);
            addItemType(1, R.layout.layout_qa_home_title);
            addItemType(2, R.layout.layout_qa_home_column);
            addItemType(3, R.layout.layout_qa_home_qa);
            addItemType(4, R.layout.layout_qa_home_div);
            addItemType(5, R.layout.layout_qa_home_line);
            addItemType(6, R.layout.layout_new_home_page_no_more_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, QAHomeMulti item) {
            switch (helper.getItemViewType()) {
                case 0:
                    // Each bind of the search row replaces positionView, so the scroll listener
                    // follows the most recently bound search row.
                    positionView = (TextView) helper.getView(R.id.tv_position);
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(QAHomeActivity.this,"GoutQAclickSearch");
                            startActivity(SearchCommonActivity.createIntent(getApplicationContext()));
                        }
                    });
                    break;
                case 1:
                    helper.setText(R.id.tv_qa_title, item.getTitle().getTitle());
                    break;
                case 2:
                    // A new 4-column grid adapter is built from the item's column list every time
                    // this row is bound.
                    List<QAHome.QaColumnBean> columnBeen = item.getListColumn();
                    RecyclerView qaRecyclerView = (RecyclerView) helper.getView(R.id.rv_qa_column);
                    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                    QAColumnAdapter adapter = new QAColumnAdapter(columnBeen);
                    qaRecyclerView.setLayoutManager(layoutManager);
                    qaRecyclerView.setAdapter(adapter);
                    // Grid of 4 columns: height grows by one square cell per row
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) qaRecyclerView.getLayoutParams();
                    // Each grid cell is a square, one quarter of the screen width minus the pixel
                    // value returned for 20 dp, and the grid's height is that size times the
                    // number of rows. With a 1080 px screen and 60 px for 20 dp, a cell is 255 px,
                    // so 6 entries fill two rows and 510 px. For 17 or more entries no branch
                    // matches, and the height already in the layout params is kept.
                    int width = (DensityUtils.getScreenWidth(getApplicationContext()) - DensityUtils.dip2px(getApplicationContext(), 20.0F)) / 4;
                    if (columnBeen.size() < 5) {
                        layoutParams.height = width;
                    } else if (columnBeen.size() > 4 && columnBeen.size() < 9) {
                        layoutParams.height = width * 2;
                    } else if (columnBeen.size() > 8 && columnBeen.size() < 13) {
                        layoutParams.height = width * 3;
                    } else if (columnBeen.size() > 12 && columnBeen.size() < 17) {
                        layoutParams.height = width * 4;
                    }
                    qaRecyclerView.setLayoutParams(layoutParams);
                    break;
                case 3:
                    // Fills a Q&A post row; only the part of create_time before the first space is
                    // shown as the date.
                    final QAHome.FeedQaBean qaBean = item.getQaBean();
                    String likeCount = formatCount(qaBean.getLike_count());
                    String commentCount = formatCount(qaBean.getComment_count());
                    String readCount = formatCount(qaBean.getRead_count());
                    String[] splits = qaBean.getCreate_time().split(" ");
                    Glide.with(mContext)
                            .load(qaBean.getUserhead())
                            .placeholder(R.drawable.def_bbs2)
                            .error(R.drawable.def_bbs2)
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.iv_head));

                    Glide.with(mContext)
                            .load(qaBean.getImage_urls())
                            .placeholder(R.drawable.def_bbs2)
                            .error(R.drawable.def_bbs2)
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.iv_home_qa));

                    helper.setText(R.id.tv_qa_title, qaBean.getTitle())
                            .setText(R.id.tv_qa_content, qaBean.getContent())
                            .setText(R.id.tv_zan, "点赞 " + likeCount)
                            .setText(R.id.tv_comment, "评论 " + commentCount)
                            .setText(R.id.tv_read, "阅读 " + readCount)
                            .setText(R.id.tv_feed_user, qaBean.getUsername())
                            .setText(R.id.tv_qa_date, splits[0]);

                    // Set again on every bind because rows are recycled; the captured qaBean means
                    // a tap opens the post the row is currently showing.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(QAHomeActivity.this,"GoutQAclickNewQA");
                            Intent intent = FeedDetailActivity.newIntent(getApplicationContext(), qaBean.getId());
                            QAHomeActivity.this.startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Fills each grid cell with the column's image and name. A tap logs an analytics event and
     * opens QAcolumnActivity with that column's id and name.
     */
    class QAColumnAdapter extends BaseQuickAdapter<QAHome.QaColumnBean, BaseViewHolder> {

        public QAColumnAdapter(@Nullable List<QAHome.QaColumnBean> data) {
            super(R.layout.layout_qa_home_column_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QAHome.QaColumnBean item) {
            Glide.with(mContext)
                    .load(item.getImg_url())
                    .placeholder(R.drawable.def_bbs2)
                    .error(R.drawable.def_bbs2)
                    .crossFade()
                    .into((SquareImageView) helper.getView(R.id.iv_qa_column_item));
            helper.setText(R.id.tv_qa_colomn_item, item.getName());
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(QAHomeActivity.this, "GoutQAclickQACategory");
                    Intent intent = QAcolumnActivity.newIntent(getApplicationContext(), item.getId(), item.getName());
                    QAHomeActivity.this.startActivity(intent);
                }
            });
        }
    }

}
