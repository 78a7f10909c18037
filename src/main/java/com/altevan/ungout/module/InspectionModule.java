/*
 * Supplies the inspection bindings under InspectionScope: the view and f instance given at
 * construction are returned as they are, and InspectionModel serves as the contract's Model.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.InspectionScope;
import com.altevan.ungout.model.InspectionModel;
import com.altevan.ungout.presentation.inspection.InspectionContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;

import me.drakeet.multitype.MultiTypeAdapter;

@Module
public class InspectionModule {
    private InspectionContract.View view;

    private f appManager;

    public InspectionModule(InspectionContract.View view, f appManager) {
        this.view = view;
        this.appManager = appManager;
    }

    @InspectionScope
    @Provides
    InspectionContract.View provideView() {
        return view;
    }

    @InspectionScope
    @Provides
    InspectionContract.Model provideModel(InspectionModel inspectionModel) {
        return inspectionModel;
    }

    /**
     * Scoped, so one component makes this adapter once and shares it rather than building a new
     * one per request.
     */
    @InspectionScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @InspectionScope
    @Provides
    f provideAppManager() {
        return appManager;
    }
}
