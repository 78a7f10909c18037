/*
 * Declares the view and model types that MainPresenter is parameterized on.
 */
package com.altevan.ungout.presentation.main;

/**
 * 主界面的约定
 */
public interface MainContract {

    interface View extends com.jess.arms.c.c {
    }

    interface Model extends com.jess.arms.mvp.IModel {
    }
}
