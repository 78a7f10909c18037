package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click callbacks of BaseRecyclerAdapter; data is the row's item.
 */
public interface OnItemListener {
    void onItemClick(ViewGroup parent, View view, Object data, int position);

    /**
     * This is the long-click counterpart of onItemClick. Its boolean result goes back to the
     * caller.
     */
    boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
}
