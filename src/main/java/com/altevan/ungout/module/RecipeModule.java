package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.BaikeScope;
import com.altevan.ungout.model.RecipeModel;
import com.altevan.ungout.presentation.baike.recipe.RecipeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Binds the view and base given to the constructor, plus a new multitype adapter, into the
 * BaikeScope graph.
 */
@Module
public class RecipeModule {

    private RecipeContract.View view;

    private com.jess.arms.base.f base;

    public RecipeModule(RecipeContract.View view, com.jess.arms.base.f base) {
        this.view = view;
        this.base = base;
    }

    @BaikeScope
    @Provides
    RecipeContract.View provideView() {
        return this.view;
    }

    @BaikeScope
    @Provides
    RecipeContract.Model providePresenter(RecipeModel model){
        return model;
    }

    @BaikeScope
    @Provides
    me.drakeet.multitype.MultiTypeAdapter provideMultiType() {
        // BaikeScope keeps one instance per scoped component, not a fresh one per injection.
        return new me.drakeet.multitype.MultiTypeAdapter();
    }

    @BaikeScope
    @Provides
    com.jess.arms.base.f provideBase() {
        return this.base;
    }

}
