/*
 * Dagger component in AuthorityScope that adds AuthorityModule to what AppComponent exposes and
 * injects fields of AuthBaseActivity.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.AuthorityModule;
import com.altevan.ungout.di.scope.AuthorityScope;
import com.altevan.ungout.presentation.authority.AuthBaseActivity;

import dagger.Component;

@AuthorityScope
@Component(modules = AuthorityModule.class, dependencies = AppComponent.class)
public interface AuthInjector {
    void inject(AuthBaseActivity activity);
}
