/*
 * Shows suggested food names as one-line imageless Rows, and setSuggestions replaces the list. The
 * adapter sets no click handling of its own, so item taps reach the list's own listener.
 */
package com.altevan.ungout.adapter.food;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;

import java.util.List;

/**
 * 搜索食物时的输入提示：一行一个食物名
 */
public class SuggestAdapter extends RowsAdapter<String> {

    public SuggestAdapter(Context context) {
        super(context);
    }

    public void setSuggestions(List<String> suggestions) {
        setItems(suggestions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 0, 1);
        row.texts[0].setText(items.get(position));
        return row.view;
    }
}
