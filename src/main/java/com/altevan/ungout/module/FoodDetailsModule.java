package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.FoodScope;
import com.altevan.ungout.model.FoodDetailsModel;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Holds the view and f passed in by the caller; every binding is FoodScope, so one component gets one
 * instance of each.
 */
@Module
public class FoodDetailsModule {
    private FoodDetailsContract.FoodDetailsView view;
    private f config;

    /**
     * Neither argument is checked here; a null only surfaces later when the config or view factory
     * throws.
     */
    public FoodDetailsModule(FoodDetailsContract.FoodDetailsView view, f config) {
        this.view = view;
        this.config = config;
    }

    @FoodScope
    @Provides
    FoodDetailsContract.FoodDetailsView provideView() {
        return view;
    }

    @FoodScope
    @Provides
    FoodDetailsContract.FoodDetailsModel provideFoodDetailsModel(FoodDetailsModel model) {
        return model;
    }

    @FoodScope
    @Provides
    MultiTypeAdapter provideMultiTypeAdapter() {
        return new MultiTypeAdapter();
    }

    @FoodScope
    @Provides
    f provideConfig() {
        return config;
    }
}
