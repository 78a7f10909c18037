package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-type item (the library is not served):
 * the row type that picks the item's layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
