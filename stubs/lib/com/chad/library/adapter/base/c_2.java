package com.chad.library.adapter.base;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under its obfuscated name (the
 * library is not served); subclasses bind rows in a(holder, item).
 */
public abstract class c_2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public c_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
