/*
 * Shows one user's header and a two-page tabbed pager holding a UserFeedFragment and a
 * UserCommentFragment for that user; newIntent opens it. During component setup it first injects
 * through the base class, then configures the toolbar and reads the id, name, avatar URL and
 * delete flag from the intent. It then builds the pager and fills the header. The options menu
 * offers a report action that needs a logged-in user; on submit it passes the current user's id
 * and token to the presenter.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.presentation.common.FastLoginDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserFeedActivity extends BaseActivity {
    /**
     * These four keys are shared by newIntent and the reads in setupActivityComponent. Changing
     * only one side makes the read return null or false.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_HEAD = "head";
    private static final String KEY_DELETE = "delete";

    @BindView(R.id.toolbar_user_feed) Toolbar mToolbar;
    @BindView(R.id.imageview_user_feed) ImageView imgBackGround;
    @BindView(R.id.imageview_user_feed_header) CircleImageView imgHeader;
    @BindView(R.id.textview_user_feed_name) TextView tvName;
    @BindView(R.id.tabLayout_user_feed) TabLayout mTabLayout;
    @BindView(R.id.viewPager_user_feed) ViewPager mViewPager;

    private UserFeedPagerAdapter pagerAdapter;
    private String userId;
    private String userName;
    private String headUrl;
    private boolean isDeletable;

    /**
     * Values are not checked here; a null id, name or url is stored as is and read back as null.
     */
    public static Intent newIntent(Context context, String id, String name, String url, boolean isDeletable) {
        Intent intent = new Intent(context, UserFeedActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_HEAD, url);
        intent.putExtra(KEY_DELETE, isDeletable);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        // Must run first because it injects the presenter and fields. The rest of this method
        // relies on the views already being bound.
        super.setupActivityComponent(component);

        setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Extras are read before the pager adapter is built because its constructor reads userId
        // and isDeletable from these fields. Reordering would hand null and false to the
        // fragments.
        userId = getIntent().getStringExtra(KEY_ID);
        userName = getIntent().getStringExtra(KEY_NAME);
        headUrl = getIntent().getStringExtra(KEY_HEAD);
        // Defaults to false when the extra is absent.
        isDeletable = getIntent().getBooleanExtra(KEY_DELETE, false);

        pagerAdapter = new UserFeedPagerAdapter(getSupportFragmentManager());
        // With exactly two pages, a limit of 2 keeps both fragments attached, so switching tabs
        // does not recreate the other page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // Tab labels come from getPageTitle of the adapter set just above.
        mTabLayout.setupWithViewPager(mViewPager);
        initHeader();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_feed, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the report item, telling the menu system the selection was handled. Other
        // items return the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_report:
                // A user who is not logged in gets the login dialog instead. The report dialog
                // opens only after login, which is what lets reportListener rely on a current user
                // being present.
                if (!((WeApplication) getApplication()).isLogin()) new FastLoginDialog(this).show();
                else new ReportDialog(this, reportListener, userName, "2", userId).show();
                break;
            default: result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_user_feed, null, false);
    }

    /**
     * Loads the same avatar URL twice. The first load, with crossfade and a bitmap transformation
     * built with 25 and 1, goes into the background image. The second, centre-cropped, goes into
     * the circular header. The name text is set directly and may be null.
     */
    private void initHeader() {
        Glide.with(this).load(headUrl)
                .crossFade()
                .bitmapTransform(new jp.wasabeef.glide.transformations.a_2(this, 25, 1))
                .into(imgBackGround);
        Glide.with(this).load(headUrl).crossFade().centerCrop().into(imgHeader);
        tvName.setText(userName);
    }

    /**
     * An inner, non-static class because its constructor reads the activity's userId and
     * isDeletable. It keeps one prebuilt fragment per tab, in the same order as titles.
     */
    public class UserFeedPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"主贴", "评论"};
        private List<Fragment> fragments;

        public UserFeedPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList<>();
            // Index 0 pairs with the first title and index 1 with the second.
            this.fragments.add(UserFeedFragment.newInstance(userId));
            this.fragments.add(UserCommentFragment.newInstance(userId, isDeletable));
        }

        // Pages are kept alive instead of being destroyed.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so titles and fragments must keep the same length or
            // getItem goes out of range.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * ReportDialog calls this with the chosen category and reason. It reads the current user's id
     * and token and forwards them, with the report, through the presenter's sendComment.
     */
    private ReportDialog.ReportListener reportListener = new ReportDialog.ReportListener() {
        @Override
        public void onReport(String category, String reason) {
            ((BbsPresenter)mPresenter).sendComment(((WeApplication) getApplication()).getCurrentUser().getUserId(),
                    ((WeApplication) getApplication()).getCurrentUser().getUserToken(), category, reason);
        }
    };
}
