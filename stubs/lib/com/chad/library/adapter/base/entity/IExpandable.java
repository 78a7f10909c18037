package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's IExpandable (the library is not served): an item
 * whose sub-items the adapter shows under it when expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
