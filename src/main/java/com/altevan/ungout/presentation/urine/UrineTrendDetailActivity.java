/*
 * Shows urine trends for one period at a time in three swipeable pages. The intent carries a test
 * id and a flag; both are read during setup and passed into each page's fragment together with
 * that page's period name. Tapping a segment moves the pager and logs an analytics event, and
 * swiping the pager moves the segment highlight, so the two controls stay in step either way.
 * Pages are created by index from two parallel arrays and are kept once created.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Context;
import android.content.Intent;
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
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UrineTrendDetailActivity extends UrineBaseActivity {

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_IS_FROM_DETAIL = "isFromDetail";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.segmenttablayout_urine_trend_detail)
    SegmentTabLayout mSegmentTabLayout;

    @BindView(R.id.viewpager_urine_trend_detail)
    ViewPager mViewPager;

    /**
     * Tab labels and period keys are matched by index (0 week, 1 month, 2 year); getCount uses
     * mTitles.length while getItem indexes periods, so both arrays must keep the same length and
     * order.
     */
    private final String[] mTitles = {"周", "月", "年"};
    private final String[] periods = {"week", "month", "year"};

    private String testId;
    private boolean isFromDetail;

    /**
     * On the reading side, isFromDetail defaults to false when the extra is missing.
     */
    public static Intent createIntent(Context context, String testId, boolean isFromDetail) {
        Intent intent = new Intent(context, UrineTrendDetailActivity.class);
        intent.putExtra(EXTRA_ID, testId);
        intent.putExtra(EXTRA_IS_FROM_DETAIL, isFromDetail);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.user_label_urine));

        // Both values are read before setupViews because the pager adapter builds its fragments
        // from these fields.
        testId = getIntent().getStringExtra(EXTRA_ID);
        isFromDetail = getIntent().getBooleanExtra(EXTRA_IS_FROM_DETAIL, false);

        setupViews();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_trend_detail, null, false);
    }

    private void setupViews() {
        mSegmentTabLayout.setTabData(mTitles);
        mViewPager.setAdapter(new TrendPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 on either side of any of the three pages keeps all three pages alive at
        // once.
        mViewPager.setOffscreenPageLimit(2);

        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                // Receives the tapped segment index, moves the pager to it, then logs one event
                // per period.
                mViewPager.setCurrentItem(position);
                // Indexes 0, 1 and 2 map to the week, month and year events; any other value logs
                // nothing.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(UrineTrendDetailActivity.this,"QUHealthtrendsTrendsDetailsWeek");
                        break;
                    case 1:
                        MobclickAgent.onEvent(UrineTrendDetailActivity.this,"QUHealthtrendsTrendsDetailsMouth");
                        break;
                    case 2:
                        MobclickAgent.onEvent(UrineTrendDetailActivity.this,"QUHealthtrendsTrendsDetailsYear");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void b(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the segment highlight on the page reached by swiping.
                mSegmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean isInitIndicator) {
        // do nothing
    }

    public class TrendPagerAdapter extends FragmentPagerAdapter {

        public TrendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Example: position 1 builds the month fragment with the same testId and isFromDetail
            // as the other pages.
            return UrineTrendDetailFragment.newInstance(periods[position], testId, isFromDetail);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * An empty body skips the default removal, so a page's fragment stays in place after it
         * leaves the screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 保留已创建的页面，不销毁
        }
    }
}
