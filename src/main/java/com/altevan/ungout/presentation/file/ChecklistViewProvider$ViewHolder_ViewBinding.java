/*
 * Binds the five view fields of a checklist row holder to views in the row and clears them again
 * on unbind. The constructor looks up each view by id as a required view of the expected type. The
 * unbind method nulls the same fields, and it can succeed only once per binding because it drops
 * the target reference on the first call.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ChecklistViewProvider$ViewHolder_ViewBinding  implements Unbinder {
    private ChecklistViewProvider.ViewHolder target;

    @UiThread
    public ChecklistViewProvider$ViewHolder_ViewBinding(ChecklistViewProvider.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent from source or the
        // view has another type.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_checklist, "field 'contentView'", RelativeLayout.class);
        target.imgFirst = Utils.findRequiredViewAsType(source, R.id.imageview_item_checklist_first, "field 'imgFirst'", ImageView.class);
        target.imgSecond = Utils.findRequiredViewAsType(source, R.id.imageview_item_checklist_second, "field 'imgSecond'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.textview_item_checklist_num, "field 'tvNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_item_checklist_date, "field 'tvDate'", TextView.class);
    }

    @Override @CallSuper
    public void unbind() {
        ChecklistViewProvider.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.imgFirst = null;
        target.imgSecond = null;
        target.tvNum = null;
        target.tvDate = null;
    }
}
