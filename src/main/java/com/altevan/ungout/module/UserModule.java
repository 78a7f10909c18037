/*
 * Keeps the user page's view and f instance from its constructor and exposes them as UserScope
 * bindings, together with a new MultiTypeAdapter per call and the injected UserModel. The
 * User*Factory classes call these methods, so the constructor's arguments are exactly what those
 * factories return, or reject when null.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.UserScope;
import com.altevan.ungout.model.UserModel;
import com.altevan.ungout.presentation.user.UserContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 用户页面和逻辑控制
 */
@Module
public class UserModule {
    private UserContract.UserView view;
    private f appManager;

    /**
     * 构建UserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UserModule(UserContract.UserView view, f baseActivity) {
        this.view = view;
        appManager = baseActivity;
    }

    @UserScope
    @Provides
    UserContract.UserView provideView() {
        return view;
    }

    @UserScope
    @Provides
    UserContract.UserModel providePresenter(UserModel model) {
        return model;
    }

    @UserScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @UserScope
    @Provides
    f provideAppManager() {
        return appManager;
    }
}
