package com.jess.arms.d;

import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** RxUtils */
public final class j {
    private j() {
    }

    /** bindToLifecycle: the stream ends when the view's activity or fragment is destroyed. */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> b(com.jess.arms.c.c view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        throw new IllegalArgumentException("view isn't an activity or fragment");
    }
}
