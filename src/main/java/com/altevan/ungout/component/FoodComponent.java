/*
 * Dagger component in FoodScope that joins FoodDetailsModule with AppComponent to inject the food
 * details and comment screens, two fragments and two activities. Because it depends on
 * AppComponent, an AppComponent instance must be built first and handed to this component's
 * builder.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.FoodDetailsModule;
import com.altevan.ungout.di.scope.FoodScope;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentFragment;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodRecoveryActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsFragment;

import dagger.Component;

@FoodScope
@Component(modules = FoodDetailsModule.class, dependencies = AppComponent.class)
public interface FoodComponent {

    void inject(FoodDetailsFragment foodDetailsFragment);


    void inject(FoodCommentFragment foodCommentFragment);

    void inject(FoodDetailsActivity foodDetailsActivity);

    void inject(FoodRecoveryActivity foodRecoveryActivity);

}
