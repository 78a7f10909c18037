/*
 * Supplies HealthCenterContract.Model by pulling a HealthCenterModel2 from its provider and
 * passing it through HealthModule.providePresenter, which returns it unchanged. Every get()
 * repeats the lookup, and a null result becomes a NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.HealthCenterModel2;
import com.altevan.ungout.presentation.healthcenter.HealthCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthPresenterFactory implements Factory<HealthCenterContract.Model> {
    private final HealthModule module;

    private final Provider<HealthCenterModel2> modelProvider;

    public HealthPresenterFactory(HealthModule module,
                                  Provider<HealthCenterModel2> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public HealthCenterContract.Model get() {
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HealthCenterContract.Model> create(HealthModule module,
                                                             Provider<HealthCenterModel2> modelProvider) {
        return new HealthPresenterFactory(module, modelProvider);
    }

    /**
     * Takes the model from the caller and calls the module directly, without the provider or the
     * null check.
     */
    public static HealthCenterContract.Model proxyProvidePresenter(HealthModule instance, HealthCenterModel2 model) {
        return instance.providePresenter(model);
    }
}
