/*
 * Connects a RemindRecordViewProvider.ViewHolder to its inflated row. The constructor looks up the
 * title text and the container layout by id and stores them in the holder's fields, and unbind
 * clears them again. Binding must come first, and unbind may run once only.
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

public class RemindRecordViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private RemindRecordViewProvider.ViewHolder target;

    @UiThread
    public RemindRecordViewProvider$ViewHolder_ViewBinding(RemindRecordViewProvider.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_medicine_history, "field 'tvTitle'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_medicine_history, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindRecordViewProvider.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mLinearLayout = null;
    }
}
