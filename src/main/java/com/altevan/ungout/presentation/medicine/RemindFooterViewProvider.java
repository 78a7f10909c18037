/*
 * Binds End items as a footer row: it inflates item_remind_footer and sets no data on it.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.End;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 提醒列表末尾的结束行
 */
public class RemindFooterViewProvider extends ItemViewBinder<End, RemindFooterViewProvider.ViewHolder> {

    /**
     * No-argument constructor used by RemindFooterViewProvider_Factory.
     */
    public RemindFooterViewProvider() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_remind_footer, parent, false));
    }

    /**
     * Nothing to bind; the row looks the same for every End.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull End end) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
