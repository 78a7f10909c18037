package com.example.library;

import android.view.View;

import java.util.List;

/*
 * Stand-in for AutoFlowLayout (com.example.library), which no registry serves: only the members the
 * app calls, under the names it calls them.
 */
/** Builds the child view of each item that an AutoFlowLayout shows. */
public abstract class FlowAdapter<T> {
    private final List<T> items;

    public FlowAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(int position);
}
