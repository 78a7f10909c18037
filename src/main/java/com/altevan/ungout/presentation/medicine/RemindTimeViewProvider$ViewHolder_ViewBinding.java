/*
 * Connects a RemindTimeViewProvider.ViewHolder to its row. The constructor finds the time picker,
 * the every-day and custom containers and their labels by id and casts each view to its field's
 * type; unbind sets all five fields back to null. A missing or wrongly typed view fails when
 * binding, not at first use.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class RemindTimeViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private RemindTimeViewProvider.ViewHolder target;

    @UiThread
    public RemindTimeViewProvider$ViewHolder_ViewBinding(RemindTimeViewProvider.ViewHolder target, View source) {
        this.target = target;

        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker_medicine_add, "field 'mTimePicker'", TimePicker.class);
        target.linerLayoutEveryDay = Utils.findRequiredViewAsType(source, R.id.linearlayout_medicine_everyday, "field 'linerLayoutEveryDay'", LinearLayout.class);
        target.tvEveryday = Utils.findRequiredViewAsType(source, R.id.textview_medicine_everyday, "field 'tvEveryday'", TextView.class);
        target.linearLayoutCustom = Utils.findRequiredViewAsType(source, R.id.linearlayout_medicine_custom, "field 'linearLayoutCustom'", LinearLayout.class);
        target.tvCustom = Utils.findRequiredViewAsType(source, R.id.textview_medicine_custom, "field 'tvCustom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindTimeViewProvider.ViewHolder target = this.target;
        // Unbinding twice is rejected: the first call nulls target, so the second throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.mTimePicker = null;
        target.linerLayoutEveryDay = null;
        target.tvEveryday = null;
        target.linearLayoutCustom = null;
        target.tvCustom = null;
    }
}
