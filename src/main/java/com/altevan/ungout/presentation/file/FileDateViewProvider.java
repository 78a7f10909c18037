/*
 * Shows a FileDate row whose tap opens a date picker. An accepted date is written to the FileDate,
 * shown in the row and passed to the DateListener as yyyy-MM-dd text. One formatter and one
 * Calendar are shared by every row and every tap, so the picker reopens at the last date chosen
 * anywhere in this binder. Every bind also reports the row's current date, so setListener must be
 * called before the first row is bound.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.file.FileDate;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

@ActivityScope
public class FileDateViewProvider extends ItemViewBinder<FileDate, FileDateViewProvider.ViewHolder> {

    private f host;
    private DateListener listener;
    /**
     * One yyyy-MM-dd format, shared, for both the text the row shows and the text the listener
     * receives.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Starts at creation time. Each onDateSet overwrites it, even when the date is then rejected.
     */
    private Calendar calendar;
    public interface DateListener{
        void onDateChanged(String date);
    }
    @Inject
    public FileDateViewProvider(f host) {
        this.host = host;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
    }

    public void setListener(DateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_file_date,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FileDate fileDate) {
        holder.tvDate.setText(fileDate.getDate());
        // Runs on every bind, not only after a pick, so the listener also gets the date when the
        // row first appears or is redrawn.
        listener.onDateChanged(fileDate.getDate());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog date_picker_dialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                                // Set before the check, so a rejected date still becomes the
                                // picker's next starting point.
                                calendar.set(year, monthOfYear, dayOfMonth);
                                if (listener != null) {
                                    // On a rejected date the row text keeps its old value and a
                                    // message is shown. The listener only receives accepted
                                    // dates.
                                    if (DateUtils.isNotBeforeToday(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()))) {
                                        fileDate.setDate(dateFormat.format(calendar.getTime()));
                                        holder.tvDate.setText(dateFormat.format(calendar.getTime()));
                                        listener.onDateChanged(dateFormat.format(calendar.getTime()));
                                    }else {
                                        k.e("选择的日期不能超过今日！");
                                    }
                                }
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The latest day that can be selected is the day on which the dialog opens.
                date_picker_dialog.setMaxDate(Calendar.getInstance());
                date_picker_dialog.vibrate(false);
                date_picker_dialog.show(host.getFragmentManager(), "DateYearMonthPicker");
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativelayout_item_file_date)RelativeLayout contentView;
        @BindView(R.id.textview_item_file_date)TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
