/*
 * Supplies HealthCenterBaseContract.Model by taking a HealthCenterModel from its provider and
 * handing it to HealthCenterModule.provideModel, which returns the same object. Each get() repeats
 * this, and a null result becomes a NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.HealthCenterModel;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthCenterPresenterFactory implements Factory<HealthCenterBaseContract.Model> {
    private final HealthCenterModule module;

    private final Provider<HealthCenterModel> modelProvider;

    public HealthCenterPresenterFactory(HealthCenterModule module,
                                        Provider<HealthCenterModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public HealthCenterBaseContract.Model get() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HealthCenterBaseContract.Model> create(HealthCenterModule module,
                                                                 Provider<HealthCenterModel> modelProvider) {
        return new HealthCenterPresenterFactory(module, modelProvider);
    }

    /**
     * The name says presenter but this calls provideModel directly, with no provider lookup and no
     * null check.
     */
    public static HealthCenterBaseContract.Model proxyProvidePresenter(HealthCenterModule instance, HealthCenterModel model) {
        return instance.provideModel(model);
    }
}
