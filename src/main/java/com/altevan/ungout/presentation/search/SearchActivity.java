/*
 * Runs one search screen: before a query it shows hot keywords and a short per-category search
 * history, and after a query it shows a paged result list. setupActivityComponent injects
 * dependencies, reads the intent extras, registers an item binder per result type on the shared
 * adapter, and builds the result and history lists. loadData asks the presenter for hot keywords.
 * showKeywords may then start a search from the content extra. Searches go through performSearch,
 * which resets paging, asks the presenter for page 1 and records the query in history. The
 * presenter answers through showListPage or showResult, and Paginate asks for further pages using
 * the page, query and loading fields.
 */
package com.altevan.ungout.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.SearchHistoryAdapter;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.common.view.HotTagSerachView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.SearchComponentImpl;
import com.altevan.ungout.module.SearchModule;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.Keyword;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.MultiHistory;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.KnowledgeEmpty;
import com.altevan.ungout.model.entity.common.SearchHistoryModel;
import com.altevan.ungout.model.entity.purine.FruitEmpty;
import com.altevan.ungout.model.entity.purine.FruitSearch;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SwipeRefreshLayout.OnRefreshListener, SearchContract.SearchView, MaterialSearchView.OnQueryTextListener, MaterialSearchView.SearchViewListener {


    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_HINT = "hint";
    private static final String EXTRA_CONTENT = "content";

    /**
     * With the span lookup in setupRecyclerView, Keyword rows take one of the two columns and
     * every other row spans both.
     */
    private static final int GRID_SPAN_COUNT = 2;
    @BindView(R.id.textview_search_title)
    TextView mTextViewTitle;
    @BindView(R.id.hts_serach)
    HotTagSerachView hotTagSerachView;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.rv_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.ll_serach_history)
    LinearLayout llSearchHistory;

    private SearchHistoryAdapter historyAdapter;

    @Inject
    protected MultiTypeAdapter adapter;

    @BindView(R.id.recyclerView_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_search)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.searchView)
    MaterialSearchView mSearchView;

    @Inject
    protected LabelViewProvider labelViewProvider;
    @Inject
    protected SearchFruitViewProvider searchFruitViewProvider;
    @Inject
    protected SearchKnowledgeViewProvider searchKnowledgeViewProvider;
    @Inject
    protected SearchBbsViewProvider searchBbsViewProvider;
    @Inject
    protected FruitEmptyViewProvider fruitEmptyViewProvider;
    @Inject
    protected KnowledgeEmptyViewProvider knowledgeEmptyViewProvider;
    @Inject
    protected SearchFooterViewProvider searchFooterViewProvider;
    @Inject
    protected SearchViewProvider searchViewProvider;
    @Inject
    protected FruitInfoViewProvider fruitInfoViewProvider;

    /**
     * Reset to 1 by performSearch and pre-incremented by onLoadMore, so the first load-more asks
     * for page 2.
     */
    private int page = 1;
    /**
     * Read from EXTRA_ID with a default of 200. The values 200, 201 and 202 select analytics event
     * names and how typed text is handled.
     */
    private int searchType;
    private String title;
    private String hint;
    private String content;
    private String query;
    /**
     * Set from the presenter in showListPage and returned as-is by the Paginate hasLoadedAllItems
     * callback.
     */
    private boolean hasMore;
    /**
     * Toggled by showLoading and hideLoading. Paginate reads it through isLoading, so no page
     * request starts while one is in flight.
     */
    private boolean loading;
    /**
     * Cleared after the first onQueryTextChange, so the typing event is logged once per activity
     * instance.
     */
    private boolean firstTextChange = true;
    /**
     * Chosen in setupActivityComponent by comparing the hint to the known hint strings; it picks which
     * stored history key ("baike" or "bbs") is read and written.
     */
    private int searchCategory = 0;    //搜索分类         0为知识   1为圈子
    private boolean enabled = true;
    private Paginate paginator;

    /**
     * Backing list of historyAdapter. It is kept in the same order as searchHistory's list,
     * because deletes use one position for both.
     */
    private List<MultiHistory> historyItems = new ArrayList<>();

    /**
     * This exact list is given to the adapter in setupActivityComponent. It is only ever cleared
     * and refilled, never reassigned, so notifyDataSetChanged sees the changes.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Starts empty. It is replaced by the stored model when one is loaded, and its list is what
     * gets written back.
     */
    private SearchHistoryModel searchHistory = new SearchHistoryModel();

    /**
     * Logs a hot-keyword event for types 200 and 201 only, then searches for the clicked word.
     */
    private KeywordViewProvider.OnKeywordClickListener keywordClickListener = new KeywordViewProvider.OnKeywordClickListener() {
        @Override
        public void onKeywordClick(final String keyword) {
            switch (searchType) {
                case 200:
                    MobclickAgent.onEvent(SearchActivity.this, "clickHotSearch");
                    break;
                case 201:
                    MobclickAgent.onEvent(SearchActivity.this, "clickZhishiSearchHotword");
                    break;
                default:
                    break;
            }
            performSearch(keyword);
        }
    };

    private SearchViewProvider.ItemClickListener searchViewListener = new SearchViewProvider.ItemClickListener() {
        @Override
        public void onItemClick(String query) {
            performSearch(query);
        }
    };

    /**
     * Without the content extra, no search starts automatically.
     */
    public static Intent createIntent(Context context, int id, String title, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HINT, hint);
        return intent;
    }

    /**
     * The content extra is searched once showKeywords receives the hot keywords.
     */
    public static Intent createIntentWithContent(Context context, int id, String title, String hint, String content) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Must run first: the adapter and every view provider registered below are injected fields
        // and are null until inject returns.
        SearchComponentImpl.newBuilder().initialize(appComponent)
                .searchModule(new SearchModule(this, this))
                .build().inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchType = getIntent().getIntExtra(EXTRA_ID, 200);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        hint = getIntent().getStringExtra(EXTRA_HINT);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        mTextViewTitle.setText(title);
        adapter.register(Label.class, labelViewProvider);
        adapter.register(Keyword.class, new KeywordViewProvider(keywordClickListener));
        adapter.register(Fruit.class, searchFruitViewProvider);
        adapter.register(Article.class, searchKnowledgeViewProvider);
        adapter.register(Feed.class, searchBbsViewProvider);
        adapter.register(FruitEmpty.class, fruitEmptyViewProvider);
        adapter.register(KnowledgeEmpty.class, knowledgeEmptyViewProvider);
        adapter.register(End.class, searchFooterViewProvider);
        // String rows are the typed-text entries that onQueryTextChange adds for types 201 and
        // 202.
        adapter.register(String.class, searchViewProvider);
        adapter.register(FruitSearch.class, fruitInfoViewProvider);

        // Both the typed-text rows and the fruit-info rows route clicks into performSearch.
        searchViewProvider.setClickListener(searchViewListener);
        fruitInfoViewProvider.setListener(searchViewListener);

        adapter.setItems(items);
        // Requires a non-null hint extra. A hint matching neither resource string leaves
        // searchCategory at 0, so the "baike" history key is used.
        if (hint.equals(getString(R.string.search_bbs_hint))) {
            searchCategory = 1;
        } else if (hint.equals(getString(R.string.search_knowledge_hint))) {
            searchCategory = 0;
        }
        setupRecyclerView();
        // Called last, after the category is set, because loading history reads searchCategory to
        // choose the storage key.
        setupHistoryList();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_search, null, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        mSearchView.setMenuItem(menuItem);
        mSearchView.setCursorDrawable(R.drawable.shape_search_cursor);
        mSearchView.setHint(hint);
        // Opens the search box as soon as the menu is created, so the screen starts in input mode.
        mSearchView.showSearch();
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnSearchViewListener(this);
        return true;
    }

    private void setupRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, GRID_SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: two Keyword items in a row each return 1 and share a line, while a Feed
                // returns 2 and fills the line.
                return items.get(position) instanceof Keyword ? 1 : 2;
            }
        });
        com.jess.arms.d.k.a(mRecyclerView, gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Paging is wired after the adapter so Paginate attaches to a list that already has its
        // adapter.
        initPaginate();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current query from page 1. Before any search, query is null
        // and performSearch just stops the spinner.
        performSearch(query);
    }    //下拉加载时重新搜索

    @Override
    protected void loadData() {
        mPresenter.loadHotKeywords(searchType);
    }

    private void performSearch(String keyword) {
        // An empty keyword sends no request and saves no history. It only ends a pull-to-refresh
        // that might be showing.
        if (StringUtils.isEmpty(keyword)) {
            hideRefreshing();
            return;
        }
        mSearchView.closeSearch();
        // Resetting page here makes every new query or refresh start from the first page.
        page = 1;
        query = keyword;
        mTextViewTitle.setText(query);
        // Both providers get the keyword before the results arrive.
        searchKnowledgeViewProvider.setKeyword(keyword);
        searchBbsViewProvider.setKeyword(keyword);
        // Requests page 1 with a page size of 21. The true flag is the refresh flag that
        // showListPage uses to clear the old rows.
        mPresenter.search(searchType, query, page, 21, true);
        // History is recorded as soon as the request is sent, whatever the result.
        saveSearchHistory(query);

    }

    @OnClick(R.id.textview_search_title)
    public void onToolbarTitleClick() {
        //显示搜索界面
        mSearchView.showSearch();
    }

    @Override
    public void showRefreshing() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        // Only touches the layout when it is actually refreshing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showList(List<Object> newItems) {
        // Replaces the whole list rather than appending.
        hasMore = true;
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showListPage(List<Object> items, boolean refresh, boolean hasMore) {
        // Results hide the hot-keyword and history panels. The analytics event depends on the
        // search type, and type 201 logs nothing here.
        llHotSearch.setVisibility(View.GONE);
        llSearchHistory.setVisibility(View.GONE);
        switch (searchType) {
            case 200:
                MobclickAgent.onEvent(this, "getFoodSearchResults");
                break;
            case 201:
                break;
            case 202:
                MobclickAgent.onEvent(this, "getFeedSearchResults");
                break;
        }
        // When refresh is true the previous rows are cleared. When it is false the page is added
        // after what is already shown.
        if (refresh) {
            this.items.clear();
        }
        this.hasMore = hasMore;
        this.items.addAll(items);
        // An End row is added after the page whenever more data is reported, and
        // searchFooterViewProvider renders it.
        if (hasMore) {
            this.items.add(new End());
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showResult(Object object) {
        // Used for a single-item answer: the list becomes exactly that one object, and its
        // registered type picks the view.
        llSearchHistory.setVisibility(View.GONE);
        llHotSearch.setVisibility(View.GONE);
        switch (searchType) {
            case 200:
                break;
            case 201:
                MobclickAgent.onEvent(this, "ZhishiSearchNoAnswer");
                break;
            case 202:
                MobclickAgent.onEvent(this, "FeedSearchNoAnswer");
                break;
        }
        this.items.clear();
        this.items.add(object);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<Object> newItems) {
        // Despite the name, this clears the list first. For types 201 and 202, each keystroke
        // therefore leaves just one String row with the latest text.
        hasMore = true;
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showKeywords(List<Keyword> keywords) {
        addHotTags(keywords);
        // Runs each time keywords arrive, so a non-empty content extra starts a search right after
        // the hot tags are added.
        if (content != null && content.length() > 0) {
            performSearch(content);
            mSearchView.closeSearch();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onSearchViewClosed() {
        // After a search the title holds the query. When the box closes, the query is put back
        // into it without submitting (false).
        if (!mTextViewTitle.getText().toString().equals(title)) {
            mSearchView.setQuery(mTextViewTitle.getText().toString(), false);
        }
    }

    @Override
    public void onSearchViewShown() {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        b.a.c.b("onQueryTextSubmit:" + query);
        switch (searchType) {
            case 200:
                MobclickAgent.onEvent(this, "clickFoodSearchButton");
                break;
            case 201:
                MobclickAgent.onEvent(this, "clickZhishiSearchButton");
                break;
            case 202:
                MobclickAgent.onEvent(this, "clickFeedSearchButton");
                break;
            default:
                break;
        }
        // Submission goes through the same path as tag and history clicks.
        performSearch(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        b.a.c.b("onQueryTextChange:" + newText);

        // Empty text shows the hot panel, and the history panel only if there is at least one
        // history entry. Any text hides both.
        if (newText.isEmpty()) {
            llHotSearch.setVisibility(View.VISIBLE);
            if (historyItems.size() == 0) {
                llSearchHistory.setVisibility(View.GONE);
            } else {
                llSearchHistory.setVisibility(View.VISIBLE);
            }

        } else {
            llHotSearch.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.GONE);
        }
        //仅在第一次文字变化时进行统计
        if (firstTextChange) {
            switch (searchType) {
                case 200:
                    MobclickAgent.onEvent(this, "typeFoodName");
                    break;
                case 201:
                    MobclickAgent.onEvent(this, "inputZhishiSearchHotword");
                    break;
                case 202:
                    MobclickAgent.onEvent(this, "typeFeedName");
                    break;
            }
            firstTextChange = false;
        }

        // Type 200 asks the presenter for suggestions. Types 201 and 202 show the typed text as
        // one clickable row. Any other type returns false.
        switch (searchType) {
            case 200:
                if (!StringUtils.isEmpty(newText)) {
                    mPresenter.loadSuggestions(newText);
                }
                return true;
            case 201:
                if (!StringUtils.isEmpty(newText)) {
                    List<Object> list = new ArrayList<>();
                    list.add(newText);
                    appendList(list);
                }
                return true;
            case 202:
                if (!StringUtils.isEmpty(newText)) {
                    List<Object> list = new ArrayList<>();
                    list.add(newText);
                    appendList(list);
                }
                return true;
        }
        return false;
    }

    private void initPaginate() {
        // Guards against building a second Paginate on the same RecyclerView.
        if (paginator != null) {
            return;
        }
        Paginate.Callbacks callbacks = new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                if (!StringUtils.isEmpty(query)) {
                    // Pre-increments page, so the request carries the new page number. The false
                    // flag makes showListPage append rather than replace.
                    mPresenter.search(searchType, query, ++page, 21, false);
                }
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasMore;
            }
        };
        paginator = Paginate.with(mRecyclerView, callbacks)
                .setLoadingTriggerThreshold(0)
                .build();
        // Starts without Paginate's own loading row.
        paginator.setHasMoreDataToLoad(false);
    }

    private void addHotTags(List<Keyword> keywords) {

        // One params object is shared by every tag, with 12-pixel margins on all sides.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(12, 12, 12, 12);
        for (final Keyword keyword : keywords) {
            final TextView tv = new TextView(this);
            tv.setTag(keyword.getWord());
            // The size is in sp, while the padding on the next lines is in pixels.
            tv.setTextSize(16);
            tv.setText(keyword.getWord());
            tv.setPadding(30, 10, 30, 10);
            tv.setTextColor(Color.parseColor("#1D4138"));
            tv.setBackgroundResource(R.drawable.hottag_serach_bg);
            // Tags are appended on every showKeywords call, with no clearing of earlier ones.
            hotTagSerachView.addView(tv, margin);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection, only a network-error toast is shown and no search is
                    // made.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {  //联网时进行搜索
                        performSearch(keyword.getWord());
                    } else {
                        com.jess.arms.d.k.e("网络异常，请检查网络是否开启！");
                    }
                }
            });
        }
    }

    private void loadSearchHistory() {
        // History is stored under the "searchhistory" file with the key "baike" for category 0 and
        // "bbs" for category 1.
        switch (searchCategory) {
            case 0:
                SharedPrefsUtil.getObjectAsync(getApplicationContext(), "searchhistory", "baike", SearchHistoryModel.class, new ValueCallback<SearchHistoryModel>() {
                    @Override
                    public void accept(SearchHistoryModel value) {
                        // If nothing is stored, value is null and the empty model from the field
                        // initializer is kept.
                        if (value != null) {
                            searchHistory = value;
                        }
                        // The panel is hidden first and shown again only when the stored list has
                        // entries.
                        llSearchHistory.setVisibility(View.GONE);
                        if (value != null && value.getList().size() > 0) {
                            llSearchHistory.setVisibility(View.VISIBLE);
                            // The entries are appended to the list the history adapter already
                            // holds, then the adapter is notified.
                            historyItems.addAll(value.getList());
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 1:
                SharedPrefsUtil.getObjectAsync(getApplicationContext(), "searchhistory", "bbs", SearchHistoryModel.class, new ValueCallback<SearchHistoryModel>() {
                    @Override
                    public void accept(SearchHistoryModel value) {
                        if (value != null) {
                            searchHistory = value;
                        }
                        llSearchHistory.setVisibility(View.GONE);
                        if (value != null && value.getList().size() > 0) {
                            llSearchHistory.setVisibility(View.VISIBLE);
                            historyItems.addAll(value.getList());
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    private void saveSearchHistory(String newHistory) {

        List<MultiHistory> oldHistory = searchHistory.getList();  //searchHistory是保存在本地的历史搜索记录
        // A query already in history returns early. Nothing is reordered or saved.
        for (MultiHistory i : oldHistory) {
            if (newHistory.equals(i.getData())) {
                return;
            }
        }
        // History holds at most 4 entries. Example: with [a, b, c, d], saving e drops a and gives
        // [b, c, d, e]. A stored list longer than 4 gets nothing added but is still saved.
        if (oldHistory.size() < 4) {
            oldHistory.add(new MultiHistory(1, newHistory));
            // A separate MultiHistory is added to historyItems at the same end, so both lists stay
            // in step.
            historyItems.add(new MultiHistory(1, newHistory));
        } else if (oldHistory.size() == 4) {
            oldHistory.remove(0);
            historyItems.remove(0);
            oldHistory.add(new MultiHistory(1, newHistory));
            historyItems.add(new MultiHistory(1, newHistory));
        }
        historyAdapter.notifyDataSetChanged();
        // Persists the whole model under the key for the current category.
        switch (searchCategory) {
            case 0:
                SharedPrefsUtil.saveObject(getApplication(), "searchhistory", "baike", searchHistory);
                break;
            case 1:
                SharedPrefsUtil.saveObject(getApplication(), "searchhistory", "bbs", searchHistory);
                break;
        }
    }


    private void setupHistoryList() {
        historyAdapter = new SearchHistoryAdapter(historyItems);
        // Loading is asynchronous. Its callback fills historyItems, which this adapter already
        // wraps.
        loadSearchHistory();
        mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerViewHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {   //联网情况下进行搜索
                    //统计
                    MobclickAgent.onEvent(SearchActivity.this, "clickHotSearch");
                    // The clicked position indexes historyItems, the adapter's own data.
                    performSearch(historyItems.get(position).getData());
                } else {
                    com.jess.arms.d.k.e("网络异常，请检查网络是否开启！");
                }
            }
        });
        // A child click deletes that entry. The same position is removed from the stored list and,
        // through historyAdapter.remove, from historyItems.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MultiHistory> oldHistory = searchHistory.getList();  //searchHistory是保存在本地的历史搜索记录
                oldHistory.remove(position);
                // When the last entry is removed, the history panel is hidden.
                if (oldHistory.size() == 0){
                    llSearchHistory.setVisibility(View.GONE);
                }
                historyAdapter.remove(position);
                // The shortened list is saved right away under the current category key.
                switch (searchCategory) {
                    case 0:
                        SharedPrefsUtil.saveObject(getApplication(), "searchhistory", "baike", searchHistory);
                        break;
                    case 1:
                        SharedPrefsUtil.saveObject(getApplication(), "searchhistory", "bbs", searchHistory);
                        break;
                }
            }
        });
    }


}
