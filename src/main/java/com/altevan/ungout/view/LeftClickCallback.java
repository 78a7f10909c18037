package com.altevan.ungout.view;

/**
 * Called when the back view of a {@link TitleLayout} is clicked.
 */
public interface LeftClickCallback {

    /**
     * Takes no arguments; the receiver decides what going back does.
     */
    void onLeftClick();
}
