package com.jess.arms.base;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** BaseFragment_MembersInjector: sets the fragment's presenter. */
public final class j {
    private j() {
    }

    public static <P> void a(BaseFragment<P> instance, Provider<P> presenter) {
        instance.mPresenter = presenter.get();
    }
}
