/*
 * Hosts a tabbed pager of knowledge article categories: a TabLayout is tied to a ViewPager whose
 * adapter makes one KnowledgeFragment per category. Categories are requested from the injected
 * presenter, which answers through showArticleClasses. That call prepends a recommend category,
 * fills the adapter and saves a flag in shared preferences. On later loads the flag is read
 * instead, and when it is false the pager is swapped for a tappable error layout whose tap calls
 * onRetry. Error messages arrive through a(), which shows the same error layout for one fixed
 * message string.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.KnowledgeComponentImpl;
import com.altevan.ungout.module.KnowledgeModule;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragmentContainer extends BaseFragment<KnowledgePresenter>
        implements KnowledgeContract.View {

    @BindView(R.id.tablayout_knowledge_container)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_knowlegde_container)
    ViewPager mViewPager;
    @BindView(R.id.ll_knowledgecontainer_error)
    LinearLayout linearLayout;
    /**
     * Created once in onCreate, so it outlives view recreation; initViews attaches it to each new
     * ViewPager.
     */
    private KnowledgeTabAdapter pagerAdapter;
    /**
     * False until the first loadData; it switches loadFromCache from asking the presenter to
     * reading the saved flag.
     */
    private boolean cacheLoaded;

    @OnClick(R.id.ll_knowledgecontainer_error)
    public void onRetry() {
        // Without a network the classes are not requested, and the error layout stays visible.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            mPresenter.loadClasses();
        } else {
            k.e("网络异常，请检查网络是否连接！");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager, so the page fragments are nested in this fragment and
        // follow its lifecycle.
        pagerAdapter = new KnowledgeTabAdapter(getChildFragmentManager());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_knowledge_container, container, false);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module receives this view and the host activity cast to com.jess.arms.base.f; a host
        // of another type fails here with ClassCastException.
        KnowledgeComponentImpl.builder()
                .initialize(appComponent)
                .knowledgeModule(new KnowledgeModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .injectKnowledgeFragmentContainer(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Keeps up to five pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when the user switches.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Sends one analytics event per selected tab, chosen by its visible title; a title
        // matching none of the six strings sends nothing, and reselecting a tab sends nothing
        // either.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("推荐")) {
                    MobclickAgent.onEvent(getActivity(), "clickZhishiTuijian");
                } else if (tab.getText().equals("常识")) {
                    MobclickAgent.onEvent(getActivity(), "clickZhishiChangshi");
                } else if (tab.getText().equals("饮食")) {
                    MobclickAgent.onEvent(getActivity(), "clickZhishiYinshi");
                } else if (tab.getText().equals("研究")) {
                    MobclickAgent.onEvent(getActivity(), "clickZhishiYanjiu");
                } else if (tab.getText().equals("治疗")) {
                    MobclickAgent.onEvent(getActivity(), "clickZhishiZhiliao");
                } else if (tab.getText().equals("药物")) {
                    MobclickAgent.onEvent(getActivity(), "clickZhishiYaowu");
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
    protected void loadData() {
        loadFromCache();
    }

    protected void loadFromCache() {
        // The first call requests categories and sets the flag at once, before any reply, so later
        // calls on this instance never request again and only check the saved flag.
        if (cacheLoaded) {
            // show the error view if no categories were ever loaded
            SharedPrefsUtil.getBooleanAsync(getContext(), "huancun", "huancun", false, new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    // When the flag is true nothing changes, and whatever the pager already shows
                    // stays.
                    if (!aBoolean) {
                        mViewPager.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mPresenter.loadClasses();
            cacheLoaded = true;
        }
    }

    public void onObjectReceived(Object object) {

    }

    @Override
    public void showArticleClasses(List<ArticleClass> classes) {
        // Persists that categories arrived, which loadFromCache checks on later loads.
        SharedPrefsUtil.saveBoolean(getContext(), "huancun", "huancun", true);
        mViewPager.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        // Inserts the recommend category at index 0 with id -1, so it becomes the first tab; the
        // list passed in must allow add, and the adapter keeps this same list. Example: three
        // server classes give four tabs, recommend first.
        classes.add(0, new ArticleClass("-1", getString(R.string.knowledge_recommend)));
        pagerAdapter.setClasses(classes);
        // FragmentPagerAdapter calls getItem only for positions it holds no fragment for, so pages
        // already created stay in place after this refresh.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * This and the other empty View callbacks do nothing here; this container reacts only to
     * category lists, errors and activity launches.
     */
    @Override
    public void setLoadMoreEnabled(boolean isEnable) {

    }

    @Override
    public void showArticles(List<Article> articles, boolean swipe, boolean isNextPageAvaliable) {

    }

    @Override
    public void refreshAfterComment() {

    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    public void setRefreshing(boolean refreshing) {

    }

    public void onLoadStart() {

    }

    public void onEmptyData() {

    }

    @Override
    public void hideLoadMore() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void a(@NonNull String message) {
        // Only this exact string swaps the pager for the error layout; any other message is
        // checked for null and passed to k.e.
        if (message.equals("网络异常")) {
            mViewPager.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            me.jessyan.rxerrorhandler.utils.Preconditions.checkNotNull(message);
            k.e(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before it is handed to k.a.
        me.jessyan.rxerrorhandler.utils.Preconditions.checkNotNull(intent);
        k.a(intent);
    }

    public void hidePlaceholder() {

    }

    public static class KnowledgeTabAdapter extends FragmentPagerAdapter {

        /**
         * Starts empty, so getCount is 0 and no page is built before categories arrive.
         */
        private List<ArticleClass> classes = new ArrayList<>();

        public KnowledgeTabAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        public void setClasses(List<ArticleClass> classes) {
            this.classes = classes;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh page for the category id at this position, for example id -1 at
            // position 0 for the recommend tab.
            return KnowledgeFragment.newInstance(classes.get(position).getId());
        }

        // pages are kept instead of being destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the category names, which the tab listener compares against its
            // fixed strings.
            return classes.get(position).getName();
        }
    }


}
