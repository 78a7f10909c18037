package com.altevan.ungout.view.callback;

/**
 * Told the scroll position of a {@link com.altevan.ungout.view.ScrollableLayout} each time it
 * changes, with the largest position it can reach.
 */
public interface ScrollCallback {

    /**
     * maxScrollY comes each time, e.g. 150 of 300 is halfway.
     */
    void onScrollChanged(int scrollY, int maxScrollY);
}
