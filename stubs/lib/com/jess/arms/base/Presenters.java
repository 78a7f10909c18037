package com.jess.arms.base;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** Releases a BasePresenter. */
final class Presenters {
    private Presenters() {
    }

    static void release(Object presenter) {
        if (presenter instanceof com.jess.arms.mvp.BasePresenter) {
            ((com.jess.arms.mvp.BasePresenter<?, ?>) presenter).onDestroy();
        }
    }
}
