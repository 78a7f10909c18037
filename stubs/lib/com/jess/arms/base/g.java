package com.jess.arms.base;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** BaseActivity_MembersInjector: sets the activity's presenter. */
public final class g {
    private g() {
    }

    public static <P> void a(f<P> instance, Provider<P> presenter) {
        instance.mPresenter = presenter.get();
    }
}
