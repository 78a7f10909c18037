/*
 * Builds the collection screen without injection. initViews sets up the toolbar, then a
 * FragmentPagerAdapter creates one UserCollectionFragment per entry of TYPES and titles it from
 * TITLES at the same index. The tab layout takes its tabs from that pager.
 */
package com.altevan.ungout.presentation.user;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.presentation.base.BaseActivity;

/**
 * 我的收藏：one tab per kind of collected item (posts, articles, recipes, questions), each a
 * UserCollectionFragment of that type.
 */
public class UserCollectionActivity extends BaseActivity<Object> {

    /** the presenter's type codes (UserPresenter.loadFavoritesByType), in tab order */
    private static final int[] TYPES = {0, 1, 2, 3};
    /**
     * Parallel to TYPES: TITLES[i] labels the tab whose fragment gets TYPES[i], so both arrays
     * must keep the same length and order.
     */
    private static final int[] TITLES = {R.string.user_collection_feed, R.string.user_collection_article,
            R.string.user_collection_recipe, R.string.user_collection_qa};

    public static Intent newIntent(Context context) {
        return new Intent(context, UserCollectionActivity.class);
    }

    /**
     * Returns the same intent as newIntent; both names open this screen.
     */
    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    @Override
    protected View createContentView() {
        // No parent is given, so the root's layout params from the XML are not applied at
        // inflation.
        return LayoutInflater.from(this).inflate(R.layout.activity_user_collection, null, false);
    }

    /**
     * Empty because this screen takes nothing from the app component.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.user_label_collect);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager_user_collection);
        // A limit of 4 with 4 pages keeps every tab's fragment created, so switching tabs neither
        // rebuilds nor reloads them.
        pager.setOffscreenPageLimit(TYPES.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager has no fragment for this position yet. For
                // example, position 2 creates the fragment for type 2, titled
                // user_collection_recipe.
                return UserCollectionFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tablayout_user_collection)).setupWithViewPager(pager);
    }
}
