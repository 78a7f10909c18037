/*
 * Binds a HealthRecordEditRecord to six lifestyle check boxes and two text fields, writing every
 * edit straight back into the bound item. Ticking a box updates the matching boolean through
 * setStatus, then reports the whole ticked set to RecordChangeListener. Height and weight are
 * copied into the item by text watchers that are replaced on every bind. The provider also
 * remembers the most recently bound height field so the host can drop its focus.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.HealthRecordEditRecord;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 健康记录编辑页的当天记录：生活状态勾选（编号 0 运动、1 喝水、2 管住嘴、3 饮酒、4 熬夜、5 暴饮暴食，
 * 与 HealthRecordEditRecord(SignInformation) 的解析一致）和身高、体重。
 * 勾选变化立即交给监听者：全部已勾选的编号，以及刚取消的编号（勾选时为空）。身高体重写回记录，保存时读取。
 */
public class HealthRecordEditRecordViewProvider extends ItemViewBinder<HealthRecordEditRecord, HealthRecordEditRecordViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout statusLayout;
        EditText etHeight;
        EditText etWeight;
        TextWatcher heightWatcher;
        TextWatcher weightWatcher;

        ViewHolder(View itemView) {
            super(itemView);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_item_record_status);
            etHeight = (EditText) itemView.findViewById(R.id.edittext_item_record_height);
            etWeight = (EditText) itemView.findViewById(R.id.edittext_item_record_weight);
        }
    }

    private RecordChangeListener listener;
    private Context context;
    /**
     * The height field of the most recently bound holder; clearHeightFocus acts on it and does
     * nothing before the first bind.
     */
    private EditText heightView;

    public HealthRecordEditRecordViewProvider(RecordChangeListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /** 收起身高输入框的焦点（选择图片前调用） */
    public void clearHeightFocus() {
        if (heightView != null) heightView.clearFocus();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_health_record_edit_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HealthRecordEditRecord item) {
        heightView = holder.etHeight;
        // This order must match setStatus codes 0..5: index i here is the box whose code is i.
        boolean[] checked = {item.isSport(), item.isDrinkwater(), item.isForbidmouth(),
                item.isDrinkwine(), item.isStayuplate(), item.isEatmuch()};
        String[] names = context.getResources().getStringArray(R.array.note_sign_status);
        holder.statusLayout.removeAllViews();
        // Both bounds apply: a longer string array still shows only six boxes, and a shorter one
        // shows fewer boxes, leaving the remaining flags with no box.
        for (int i = 0; i < names.length && i < checked.length; i++) {
            final String code = String.valueOf(i);
            CheckBox box = new CheckBox(holder.itemView.getContext());
            box.setText(names[i]);
            // Set before the listener exists, so seeding the box from the item triggers no write
            // and no callback.
            box.setChecked(checked[i]);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ArrayList<String> codes = new ArrayList<>();
                    // Scans the on-screen boxes, so codes lists every ticked index in ascending
                    // order; for example, sport and drink wine ticked give ["0","3"].
                    for (int j = 0; j < holder.statusLayout.getChildCount(); j++) {
                        if (((CheckBox) holder.statusLayout.getChildAt(j)).isChecked()) {
                            codes.add(String.valueOf(j));
                        }
                    }
                    // The item is updated before the listener runs, so a listener that reads the
                    // item sees the new flag.
                    setStatus(item, Integer.parseInt(code), isChecked);
                    if (listener != null) listener.onRecordChanged(codes, isChecked ? "" : code);
                }
            });
            holder.statusLayout.addView(box);
        }

        // The old watchers still point at the previously bound item; removing them first keeps the
        // setText calls below from writing this item's values into that one.
        if (holder.heightWatcher != null) holder.etHeight.removeTextChangedListener(holder.heightWatcher);
        if (holder.weightWatcher != null) holder.etWeight.removeTextChangedListener(holder.weightWatcher);
        // The new watchers are attached only after the text is set, so loading the values does not
        // echo them back into the item.
        holder.etHeight.setText(item.getHeight());
        holder.etWeight.setText(item.getWeight());
        holder.heightWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setHeight(s.toString());
            }
        };
        holder.weightWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setWeight(s.toString());
            }
        };
        holder.etHeight.addTextChangedListener(holder.heightWatcher);
        holder.etWeight.addTextChangedListener(holder.weightWatcher);
    }

    /**
     * Codes outside 0..5 change nothing.
     */
    private static void setStatus(HealthRecordEditRecord item, int code, boolean on) {
        switch (code) {
            case 0: item.setSport(on); break;
            case 1: item.setDrinkwater(on); break;
            case 2: item.setForbidmouth(on); break;
            case 3: item.setDrinkwine(on); break;
            case 4: item.setStayuplate(on); break;
            case 5: item.setEatmuch(on); break;
        }
    }

    /**
     * Leaves only afterTextChanged for subclasses to implement.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public interface RecordChangeListener {
        void onRecordChanged(ArrayList<String> images, String type);
    }
}
