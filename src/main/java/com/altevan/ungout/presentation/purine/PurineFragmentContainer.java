/*
 * Hosts the purine screen: a banner carousel, a search bar and three tabs whose pages are
 * PurineFragment instances. setupComponent injects this fragment, initViews wires the pager, tabs
 * and banner, and initData asks the presenter for banners. Banner lists arrive through
 * showBanners, which keeps the list and gives its image URLs to the carousel in the same order, so
 * a click position indexes straight back into the list. Apart from showBanners, showMessage and
 * launchActivity, the view callbacks here have empty bodies.
 */
package com.altevan.ungout.presentation.purine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.BannerImageLoader;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.PurineComponentImpl;
import com.altevan.ungout.module.PurineModule;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PurineFragmentContainer extends BaseFragment<PurinePresenter> implements PurineContract.PurineView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout_purine_container)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_purine_container)
    ViewPager mViewPager;
    @BindView(R.id.banner_purine_container)
    com.youth.banner.Banner mBanner;

    private TitlePagerAdapter adapter;

    /**
     * Null until showBanners runs, which is why the click listener checks it.
     */
    private List<com.altevan.ungout.model.entity.Banner> banners;

    private OnBannerListener bannerClickListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (banners != null) {
                // Tapping the second image gives position 1 and reads banners.get(1), then routes
                // by that banner's type, id and URL.
                com.altevan.ungout.model.entity.Banner banner = banners.get(position);
                MobclickAgent.onEvent(getActivity(), "clickAd");
                AppUtils.openRoute(getActivity(), banner.getBTFType(),
                        banner.getBTFID(), banner.getbTFUrl());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TitlePagerAdapter(getChildFragmentManager());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_purine_container, container, false);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The host activity is cast to the module's activity type, so hosting this fragment in any
        // other activity throws ClassCastException.
        PurineComponentImpl.builder()
                .initialize(appComponent)
                .purineModule(new PurineModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // With three pages, a limit of 2 keeps all of them alive: from page 0, pages 1 and 2 are
        // both within two steps.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Tab labels come from getPageTitle, so tab order follows the titles array.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each of the three tabs logs its own analytics event; reselecting a tab logs
                // nothing.
                switch (tab.getPosition()) {
                    case 0:
                        MobclickAgent.onEvent(getActivity(), "selectSYFXC");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getActivity(), "selectSYSLC");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getActivity(), "selectSYJXC");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setOnBannerListener(bannerClickListener);
    }

    @Override
    protected void initData() {
        mPresenter.requestBanners();
    }

    public void hideProgress() {
    }

    /**
     * Tab index maps to a PurineFragment argument in reverse: tab 0 gets 2, tab 1 gets 1 and tab 2
     * gets 0. getCount follows titles, so both arrays must keep the same length or getItem throws.
     */
    public static class TitlePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = new String[]{"谨慎吃", "少量吃", "放心吃"};
        private final int[] positions = new int[]{2, 1, 0};

        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PurineFragment.newInstance(positions[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Empty, so the adapter never detaches a page; because the offscreen limit covers all
         * three pages, none is dropped anyway.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @OnClick(R.id.linearlayout_purine_search)
    public void onPurineSearch() {
        MobclickAgent.onEvent(getActivity(), "clickFoodSearchBar");
        // getActivity() is null once the fragment is detached, so this relies on the click
        // arriving while the fragment is attached.
        Intent intent = SearchActivity.createIntent(getActivity(), 200,
                getString(R.string.search_purine), getString(R.string.search_purine_hint));
        getActivity().startActivity(intent);
    }

    public void onRetry() {

    }

    public void showData(Object data) {

    }

    @Override
    public void showFruits(List<Fruit> fruitList, int page, boolean isNextPage, boolean needRefresh) {

    }

    @Override
    public void showBanners(List<com.altevan.ungout.model.entity.Banner> banners) {
        // The list must be non-null or the loop throws; an empty list leaves the carousel with no
        // images.
        this.banners = banners;
        List<String> bannerUrls = new ArrayList<>();
        for (com.altevan.ungout.model.entity.Banner banner : banners) {
            bannerUrls.add(banner.getImage());
        }
        // Carousel position i shows banners.get(i).getImage(), which the click listener relies on.
        mBanner.setImages(bannerUrls);
        mBanner.start();
    }

    @Override
    public void showDetail(List<Object> items) {

    }

    public void showContent() {

    }

    public void showEmpty() {

    }

    @Override
    public void showLoadingMore() {

    }

    @Override
    public void hideLoadingMore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showRetryView(boolean isShow) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // @NonNull is not checked at run time, so a null message is rejected here before it is
        // passed on.
        me.jessyan.rxerrorhandler.utils.Preconditions.checkNotNull(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // The same run-time null check, applied to the intent.
        me.jessyan.rxerrorhandler.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.d.k.a(intent);
    }
}
