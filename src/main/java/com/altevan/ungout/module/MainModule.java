/*
 * Binds the main screen's view, stored at construction, and hands the injected MainModel back as
 * the main contract's Model, both marked with the a_2 annotation.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.MainModel;
import com.altevan.ungout.presentation.main.MainContract;
import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MainContract.View mainView;

    public MainModule(MainContract.View view) {
        this.mainView = view;
    }

    @com.jess.arms.a.c.a_2
    @Provides
    MainContract.View provideMainView() {
        return mainView;
    }

    @com.jess.arms.a.c.a_2
    @Provides
    MainContract.Model provideMainPresenter(MainModel model) {
        return model;
    }
}
