/*
 * An adapter with no rows: the food's details sit in the list's header, so getCount is zero and
 * the list shows only its header, leaving getView and getItem unused.
 */
package com.altevan.ungout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 食物详情列表的适配器：详情都在列表头里，列表本身没有行
 */
public class FoodsInfoAdapter extends BaseAdapter {

    public FoodsInfoAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
