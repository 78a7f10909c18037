/*
 * Hosts a two-page pager, recipes at index 0 and knowledge at index 1, under a toolbar with a
 * search action and a segmented tab strip. onCreateView inflates and binds the views.
 * onActivityCreated then adds the toolbar menu, fills the tab strip from tabTitles, attaches the
 * adapter and both listeners, and finally selects index 1. Tab taps move the pager, and pager
 * changes move the tab strip and toggle search visibility, so the two controls stay in step.
 */
package com.altevan.ungout.presentation.baike;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragmentContainer;
import com.altevan.ungout.presentation.baike.recipe.RecipeFragment;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 百科Fragment中的Fragment
 *
 */
public class BaikeFragmentContainer extends Fragment {

    /**
     * Index of the page shown first; 1 selects the knowledge page, following the order used in
     * tabTitles and getItem.
     */
    private static final int DEFAULT_TAB = 1;

    @BindView(R.id.viewpager_baike_container)
    ViewPager mViewPager;

    @BindView(R.id.segmenttablayout_baike)
    SegmentTabLayout mSegmentTabLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Tab labels in page order; their length sets the adapter's page count, and getItem returns
     * the knowledge page for any position other than 0.
     */
    private String[] tabTitles ={
        "食谱","知识"
    };

    /**
     * 搜索item
     */
    private MenuItem searchMenuItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_baike_container, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mToolbar.inflateMenu(R.menu.menu_knowledge);
        mToolbar.setOnMenuItemClickListener(menuItemClickListener);
        // Kept so updateSearchVisibility can toggle it later; the lookup only works after
        // inflateMenu has added the menu above.
        searchMenuItem = mToolbar.getMenu().findItem(R.id.action_search);

        // 设置ViewPager和TabLayout
        mSegmentTabLayout.setTabData(tabTitles);
        // The adapter and both listeners are attached before the default tab is selected below, so
        // that selection can reach onPageSelected and the search item is set for the starting
        // page.
        setupPagerAndTabs();

        // 默认显示知识Fragment
        mSegmentTabLayout.setCurrentTab(DEFAULT_TAB);
        // Moving the pager from 0 to 1 goes through onPageSelected, which also makes the search
        // item visible for the knowledge page.
        mViewPager.setCurrentItem(DEFAULT_TAB);
    }

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_search:
                    // react to click here and return true if consuming the click
                    MobclickAgent.onEvent(getActivity(), "clickZhishiSearch");
                    // The intent carries 201 and the knowledge title and hint strings, and it is
                    // built from getActivity(), so this runs only while the fragment is attached.
                    Intent intent = SearchActivity.createIntent(getActivity(), 201,
                            getString(R.string.search_knowledge),
                            getString(R.string.search_knowledge_hint));
                    getActivity().startActivity(intent);
                    return true;
                default:
                    // Returning false leaves any other menu item unhandled here.
                    return false;
            }
        }
    };

    /**
     * Search is hidden only on the recipe page at position 0 and shown on every other position,
     * e.g. swiping to position 1 makes it visible.
     */
    private void updateSearchVisibility(int position) {
        if (position == 0) {
            searchMenuItem.setVisible(false);
        } else {
            searchMenuItem.setVisible(true);
        }
    }

    private void setupPagerAndTabs() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mViewPager.setAdapter(new ContentPagerAdapter(
                getChildFragmentManager()));

        // 实现联动
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 友盟统计
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "clickShiPuTab");
                } else {
                    MobclickAgent.onEvent(getActivity(), "clickZhiShiTab");
                }

                // Tab taps do not toggle search directly; the pager move reaches onPageSelected,
                // which does that.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // do nothing;
            }

            @Override
            public void onPageSelected(int position)
            {
                // Swipes do not pass through onTabSelect, so the tab strip is moved here to match.
                mSegmentTabLayout.setCurrentTab(position);
                updateSearchVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // do nothing;
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, and
     * reuses the existing fragment afterwards.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // 0 -- 食谱
            if (position == 0) {
                return RecipeFragment.newInstance();
            }
            // 1 -- 知识
            else {
                // Any position other than 0 lands here, so with two titles only position 1 reaches
                // it.
                return new KnowledgeFragmentContainer();
            }
        }

        /**
         * Because the base implementation is not called, pages swiped away stay attached and keep
         * their views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // FragmentPagerAdapter中需要重写此方法，防止销毁看当前View
        }
    }
}
