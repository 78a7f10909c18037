/*
 * Wraps a row view and caches its child views by id in a SparseArray, so repeated lookups skip
 * findViewById. create inflates the layout only when no view is passed in, and setText returns the
 * holder so calls can be chained.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of the city lists: inflates the row layout (or reuses convertView) and finds its
 * views by id once.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private int position;

    public CommonViewHolder(Context context, View itemView, int position) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.position = position;
    }

    public static CommonViewHolder create(Context context, View convertView, ViewGroup parent,
                                          int layoutId, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new CommonViewHolder(context, convertView, position);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which reads back as absent, so that id is searched again on
        // each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view under viewId must be a TextView, otherwise the cast throws.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
