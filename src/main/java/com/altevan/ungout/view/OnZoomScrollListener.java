package com.altevan.ungout.view;

/**
 * Told on every scroll of a {@link PullToZoomListView} how far its header has gone off the top (0
 * when fully shown).
 */
public interface OnZoomScrollListener {

    /**
     * offset is 0 with the header fully shown and grows as it leaves.
     */
    void onHeaderScroll(float offset);
}
