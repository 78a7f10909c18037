/*
 * Keeps the feed detail view and f instance passed to its constructor and offers them as bindings
 * under BbsScope, together with a new MultiTypeAdapter per call and the FeedModel Dagger injects.
 * The Detail*Factory classes read these bindings, so the constructor's arguments are what those
 * factories return.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.BbsScope;
import com.altevan.ungout.model.FeedModel;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 提供帖子详情页的View,Adapter,Model,以及View层所依赖的引用
 */
@Module
public class DetailModule {

    private FeedDetailContract.FeedDetailView view;
    private f appManager;

    public DetailModule(FeedDetailContract.FeedDetailView view, f baseActivity) {
        this.view = view;
        this.appManager = baseActivity;
    }

    @BbsScope
    @Provides
    FeedDetailContract.FeedDetailView provideView() {
        return view;
    }

    @BbsScope
    @Provides
    FeedDetailContract.FeedDetailModel providePresenter(FeedModel model) {
        // The FeedModel comes in from Dagger and goes out unchanged as the FeedDetailModel
        // binding.
        return model;
    }

    @BbsScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @BbsScope
    @Provides
    f provideAppManager() {
        return appManager;
    }

}
