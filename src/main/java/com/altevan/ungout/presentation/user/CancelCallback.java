package com.altevan.ungout.presentation.user;

/**
 * Told when the user takes an item out of a collection list: its position in the list and the id
 * of the collected item.
 */
public interface CancelCallback {
    /**
     * The position is given alongside the id, so the row can be removed without searching for it.
     */
    void onCancel(int position, String targetId);
}
