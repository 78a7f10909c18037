/*
 * Hosts three tabs of urine test results (all, normal, abnormal) over a ViewPager and opens on the
 * tab index passed in the Intent. ResultPagerAdapter builds one UrineResultFragment per tab and
 * gives it the filter string at the same index. The tab listener logs one analytics event for each
 * tab the user selects.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Context;
import android.content.Intent;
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

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UrineResultActivity extends UrineBaseActivity{

    /**
     * Extra for the starting tab, in adapter order: 0 is all, 1 is normal, 2 is abnormal.
     */
    private static final String EXTRA_INDEX = "index";

    @BindView(R.id.toolbar_urine_result)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout_urine_result)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager_urine_result)
    ViewPager mViewPager;

    private ResultPagerAdapter pagerAdapter;

    public static Intent newIntent(Context context, int index){
        Intent intent = new Intent(context,UrineResultActivity.class);
        intent.putExtra(EXTRA_INDEX,index);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        super.setupActivityComponent(component);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.urine_result));

        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());

        // With three pages, keeping 2 pages on either side of the current one keeps every page
        // alive, so switching tabs does not rebuild a fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A missing extra falls back to tab 0. This runs before the listener below is added, so
        // the opening tab does not log a tab event.
        mViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX,0));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the adapter arrays, which have exactly three entries: 0 all, 1
                // normal, 2 abnormal.
                switch (tab.getPosition()){
                    case 0:
                        MobclickAgent.onEvent(UrineResultActivity.this,"QUResultsAlltab");
                        break;
                    case 1:
                        MobclickAgent.onEvent(UrineResultActivity.this,"QUResultsNormaltab");
                        break;
                    case 2:
                        MobclickAgent.onEvent(UrineResultActivity.this,"QUResultsUnusualtab");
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
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_result,null,false);
    }

    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean paged) {
    }

    public class ResultPagerAdapter extends FragmentPagerAdapter{

        /**
         * Tab titles. Each index matches filterTypes and the switch above, and the array length
         * sets getCount.
         */
        private final String[] titles = { "全部", "正常", "异常" };
        /**
         * Given to UrineResultFragment as its filter; the "all" page is also the one that listens
         * for UrineEvent.
         */
        private final String[] filterTypes = {"all","true","false"};

        public ResultPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return UrineResultFragment.newInstance(filterTypes[position]);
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
         * This does not call super, so a page that leaves the window is not removed from the
         * FragmentManager. With the offscreen limit set above, no page leaves anyway.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
