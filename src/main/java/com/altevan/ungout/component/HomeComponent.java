/*
 * Dagger component in NewHomePageScope built on NewHomepageModule and AppComponent. Its two
 * injection methods have distinct names, one for the new home fragment and one for
 * HomeBaseActivity.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.NewHomepageModule;
import com.altevan.ungout.di.scope.NewHomePageScope;
import com.altevan.ungout.presentation.newhomepage.HomeBaseActivity;
import com.altevan.ungout.presentation.newhomepage.NewHomePageFragment;

import dagger.Component;

@NewHomePageScope
@Component(modules = NewHomepageModule.class, dependencies = AppComponent.class)
public interface HomeComponent {

    void injectHomeFragment(NewHomePageFragment newHomePageFragment);

    void injectHomeBaseActivity(HomeBaseActivity homeBaseActivity);
}
