/*
 * Binds the HealthCenterContract.View2 passed at construction and HealthCenterModel2 as that
 * contract's Model; it uses the same HealthCenterScope as HealthCenterModule but serves the other
 * contract.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.HealthCenterScope;
import com.altevan.ungout.model.HealthCenterModel2;
import com.altevan.ungout.presentation.healthcenter.HealthCenterContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HealthModule {
    private HealthCenterContract.View2 view;

    public HealthModule(HealthCenterContract.View2 view) {
        this.view = view;
    }

    @HealthCenterScope
    @Provides
    HealthCenterContract.View2 provideView() {
        return view;
    }

    @HealthCenterScope
    @Provides
    HealthCenterContract.Model providePresenter(HealthCenterModel2 healthCenterModel) {
        return healthCenterModel;
    }

}
