/*
 * Binds each RemindWeek to one checkbox row, labelled with the day name and ticked from the item's
 * checked flag. User toggles go to an optional OnDayCheckedListener as the adapter position plus
 * the new state. The RemindWeek itself is not updated here, so the listener has to change the
 * data. The listener field is read on each toggle, so setListener can be called before or after
 * binding.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.medicine.RemindWeek;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 星期选择的一行：星期名和勾选框，勾选变化交给OnDayCheckedListener
 */
public class RemindWeekViewProvider extends ItemViewBinder<RemindWeek, RemindWeekViewProvider.ViewHolder> {

    /**
     * Receives the adapter position of the toggled row and its new checked state.
     */
    public interface OnDayCheckedListener {
        void onDayChecked(int position, boolean isChecked);
    }

    private OnDayCheckedListener listener;

    public RemindWeekViewProvider() {
    }

    public void setListener(OnDayCheckedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_remind_week, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull RemindWeek week) {
        // Clearing the old listener first stops setChecked below from reporting a recycled row's
        // restored state as if the user had tapped it.
        holder.cbWeek.setOnCheckedChangeListener(null);
        holder.cbWeek.setText(week.getName());
        holder.cbWeek.setChecked(week.isChecked());
        holder.cbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    // The position is looked up when the toggle happens, not captured at bind
                    // time, so it stays correct after items move.
                    listener.onDayChecked(getPosition(holder), isChecked);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbWeek;

        ViewHolder(View itemView) {
            super(itemView);
            cbWeek = (CheckBox) itemView.findViewById(R.id.cb_remind_week);
        }
    }
}
