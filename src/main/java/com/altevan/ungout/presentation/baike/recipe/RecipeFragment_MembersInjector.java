/*
 * Dagger members injector for RecipeFragment. It holds eight providers. injectMembers hands the
 * presenter provider to com.jess.arms.base.j.a, then calls get() on each of the other seven
 * providers to fill the fragment's adapter and item view provider fields. create is the static way
 * to build the injector, and each static inject method sets one field from a provider for callers
 * that inject field by field. Every injection resolves the providers again, so whether two
 * fragments share an instance depends only on how the supplied providers are scoped.
 */
package com.altevan.ungout.presentation.baike.recipe;

import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeFragment_MembersInjector implements MembersInjector<RecipeFragment> {
    private final Provider<RecipePresenter> presenterProvider;
    private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;
    private final Provider<FruitViewProvider> fruitViewProvider;
    private final Provider<RecipeViewProvider> recipeViewProvider;
    private final Provider<CategoryViewProvider> categoryViewProvider;
    /**
     * This provider supplies an EndViewProvider and is written to the fragment's endViewProvider
     * field, both in injectMembers and in injectCommonViewProvider.
     */
    private final Provider<EndViewProvider> commonViewProvider;
    private final Provider<RecipeExpandViewProvider> recipeExpandViewProvider;
    private final Provider<ItemEmptyssViewProvider> itemEmptyViewProvider;


    /**
     * The asserts run only when assertions are enabled on the JVM; otherwise a null provider is
     * stored and fails with a NullPointerException only when injection reaches it.
     */
    public RecipeFragment_MembersInjector(
            Provider<RecipePresenter> presenterProvider,
            Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
            Provider<FruitViewProvider> fruitViewProvider,
            Provider<RecipeViewProvider> recipeViewProvider,
            Provider<CategoryViewProvider> categoryViewProvider,
            Provider<EndViewProvider> commonViewProvider,
            Provider<RecipeExpandViewProvider> recipeExpandViewProvider,
            Provider<ItemEmptyssViewProvider> itemEmptyViewProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert fruitViewProvider != null;
        this.fruitViewProvider = fruitViewProvider;
        assert recipeViewProvider != null;
        this.recipeViewProvider = recipeViewProvider;
        assert categoryViewProvider != null;
        this.categoryViewProvider = categoryViewProvider;
        assert commonViewProvider != null;
        this.commonViewProvider = commonViewProvider;
        assert recipeExpandViewProvider != null;
        this.recipeExpandViewProvider = recipeExpandViewProvider;
        assert itemEmptyViewProvider != null;
        this.itemEmptyViewProvider = itemEmptyViewProvider;
    }

    /**
     * Returns the injector typed as MembersInjector<RecipeFragment> and does no work beyond the
     * constructor's checks.
     */
    public static MembersInjector<RecipeFragment> create(
            Provider<RecipePresenter> presenterProvider,
            Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
            Provider<FruitViewProvider> fruitViewProvider,
            Provider<RecipeViewProvider> recipeViewProvider,
            Provider<CategoryViewProvider> categoryViewProvider,
            Provider<EndViewProvider> commonViewProvider,
            Provider<RecipeExpandViewProvider> recipeExpandViewProvider,
            Provider<ItemEmptyssViewProvider> itemEmptyViewProvider) {
        return new RecipeFragment_MembersInjector(presenterProvider, adapterProvider, fruitViewProvider, recipeViewProvider, categoryViewProvider, commonViewProvider, recipeExpandViewProvider, itemEmptyViewProvider);
    }

    @Override
    public void injectMembers(RecipeFragment instance) {
        // Rejects a null fragment before any provider is resolved, so no get() call is made for a
        // null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is not resolved here; the provider object itself is handed to
        // com.jess.arms.base.j.a together with the fragment.
        com.jess.arms.base.j.a(instance, presenterProvider);
        // Fields are filled in declaration order; if any get() throws, the fields after it keep
        // their previous values.
        instance.adapter = adapterProvider.get();
        instance.fruitViewProvider = fruitViewProvider.get();
        instance.recipeViewProvider = recipeViewProvider.get();
        instance.categoryViewProvider = categoryViewProvider.get();
        instance.endViewProvider = commonViewProvider.get();
        instance.recipeExpandViewProvider = recipeExpandViewProvider.get();
        instance.itemEmptyViewProvider = itemEmptyViewProvider.get();
    }

    /**
     * Sets only the adapter field, resolving the provider once per call; the other fields are
     * untouched.
     */
    public static void injectAdapter(RecipeFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectFruitViewProvider(RecipeFragment instance, Provider<FruitViewProvider> fruitViewProvider) {
        instance.fruitViewProvider = fruitViewProvider.get();
    }

    public static void injectRecipeViewProvider(RecipeFragment instance, Provider<RecipeViewProvider> recipeViewProvider) {
        instance.recipeViewProvider = recipeViewProvider.get();
    }

    public static void injectCategoryViewProvider(RecipeFragment instance, Provider<CategoryViewProvider> categoryViewProvider) {
        instance.categoryViewProvider = categoryViewProvider.get();
    }

    public static void injectCommonViewProvider(RecipeFragment instance, Provider<EndViewProvider> commonViewProvider) {
        instance.endViewProvider = commonViewProvider.get();
    }

    public static void injectRecipeExpandViewProvider(RecipeFragment instance, Provider<RecipeExpandViewProvider> recipeExpandViewProvider) {
        instance.recipeExpandViewProvider = recipeExpandViewProvider.get();
    }

    /**
     * Like the other single-field setters, it does no null check on instance; by Java's assignment
     * rules the provider's get() still runs before the NullPointerException for a null fragment is
     * thrown.
     */
    public static void injectItemEmptyViewProvider(RecipeFragment instance, Provider<ItemEmptyssViewProvider> itemEmptyViewProvider) {
        instance.itemEmptyViewProvider = itemEmptyViewProvider.get();
    }
}
