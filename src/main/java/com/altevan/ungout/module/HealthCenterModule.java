/*
 * Supplies the health-center bindings under HealthCenterScope: the View2 and f instance given at
 * construction are returned as they are, HealthCenterModel serves as the contract's Model, and
 * provideAdapter creates a new MultiTypeAdapter per call.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.HealthCenterScope;
import com.altevan.ungout.model.HealthCenterModel;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;

import me.drakeet.multitype.MultiTypeAdapter;

@Module
public class HealthCenterModule {
    private HealthCenterBaseContract.View2 view;

    private f appManager;

    /**
     * Neither argument is checked here; a null only fails when a factory's get() runs its non-null
     * check.
     */
    public HealthCenterModule(HealthCenterBaseContract.View2 view, f appManager) {
        this.view = view;
        this.appManager = appManager;
    }

    @HealthCenterScope
    @Provides
    HealthCenterBaseContract.View2 provideView() {
        return view;
    }

    @HealthCenterScope
    @Provides
    HealthCenterBaseContract.Model provideModel(HealthCenterModel healthCenterModel) {
        return healthCenterModel;
    }

    @HealthCenterScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @HealthCenterScope
    @Provides
    f provideAppManager() {
        return appManager;
    }
}
