/*
 * Dagger members injector for RecipeInfoActivity. After rejecting a null activity, it passes the
 * activity and the presenter provider to com.jess.arms.base.g.a; the injector itself never calls
 * get() on the provider.
 */
package com.altevan.ungout.presentation.baike.recipe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeInfoActivity_MembersInjector implements MembersInjector<RecipeInfoActivity> {
    private final Provider<RecipePresenter> presenterProvider;

    public RecipeInfoActivity_MembersInjector(
            Provider<RecipePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RecipeInfoActivity> create(
            Provider<RecipePresenter> presenterProvider) {
        return new RecipeInfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecipeInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The activity and the unresolved provider go to the same helper the
        // RecipeMoreCommentActivity injector uses, while RecipeFragment's injector uses
        // com.jess.arms.base.j.a instead.
        com.jess.arms.base.g.a(instance, presenterProvider);
    }
}
