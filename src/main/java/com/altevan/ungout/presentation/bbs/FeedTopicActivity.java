/*
 * Shows the posts of one topic in two swipeable tabs. newIntent writes the topic id and title as
 * extras, and setupActivityComponent reads them, sets the toolbar title and attaches a pager whose
 * pages are FeedTopicFragment instances for that topic with the tab keys normal and hot. Tab
 * selections are sent to analytics, and the floating button opens PostingActivity for this topic.
 */
package com.altevan.ungout.presentation.bbs;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.umeng.analytics.MobclickAgent;

/**
 * 帖子话题列表
 */

public class FeedTopicActivity extends BaseActivity {
    /**
     * These keys are shared by newIntent and setupActivityComponent, so the two must use the same
     * strings.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout_feed_topic)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager_feed_topic)
    ViewPager mViewPager;

    private FeedTopicPagerAdapter pagerAdapter;
    private String topicId;
    private String title;

    public static Intent newIntent(Context context, String id, String title) {
        Intent intent = new Intent(context, FeedTopicActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // A missing extra yields null, which is passed on unchanged to the toolbar and the pages.
        topicId = getIntent().getStringExtra(KEY_ID);
        title = getIntent().getStringExtra(KEY_TITLE);
        setupToolbar(title);
        pagerAdapter = new FeedTopicPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both in memory, so switching tabs does not
        // rebuild the other list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // The tab labels come from getPageTitle, so titles and tabKeys must stay index-aligned.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 and 1 follow the order of titles and tabKeys; other positions send
                // no event.
                switch (tab.getPosition()) {
                    case 0:
                        MobclickAgent.onEvent(FeedTopicActivity.this, "clickHuatiNew");
                        break;
                    case 1:
                        MobclickAgent.onEvent(FeedTopicActivity.this, "clickHuatiHot");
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

    @OnClick(R.id.fab_feed_topic)
    public void addPost() {
        // Ties the new post to the topicId from the launching intent.
        startActivity(PostingActivity.newTopicIntent(this, topicId, getString(R.string.bbs_posting_help)));
    }

    private void setupToolbar(String title) {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(title);
    }

    public class FeedTopicPagerAdapter extends FragmentPagerAdapter {
        /**
         * One label per page, and getCount returns their length, so a new tab needs an entry in
         * both arrays.
         */
        private final String[] titles = {"最新", "最热"};
        private final String[] tabKeys = {"normal", "hot"};

        public FeedTopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment; FragmentPagerAdapter calls getItem only when it
            // holds no fragment for that position yet.
            return FeedTopicFragment.newInstance(topicId, tabKeys[position]);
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
         * Left empty, so the superclass never detaches a page that moves outside the offscreen
         * range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_feed_topic, null, false);
    }

}
