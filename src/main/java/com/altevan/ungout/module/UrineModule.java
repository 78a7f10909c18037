/*
 * Keeps the urine page's view and f instance from its constructor and provides them as UrineScope
 * bindings, together with a new MultiTypeAdapter per call and the injected UrineModel. The
 * Urine*Factory classes read these methods, so a null passed to the constructor makes the matching
 * factory's get throw NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.UrineScope;
import com.altevan.ungout.model.UrineModel;
import com.altevan.ungout.presentation.urine.UrineContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 尿液页面和逻辑控制
 */
@Module
public class UrineModule {
    private UrineContract.View view;
    private f appManager;

    /**
     * 构建UrineModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UrineModule(UrineContract.View view, f baseActivity) {
        this.view = view;
        appManager = baseActivity;
    }

    @UrineScope
    @Provides
    UrineContract.View provideView() {
        return view;
    }

    @UrineScope
    @Provides
    UrineContract.Model providePresenter(UrineModel model) {
        return model;
    }

    @UrineScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @UrineScope
    @Provides
    f provideAppManager() {
        return appManager;
    }
}
