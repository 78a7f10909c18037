/*
 * Binds MobileBindActivity's seven view fields from a root view. It also wires the code and submit
 * buttons to requestCode and submit through debouncing listeners. unbind nulls the fields and
 * detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.altevan.ungout.presentation.authority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.EditTextWithClear;

public class MobileBindActivity_ViewBinding implements Unbinder {
  private MobileBindActivity target;

  /**
   * Held only so unbind can clear the click listeners set on these two buttons.
   */
  private View viewVerify;

  private View viewSubmit;

  @UiThread
  public MobileBindActivity_ViewBinding(MobileBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileBindActivity_ViewBinding(final MobileBindActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile_bind_phone, "field 'mEditTextMobile'", EditTextWithClear.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.edittext_mobile_bind_code, "field 'mEditTextCode'", EditTextWithClear.class);
    // Every lookup is required, so the password and invite-code views must exist in the layout
    // even in update mode, where the activity only hides them.
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_mobile_bind_password, "field 'mEditTextPassword'", EditTextWithClear.class);
    target.mEditTextInviteCode = Utils.findRequiredViewAsType(source, R.id.edittext_mobile_bind_invitecode, "field 'mEditTextInviteCode'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.button_mobile_bind_code, "field 'mButtonVerify' and method 'requestCode'");
    target.mButtonVerify = Utils.castView(view, R.id.button_mobile_bind_code, "field 'mButtonVerify'", AppCompatButton.class);
    viewVerify = view;
    // The debounce means a fast double tap calls requestCode once, before the activity itself
    // disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mobile_bind_submit, "field 'mButtonSubmit' and method 'submit'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_mobile_bind_submit, "field 'mButtonSubmit'", AppCompatButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileBindActivity target = this.target;
    // Guards against a double unbind. target is nulled right after, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mEditTextPassword = null;
    target.mEditTextInviteCode = null;
    target.mButtonVerify = null;
    target.mButtonSubmit = null;

    // Removing the listeners drops their captured reference to the activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
