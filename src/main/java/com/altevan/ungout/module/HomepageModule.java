/*
 * Binds, under HomePageScope, the HomePageView passed at construction, and HomePageModel as the
 * contract's HomePageModel; both are returned as they are.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.HomePageScope;
import com.altevan.ungout.model.HomePageModel;
import com.altevan.ungout.presentation.homepage.HomePageContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HomepageModule {

    private HomePageContract.HomePageView view;

    public HomepageModule(HomePageContract.HomePageView view) {
        this.view = view;
    }

    @HomePageScope
    @Provides
    HomePageContract.HomePageView provideView() {
        return view;
    }

    @HomePageScope
    @Provides
    HomePageContract.HomePageModel providePresenter(HomePageModel homePageModel) {
        return homePageModel;
    }

}
