/*
 * Binds the photo-wait screen's toolbar, rotating circle and seconds label into
 * UrinePhotoWaitActivity's fields and wires the photo button to takePhoto; unbind undoes all of
 * it.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrinePhotoWaitActivity_ViewBinding implements Unbinder {

    private UrinePhotoWaitActivity target;

    private View takePhotoButton;

    @UiThread
    public UrinePhotoWaitActivity_ViewBinding(UrinePhotoWaitActivity target) {
        // Searches the window's decor view, so views anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UrinePhotoWaitActivity_ViewBinding(final UrinePhotoWaitActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCircleView = Utils.findRequiredViewAsType(source, R.id.imageview_urine_photo_circle, "field 'mCircleView'", ImageView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.textview_urine_photo_second, "field 'tvSecond'", TextView.class);
        // Kept in a field so that unbind can detach its listener.
        takePhotoButton = Utils.findRequiredView(source, R.id.button_paper_photo_wait, "method 'takePhoto'");
        // A debouncing listener drops a second tap that arrives before it re-enables on the main
        // thread, so one burst of taps runs takePhoto once.
        takePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.takePhoto();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UrinePhotoWaitActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mCircleView = null;
        target.tvSecond = null;

        // Removing the listener ends the anonymous class's hold on the activity.
        takePhotoButton.setOnClickListener(null);
        takePhotoButton = null;
    }
}
