/*
 * Connects a home-page view to its presenter through dependency injection and gives each view
 * callback shown an empty body, so the presenter's calls for loading state, messages, navigation,
 * and home, Q&A, column, collection, feed and search data all return without any effect on screen.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.content.Intent;
import android.view.View;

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
import com.altevan.ungout.presentation.base.BaseActivity;

import java.util.List;

public class HomeBaseActivity  extends BaseActivity<NewHomePagePresenter> implements NewHomePageContract.NewHomePageView {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the home component on top of the application-wide component and passes this
        // activity as both module arguments. The final inject call then supplies this activity's
        // dependencies, so the component must be built before anything injected is used.
        HomeComponentImpl.builder()
                .initialize(appComponent)
                .newHomepageModule(new NewHomepageModule(this,this))
                .build().injectHomeBaseActivity(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        // Returns null, so this activity provides no content view of its own.
        return null;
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
    public void launchActivity(Intent i) {

    }

    public void hideRefresh() {

    }

    @Override
    public void showHomePage(List<NewHomePageMulti> data, boolean refresh) {

    }

    @Override
    public void showQAHome(List<QAHomeMulti> data, boolean refresh, boolean isEmpty, boolean isLast) {

    }

    @Override
    public void showColumns(PageWrapped2<List<QAColumn>> data, boolean refresh, boolean hasColumnSearch) {

    }

    @Override
    public void showQACollections(PageWrapped2<List<QACollection>> data, boolean refresh, boolean hasCollectionSearch) {

    }

    @Override
    public void showSearchItem(SearchCommon homeSearchItem) {

    }

    @Override
    public void showMoreQACollections(PageWrapped2<List<QACollection>> data, boolean refresh, boolean isLast) {

    }

    @Override
    public void showFeeds(PageWrapped2<List<Feed>> data, boolean refresh, boolean isEmpty) {

    }

    @Override
    public void showSearchList(List<SearchCommon> data) {

    }
}
