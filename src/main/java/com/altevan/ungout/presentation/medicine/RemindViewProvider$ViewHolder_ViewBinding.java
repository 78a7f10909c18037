/*
 * Connects a RemindViewProvider.ViewHolder to its reminder card. The constructor finds the card's
 * clickable area, labels, pill container, alarm action bar and its three buttons by id, then
 * stores each in the holder. unbind clears the same fields and may run only once.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class RemindViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private RemindViewProvider.ViewHolder target;

    @UiThread
    public RemindViewProvider$ViewHolder_ViewBinding(RemindViewProvider.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be of the given class; otherwise binding
        // fails immediately with the field name in the message.
        target.contentview = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_medicine_contenview, "field 'contentview'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_time, "field 'tvTime'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_tag, "field 'tvTag'", TextView.class);
        target.tvPlan = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_plan, "field 'tvPlan'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_medicine, "field 'linearLayout'", LinearLayout.class);
        target.linearLayoutAlarm = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_medicine_alarm, "field 'linearLayoutAlarm'", LinearLayout.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_skip, "field 'tvSkip'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_delay, "field 'tvDelay'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_done, "field 'tvDone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindViewProvider.ViewHolder target = this.target;
        // After the first unbind target is null, so any repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, in the same set.
        target.contentview = null;
        target.tvTime = null;
        target.tvTag = null;
        target.tvPlan = null;
        target.linearLayout = null;
        target.linearLayoutAlarm = null;
        target.tvSkip = null;
        target.tvDelay = null;
        target.tvDone = null;
    }
}
