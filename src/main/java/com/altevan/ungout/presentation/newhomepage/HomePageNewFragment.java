/*
 * Shows a scrollable home feed built from a list of typed rows, each bound to its own layout in a
 * 4-column grid where a row's span count sets its width. The presenter fills the list through
 * loadData or onRefresh and hands the rows back to showHomePage, which replaces the shared items
 * list and refreshes the adapter, or shows a retry view when offline. A scroll listener watches
 * where the bound fruit-section row sits on screen and recolours the toolbar and search bar to
 * match. A tab-click event of type 0 from RxBus scrolls to the top, sets the toolbar colours and
 * triggers a refresh. Row clicks log an analytics event and open other screens, and some pass a
 * category code or id.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.BannerImageLoader;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.ShapedImageView;
import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.homepage.NewHomePage;
import com.altevan.ungout.model.entity.homepage.NewHomePageMulti;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.baike.recipe.RecipeContainerActivity;
import com.altevan.ungout.presentation.bbs.FeedTopicActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionStartActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MainMedicinePriceActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页
 */

public class HomePageNewFragment extends NewHomePageFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views below are injected by ButterKnife from the layout inflated in createContentView, so
     * they are only usable after view binding.
     */
    @BindView(R.id.rv_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_home)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_toolbar)
    RelativeLayout appBarLayout;
    @BindView(R.id.ll_homepage_query)
    LinearLayout llhomePage;

    /**
     * Inflated once in initStatusViews; errorView becomes the adapter's empty view when the load
     * reports no network, and loadingView replaces it while a retry is running.
     */
    private View loadingView;
    private View errorView;

    /**
     * Backing rows for the list; showHomePage clears and refills this same object, and the span
     * lookup indexes it by adapter position, so it must always match the adapter's data.
     */
    private List<NewHomePageMulti> items = new ArrayList<>();
    /**
     * Holds the list from the first element of the last online result; banner clicks look up their
     * position here.
     */
    private List<Banner> banners = new ArrayList<>();

    /**
     * Food categories from the presenter, rebuilt before each load or refresh and given to the
     * category grid inside the fruit row.
     */
    private List<NewHomePageMulti.HomeMenu> homeMenus;

    private HomePageMultiAdapter adapter;

    /**
     * Set by a tab click so the first scroll callback after its jump to the top is ignored and
     * does not override the toolbar colours set there.
     */
    private boolean skipNextScroll = false;
    /**
     * Taken from the fruit row when it is bound; stays null until then, and while null the scroll
     * listener changes no colours.
     */
    private RelativeLayout locationLayout;

    /**
     * Uses an empty arguments bundle; the fragment reads no arguments here.
     */
    public static HomePageNewFragment newInstance() {
        HomePageNewFragment fragment = new HomePageNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound to the search bar in the toolbar; logs an analytics event, then opens the search
     * screen with a fixed code and the purine search title and hint.
     */
    @OnClick(R.id.ll_homepage_query)
    public void jumpQuery() {
        MobclickAgent.onEvent(getActivity(), "clickFoodSearchBar");
        Intent intent = SearchActivity.createIntent(getActivity(), 200, getString(R.string.search_purine), getString(R.string.search_purine_hint));
        getActivity().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes here rather than in the view setup so the subscription is tied to the
        // fragment lifecycle through bindToLifecycle.
        subscribeTabClicks();
    }

    @Override
    protected void initData() {
        super.initData();
        // Status views come first; the error view's click handler reaches the adapter only when
        // tapped, by which point setupRecyclerView has created it.
        initStatusViews();
        setupRecyclerView();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_page_new, container, false);
    }

    /**
     * Loads only while no rows are held, so returning to an already filled fragment does not
     * reload; onRefresh is the path that always reloads.
     */
    @Override
    protected void loadData() {
        if (items.size() <= 0) {
            // Menus must be ready before rows arrive, because the fruit row reads homeMenus when
            // it is bound.
            homeMenus = mPresenter.buildFoodCategories();
            mPresenter.loadHomePage();
            mPresenter.scheduleMedicineReminders();
            super.loadData();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Called both by the pull-to-refresh gesture and directly from the tab click and the error
     * view; unlike loadData it does not check whether rows already exist.
     */
    @Override
    public void onRefresh() {
        homeMenus = mPresenter.buildFoodCategories();
        mPresenter.loadHomePage();
    }

    /**
     * Keeps the pull-to-refresh spinner in step with the base class loading state, so a load
     * started by code also shows the spinner.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Online, the rows replace the current ones and the banner click list is taken from the first
     * element, so homePages must then hold at least one element. Offline, every row is cleared and
     * the error view is set as the adapter's empty view so the user can tap it to retry.
     */
    @Override
    public void showHomePage(List<NewHomePageMulti> homePages, boolean isNetAvailable) {
        if (isNetAvailable) {
            banners = homePages.get(0).getListBanner();
            items.clear();
            items.addAll(homePages);
            adapter.notifyDataSetChanged();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(errorView);
        }
        super.showHomePage(homePages, isNetAvailable);
    }

    /**
     * Wires pull-to-refresh, the grid layout, the adapter and the toolbar colour changes driven by
     * scrolling.
     */
    private void setupRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Lets the refresh spinner scale in and pull down to an offset of 360 pixels.
        mSwipeRefreshLayout.setProgressViewEndTarget(true, 360);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        adapter = new HomePageMultiAdapter(items);

        // Four columns per grid row; each item's span count decides how many of them it takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // For example, an item returning 4 fills a whole grid row alone, while four items
                // returning 1 sit side by side in one row.
                return items.get(position).getSpantCount();
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getLocationOnScreen writes x into index 0 and y into index 1.
                int[] location = new int[2];
                if (locationLayout != null) {
                    locationLayout.getLocationOnScreen(location);
                    int y = location[1];

                    // Consumes the one-time skip set after a tab click's jump to the top, so that
                    // single callback leaves the colours as the tab click set them.
                    if (skipNextScroll) {
                        skipNextScroll = false;
                    } else {
                        // With the fruit row more than 400 pixels down the screen, for example at
                        // y = 520, the toolbar takes the shaped background and the search bar the
                        // matching style; once scrolled up so y is 400 or less, for example y =
                        // 300, the toolbar switches to the accent colour and the search bar to the
                        // white style.
                        if (y > 400) {
                            appBarLayout.setBackgroundResource(R.drawable.shape_homepage_toolbar_bg);
                            llhomePage.setBackgroundResource(R.drawable.food_homeserach_bg);
                        } else {
                            appBarLayout.setBackgroundResource(R.color.colorAccent);
                            llhomePage.setBackgroundResource(R.drawable.food_homeserach_white_bg);
                        }
                    }

                }


            }
        });

    }

    /**
     * Shared by every banner view the adapter binds; the clicked position indexes the banners
     * field, so positions line up with the shown images only while the banner row's own list is
     * that same list.
     */
    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (banners != null) {
                Banner indexBanner = banners.get(position);
                MobclickAgent.onEvent(getActivity(), "clickAd");
                // Routing is left to AppUtils, which receives the banner's type, id and URL.
                AppUtils.openRoute(getActivity(), indexBanner.getBTFType(), indexBanner.getBTFID(), indexBanner.getbTFUrl());
            }
        }
    };

    /**
     * Listens for tab-click events for as long as the lifecycle binding allows; only type 0 is
     * acted on, and other types are ignored.
     */
    private void subscribeTabClicks() {
        RxBus.getDefault().toObservable(TabClick.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<TabClick>() {
                    @Override
                    public void call(TabClick tabClick) {
                        switch (tabClick.getType()) {
                            case 0:
                                // Jumps to the top, then applies the colours the scroll listener
                                // would choose near the top, since the jump's own scroll callback
                                // is skipped through skipNextScroll.
                                mRecyclerView.scrollToPosition(0);
                                appBarLayout.setBackgroundResource(R.drawable.shape_homepage_toolbar_bg);
                                llhomePage.setBackgroundResource(R.drawable.food_homeserach_bg);
                                skipNextScroll = true;
                                onRefresh();
                                break;
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the event stream are only printed; no recovery is attempted.
                        throwable.printStackTrace();
                    }
                });
    }


    //数据加载异常页面
    private void initStatusViews() {
        // Inflated against the RecyclerView's parent so layout parameters resolve, but not
        // attached; the adapter attaches whichever view is set as the empty view.
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading view in place of the error view while the retry request runs.
                adapter.setEmptyView(loadingView);
                onRefresh();
            }
        });
    }

    /**
     * Maps each row type number to a layout and binds it; types 6 and 7 get layouts but no binding
     * work in convert, so their layouts show as inflated.
     */
    class HomePageMultiAdapter extends BaseMultiItemQuickAdapter<NewHomePageMulti, BaseViewHolder> {


        public HomePageMultiAdapter(List<NewHomePageMulti> data) {
            super(data);
            addItemType(1, R.layout.layout_new_home_page_banner);
            addItemType(2, R.layout.layout_new_home_page_menu);
            addItemType(3, R.layout.layout_new_home_page_fruit);
            addItemType(4, R.layout.layout_new_home_page_head_line_title);
            addItemType(5, R.layout.layout_new_home_page_top_feed);
            addItemType(7, R.layout.layout_new_home_page_no_more_content);
            addItemType(6, R.layout.layout_new_home_page_div);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHomePageMulti item) {
            // Branches on the view type set up in the constructor, so each case reads only the
            // item fields its layout needs.
            switch (helper.getItemViewType()) {
                case 1:
                    com.youth.banner.Banner banner = helper.getView(R.id.home_banner);
                    // A new image loader and the shared click listener are set every time the row
                    // is bound, before the images are given and the banner is started.
                    banner.setImageLoader(new BannerImageLoader());
                    banner.setOnBannerListener(bannerListener);

                    List<String> strings = new ArrayList<>();
                    // Only image addresses are passed to the banner; clicks are resolved back
                    // through the banners field.
                    for (Banner hBanner : item.getListBanner()) {
                        strings.add(hBanner.getImage());
                    }
                    banner.setImages(strings);
                    banner.start();

                    break;
                case 2:
                    final NewHomePageMulti.HomeMenu menu = item.getHomeMenu();
                    // The menu's id is used directly as a drawable resource id for the icon.
                    helper.setImageResource(R.id.iv_menu, menu.getId())
                            .setText(R.id.tv_menu, menu.getTitle());

                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Click targets are picked by comparing the menu title with fixed
                            // strings; a title matching none of them does nothing.
                            if (menu.getTitle().equals("痛风问答")) {
                                MobclickAgent.onEvent(getActivity(), "homeclickGoutQA");
                                Intent intent = QAHomeActivity.createIntent(getActivity());
                                startActivity(intent);
                            } else if (menu.getTitle().equals("痛风食谱")) {
                                MobclickAgent.onEvent(getActivity(),  "homeclickShiPu");
                                Intent intent = RecipeContainerActivity.createIntent(getActivity());
                                getActivity().startActivity(intent);
                            } else if (menu.getTitle().equals("药品比价")) {
                                MobclickAgent.onEvent(getActivity(),  "homeclickDrugprices");
                                Intent intent = MainMedicinePriceActivity.createIntent(getActivity());
                                getActivity().startActivity(intent);
                            } else if (menu.getTitle().equals("痛风自测")) {
                                MobclickAgent.onEvent(getActivity(),  "homeclickGouttest");
                                Intent intent = new Intent(getActivity(), GoutSelfInspectionStartActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }
                    });

                    break;
                case 3:

                    // The scroll listener measures this view's screen position to decide the
                    // toolbar colours.
                    locationLayout = helper.getView(R.id.rl_location);

                    // The row shows exactly two featured fruits from indexes 0 and 1, so this list
                    // must hold at least two entries.
                    final List<NewHomePage.FruitsBean> fruits = item.getListFruit();

                    Glide.with(mContext)
                            .load(fruits.get(0).getFruit_thumb_image())
                            .placeholder(R.drawable.def_bbs2)
                            .error(R.drawable.def_bbs2)
                            .crossFade()
                            .into(helper.<ShapedImageView>getView(R.id.iv_fruit));

                    Glide.with(mContext)
                            .load(fruits.get(1).getFruit_thumb_image())
                            .placeholder(R.drawable.def_bbs2)
                            .error(R.drawable.def_bbs2)
                            .crossFade()
                            .into(helper.<ShapedImageView>getView(R.id.iv_fruits));

                    helper.setText(R.id.tv_fruit_name, fruits.get(0).getFruit_name())
                            .setText(R.id.tv_fruit_pet_name, fruits.get(0).getFruit_text())
                            .setText(R.id.tv_comment, fruits.get(0).getFruit_comment_count() + "人评论");
                    helper.setText(R.id.tv_fruit_names, fruits.get(1).getFruit_name())
                            .setText(R.id.tv_fruit_pet_names, fruits.get(1).getFruit_text())
                            .setText(R.id.tv_comments, fruits.get(1).getFruit_comment_count() + "人评论");

                    final TextView tvEatState = helper.getView(R.id.tv_fruit_eat_state);
                    final TextView tvEatStates = helper.getView(R.id.tv_fruit_eat_states);


                    // Level "0", "1" and "2" each set a label and a green, yellow or red
                    // background; any other value clears the label and uses the white background.
                    if (fruits.get(0).getFruit_level().equals("0")) {
                        tvEatState.setText("放心吃");
                        tvEatState.setBackgroundResource(R.drawable.fruit_eat_state_green_bg);
                    } else if (fruits.get(0).getFruit_level().equals("1")) {
                        tvEatState.setText("少量吃");
                        tvEatState.setBackgroundResource(R.drawable.fruit_eat_state_yellow_bg);
                    } else if (fruits.get(0).getFruit_level().equals("2")) {
                        tvEatState.setText("谨慎吃");
                        tvEatState.setBackgroundResource(R.drawable.fruit_eat_state_red_bg);
                    } else {
                        tvEatState.setText("");
                        tvEatState.setBackgroundResource(R.drawable.fruit_eat_state_white_bg);
                    }

                    // Same level mapping as above, applied to the second fruit.
                    if (fruits.get(1).getFruit_level().equals("0")) {
                        tvEatStates.setText("放心吃");
                        tvEatStates.setBackgroundResource(R.drawable.fruit_eat_state_green_bg);
                    } else if (fruits.get(1).getFruit_level().equals("1")) {
                        tvEatStates.setText("少量吃");
                        tvEatStates.setBackgroundResource(R.drawable.fruit_eat_state_yellow_bg);
                    } else if (fruits.get(1).getFruit_level().equals("2")) {
                        tvEatStates.setText("谨慎吃");
                        tvEatStates.setBackgroundResource(R.drawable.fruit_eat_state_red_bg);
                    } else {
                        tvEatStates.setText("");
                        tvEatStates.setBackgroundResource(R.drawable.fruit_eat_state_white_bg);
                    }

                    final RecyclerView recyclerClassify = helper.getView(R.id.rv_fruit_classify);
                    // A fresh category adapter is built on each bind from the current homeMenus,
                    // so a refresh that rebuilds the menus shows up the next time this row is
                    // bound.
                    FruitClassifyAdapter adapter = new FruitClassifyAdapter(homeMenus);
                    // Five categories per row in the nested grid.
                    recyclerClassify.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                    recyclerClassify.setAdapter(adapter);

                    final TextView tvHotFood = helper.getView(R.id.tv_hot_food);
                    tvHotFood.getPaint().setFakeBoldText(true);

                    final TextView tvFoodClassify = helper.getView(R.id.tv_food_classify);
                    tvFoodClassify.getPaint().setFakeBoldText(true);

                    final TextView tvHotLine = helper.getView(R.id.tv_hot_line);
                    final TextView tvClassify = helper.getView(R.id.tv_classify_line);
                    final LinearLayout llHotFruit = helper.getView(R.id.ll_hot_fruit);

                    // The two title tabs toggle each other: the selected title gets the dark
                    // colour and its underline, the other turns grey, and only one of the
                    // hot-fruit block and the category grid stays visible.
                    helper.getView(R.id.rl_hot_food_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getActivity(), "homeclickhotfoodtab");
                            tvHotFood.setTextColor(Color.parseColor("#17322B"));
                            tvFoodClassify.setTextColor(Color.parseColor("#A9AEAD"));
                            tvHotLine.setVisibility(View.VISIBLE);
                            tvClassify.setVisibility(View.GONE);
                            recyclerClassify.setVisibility(View.GONE);
                            llHotFruit.setVisibility(View.VISIBLE);
                        }
                    });

                    helper.getView(R.id.rl_food_classify_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getActivity(),  "homeclickfoodcategorytab");
                            tvFoodClassify.setTextColor(Color.parseColor("#17322B"));
                            tvHotFood.setTextColor(Color.parseColor("#A9AEAD"));
                            tvHotLine.setVisibility(View.GONE);
                            tvClassify.setVisibility(View.VISIBLE);
                            recyclerClassify.setVisibility(View.VISIBLE);
                            llHotFruit.setVisibility(View.GONE);
                        }
                    });

                    // Opens the food details for the fruit at index 0; the listener below does the
                    // same for index 1.
                    helper.getView(R.id.ll_fruit_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), "homeclickhotfood");
                            Intent intent = FoodDetailsActivity.createIntent(getContext(), fruits.get(0).getFruit_id());
                            startActivity(intent);
                        }
                    });

                    helper.getView(R.id.ll_fruit_items).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), "homeclickhotfood");
                            Intent intent = FoodDetailsActivity.createIntent(getContext(), fruits.get(1).getFruit_id());
                            startActivity(intent);
                        }
                    });

                    helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), "homeclickmorefood");
                            // The more link opens the food list with the same title and category
                            // code as the first category entry in FruitClassifyAdapter.
                            Intent intent = FoodListActivity.newIntent(getContext(), "主食", "0");
                            startActivity(intent);
                        }
                    });

                    break;
                case 4:

                    TextView headLineTitle = helper.getView(R.id.tv_head_line_title);
                    headLineTitle.getPaint().setFakeBoldText(true);

                    // Bold text is set through the paint rather than the layout so it applies to
                    // whatever title the item supplies.
                    helper.setText(R.id.tv_head_line_title, item.getHomeHeadLineTitle().getTitle());

                    helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), "homeclickmoreGoutHeadlines");
                            // Opens the topic feed with a fixed topic id and title.
                            Intent intent = FeedTopicActivity.newIntent(getActivity(), "15","痛风头条");
                            getActivity().startActivity(intent);
                        }
                    });

                    break;
                case 5:
                    // This analytics event is sent each time a feed row is bound, not when it is
                    // clicked.
                    MobclickAgent.onEvent(getContext(), "homeclicktoGoutHeadlines");

                    final NewHomePage.TopFeedsBean topFeed = item.getTopFeedsBean();
                    String time = topFeed.getCreate_time();
                    // Only the part before the first space is shown; for example a value "A B"
                    // shows "A", and a value without a space is shown whole.
                    String[] date = time.split(" ");

                    Glide.with(mContext)
                            .load(topFeed.getImage_urls())
                            .placeholder(R.drawable.def_bbs2)
                            .error(R.drawable.def_bbs2)
                            .crossFade()
                            .into(helper.<ShapedImageView>getView(R.id.iv_feed));

                    helper.setText(R.id.tv_feed_title, topFeed.getTitle())
                            .setText(R.id.tv_read_num, topFeed.getRead_count())
                            .setText(R.id.tv_read_date, date[0]);

                    // The feed id is captured through the final local so the click opens the item
                    // this view was last bound to.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(FeedDetailActivity.newIntent(getActivity(), topFeed.getId()));
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single-layout adapter for the food category grid inside the fruit row; the data may be null,
     * as its parameter annotation allows.
     */
    class FruitClassifyAdapter extends BaseQuickAdapter<NewHomePageMulti.HomeMenu, BaseViewHolder> {

        public FruitClassifyAdapter(@Nullable List<NewHomePageMulti.HomeMenu> data) {
            super(R.layout.layout_new_home_page_fruit_classify, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewHomePageMulti.HomeMenu item) {
            // As in the menu row, the item's id is used as the icon's drawable resource id.
            helper.setImageResource(R.id.iv_fruit_classify, item.getId())
                    .setText(R.id.tv_fruit_classify, item.getTitle());

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each known title opens the food list with that title and a fixed category
                    // code, for example the first title passes code "0"; the codes do not follow
                    // the order of the checks, and a title matching none of them does nothing.
                    if (item.getTitle().equals("主食")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "主食", "0");
                        startActivity(intent);
                    } else if (item.getTitle().equals("肉/蛋类")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "肉/蛋类", "1");
                        startActivity(intent);
                    } else if (item.getTitle().equals("水产品")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "水产品", "2");
                        startActivity(intent);
                    } else if (item.getTitle().equals("蔬菜")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "蔬菜", "5");
                        startActivity(intent);
                    } else if (item.getTitle().equals("水果")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "水果", "6");
                        startActivity(intent);
                    } else if (item.getTitle().equals("乳制品")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "乳制品", "3");
                        startActivity(intent);
                    } else if (item.getTitle().equals("豆类")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "豆类", "4");
                        startActivity(intent);
                    } else if (item.getTitle().equals("干果")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "干果", "7");
                        startActivity(intent);
                    } else if (item.getTitle().equals("其他")) {
                        Intent intent = FoodListActivity.newIntent(getContext(), "其他", "8");
                        startActivity(intent);
                    }


                }
            });
        }
    }

}
