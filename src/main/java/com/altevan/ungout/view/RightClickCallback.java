package com.altevan.ungout.view;

/**
 * Called when the right text or icon of a {@link TitleLayout} is clicked.
 */
public interface RightClickCallback {

    /**
     * One callback serves both the text and the icon; nothing tells them apart.
     */
    void onRightClick();
}
