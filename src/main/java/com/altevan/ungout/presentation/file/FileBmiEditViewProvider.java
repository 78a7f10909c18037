/*
 * Turns each BmiDetailItem into an editable row with a label and a value field, and writes edits
 * straight back into the item. A watcher is created on each bind and kept in the field's view tag,
 * so the next bind of a reused holder can remove it before loading new text. The cursor is then
 * placed after the loaded value.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.FileInfoEditTextWithClear;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.BmiDetailItem;

import javax.inject.Inject;

/**
 * Bmi详细数据的可编辑项
 */

@ActivityScope
public class FileBmiEditViewProvider extends me.drakeet.multitype.ItemViewBinder {

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.textview_item_file_detail_label) TextView tvLabel;
        @BindView(R.id.edittext_item_file_edit) FileInfoEditTextWithClear tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindBmiDetail((ViewHolder) holder, (BmiDetailItem) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    /**
     * Package-private constructor for injection; takes no dependencies.
     */
    @Inject
    FileBmiEditViewProvider(){}

    protected @NonNull ViewHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_file_detail_edit, parent, false);
        return new ViewHolder(view);
    }

    protected void bindBmiDetail(@NonNull ViewHolder holder, @NonNull BmiDetailItem item) {
        holder.tvLabel.setText(item.getLabel());

        //书面解决因为复用造成的view控件错乱问题
        if (holder.tvValue.getTag() instanceof TextWatcher){
            holder.tvValue.removeTextChangedListener((TextWatcher) holder.tvValue.getTag());
        }

        // setText runs after the old watcher is gone, so the previous item's value is not
        // overwritten with this one's.
        holder.tvValue.setText(item.getValue());

        //编辑监听
        TextWatcher watch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the item's value with the whole field text.
                item.setValue(s.toString());
            }
        };
        holder.tvValue.addTextChangedListener(watch);

        // Stored on the view so the next bind can find this watcher and remove it.
        holder.tvValue.setTag(watch);

        // Puts the cursor at the end of the loaded text. A four-character value leaves the cursor
        // after the fourth character.
        holder.tvValue.setSelection(item.getValue().length());
    }
}
