package com.example.library;

import android.view.View;

import java.util.List;

/*
 * Stand-in for AutoFlowLayout (com.example.library), which no registry serves: only the members the
 * app calls, under the names it calls them.
 */
/** FlowAdapter under its obfuscated name: a(int) builds the child view of an item. */
public abstract class b_2<T> extends FlowAdapter<T> {

    public b_2(List<T> items) {
        super(items);
    }

    public abstract View a(int position);

    @Override
    public View getView(int position) {
        return a(position);
    }
}
