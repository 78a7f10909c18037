/*
 * Runs a two-state search screen: while the input is being edited, the top list shows suggestions
 * (saved history, the item last passed to showSearchItem and related suggestions), and once a
 * query is submitted that list swaps for a paged, pull-to-refresh result list. Every submission
 * goes through search, whether it is typed, tapped from history, a hot tag or a related row, or
 * triggered by a refresh. search fills the input, flips which list is visible, asks the presenter
 * for a page and records the query in history. The result callbacks then rebuild or extend
 * resultItems and drive the load-more footer, while the suggestion list is rebuilt from the shared
 * fields history and currentSearch whenever the input is cleared or history changes.
 */
package com.altevan.ungout.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.common.view.CustomerLoadMoresView;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.common.view.HotTagSerachView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.common.HistoryModel;
import com.altevan.ungout.model.entity.common.SearchCommon;
import com.altevan.ungout.model.entity.common.SearchResultMulti;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.newhomepage.HomeBaseActivity;
import com.altevan.ungout.presentation.newhomepage.NewHomePagePresenter;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchCommonActivity extends HomeBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_search)
    RecyclerView mRecyclerViewSearh;
    @BindView(R.id.rv_search_result)
    RecyclerView mRecyclerViewResult;

    @BindView(R.id.srl_search_result)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.etc_search)
    EditTextWithClear etInput;

    /**
     * Renders commonItems; that list is changed in place and the adapter notified, so the adapter
     * and the field must keep sharing one list instance.
     */
    private SearchCommonAdapter commonAdapter;

    private SearchResultAdapter resultAdapter;

    /**
     * Backing list for the suggestion list; rebuilt on input changes and history edits, and
     * appended to by showSearchItem, showSearchList and loadHistory.
     */
    private List<SearchCommon> commonItems = new ArrayList<>();

    /**
     * Backing list for result rows; cleared when a first page arrives and appended to by later
     * pages.
     */
    private List<SearchResultMulti> resultItems = new ArrayList<>();

    /**
     * Null until loadHistory's callback delivers a stored model or saveHistory creates one.
     */
    private HistoryModel history;

    /**
     * Last item passed to showSearchItem; it is re-appended after the history rows whenever the
     * suggestion list is rebuilt.
     */
    private SearchCommon currentSearch;

    /**
     * Empty list that backs a new HistoryModel when no stored history has arrived yet.
     */
    private List<SearchCommon> historyItems = new ArrayList<>();

    /**
     * Page last requested; reset to FIRST_PAGE by refresh and fresh searches, and incremented by
     * load-more.
     */
    private int page = FIRST_PAGE;

    /**
     * Rows per page sent to the presenter.
     */
    private int pageSize = 10;

    public static final int FIRST_PAGE = 1;
    public static final int SECOND_PAGE = 2;
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchCommonActivity.class);
    }

    /**
     * Starts true so that the first load-more callback is absorbed instead of requesting a page.
     */
    private boolean firstLoad = true;


    @OnClick(R.id.tv_search_cancel)
    public void onFinish() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
    }

    @Override
    protected View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_search_common, null, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        loadHistory();
        // loadHistory returns before the stored history is read; its rows are appended when the
        // callback runs.
        mPresenter.loadHotWords();
    }

    @Override
    public void onRefresh() {
        page = FIRST_PAGE;
        // Load-more is switched off so no load-more request can fire while the first page reloads;
        // hideLoading switches it back on.
        resultAdapter.setEnableLoadMore(false);
        search(FIRST_PAGE, etInput.getText().toString(),true);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Re-enables pull-to-refresh, which onLoadMoreRequested disables while a later page loads,
        // and load-more, which onRefresh disables.
        mSwipeRefreshLayout.setEnabled(true);
        resultAdapter.setEnableLoadMore(true);

        super.hideLoading();
    }

    @Override
    public void showSearchItem(SearchCommon item) {
        super.showSearchItem(item);
        // Kept in currentSearch as well, so later rebuilds of the suggestion list still end with
        // this item after the history rows.
        commonItems.add(item);
        currentSearch = item;
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchList(List<SearchCommon> list) {
        super.showSearchList(list);
        // Appended after the single search row that afterTextChanged leaves in commonItems for
        // non-empty input.
        commonItems.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreQACollections(PageWrapped2<List<QACollection>> collections, boolean isFirst, boolean success) {
        super.showMoreQACollections(collections, isFirst, success);
        if(success){
          if(isFirst){
              MobclickAgent.onEvent(this,"GoutQASearchGetResult");
              resultAdapter.setEnableLoadMore(true);
              resultItems.clear();
              for(QACollection collection : collections.getData()){
                resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_QA,collection));
              }
          }else {
              for(QACollection collection : collections.getData()){
                  resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_QA,collection));
              }
          }
            if(collections.getPaging().getLastPage()){
                // Added only on the last page, so the row offering a forum search and a help post
                // stays at the bottom.
                resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_QA_END,new SearchResultMulti.QAend()));
                resultAdapter.loadMoreEnd();
            }else{
                resultAdapter.loadMoreComplete();
            }
            resultAdapter.notifyDataSetChanged();
        }else{
            if(isFirst){
                resultItems.clear();
                resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_QA_NULL,new SearchResultMulti.QAnull()));
                resultAdapter.loadMoreEnd();
                resultAdapter.notifyDataSetChanged();
            }else{
                resultAdapter.loadMoreEnd();
            }
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFeeds(PageWrapped2<List<Feed>> collections, boolean isFirst, boolean success) {
        super.showFeeds(collections, isFirst, success);
        if(success) {
            if (isFirst) {
                resultAdapter.setEnableLoadMore(true);
                resultItems.clear();
                for (Feed feed : collections.getData()) {
                    resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_BBS, feed));
                }
            } else {
                for (Feed feed : collections.getData()) {
                    resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_BBS, feed));
                }
            }
            if (collections.getPaging().getLastPage()) {
                resultAdapter.loadMoreEnd();
            } else {
                resultAdapter.loadMoreComplete();
            }
            resultAdapter.notifyDataSetChanged();
        }else{
            if (isFirst) {
                resultItems.clear();
                resultItems.add(new SearchResultMulti(SearchResultAdapter.ITEM_QA_NULL, new SearchResultMulti.QAnull()));
                resultAdapter.loadMoreEnd();
                resultAdapter.notifyDataSetChanged();
            }else {
                resultAdapter.loadMoreEnd();
            }
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // The first load-more callback only completes the loading state
        if (firstLoad) {
            firstLoad = false;
            resultAdapter.loadMoreComplete();
        } else {
            // Pull-to-refresh is disabled while a later page loads, so a refresh cannot reset page
            // mid-request; hideLoading re-enables it.
            mSwipeRefreshLayout.setEnabled(false);
            // For example, after a fresh search page is 1, so the first real load-more asks for
            // page 2 with the same input text.
            page += 1;
            search(page, etInput.getText().toString(),false);

        }
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both colours are the same, so the spinner shows a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));

        commonAdapter = new SearchCommonAdapter(commonItems);

        mRecyclerViewSearh.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerViewSearh.setAdapter(commonAdapter);

        resultAdapter = new SearchResultAdapter(resultItems);
        resultAdapter.setLoadMoreView(new CustomerLoadMoresView());
        // Load-more starts off so that no page-2 request can fire before any results exist;
        // hideLoading and a successful first page turn it on.
        resultAdapter.setEnableLoadMore(false);
        // Passing mRecyclerViewResult lets the adapter watch that list for scrolling to the
        // bottom.
        resultAdapter.setOnLoadMoreListener(this,mRecyclerViewResult);
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerViewResult.setAdapter(resultAdapter);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Empty input returns to the suggestion state, with the list rebuilt as stored
                // history followed by currentSearch.
                if (input == null || input.length() <= 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mRecyclerViewSearh.setVisibility(View.VISIBLE);

                    commonItems.clear();
                    if (history != null) {
                        commonItems.addAll(history.getList());
                    }
                    // currentSearch may still be null here if showSearchItem has not run, so it is
                    // only added once set.
                    if (currentSearch != null) {
                        commonItems.add(currentSearch);
                    }
                    commonAdapter.notifyDataSetChanged();

                } else {
                    commonItems.clear();
                    // Non-empty input shows a single row with the prefix and the input;
                    // suggestions later passed to showSearchList are appended after it.
                    commonItems.add(new SearchCommon(SearchCommonAdapter.ITEM_SEARCH, new SearchCommon.Search("搜一搜 " + input)));
                    commonAdapter.notifyDataSetChanged();
                    ((NewHomePagePresenter) mPresenter).loadQaRelevance(input);
                    mRecyclerViewSearh.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);

                }

            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; other actions return false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        String content = etInput.getText().toString();
                        // Empty input shows a message but still returns true, consuming the
                        // action, whereas no network returns false.
                        if (content.isEmpty()) {
                            k.d("搜索不能为空！");
                        } else {
                            search(FIRST_PAGE,content,true);
                        }
                        return true;
                    } else {
                        k.e("网络异常，请检查网络是否开启！");
                        return false;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Empty or null content only stops the refresh spinner. Otherwise setText must come before the
     * visibility changes: it fires afterTextChanged, whose non-empty branch shows the suggestion
     * list and hides the results, and the lines below would be undone if it ran later. That
     * callback also requests related suggestions for the submitted text.
     */
    private void search(int page,String content, boolean isFirst) {
        if (content != null && content.length() > 0) {
            MobclickAgent.onEvent(this,"GoutQASearchclickSearch");
            etInput.setText(content);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerViewSearh.setVisibility(View.GONE);

            this.page = page;
            // isFirst is handed to the presenter unchanged along with the page and page size.
            mPresenter.loadQaCollectionPage(content, this.page, pageSize,isFirst);

            // History is written as soon as the request is made, before any results arrive.
            saveHistory(content);
        } else {
            // Stops a spinner started by pull-to-refresh when there is no text to search.
            mSwipeRefreshLayout.setRefreshing(false);

        }


    }


    /**
     * Caps a count for display: a value of 10000 or more, such as "12345", becomes "9999+", while
     * "9999" passes through unchanged. count must hold a decimal integer, since Integer.parseInt
     * throws NumberFormatException for null or other text.
     */
    private String formatCount(String count) {

        if (Integer.parseInt(count) >= 10000) {
            return "9999+";
        }
        return count;
    }

    private void loadHistory() {

        // The stored model is read asynchronously; on arrival its entries are appended to whatever
        // commonItems already holds, and a null result leaves history null.
        SharedPrefsUtil.getObjectAsync(getApplicationContext(), "searchhistory", "qa", HistoryModel.class, new ValueCallback<HistoryModel>() {
            @Override
            public void accept(HistoryModel qaSearchHistoryModel) {
                if (qaSearchHistoryModel != null) {
                    history = qaSearchHistoryModel;
                    commonItems.addAll(history.getList());
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Keeps at most four entries by dropping the oldest first: for example, [a, b, c, d] plus e
     * gives [b, c, d, e]. A query equal to an existing entry returns early, so its position stays
     * the same and nothing is saved. Otherwise the suggestion list is rebuilt as history followed
     * by currentSearch, and the model is written to shared preferences.
     */
    private void saveHistory(String search) {

        if (history == null) {
            history = new HistoryModel(historyItems);
        }
        List<SearchCommon> historyList = history.getList();
        for (SearchCommon historyItem : historyList) {
            if (search.equals(historyItem.getHistory().getHistory())) {
                return;
            }
        }

        if (historyList.size() < 4) {
            historyList.add(new SearchCommon(SearchCommonAdapter.ITEM_HISTORY, new SearchCommon.History(search)));
        } else if (historyList.size() == 4) {
            historyList.remove(0);
            historyList.add(new SearchCommon(SearchCommonAdapter.ITEM_HISTORY, new SearchCommon.History(search)));
        }
        commonItems.clear();
        commonItems.addAll(historyList);
        if (currentSearch != null) {
            commonItems.add(currentSearch);
        }
        commonAdapter.notifyDataSetChanged();
        SharedPrefsUtil.saveObject(getApplicationContext(), "searchhistory", "qa", history);

    }


    /**
     * removeAllViews comes first because a recycled row would otherwise keep its previous tags and
     * gain duplicates. Margins and padding are raw pixels and text size is in sp. Tapping a tag
     * searches its own text when the network is available.
     */
    private void renderHotTags(HotTagSerachView hotTagSerachView, List<SearchCommon.Hot> list) {
        hotTagSerachView.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.setMargins(12, 12, 12, 12);
        for (final SearchCommon.Hot hot :
                list) {
            TextView textView = new TextView(this);
            textView.setTag(hot.getHot());
            textView.setTextSize(16);
            textView.setText(hot.getHot());
            textView.setPadding(30, 10, 30, 10);
            textView.setTextColor(Color.parseColor("#1D4138"));
            textView.setBackgroundResource(R.drawable.hottag_serach_bg);
            hotTagSerachView.addView(textView, lp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        search(FIRST_PAGE,hot.getHot(),true);
                    } else {
                        k.e("网络异常，请检查网络是否开启！");
                }
            }
            });
        }
    }

    /**
     * Maps each suggestion row, by its type code, to one of four layouts; the codes must match
     * those used when SearchCommon items are built.
     */
    class SearchCommonAdapter extends BaseMultiItemQuickAdapter<SearchCommon, BaseViewHolder> {

        public static final int ITEM_SEARCH = 1;
        public static final int ITEM_HISTORY = 2;
        public static final int ITEM_HOT = 3;
        public static final int ITEM_RELEVANCE = 4;

        public SearchCommonAdapter(List<SearchCommon> data) {
            super(data);
            addItemType(ITEM_SEARCH, R.layout.layout_search_common_search);
            addItemType(ITEM_HISTORY, R.layout.layout_search_common_history);
            addItemType(ITEM_HOT, R.layout.layout_search_common_hot);
            addItemType(ITEM_RELEVANCE, R.layout.layout_search_common_relenvance);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchCommon item) {
            switch (helper.getItemViewType()) {
                case ITEM_SEARCH:
                    helper.setText(R.id.tv_search, item.getSearch().getSearch());
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // the row shows "搜一搜 " before the words; the words searched are the input's
                            search(FIRST_PAGE,etInput.getText().toString(),true);
                        }
                    });
                    break;
                case ITEM_HISTORY:
                    helper.setText(R.id.tv_history, item.getHistory().getHistory());
                    helper.getView(R.id.ll_history).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            search(FIRST_PAGE,item.getHistory().getHistory(),true);
                        }
                    });
                    helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bound item is removed from both lists, whatever its position in
                            // commonItems.
                            history.getList().remove(item);
                            commonItems.remove(item);
                            commonAdapter.notifyDataSetChanged();
                            SharedPrefsUtil.saveObject(getApplicationContext(), "searchhistory", "qa", history);

                        }
                    });
                    break;
                case ITEM_HOT:
                    // Tag views are rebuilt on every bind, because renderHotTags clears the
                    // container first.
                    HotTagSerachView hotTagSerachView = (HotTagSerachView) helper.getView(R.id.ht_serach);
                    renderHotTags(hotTagSerachView, item.getListHot());
                    break;
                case ITEM_RELEVANCE:
                    helper.setText(R.id.tv_relenvance, item.getRelevance().getSentence());
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            search(FIRST_PAGE,item.getRelevance().getSentence(),true);
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Maps result rows by type code to layouts for questions, the end row, the empty-result row
     * and forum rows.
     */
    class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultMulti, BaseViewHolder> {

        public static final int ITEM_QA = 1;
        public static final int ITEM_QA_END = 2;
        public static final int ITEM_QA_NULL = 3;
        public static final int ITEM_BBS = 4;

        public SearchResultAdapter(List<SearchResultMulti> data) {
            super(data);
            addItemType(ITEM_QA, R.layout.layout_qa_search_result);
            addItemType(ITEM_QA_END, R.layout.layout_qa_search_result_end);
            addItemType(ITEM_QA_NULL, R.layout.layout_qa_search_result_null);
            addItemType(ITEM_BBS, R.layout.layout_bbs_search_result);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultMulti item) {
            switch (helper.getItemViewType()) {
                case ITEM_QA:
                    final QACollection collection = item.getQaCollection();
                    // Each count goes through formatCount, so each must be numeric text.
                    String like = formatCount(collection.getLike_count());
                    String comment = formatCount(collection.getComment_count());
                    String read = formatCount(collection.getRead_count());
                    String date = collection.getCreate_time();
                    // Only the part before the first space is shown: a "day time" value shows
                    // "day", and a value without a space shows whole. A null create_time throws
                    // NullPointerException here.
                    String[] dates = date.split(" ");
                    Glide.with(mContext).load(collection.getUserhead()).placeholder(R.drawable.def_bbs2).error(R.drawable.def_bbs2).crossFade().into((ImageView) helper.getView(R.id.iv_head));
                    Glide.with(mContext).load(collection.getImage_urls()).placeholder(R.drawable.def_bbs2).error(R.drawable.def_bbs2).crossFade().into(((ImageView) helper.getView(R.id.iv_home_qa)));
                    helper.setText(R.id.tv_qa_title, collection.getTitle()).setText(R.id.tv_qa_content, collection.getContent()).setText(R.id.tv_zan, "点赞 " + like).setText(R.id.tv_comment, "评论 " + comment).setText(R.id.tv_read, "阅读 " + read).setText(R.id.tv_feed_user, collection.getUsername()).setText(R.id.tv_qa_date, dates[0]);
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(SearchCommonActivity.this,"GoutQASearchclickintoQADetail");
                            // The question's id selects which detail screen opens.
                            startActivity(FeedDetailActivity.newIntent(getApplicationContext(),collection.getId()));
                        }
                    });

                    break;
                case ITEM_QA_END:
                    helper.getView(R.id.search_bbs).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the current input as the query for the forum search screen,
                            // along with the title and hint strings; ITEM_QA_NULL wires the same
                            // two actions.
                            Intent intent = SearchActivity.createIntentWithContent(getApplicationContext(), 202, getString(R.string.search_bbs), getString(R.string.search_bbs_hint), etInput.getText().toString());
                            startActivity(intent);
                        }
                    });
                    helper.getView(R.id.post_to_help).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = PostingActivity.newIntent(getApplicationContext());
                            startActivity(intent);
                        }
                    });
                    break;
                case ITEM_QA_NULL:
                    helper.getView(R.id.search_bbs).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = SearchActivity.createIntentWithContent(getApplicationContext(), 202, getString(R.string.search_bbs), getString(R.string.search_bbs_hint), etInput.getText().toString());
                            startActivity(intent);                        }
                    });
                    helper.getView(R.id.post_to_help).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = PostingActivity.newIntent(getApplicationContext());
                            startActivity(intent);
                        }
                    });
                    break;
                case ITEM_BBS:
                    break;

            }
        }
    }

}
