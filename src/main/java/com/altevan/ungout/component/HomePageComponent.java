/*
 * Dagger component in HomePageScope that adds HomepageModule to AppComponent and injects one
 * target, HomePageFragment.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.HomepageModule;
import com.altevan.ungout.di.scope.HomePageScope;
import com.altevan.ungout.presentation.homepage.HomePageFragment;

import dagger.Component;

@HomePageScope
@Component(modules = HomepageModule.class, dependencies = AppComponent.class)
public interface HomePageComponent {

    void inject(HomePageFragment homePageFragment);



}
