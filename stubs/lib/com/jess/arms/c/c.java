package com.jess.arms.c;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * IView: the screen side of a contract. Both spellings of its methods are used by the app, so both
 * are no-op defaults a screen may override.
 */
public interface c {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default void launchActivity(android.content.Intent intent) {
    }

    default void killMyself() {
    }

    /** showLoading */
    default void b() {
    }

    /** hideLoading */
    default void c() {
    }

    /** showMessage */
    default void a(String message) {
    }

    /** launchActivity */
    default void a(android.content.Intent intent) {
    }

    /** killMyself */
    default void f() {
    }
}
