/*
 * Abstract fragment that gets a NewHomePagePresenter through Dagger and otherwise leaves every
 * screen hook empty. setupComponent builds a HomeComponentImpl from the app component and a
 * NewHomepageModule tied to this fragment and its host activity, then injects the fragment.
 * createContentView returns null, and each view and contract callback has an empty body. A
 * concrete subclass therefore supplies its own layout and display logic by overriding them.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.HomeComponentImpl;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.common.SearchCommon;
import com.altevan.ungout.model.entity.homepage.NewHomePageMulti;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.homepage.QAColumn;
import com.altevan.ungout.model.entity.homepage.QAHomeMulti;
import com.altevan.ungout.module.NewHomepageModule;
import com.altevan.ungout.presentation.base.BaseFragment;

import java.util.List;

public abstract class NewHomePageFragment extends BaseFragment<NewHomePagePresenter> implements NewHomePageContract.NewHomePageView {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // No layout is inflated here; any content view comes only from an override.
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module receives this fragment as the view and the host activity cast to
        // com.jess.arms.base.f. The cast throws ClassCastException when the host activity is of
        // another type, and getActivity() is null while the fragment is detached.
        HomeComponentImpl.builder()
                .initialize(appComponent)
                .newHomepageModule(new NewHomepageModule(this, (com.jess.arms.base.f) getActivity()))
                .build().injectHomeFragment(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Like the other contract callbacks below, this accepts its results and ignores them unless a
     * subclass overrides it.
     */
    @Override
    public void showHomePage(List<NewHomePageMulti> list, boolean isRefresh) {

    }

    @Override
    public void showQAHome(List<QAHomeMulti> qaHomes, boolean refresh, boolean success, boolean loadmore) {

    }

    @Override
    public void showColumns(PageWrapped2<List<QAColumn>> pageWrapped, boolean refresh, boolean success) {

    }

    @Override
    public void showQACollections(PageWrapped2<List<QACollection>> pageWrapped, boolean refresh, boolean success) {

    }

    @Override
    public void showSearchItem(SearchCommon common) {

    }

    @Override
    public void showMoreQACollections(PageWrapped2<List<QACollection>> pageWrapped, boolean refresh, boolean success) {

    }

    @Override
    public void showFeeds(PageWrapped2<List<Feed>> pageWrapped, boolean refresh, boolean success) {

    }

    @Override
    public void showSearchList(List<SearchCommon> list) {

    }
}
