/*
 * Dagger members injector for RecipeActivity. It keeps one provider per injected member, and each
 * time injectMembers runs it pulls a value from every provider and stores it on the activity. The
 * presenter goes through com.jess.arms.base.g.a together with its provider. The adapter and the
 * row providers are assigned straight to the activity's fields, which must therefore be reachable
 * from this package.
 */
package com.altevan.ungout.presentation.baike.recipe;

import com.altevan.ungout.presentation.common.ItemEmptysViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Sets the presenter, the adapter and the three row providers of RecipeActivity.
 */
public final class RecipeActivity_MembersInjector implements MembersInjector<RecipeActivity> {
    private final Provider<RecipePresenter> presenterProvider;
    private final Provider<MultiTypeAdapter> adapterProvider;
    private final Provider<RecipeHeaderViewProvider> recipeHeaderViewProvider;
    private final Provider<RecipeBigViewProvider> recipeBigViewProvider;
    private final Provider<ItemEmptysViewProvider> itemEmptysViewProvider;

    public RecipeActivity_MembersInjector(
            Provider<RecipePresenter> presenterProvider,
            Provider<MultiTypeAdapter> adapterProvider,
            Provider<RecipeHeaderViewProvider> recipeHeaderViewProvider,
            Provider<RecipeBigViewProvider> recipeBigViewProvider,
            Provider<ItemEmptysViewProvider> itemEmptysViewProvider) {
        // Only the providers are kept; no value is fetched until injectMembers.
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.recipeHeaderViewProvider = recipeHeaderViewProvider;
        this.recipeBigViewProvider = recipeBigViewProvider;
        this.itemEmptysViewProvider = itemEmptysViewProvider;
    }

    public static MembersInjector<RecipeActivity> create(
            Provider<RecipePresenter> presenterProvider,
            Provider<MultiTypeAdapter> adapterProvider,
            Provider<RecipeHeaderViewProvider> recipeHeaderViewProvider,
            Provider<RecipeBigViewProvider> recipeBigViewProvider,
            Provider<ItemEmptysViewProvider> itemEmptysViewProvider) {
        return new RecipeActivity_MembersInjector(presenterProvider, adapterProvider,
                recipeHeaderViewProvider, recipeBigViewProvider, itemEmptysViewProvider);
    }

    @Override
    public void injectMembers(RecipeActivity instance) {
        // A null activity is rejected up front with a NullPointerException carrying this message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Handled before the fields below; the presenter provider itself, not a presenter, is
        // passed along.
        com.jess.arms.base.g.a(instance, presenterProvider);
        // Each get() runs at injection time, so a provider that does not cache may hand a new
        // object to every injected activity.
        instance.adapter = adapterProvider.get();
        instance.recipeHeaderViewProvider = recipeHeaderViewProvider.get();
        instance.recipeBigViewProvider = recipeBigViewProvider.get();
        instance.itemEmptysViewProvider = itemEmptysViewProvider.get();
    }
}
