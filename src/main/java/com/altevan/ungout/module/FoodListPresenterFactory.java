/*
 * Produces FoodListContract.Model by pulling a FoodListModel from the injected provider and
 * passing it through FoodListModule.providePresenter, which returns it unchanged. get() reruns
 * this chain on every call, so any caching depends on what wraps this factory, and a null from the
 * module becomes a NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.FoodListModel;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodListPresenterFactory implements Factory<FoodListContract.Model> {
    private final FoodListModule module;

    private final Provider<FoodListModel> modelProvider;

    public FoodListPresenterFactory(FoodListModule module,
                                    Provider<FoodListModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public FoodListContract.Model get() {
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FoodListContract.Model> create(FoodListModule module,
                                                         Provider<FoodListModel> modelProvider) {
        return new FoodListPresenterFactory(module, modelProvider);
    }

    /**
     * Skips both the provider and the null check; the caller supplies the model.
     */
    public static FoodListContract.Model proxyProvidePresenter(FoodListModule instance, FoodListModel model) {
        return instance.providePresenter(model);
    }
}
