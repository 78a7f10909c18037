/*
 * Shows one reminder-time row: a time picker seeded from a RemindTime that writes each change back
 * into that same object, plus two choices, every day or custom, with an alarm icon marking the one
 * the item's type selects. Because edits land in the item itself, the list owner reads edited
 * times straight from its items. The every-day choice is forwarded to an EverydayClickListener
 * that must be set before it is tapped. The custom choice opens RemindDateActivity for a result,
 * passing the item serialized with Gson.
 */
package com.altevan.ungout.presentation.medicine;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.medicine.RemindTime;
import com.google.gson.Gson;
import com.jess.arms.base.f;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class RemindTimeViewProvider extends ItemViewBinder<RemindTime, RemindTimeViewProvider.ViewHolder> {

    private f context;
    private Gson gson;

    @Inject
    public RemindTimeViewProvider(f context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_remind_time, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RemindTime item) {
        bindTime(holder, item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.timepicker_medicine_add)
        TimePicker mTimePicker;

        @BindView(R.id.linearlayout_medicine_everyday)
        LinearLayout linerLayoutEveryDay;
        @BindView(R.id.textview_medicine_everyday)
        TextView tvEveryday;

        @BindView(R.id.linearlayout_medicine_custom)
        LinearLayout linearLayoutCustom;
        @BindView(R.id.textview_medicine_custom)
        TextView tvCustom;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected void bindTime(@NonNull ViewHolder holder, @NonNull final RemindTime remindTime) {
        // Divider styling is cosmetic; if DateUtils.setTimePickerDividerColor throws, the error is
        // printed and binding continues with the default picker look.
        try {
            DateUtils.setTimePickerDividerColor(holder.mTimePicker, "#00CE9A");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The old listener is removed first so that seeding the picker below does not fire
        // onTimeChanged. Firing it would log an analytics event and write the new values into
        // whichever item the recycled holder showed before.
        holder.mTimePicker.setOnTimeChangedListener(null);
        // setHour and setMinute exist only from API 23; older devices use the setCurrentHour and
        // setCurrentMinute pair.
        if (Build.VERSION.SDK_INT >= 23) {
            holder.mTimePicker.setHour(remindTime.getHourOfDay());
            holder.mTimePicker.setMinute(remindTime.getMinute());
        } else {
            holder.mTimePicker.setCurrentHour(remindTime.getHourOfDay());
            holder.mTimePicker.setCurrentMinute(remindTime.getMinute());
        }
        holder.mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                MobclickAgent.onEvent(context, "SelectMedicationTime");
                // Each change updates the bound RemindTime in place, e.g. turning the wheel to
                // 8:30 calls setTime(8, 30).
                remindTime.setTime(hourOfDay, minute);
            }
        });

        // Type 0 marks the every-day option with the alarm icon, and every other type marks the
        // custom option. Both labels are set each time, so a recycled row never keeps the other
        // icon.
        if (remindTime.getType() == 0) {
            holder.tvEveryday.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medicine_alarm, 0, 0, 0);
            holder.tvCustom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.tvEveryday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.tvCustom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.medicine_alarm, 0, 0, 0);
        }

        holder.linerLayoutEveryDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the tap does nothing.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    everydayListener.onEverydayClick();
                }

            }
        });

        holder.linearLayoutCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "ClickCustomMedicationTime");
                Intent intent = RemindDateActivity.createIntent(context, gson.toJson(remindTime));
                // Request code 1 identifies this result when it comes back to the context object's
                // onActivityResult.
                context.startActivityForResult(intent, 1);
            }
        });
    }

    public interface EverydayClickListener {
        void onEverydayClick();
    }

    /**
     * Set through setEverydayListener and read when the every-day option is tapped.
     */
    private EverydayClickListener everydayListener;

    public void setEverydayListener(EverydayClickListener listener) {
        everydayListener = listener;
    }
}
