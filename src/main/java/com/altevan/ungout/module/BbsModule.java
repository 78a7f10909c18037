/*
 * Holds the forum page's view and f instance given at construction and exposes them as BbsScope
 * bindings, along with new adapters, new image loaders and the model passed in by Dagger. The
 * Bbs*Factory classes call these methods, so the values given to the constructor are what those
 * factories hand on.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.common.util.BannerImageLoader;
import com.altevan.ungout.di.scope.BbsScope;
import com.altevan.ungout.model.BbsModel;
import com.altevan.ungout.presentation.bbs.BbsContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 论坛页面和逻辑控制
 */
@Module
public class BbsModule {
    private BbsContract.View view;
    private f appManager;

    /**
     * 构建BbsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public BbsModule(BbsContract.View view, f baseActivity) {
        this.view = view;
        appManager = baseActivity;
    }

    @BbsScope
    @Provides
    BbsContract.View provideView() {
        return view;
    }

    @BbsScope
    @Provides
    BbsContract.Model providePresenter(BbsModel model) {
        return model;
    }

    @BbsScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        // Builds a new adapter on each call; the BbsScope annotation is what lets Dagger keep one
        // adapter per scoped component.
        return new MultiTypeAdapter();
    }

    @BbsScope
    @Provides
    BannerImageLoader provideImageLoader() {
        return new BannerImageLoader();
    }

    @BbsScope
    @Provides
    f provideAppManager() {
        return appManager;
    }
}
