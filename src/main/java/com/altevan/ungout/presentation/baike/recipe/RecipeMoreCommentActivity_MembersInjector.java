/*
 * Dagger members injector for RecipeMoreCommentActivity, built the same way as the
 * RecipeInfoActivity injector: it checks for a null activity, then hands the activity and the
 * presenter provider to com.jess.arms.base.g.a without calling get() itself.
 */
package com.altevan.ungout.presentation.baike.recipe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeMoreCommentActivity_MembersInjector implements MembersInjector<RecipeMoreCommentActivity> {
    private final Provider<RecipePresenter> presenterProvider;

    public RecipeMoreCommentActivity_MembersInjector(
            Provider<RecipePresenter> presenterProvider) {
        // As in the other injectors, this assert checks only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RecipeMoreCommentActivity> create(
            Provider<RecipePresenter> presenterProvider) {
        return new RecipeMoreCommentActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecipeMoreCommentActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.jess.arms.base.g.a(instance, presenterProvider);
    }
}
