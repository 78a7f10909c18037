/*
 * Runs a keyword search screen made of a text box, a paged result list and a stored history of
 * recent searches. Every search path funnels into search(), which resets paging and asks the
 * presenter for page 1: the button, the keyboard action, hot keywords, suggestion taps, history
 * taps, pull to refresh and retry. The view callbacks showListPage, showResult and appendList
 * rewrite the shared items list, which both the MultiTypeAdapter and the grid span lookup read.
 * Paginate asks for later pages by calling the presenter with an incremented page, gated by the
 * loading and reachedEnd flags. History is held in two parallel lists that are kept in step and
 * persisted through SharedPrefsUtil.
 */
package com.altevan.ungout.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.altevan.ungout.common.view.EditTextWithClear;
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
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchResultActivity extends BaseActivity<SearchPresenter>
        implements SearchContract.SearchView, SwipeRefreshLayout.OnRefreshListener {

  private static final String ID_KEY = "id";
  private static final String TITLE_KEY = "title";
  private static final String HINT_KEY = "hint";

  /**
   * Grid column count; Keyword items take one column and every other item spans both, see
   * setupRecyclerView.
   */
  private static final int SPAN_COUNT = 2;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.textview_search_title) TextView mTextViewTitle;
  @BindView(R.id.swipeRefreshLayout_search) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView_search) RecyclerView mRecyclerView;
  @BindView(R.id.etc_food_search_result) EditTextWithClear etcView;
  @BindView(R.id.ll_food_search_result_error) LinearLayout linearLayout;
  @BindView(R.id.ll_serach_history) LinearLayout llHistory;
  @BindView(R.id.rv_history) RecyclerView mRecyclerViewHistory;

  @Inject protected MultiTypeAdapter adapter;
  @Inject protected LabelViewProvider labelViewProvider;
  @Inject protected SearchFruitViewProvider fruitViewProvider;
  @Inject protected SearchKnowledgeViewProvider articleViewProvider;
  @Inject protected SearchBbsViewProvider feedViewProvider;
  @Inject protected FruitEmptyViewProvider fruitEmptyViewProvider;
  @Inject protected KnowledgeEmptyViewProvider knowledgeEmptyViewProvider;
  @Inject protected SearchFooterViewProvider footerViewProvider;
  @Inject protected SearchViewProvider searchViewProvider;
  @Inject protected FruitInfoViewProvider fruitInfoViewProvider;

  /**
   * Text passed in under TITLE_KEY; it fills the search box and drives the first search.
   */
  private String initialTitle;
  private String hintText;

  /**
   * Chooses the analytics event name in the switch statements of the result and click handlers.
   */
  private int searchType;

  private Paginate paginate;
  /**
   * Paginate polls loading and reachedEnd through isLoading and hasLoadedAllItems; showLoading,
   * hideLoading and the list callbacks keep them current.
   */
  private boolean loading;
  private boolean reachedEnd;
  /**
   * The last non-empty query sent to the presenter. Pull to refresh and load-more reuse it, while
   * searchText tracks what the box held, for retry.
   */
  private String keyword;
  /**
   * Cleared only after a non-empty search, so the first such search in the activity's life is not
   * written to history; with a launch title, that is the automatic search from loadData.
   */
  private  boolean firstSearch=true;
  private  String searchText="";
  /**
   * Reset to 1 by every new search and pre-incremented by load-more, so the first scroll-triggered
   * request asks for page 2.
   */
  private int page=1;

  /**
   * The one list handed to the adapter and read by the span lookup. It is edited in place and
   * followed by notifyDataSetChanged, and never reassigned.
   */
  private List<Object> items = new ArrayList<>();

  /**
   * Stores the id, title and hint extras under the keys above; the title becomes the initial
   * query.
   */
  public static Intent newIntent(Context context, int resultId, String title, String hintText) {
    Intent intent = new Intent(context, SearchResultActivity.class);

    intent.putExtra(ID_KEY, resultId);
    intent.putExtra(TITLE_KEY, title);
    intent.putExtra(HINT_KEY, hintText);

    return intent;
  }

  /**
   * Carries only the keyword, stored as the title, so the activity opens by searching for it.
   */
  public static Intent newIntent(Context context, String keyword) {
    Intent intent = new Intent(context, SearchResultActivity.class);

    intent.putExtra(TITLE_KEY, keyword);

    return intent;
  }

  @OnClick(R.id.tv_search)
  public void cancelClick()
  {
      // Stores the box text in searchText before searching so that onRetry can repeat this query.
      // The check is a plain isEmpty, so whitespace-only text is passed on to search().
      searchText=etcView.getText().toString();
    if(searchText.isEmpty())
    {
        com.jess.arms.d.k.d("搜索不能为空！");
    }
    else {
        search(searchText);
    }
  }

  @Override
  public void onRefresh() {
    search(keyword);
  }

  @OnClick(R.id.ll_food_search_result_error)
  public void onRetry()
  {
      // The network check comes first, so with no connection the retry panel stays up and no
      // request is sent.
      if(!NetworkUtils.isNetworkAvailable(getApplicationContext()))
      {
          com.jess.arms.d.k.e("网络异常，请检查网络是否开启！");
          return;
      }
      // Retries searchText, which holds the last query submitted from the box or the launch title;
      // hot-keyword, suggestion and history taps do not update it.
      if(searchText.isEmpty())
      {
          com.jess.arms.d.k.d("搜索不能为空！");
      }
      else {
          search(searchText);
      }
  }

  @OnClick(R.id.etc_food_search_result)
  public void foodSearchClick()
  {
    MobclickAgent.onEvent(this, "clickFoodSearchBar");
  }

  @Override
  protected void loadData() {
    // Copies the launch title into searchText so that a retry after a failed first search has a
    // query; an empty title makes search() return without a request.
    if (!StringUtils.isEmpty(initialTitle)) {
      searchText = initialTitle;
    }
    search(initialTitle);
  }

  private void search(String text) {
    // Empty text sends nothing but still stops the refresh spinner, which is what pull to refresh
    // reaches before any query exists.
    if (StringUtils.isEmpty(text)) {
      hideRefreshing();
      return;
    }
    // A new query always restarts at page 1, and the article and feed providers are handed the
    // keyword before the request goes out.
    page=1;
    keyword = text;
    articleViewProvider.setKeyword(keyword);
    feedViewProvider.setKeyword(keyword);

    // The first page and later pages both use type 200 and a page size of 21. The true flag marks
    // this as a refresh, so showListPage clears the old items first.
    mPresenter.search(200, keyword,page,21,true);
    // History is written after the request is issued; see firstSearch for which query is skipped.
    if(!firstSearch) {
      saveSearchHistory(text);
    }
    firstSearch=false;
  }

  @Override
  public void showRefreshing() {
    mRefreshLayout.setRefreshing(true);
  }

  @Override
  public void hideRefreshing() {
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void showList(List<Object> items) {
    // Only sets reachedEnd and removes the first element of the caller's list, throwing if that
    // list is empty; the displayed items and the adapter are left as they are.
    reachedEnd=true;
    items.remove(0);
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
  protected void setupActivityComponent(AppComponent appComponent) {
    // Injection has to run first, because the adapter and every view provider registered below are
    // @Inject fields and stay null until inject(this) returns.
    SearchComponentImpl
            .newBuilder()
            .initialize(appComponent)
            .searchModule(new SearchModule(this, this))
            .build()
            .inject(this);
    //Initialize the title
    initialTitle = getIntent().getStringExtra(TITLE_KEY);
    // Set before setupListeners adds the TextWatcher, so this text does not toggle the history
    // panel.
    etcView.setText(initialTitle);

    //Setup the adapter
    adapter.register(Label.class, labelViewProvider);
    // Keyword rows get a fresh provider bound to keywordClickListener rather than an injected one.
    adapter.register(Keyword.class, new KeywordViewProvider(keywordClickListener));
    adapter.register(Fruit.class, fruitViewProvider);
    adapter.register(Article.class, articleViewProvider);
    adapter.register(Feed.class, feedViewProvider);
    adapter.register(FruitEmpty.class, fruitEmptyViewProvider);
    adapter.register(KnowledgeEmpty.class,knowledgeEmptyViewProvider);
    adapter.register(End.class, footerViewProvider);
    // Plain String items render as suggestion rows. Clicks on them, and on fruitInfoViewProvider
    // rows, run search() with the tapped text.
    adapter.register(String.class, searchViewProvider);
    adapter.register(FruitSearch.class,fruitInfoViewProvider);
    searchViewProvider.setClickListener(searchClickListener);
    fruitInfoViewProvider.setListener(searchClickListener);
    // The adapter keeps this same list object, so later in-place edits to items appear after a
    // notify call.
    adapter.setItems(items);

    // setupHistoryList creates historyAdapter, which saveSearchHistory notifies, so it has to run
    // before the first saved search.
    setupRecyclerView();
    setupHistoryList();
    setupListeners();
  }

  @Override protected View createContentView() {
    // Inflated without a parent and not attached; attaching it is left to the caller.
    return LayoutInflater.from(this).inflate(R.layout.activity_homepage_result, null, false);
  }


  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without inflating any items, so the options menu has no entries.
    return true;
  }

  private void setupRecyclerView() {
    mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    mRefreshLayout.setOnRefreshListener(this);

    GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // Reads the same items list the adapter shows. For example, with [Label, Keyword, Keyword,
        // Fruit] the two Keyword rows share one line, and Label and Fruit each fill a line of
        // their own.
        Object item = items.get(position);
        if (item instanceof Keyword) {
          return 1;
        } else {
          return SPAN_COUNT;
        }
      }
    });
    com.jess.arms.d.k.a(mRecyclerView, layoutManager);
    mRecyclerView.setAdapter(adapter);
    // Paginate is attached only after the adapter has been set on the RecyclerView.
    initPaginate();
  }

  @Override
  public void showListPage(List<Object> list, boolean isFreshing, boolean isLastPage) {
    // A page result hides the error and history panels and shows the list, whatever was visible
    // before.
    mRefreshLayout.setVisibility(View.VISIBLE);
    linearLayout.setVisibility(View.GONE);
    llHistory.setVisibility(View.GONE);
    switch (searchType){
      case 200:
        MobclickAgent.onEvent(this, "getFoodSearchResults");
        break;
      case 202:
        MobclickAgent.onEvent(this, "getFeedSearchResults");
        break;
    }
    // A refresh, the first page of a new query, replaces the list, while a load-more page passed
    // with false is appended. Example: with 21 items showing, a next page of 21 with isLastPage
    // true gives 43 entries, the last being End.
    if (isFreshing) {
      items.clear();
    }

    // Feeding isLastPage into reachedEnd stops Paginate from calling onLoadMore again.
    reachedEnd = isLastPage;

    items.addAll(list);

    if (isLastPage) {
      items.add(new End());
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Suggestion and fruit-info taps run a new search with the tapped text without changing the
   * search box or searchText.
   */
  private SearchViewProvider.ItemClickListener searchClickListener=new SearchViewProvider.ItemClickListener() {
    @Override
    public void onItemClick(String text) {
      search(text);
    }
  };

  /**
   * Hot keyword taps log an event chosen by searchType and then search for the keyword; the box
   * text is left unchanged.
   */
  private KeywordViewProvider.OnKeywordClickListener keywordClickListener = new KeywordViewProvider.OnKeywordClickListener() {
    @Override public void onKeywordClick(String keyword) {
      switch (searchType){
        case 200:
          MobclickAgent.onEvent(SearchResultActivity.this, "clickHotSearch");
          break;
        case 201:
          MobclickAgent.onEvent(SearchResultActivity.this, "clickZhishiSearchHotword");
          break;
      }
      search(keyword);
    }
  };

  @Override
  public void showResult(Object object) {
      switch (searchType)
      {
          case 201:
              MobclickAgent.onEvent(this, "ZhishiSearchNoAnswer");
              break;
          case 202:
              MobclickAgent.onEvent(this, "FeedSearchNoAnswer");
              break;
      }
    llHistory.setVisibility(View.GONE);
    mRefreshLayout.setVisibility(View.VISIBLE);
    // Expects a FruitEmpty; any other type makes this cast throw ClassCastException.
    FruitEmpty fruitEmpty= (FruitEmpty) object;
    // A FruitEmpty named with the network-error text shows the retry panel and keeps the current
    // items; any other empty result replaces the list with that single item.
    if(((FruitEmpty) object).getName().equals("网络异常"))
    {
      mRefreshLayout.setVisibility(View.GONE);
      linearLayout.setVisibility(View.VISIBLE);
      return;
    }
    items.clear();
    items.add(object);
    adapter.notifyDataSetChanged();
  }

  /**
   * Replaces the whole list rather than appending to it, and sets reachedEnd so Paginate requests
   * no further pages.
   */
  @Override
  public void appendList(List<Object> items) {
      reachedEnd=true;
      this.items.clear();
      this.items.addAll(items);
      adapter.notifyDataSetChanged();
  }

  @Override
  public void showKeywords(List<Keyword> keywords) {

  }

  @Override public void showMessage(@NonNull String message) {
    com.jess.arms.d.i.a(message);
    com.jess.arms.d.k.e(message);
  }

  @Override public void launchActivity(@NonNull Intent intent) {
    com.jess.arms.d.i.a(intent);
    com.jess.arms.d.k.a(intent);
  }

  @Override public void killMyself() {
    this.finish();
  }

  /**
   * The null check keeps a second call from attaching another Paginate to the same RecyclerView.
   */
  private void initPaginate() {
    if (paginate == null) {
      Paginate.Callbacks pageCallback=new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
          if(!StringUtils.isEmpty(keyword)) {
              // Pre-increments page and passes false, so showListPage appends the result; page
              // stays advanced whatever the response.
              mPresenter.search(200, keyword, ++page, 21, false);
          }
        }

        @Override
        public boolean isLoading() {
          return loading;
        }

        @Override
        public boolean hasLoadedAllItems() {
          return reachedEnd;
        }
      };
      // A threshold of 0 triggers loading only when the last item becomes visible.
      paginate = Paginate.with(mRecyclerView, pageCallback)
              .setLoadingTriggerThreshold(0)
              .build();
      // Hides Paginate's loading row from the start; the callbacks above still decide when
      // onLoadMore runs.
      paginate.setHasMoreDataToLoad(false);
    }
  }

  /**
   * historyModel is what gets persisted, and historyList is the adapter's list. They hold the same
   * entries in the same order, and each edit below changes both.
   */
  private SearchHistoryModel historyModel;
  private List<MultiHistory> historyList=new ArrayList<>();
  private SearchHistoryAdapter historyAdapter;

  private void setupListeners() {
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    //click action for keyboard
    etcView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchText=etcView.getText().toString();
          if(searchText.isEmpty())
          {
            com.jess.arms.d.k.d("搜索不能为空！");
          }
          else {
            search(searchText);
          }
          return true;
        }

        return false;
      }
    });

    //text change listener
    etcView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box shows the history panel in place of the results when there is any
        // history; typing non-empty text changes nothing here.
        if(s.toString().isEmpty()) {
          if (historyList.size() == 0) {
            llHistory.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
          } else {
            llHistory.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void loadSearchHistory() {
    // Asynchronous, so historyModel stays null until the callback runs, and in that window
    // saveSearchHistory falls back to a model copied from historyList. Loaded entries are appended
    // to historyList without notifying historyAdapter.
    SharedPrefsUtil.getObjectAsync(getApplicationContext(), "searchhistory", "home", SearchHistoryModel.class, new ValueCallback<SearchHistoryModel>() {
      @Override
      public void accept(SearchHistoryModel searchHistoryModel) {
        historyModel = searchHistoryModel;
        if(searchHistoryModel.getList().size()>0)
          historyList.addAll(searchHistoryModel.getList());
      }
    });
  }

  private void saveSearchHistory(String text) {
    // Built from a copy of historyList, so the paired add and remove calls below change each list once.
    if (historyModel == null) historyModel = new SearchHistoryModel(new ArrayList<>(historyList));
    List<MultiHistory> list = historyModel.getList();
    for (MultiHistory history : list) {
      // A query already in history is neither moved nor added again.
      if (text.equals(history.getData())) return;
    }
    // Caps history at four entries. Below four the entry is appended; at four the oldest is
    // dropped first, so [a, b, c, d] plus e becomes [b, c, d, e]. A list holding more than four
    // gets nothing added but is still saved.
    if (list.size() < 4) {
      list.add(new MultiHistory(1, text));
      historyList.add(new MultiHistory(1, text));
    } else if (list.size() == 4) {
      list.remove(0);
      historyList.remove(0);
      list.add(new MultiHistory(1, text));
      historyList.add(new MultiHistory(1, text));
    }
    historyAdapter.notifyDataSetChanged();
    SharedPrefsUtil.saveObject(getApplication(), "searchhistory", "home", historyModel);
  }

  private void setupHistoryList() {
    loadSearchHistory();
    // historyList is passed by reference, so the adapter shows loaded and added entries after a
    // notify.
    historyAdapter = new SearchHistoryAdapter(historyList);
    mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mRecyclerViewHistory.setAdapter(historyAdapter);
    historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Searches only when the network is up. The box text is set first, and because it is
        // non-empty the TextWatcher leaves the panels alone.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            etcView.setText(historyList.get(position).getData());
            search(historyList.get(position).getData());
        }
          else
          com.jess.arms.d.k.e("网络异常，请检查网络是否开启！");
      }
    });
    historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Deletes the same position from both lists, relying on them holding identical order;
        // historyModel must already have been set by a load or a save before this runs.
        List<MultiHistory> list = historyModel.getList();
        list.remove(position);
        // Emptying history hides the panel and brings the result list back.
        if (list.size() == 0) {
          llHistory.setVisibility(View.GONE);
          mRefreshLayout.setVisibility(View.VISIBLE);
        }
        historyList.remove(position);
        historyAdapter.notifyItemRemoved(position);
        SharedPrefsUtil.saveObject(getApplication(), "searchhistory", "home", historyModel);
      }
    });
  }
}
