package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.RecipeScope;
import com.altevan.ungout.model.RecipeModel;
import com.altevan.ungout.presentation.baike.recipe.RecipeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Binds the view and base given to the constructor, plus a new multitype adapter, into the
 * RecipeScope graph.
 */
@Module
public class RecipeModule {

    private RecipeContract.View view;

    private com.jess.arms.base.f base;

    public RecipeModule(RecipeContract.View view, com.jess.arms.base.f base) {
        this.view = view;
        this.base = base;
    }

    @RecipeScope
    @Provides
    RecipeContract.View provideView() {
        return this.view;
    }

    @RecipeScope
    @Provides
    RecipeContract.Model providePresenter(RecipeModel model){
        return model;
    }

    @RecipeScope
    @Provides
    me.drakeet.multitype.h provideMultiType() {
        // RecipeScope keeps one instance per scoped component, not a fresh one per injection.
        return new me.drakeet.multitype.h();
    }

    @RecipeScope
    @Provides
    com.jess.arms.base.f provideBase() {
        return this.base;
    }

}
