package com.jess.arms.c;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * IView: the screen side of a contract. Both spellings of its methods are used by the app: the
 * readable ones are no-op defaults a screen may override, the short ones hand on to them.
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
        showLoading();
    }

    /** hideLoading */
    default void c() {
        hideLoading();
    }

    /** showMessage */
    default void a(String message) {
        showMessage(message);
    }

    /** launchActivity */
    default void a(android.content.Intent intent) {
        launchActivity(intent);
    }

    /** killMyself */
    default void f() {
        killMyself();
    }
}
