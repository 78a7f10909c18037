/*
 * Dagger component in BaikeScope that joins RecipeModule with AppComponent to inject the recipe
 * fragment, recipe activity, recipe info activity and more-comments activity. It shares its scope
 * annotation with KnowledgeComponent, but not its scoped instances.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.RecipeModule;
import com.altevan.ungout.di.scope.BaikeScope;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeFragment;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeMoreCommentActivity;

import dagger.Component;

@BaikeScope
@Component(modules = RecipeModule.class, dependencies = AppComponent.class)
public interface RecipeComponent {

    void inject(RecipeFragment recipeFragment);

    void inject(RecipeActivity recipeActivity);

    void inject(RecipeInfoActivity recipeInfoActivity);

    void inject(RecipeMoreCommentActivity recipeMoreCommentActivity);
}
