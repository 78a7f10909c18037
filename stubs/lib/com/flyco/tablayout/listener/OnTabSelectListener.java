package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab listener (the library is not served). Callers implement it
 * either under the real names (onTabSelect / onTabReselect) or the obfuscated ones (a / b); the
 * real names hand on to the obfuscated ones unless they are implemented themselves.
 */
public interface OnTabSelectListener {
    default void onTabSelect(int position) {
        a(position);
    }

    default void onTabReselect(int position) {
        b(position);
    }

    default void a(int position) {
    }

    default void b(int position) {
    }
}
