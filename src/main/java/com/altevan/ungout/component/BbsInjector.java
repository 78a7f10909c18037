/*
 * Dagger component in BbsScope that combines BbsModule with AppComponent's exposed objects to fill
 * injected fields of the bbs BaseActivity and BaseFragment.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.BbsModule;
import com.altevan.ungout.di.scope.BbsScope;
import com.altevan.ungout.presentation.bbs.BaseActivity;
import com.altevan.ungout.presentation.bbs.BaseFragment;

import dagger.Component;

@BbsScope
@Component(modules = BbsModule.class, dependencies = AppComponent.class)
public interface BbsInjector {
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
}
