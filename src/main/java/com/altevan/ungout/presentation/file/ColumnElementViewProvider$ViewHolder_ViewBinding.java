/*
 * Binds the label, input and value views of a column input row holder and nulls them on unbind.
 * Each view is looked up by id as a required view of the given type, and unbinding can succeed
 * only once per binding.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ColumnElementViewProvider$ViewHolder_ViewBinding  implements Unbinder {
    private ColumnElementViewProvider.ViewHolder target;

    @UiThread
    public ColumnElementViewProvider$ViewHolder_ViewBinding(ColumnElementViewProvider.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_add_label, "field 'tvLabel'", TextView.class);
        target.edittextInput = Utils.findRequiredViewAsType(source, R.id.edittext_item_file_add_input, "field 'edittextInput'", AppCompatEditText.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_file_add_value, "field 'tvValue'", TextView.class);
    }

    @Override @CallSuper
    public void unbind() {
        ColumnElementViewProvider.ViewHolder target = this.target;
        // Throws on a second call because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.edittextInput = null;
        target.tvValue = null;
    }
}
