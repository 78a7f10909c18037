/*
 * Shows one tab per name passed in the launching intent, each tab holding a
 * UrineDiseaseDetailFragment built from that name and the shared id. createIntent packs the names
 * array and the id as extras, and setup reads them back, builds the pager adapter and links the
 * tabs to the pager, which takes tab titles from getPageTitle. The names array alone sets the page
 * count, the titles and the fragment arguments, so its order is the tab order.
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

import java.util.List;

public class UrineDiseaseDetailActivity extends UrineBaseActivity {

    /**
     * Extra keys shared by createIntent and the reads in setupActivityComponent; both sides must
     * use the same strings.
     */
    private static final String EXTRA_NAMES = "names";
    private static final String EXTRA_ID = "id";

    @BindView(R.id.toolbar_urine_disease)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout_urine_disease)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager_urine_disease)
    ViewPager mViewPager;

    private String[] names;
    private String id;

    private DetailPagerAdapter pagerAdapter;

    public static Intent createIntent(Context context, String[] names, String id) {
        Intent intent = new Intent(context, UrineDiseaseDetailActivity.class);
        intent.putExtra(EXTRA_NAMES, names);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.user_label_urine));

        // names must be read before the adapter reaches the pager, because getCount and
        // getPageTitle index into it; a missing extra leaves names null and getCount would throw.
        names = getIntent().getStringArrayExtra(EXTRA_NAMES);
        id = getIntent().getStringExtra(EXTRA_ID);

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so it must
        // follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_disease_detail, null, false);
    }

    /**
     * An inner class, not static, so it reads the activity's names and id fields each time a page
     * is requested.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the fragment manager has no fragment for that position yet;
            // e.g. names {"A","B"} give two pages, the second built from "B" and id.
            return UrineDiseaseDetailFragment.newInstance(names[position], id);
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }

        // Pages are never destroyed, so each tab keeps its fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void showTestItems(List<UrineTestItem> urineTestItems, boolean cache) {

    }
}
