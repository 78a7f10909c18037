/*
 * Supplies the authority screen's bindings under AuthorityScope: the view and f instance given at
 * construction are returned as they are, and AccountModel serves as the contract's Model.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.AuthorityScope;
import com.altevan.ungout.model.AccountModel;
import com.altevan.ungout.presentation.authority.AuthorityContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;

import me.drakeet.multitype.MultiTypeAdapter;

@Module
public class AuthorityModule {

    private AuthorityContract.AuthorityView view;

    private f appManager;

    public AuthorityModule(AuthorityContract.AuthorityView view, f appManager) {
        this.view = view;
        this.appManager = appManager;
    }

    @AuthorityScope
    @Provides
    AuthorityContract.AuthorityView provideView() {
        return view;
    }

    @AuthorityScope
    @Provides
    AuthorityContract.Model provideModel(AccountModel accountModel) {
        return accountModel;
    }

    /**
     * Scoped, so within one component this runs once and the same adapter is shared instead of a
     * new one being made per request.
     */
    @AuthorityScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @AuthorityScope
    @Provides
    f provideAppManager() {
        return appManager;
    }
}
