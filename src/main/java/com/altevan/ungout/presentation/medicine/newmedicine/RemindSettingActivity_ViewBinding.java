/*
 * ButterKnife binding for RemindSettingActivity. It finds both switches and the cancel icon and
 * sends clicks on the icon to onBack. unbind clears the fields and the click listener. The
 * single-argument constructor binds against the activity's window decor view.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.altevan.ungout.R;

public class RemindSettingActivity_ViewBinding implements Unbinder {
  private RemindSettingActivity target;

  private View cancelView;

  @UiThread
  public RemindSettingActivity_ViewBinding(RemindSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSettingActivity_ViewBinding(final RemindSettingActivity target, View source) {
    this.target = target;

    View view;
    target.thirtySwitch = Utils.findRequiredViewAsType(source, R.id.sv_30_push, "field 'thirtySwitch'", SwitchView.class);
    target.remindSwitch = Utils.findRequiredViewAsType(source, R.id.sv_remind_push, "field 'remindSwitch'", SwitchView.class);
    // The cancel view is kept in a field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onBack'");
    cancelView = view;
    // DebouncingOnClickListener blocks repeated clicks within the same frame, so a double tap does
    // not run onBack and its refresh post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirtySwitch = null;
    target.remindSwitch = null;

    // The listener is removed before the reference is dropped, so the view stops holding the
    // anonymous listener, which captures the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
