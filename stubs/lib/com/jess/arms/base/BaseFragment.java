package com.jess.arms.base;

import com.trello.rxlifecycle.components.support.RxFragment;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * BaseFragment: a support fragment bound to RxLifecycle that holds the presenter, injected through
 * j.a, and releases it when the fragment is destroyed.
 */
public abstract class BaseFragment<P> extends RxFragment {
    protected P mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Presenters.release(mPresenter);
        mPresenter = null;
    }
}
