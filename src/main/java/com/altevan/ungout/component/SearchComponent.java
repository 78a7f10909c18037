/*
 * Dagger component in SearchScope that combines SearchModule with AppComponent to inject the
 * search activity and the search result activity.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.SearchModule;
import com.altevan.ungout.di.scope.SearchScope;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.presentation.search.SearchResultActivity;

import dagger.Component;

@SearchScope
@Component(modules = SearchModule.class, dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchActivity activity);

    void inject(SearchResultActivity activity);
}
