package com.jess.arms.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * BaseActivity: an AppCompat activity bound to RxLifecycle that holds the screen's presenter,
 * injected through g.a, and releases it when the screen is destroyed.
 */
public abstract class f<P> extends RxAppCompatActivity {
    protected P mPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Presenters.release(mPresenter);
        mPresenter = null;
    }
}
