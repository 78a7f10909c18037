/*
 * Binds a HealthRecordEditRemark to one EditText and copies every text change back into the item's
 * mark. Each bind detaches the holder's previous watcher, loads the item's text, then attaches a
 * new watcher tied to the current item.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.HealthRecordEditRemark;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 健康记录编辑页的备注：输入的文字直接写回 HealthRecordEditRemark，保存时读取。
 */
public class HealthRecordEditRemarkViewProvider extends ItemViewBinder<HealthRecordEditRemark, HealthRecordEditRemarkViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        EditText etRemark;
        TextWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);
            etRemark = (EditText) itemView.findViewById(R.id.edittext_item_record_remark);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_health_record_edit_remark, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final HealthRecordEditRemark item) {
        // The old watcher writes into the previously bound item; removing it before setText stops
        // the recycled view from copying this item's mark into that one.
        if (holder.watcher != null) holder.etRemark.removeTextChangedListener(holder.watcher);
        holder.etRemark.setText(item.getMark());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the item holds the full current text, including an
                // empty string when the field is cleared.
                item.setMark(s.toString());
            }
        };
        holder.etRemark.addTextChangedListener(holder.watcher);
    }
}
