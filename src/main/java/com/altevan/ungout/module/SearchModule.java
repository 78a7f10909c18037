/*
 * Binds into the SearchScope graph the constructor's view and base, the given SearchModel typed as
 * SearchContract.SearchModel, and a new MultiTypeAdapter.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.SearchScope;
import com.altevan.ungout.model.SearchModel;
import com.altevan.ungout.presentation.search.SearchContract;
import dagger.Module;
import dagger.Provides;

@Module
public class SearchModule {

    private SearchContract.SearchView view;

    private com.jess.arms.base.f base;

    /**
     * Neither argument is checked here; a null surfaces as NullPointerException from
     * SearchViewFactory or SearchBaseFactory.
     */
    public SearchModule(SearchContract.SearchView view, com.jess.arms.base.f base) {
        this.view = view;
        this.base = base;
    }

    @SearchScope
    @Provides
    SearchContract.SearchView provideView() {
        return this.view;
    }

    @SearchScope
    @Provides
    SearchContract.SearchModel providePresenter(SearchModel model){
        return model;
    }

    @SearchScope
    @Provides
    me.drakeet.multitype.MultiTypeAdapter provideMultiType() {
        // New adapter per call; SearchMultiTypeFactory calls this on every get().
        return new me.drakeet.multitype.MultiTypeAdapter();
    }

    @SearchScope
    @Provides
    com.jess.arms.base.f provideBase() {
        return this.base;
    }

}
