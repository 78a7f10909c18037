/*
 * Supplies the paginate library with the row shown while more items load, inflated from one fixed
 * layout.
 */
package com.altevan.ungout.common.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.paginate.recycler.LoadingListItemCreator;

public class LoadingRowProvider implements LoadingListItemCreator {

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutId) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_loading_row, viewGroup, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row;
        // binding does nothing because the row carries no data.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int layoutId) {
        //nothing
    }

}
