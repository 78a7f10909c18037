/*
 * Hosts the bottom tab bar and swaps tab fragments inside one container. A fragment is added the
 * first time its tab is shown, and after that it is only shown or hidden. Tab selection flows from
 * the TabLayout listener into showTab. Route extras that arrive with the launch intent or a later
 * onNewIntent go through openRoute. openRoute either selects a tab, which reaches showTab through
 * the listener, or hands the target to AppUtils.openRoute.
 */
package com.altevan.ungout.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.MainComponentImpl;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.module.MainModule;
import com.altevan.ungout.presentation.baike.BaikeFragmentContainer;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.bbs.BbsFragment;
import com.altevan.ungout.presentation.healthcenter.HealthCenterFragment;
import com.altevan.ungout.presentation.newhomepage.HomePageNewFragment;
import com.altevan.ungout.presentation.user.UserFragment;

import butterknife.BindView;

/**
 * 主界面：底部五个标签（0 首页、1 百科、2 社区、3 健康、4 我的），每个标签一个 Fragment；
 * 再次点击当前标签时在 RxBus 上发出 TabClick，推送或小程序带来的目标在这里打开。
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Extra keys shared by newPushIntent and openRoute. Both must use the same strings, or the
     * route is dropped.
     */
    private static final String BTF_TYPE = "BTFType";
    private static final String BTF_ID = "BTFID";
    private static final String BTF_URL = "BTFUrl";

    /**
     * Tab indexes serve as TabLayout positions and as the suffix of fragment tags, so they must
     * follow the order of TAB_TITLES.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BAIKE = 1;
    public static final int TAB_BBS = 2;
    public static final int TAB_HEALTH = 3;
    public static final int TAB_USER = 4;

    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_baike,
            R.string.main_tab_bbs, R.string.main_tab_health, R.string.main_tab_user};

    @BindView(R.id.main_tabs)
    TabLayout mTabLayout;

    /** 推送点开后要去的界面 */
    public static Intent newPushIntent(Context context, String type, String btfid, String uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(BTF_TYPE, type);
        intent.putExtra(BTF_ID, btfid);
        intent.putExtra(BTF_URL, uri);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        MainComponentImpl.builder()
                .initialize(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .injectMainActivity(this);
    }

    @Override
    protected void initViews() {
        for (int title : TAB_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // This runs before the listener is registered, so the first tab is shown directly here and
        // not through a selection callback.
        showTab(TAB_HOME);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                RxBus.getDefault().post(new TabClick(tab.getPosition()));
            }
        });
        // This runs after the listener is in place, so a route that selects a tab also triggers
        // showTab.
        openRoute(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new route instead of the launch
        // intent.
        setIntent(intent);
        openRoute(intent);
    }

    /** 一级页面的目标选中对应的标签，其余的目标由 AppUtils.openRoute 打开 */
    private void openRoute(Intent intent) {
        String type = intent.getStringExtra(BTF_TYPE);
        // An intent with no type extra, such as a plain launch, leaves the current tab as it is.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("homeHome")) {
            selectTab(TAB_HOME);
        } else if (type.equals("bbsUserhomepage") || type.equals("healthHome")) {
            selectTab(TAB_HEALTH);
        } else if (type.equals("mineHome")) {
            selectTab(TAB_USER);
        } else {
            AppUtils.openRoute(this, type, intent.getStringExtra(BTF_ID), intent.getStringExtra(BTF_URL));
        }
    }

    private void selectTab(int type) {
        // getTabAt returns null for a position out of range, and that is ignored. Selecting the
        // tab that is already selected counts as a reselection, so the listener posts TabClick
        // instead of calling showTab.
        TabLayout.Tab tab = mTabLayout.getTabAt(type);
        if (tab != null) {
            tab.select();
        }
    }

    /** 各标签的 Fragment，功能加入后在这里接上 */
    private Fragment createTabFragment(int type) {
        switch (type) {
            case TAB_HOME:
                return HomePageNewFragment.newInstance();
            case TAB_BAIKE:
                return new BaikeFragmentContainer();
            case TAB_BBS:
                return BbsFragment.newInstance();
            case TAB_HEALTH:
                // 健康中心在可见时加载（BaseFragment.onVisible）；标签加入时即可见
                Fragment health = HealthCenterFragment.newInstance();
                health.setUserVisibleHint(true);
                return health;
            case TAB_USER:
                return UserFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * Looks up all five tags. If the target tab has no fragment yet, one is created and added;
     * otherwise the existing one is shown. Every other existing fragment is hidden. Example:
     * calling showTab(2) after only home was opened hides tab0 and adds a new BbsFragment under
     * the tag tab2. A type outside 0 to 4 matches no index, so the existing fragments are only
     * hidden.
     */
    private void showTab(int type) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            Fragment fragment = manager.findFragmentByTag(tag(i));
            if (fragment == null && i == type) {
                fragment = createTabFragment(i);
                if (fragment != null) {
                    transaction.add(R.id.main_container, fragment, tag(i));
                }
            } else if (fragment != null) {
                if (i == type) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, for example when a route arrives through onNewIntent. The cost is that the change
        // may be missing from the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A tag is "tab" plus the index, for example tab3 for the health tab. findFragmentByTag
     * depends on these tags to find fragments the FragmentManager already holds.
     */
    private static String tag(int type) {
        return "tab" + type;
    }
}
