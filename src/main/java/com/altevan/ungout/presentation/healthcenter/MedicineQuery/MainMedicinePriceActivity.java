/*
 * Shows a tabbed screen with one page per drug type, each page being a MedicinePriceFragment built
 * for that type's id. initData asks the presenter for the type list, and the answer comes back
 * through one of two callbacks. showDrugTypes shows the content and builds the pager and tabs.
 * showQuestionIndex hides the content and puts the loading view into an empty or no-network state.
 * The loading view's retry button runs initData again, so the whole load cycle can repeat.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.XLoadingView.XLoadingView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainMedicinePriceActivity extends HealthCenterBaseActivity {

    @BindView(R.id.tablayout_medicine_price) TabLayout mTableLayout;
    @BindView(R.id.viewpager_medicine_price) ViewPager mViewPager;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.ll_content) LinearLayout llContent;
    @BindView(R.id.xloading_view) XLoadingView xLoadingView;

    /**
     * Replaced by a new adapter each time showDrugTypes runs, so the pager always reflects the
     * latest type list.
     */
    private DrugTypePagerAdapter pagerAdapter;

    public static Intent createIntent(Context context){
        return new Intent(context, MainMedicinePriceActivity.class);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar();
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xLoadingView.showLoading();
                initData();
            }
        });
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main_medicine_price,null,false);
    }

    @Override
    protected void initData() {
        mPresenter.loadDrugTypes();
        super.initData();
    }

    @Override
    public void showDrugTypes(List<MedicineList.DrugTypeBean> drugTypes) {
        llContent.setVisibility(View.VISIBLE);
        xLoadingView.setVisibility(View.GONE);
        setupViewPager(drugTypes);
        super.showDrugTypes(drugTypes);
    }

    @Override
    public void showQuestionIndex(int index) {
        llContent.setVisibility(View.GONE);
        xLoadingView.setVisibility(View.VISIBLE);
        if(index == 0) {
            xLoadingView.showEmpty();
        } else {
            xLoadingView.showNoNetwork();
        }
        super.showQuestionIndex(index);
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        titleView.setText("\u836f\u54c1\u6bd4\u4ef7");
    }

    private void setupViewPager(List<MedicineList.DrugTypeBean> drugTypes) {
        // Keeps up to four pages on each side of the current one alive. With six types and tab 0
        // showing, pages 0 to 4 stay created.
        mViewPager.setOffscreenPageLimit(4);
        pagerAdapter = new DrugTypePagerAdapter(getSupportFragmentManager(),drugTypes);
        mViewPager.setAdapter(pagerAdapter);
        // Builds one tab per page, using getPageTitle for each label, and keeps tab and page
        // selection in step.
        mTableLayout.setupWithViewPager(mViewPager);
        // Only a newly selected tab is logged; unselect and reselect events are ignored.
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MobclickAgent.onEvent(MainMedicinePriceActivity.this,"HealthDrugsearchSwichTab");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; it reads only the list it is given.
     */
    public static class DrugTypePagerAdapter extends FragmentPagerAdapter {
        List<MedicineList.DrugTypeBean> drugTypes;
        public DrugTypePagerAdapter(FragmentManager fm,List<MedicineList.DrugTypeBean> drugTypes) {
            super(fm);
            this.drugTypes = drugTypes;
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only when a fragment for that position does not
            // already exist, so each type id normally gets one fragment.
            return MedicinePriceFragment.newInstance(drugTypes.get(position).getType_id());
        }

        @Override
        public int getCount() {
            // An empty type list gives a pager with no pages and no tabs.
            return drugTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return drugTypes.get(position).getType_name();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept; nothing is detached here.
        }
    }

}
