/*
 * Presenter for the main screen. It keeps the error handler and application it receives by
 * injection and releases them when it is destroyed.
 */
package com.altevan.ungout.presentation.main;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 主界面的 presenter
 */
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    private Application application;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView,
                         me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are nulled after super.onDestroy, so the presenter lets go of them even
        // if something still holds the presenter.
        this.errorHandler = null;
        this.application = null;
    }
}
