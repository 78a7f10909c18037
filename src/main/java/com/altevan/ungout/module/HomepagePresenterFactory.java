/*
 * Supplies HomePageContract.HomePageModel by taking a HomePageModel from its provider and passing
 * it through HomepageModule.providePresenter, which returns the same object. get() repeats this on
 * every call, and a null result becomes a NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.HomePageModel;
import com.altevan.ungout.presentation.homepage.HomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomepagePresenterFactory implements Factory<HomePageContract.HomePageModel> {
    private final HomepageModule module;

    private final Provider<HomePageModel> modelProvider;

    public HomepagePresenterFactory(HomepageModule module,
                                    Provider<HomePageModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public HomePageContract.HomePageModel get() {
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomePageContract.HomePageModel> create(HomepageModule module,
                                                                 Provider<HomePageModel> modelProvider) {
        return new HomepagePresenterFactory(module, modelProvider);
    }

    /**
     * Calls the module directly with a caller-supplied model, skipping the provider and the null
     * check.
     */
    public static HomePageContract.HomePageModel proxyProvidePresenter(HomepageModule instance, HomePageModel model) {
        return instance.providePresenter(model);
    }
}
