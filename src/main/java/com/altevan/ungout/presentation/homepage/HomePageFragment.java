/*
 * Hosts the home page: a pull-to-refresh fruit list whose header holds a banner carousel and a
 * nine-cell food-category grid. The presenter fills the screen through the HomePageView callbacks,
 * which update bannerList and fruitList and then notify the adapters. Paging state lives in
 * pageIndex: a refresh resets it, each load-more request increments it, and a failed load-more
 * rolls it back. Swipe refresh and load-more each switch the other off while running, and the
 * result callbacks switch it back on. A tab-click event from RxBus scrolls to the top and starts a
 * refresh.
 */
package com.altevan.ungout.presentation.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.HomePageFruitAdapter;
import com.altevan.ungout.common.adapters.HomePageHeaderGridAdapter;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.BannerImageLoader;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.common.view.MyItemDecorations;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.HomePageComponentImpl;
import com.altevan.ungout.module.HomepageModule;
import com.altevan.ungout.model.entity.homepage.HomePage;
import com.altevan.ungout.model.entity.homepage.HomePageHeaderGrid;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.jess.arms.d.i;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomePageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomePageContract.HomePageView {
    @BindView(R.id.rv_homepage_list)
    RecyclerView rvHomePageList;
    @BindView(R.id.swipe_refresh_homepage)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_homepage_query)
    LinearLayout llhomePage;
    @BindView(R.id.ll_toolbar)
    RelativeLayout appBarLayout;

    private Banner banner;
    private View headerView;
    private RecyclerView headerGrid;
    private TextView tvHeaderFood;
    /**
     * Filled once by loadHeaderGrid; the click switch in initHeader depends on the order of these
     * entries.
     */
    private List<HomePageHeaderGrid> headerGridList = new ArrayList<>();
    private List<HomePage.FruitsBean> fruitList = new ArrayList<>();
    /**
     * The banner's image list is built from this list in the same order, so a banner click
     * position indexes straight back into it.
     */
    private List<HomePage.BannerBean> bannerList = new ArrayList<>();

    private HomePageFruitAdapter fruitAdapter;
    private HomePageHeaderGridAdapter headerAdapter;

    /**
     * Makes the initial load, with its spinner and reminder scheduling, run only on the first
     * loadData call.
     */
    private boolean firstLoad = true;
    /**
     * While true, showFruits replaces the fruit list instead of appending to it.
     */
    private boolean refreshing = false;
    /**
     * Number of the last fruit page requested; page 0 arrives with the home page itself.
     */
    private int pageIndex = 0;

    /**
     * Set just before a programmatic jump to the top, so the next onScrolled call leaves the
     * toolbar colours alone.
     */
    private boolean ignoreNextScroll = false;
    private Paginate paginate;

    /**
     * The position is only valid because showBanners and onResume build the images from bannerList
     * in order.
     */
    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (bannerList != null) {
                HomePage.BannerBean bean = bannerList.get(position);
                MobclickAgent.onEvent(getActivity(), "clickAd");
                AppUtils.openRoute(getActivity(), bean.getBTFType(), bean.getBTFID(), bean.getBTFUrl());
            }
        }
    };

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the home page component with a module that wraps this fragment as the view, then
        // injects the fragment through it.
        HomePageComponentImpl.builder().initialize(appComponent).homepageModule(new HomepageModule(this)).build().inject(this);
    }

    @Override
    protected void initData() {
        initFruitList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindToLifecycle ends the subscription at the matching lifecycle event, so tab clicks
        // stop reaching this fragment once it is torn down.
        RxBus.getDefault().toObservable(TabClick.class).compose(bindToLifecycle()).subscribe(new Action1<TabClick>() {
            @Override
            public void call(TabClick tabClick) {
                handleTabClick(tabClick);
            }

            private void handleTabClick(TabClick tabClick) {
                switch (tabClick.getType()) {
                    // Type 0 resets the screen: scroll to the top, restore the top-of-list toolbar
                    // and search backgrounds, and start a refresh with the spinner showing.
                    case 0:
                        rvHomePageList.scrollToPosition(0);
                        appBarLayout.setBackgroundResource(R.drawable.shape_homepage_toolbar_bg);
                        llhomePage.setBackgroundResource(R.drawable.food_homeserach_bg);
                        // The jump to position 0 reports back through onScrolled later, and this
                        // flag makes that one callback skip the recolouring just done by hand.
                        ignoreNextScroll = true;
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                        break;
                    default:
                        break;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the banner images from bannerList on every resume and restarts the carousel.
        // The list can still be empty on the first resume, and banner must already have been
        // created by initHeader.
        List<String> images = new ArrayList<>();
        for (HomePage.BannerBean bean : bannerList) {
            images.add(bean.getImage());
        }
        banner.setImages(images);
        banner.start();
    }

    protected void loadDataIfNeeded() {
        // The first call shows the spinner, marks the load as a refresh so showFruits replaces the
        // list, fills the category grid, requests the home page and schedules medicine reminders.
        if (firstLoad) {
            swipeRefreshLayout.setRefreshing(true);
            refreshing = true;
            loadHeaderGrid();
            mPresenter.loadHomePage();
            mPresenter.scheduleMedicineReminders();
        }
        // Cleared outside the if, so every later call skips the load; pulls and tab clicks reload
        // through onRefresh instead.
        firstLoad = false;

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    protected void loadData() {
        loadDataIfNeeded();
    }

    @OnClick(R.id.ll_homepage_query)
    public void onPurineSearch() {
        MobclickAgent.onEvent(getActivity(), "clickFoodSearchBar");
        Intent intent = SearchActivity.createIntent(getActivity(), 200, getString(R.string.search_purine), getString(R.string.search_purine_hint));
        getActivity().startActivity(intent);
    }

    public void onTabSelected(Object tab) {

    }

    /**
     * Empty implementations: calls to b, c and f have no effect on this screen.
     */
    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void a(@NonNull String message) {
        i.a(message);
    }

    @Override
    public void a(@NonNull Intent intent) {
        i.a(intent);
    }

    @Override
    public void f() {

    }

    private void initHeader() {
        headerAdapter = new HomePageHeaderGridAdapter(headerGridList);
        // Inflated without a parent because initFruitList attaches it to the fruit adapter as a
        // header view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_homepage_header, null);
        headerGrid = (RecyclerView) headerView.findViewById(R.id.fragment_homepage_header_grid);
        tvHeaderFood = (TextView) headerView.findViewById(R.id.tv_header_food);
        banner = (Banner) headerView.findViewById(R.id.banner_homepage_header);

        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(bannerListener);
        headerGrid.setAdapter(headerAdapter);
        // With three columns, the nine categories from loadHeaderGrid form three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        headerGrid.setLayoutManager(layoutManager);
        headerGrid.addItemDecoration(new MyItemDecorations(getContext()));

        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(getContext(), "homeclickfoodcategory");
                // Positions follow the order used in loadHeaderGrid, and each case passes that
                // cell's label plus a category code. The codes are not in position order: position
                // 3 passes "5" and position 5 passes "3". Reordering the grid therefore means
                // updating both lists.
                switch (position) {
                    case 0:
                        Intent intent = FoodListActivity.newIntent(getContext(), "主食", "0");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = FoodListActivity.newIntent(getContext(), "肉/蛋类", "1");
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = FoodListActivity.newIntent(getContext(), "水产品", "2");
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = FoodListActivity.newIntent(getContext(), "蔬菜", "5");
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = FoodListActivity.newIntent(getContext(), "水果", "6");
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = FoodListActivity.newIntent(getContext(), "乳制品", "3");
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = FoodListActivity.newIntent(getContext(), "豆类", "4");
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = FoodListActivity.newIntent(getContext(), "干果", "7");
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8 = FoodListActivity.newIntent(getContext(), "其他", "8");
                        startActivity(intent8);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initFruitList() {
        fruitAdapter = new HomePageFruitAdapter(fruitList);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Lets the spinner scale while it is pulled, and sets its resting point 360 pixels from
        // the top.
        swipeRefreshLayout.setProgressViewEndTarget(true, 360);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        fruitAdapter.setLoadMoreView(new CustomerLoadMoreView());
        // The adapter calls onLoadMoreRequested on this fragment when the end of rvHomePageList is
        // reached.
        fruitAdapter.setOnLoadMoreListener(this, rvHomePageList);

        // headerView only exists after initHeader, so this call must come before addHeaderView.
        initHeader();
        fruitAdapter.addHeaderView(headerView);
        fruitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(getContext(), "homeclickhotfood");
                Intent intent = FoodDetailsActivity.createIntent(getContext(), fruitList.get(position).getFruit_id());
                startActivity(intent);
            }
        });

        rvHomePageList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHomePageList.setAdapter(fruitAdapter);
        // Recolours the toolbar and search bar from where the header's food label sits on screen.
        rvHomePageList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] i = new int[2];
                tvHeaderFood.getLocationOnScreen(i);
                int y = i[1];
                // Consumes the flag set by a tab click so the programmatic jump is not recoloured;
                // the scroll after it is handled normally.
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                    return;
                }

                // A label at a screen y of, say, 450 keeps the top-of-list backgrounds. Once it
                // rises to 300 or less, for example 120, the toolbar switches to the accent colour
                // and the search bar to its white background.
                if (y > 300) {
                    appBarLayout.setBackgroundResource(R.drawable.shape_homepage_toolbar_bg);
                    llhomePage.setBackgroundResource(R.drawable.food_homeserach_bg);
                } else {

                    appBarLayout.setBackgroundResource(R.color.colorAccent);
                    llhomePage.setBackgroundResource(R.drawable.food_homeserach_white_bg);
                }
            }
        });
    }

    public void loadHeaderGrid() {
        // Each call appends all nine cells, so the method must run only once; loadDataIfNeeded
        // calls it only on the first load. headerAdapter must already exist.
        headerGridList.add(new HomePageHeaderGrid("主食", R.mipmap.ic_zhushi));
        headerGridList.add(new HomePageHeaderGrid("肉/蛋类", R.mipmap.ic_roudanlei));
        headerGridList.add(new HomePageHeaderGrid("水产品", R.mipmap.ic_shuichan));
        headerGridList.add(new HomePageHeaderGrid("蔬菜", R.mipmap.ic_shucai));
        headerGridList.add(new HomePageHeaderGrid("水果", R.mipmap.ic_fruit));
        headerGridList.add(new HomePageHeaderGrid("乳制品", R.mipmap.ic_ruzhipin));
        headerGridList.add(new HomePageHeaderGrid("豆类", R.mipmap.ic_doulei));
        headerGridList.add(new HomePageHeaderGrid("干果", R.mipmap.ic_ganguo));
        headerGridList.add(new HomePageHeaderGrid("其他", R.mipmap.ic_qita));
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so the two requests cannot overlap;
        // showFruits or onFruitsError switches it back on.
        fruitAdapter.setEnableLoadMore(false);
        // the home page is page 0 again, so the next load-more asks for page 1
        pageIndex = 0;
        mPresenter.loadHomePage();
    }

    @Override
    public void showBanners(List<HomePage.BannerBean> headers) {
        bannerList.clear();
        bannerList.addAll(headers);
        List<String> images = new ArrayList<>();
        for (HomePage.BannerBean bean : bannerList) {
            images.add(bean.getImage());
        }
        banner.setImages(images);
        banner.start();
    }

    @Override
    public void showFruits(List<HomePage.FruitsBean> list) {
        // A refresh replaces the whole list; otherwise the new entries are appended.
        if (refreshing) {
            fruitList.clear();
            fruitList.addAll(list);
        } else {
            fruitList.addAll(list);
        }
        swipeRefreshLayout.setRefreshing(false);
        fruitAdapter.notifyDataSetChanged();
        // Re-enables the load-more that onRefresh switched off.
        fruitAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onFruitsError() {
        swipeRefreshLayout.setRefreshing(false);
        // Also re-enables swipe refresh, which onLoadMoreRequested may have disabled.
        swipeRefreshLayout.setEnabled(true);
        fruitAdapter.setEnableLoadMore(true);
    }

    @Override
    public void showLoadMore(HomePageLoadMore obj) {
        fruitList.addAll(obj.getFruits());
        fruitAdapter.notifyDataSetChanged();
        // On the last page, loadMoreEnd stops further requests; otherwise loadMoreComplete lets
        // the next scroll to the end ask for another page.
        if (obj.getFruit_page().isLastPage()) {
            fruitAdapter.loadMoreEnd();
        } else {
            fruitAdapter.loadMoreComplete();
        }
        // Swipe refresh was disabled in onLoadMoreRequested while the page was being fetched.
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onLoadMoreError() {
        swipeRefreshLayout.setEnabled(true);
        fruitAdapter.loadMoreFail();
        // Undoes the increment in onLoadMoreRequested, so the next attempt asks for the same page.
        pageIndex--;
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is blocked while a page loads, and both showLoadMore and onLoadMoreError unblock
        // it.
        swipeRefreshLayout.setEnabled(false);
        pageIndex++;
        // The page number is sent as a string, so page 2 goes out as "2".
        mPresenter.loadMoreItems(pageIndex + "");
    }

}
