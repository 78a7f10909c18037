package com.altevan.ungout.common.view.LoopView;

/**
 * Told the index of the item a LoopView settles on.
 */
public interface LoopScrollListener {
    /**
     * Called on every release, even when the index has not changed.
     */
    void onItemSelect(int item);
}
