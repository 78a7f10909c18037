/*
 * Dagger component in FoodListScope that combines FoodListModule with AppComponent to inject the
 * food list activity and fragment. Objects bound in that scope are shared per component instance.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.FoodListModule;
import com.altevan.ungout.di.scope.FoodListScope;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListFragment;

import dagger.Component;

@FoodListScope
@Component(modules = FoodListModule.class, dependencies = AppComponent.class)
public interface FoodListComponent {

    void inject(FoodListActivity foodListActivity);

    void inject(FoodListFragment foodListFragment);
}
