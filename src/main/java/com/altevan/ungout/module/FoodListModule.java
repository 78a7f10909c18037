/*
 * Binds, under FoodListScope, the FoodListContract.View given at construction, and FoodListModel
 * as the contract's Model; the module returns both as they are.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.FoodListScope;
import com.altevan.ungout.model.FoodListModel;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListContract;

import dagger.Module;
import dagger.Provides;

@Module
public class FoodListModule {
    private FoodListContract.View view;

    public FoodListModule(FoodListContract.View view) {
        this.view = view;
    }

    @FoodListScope
    @Provides
    FoodListContract.View provideView() {
        return view;
    }

    @FoodListScope
    @Provides
    FoodListContract.Model providePresenter(FoodListModel foodListModel) {
        return foodListModel;
    }

}
