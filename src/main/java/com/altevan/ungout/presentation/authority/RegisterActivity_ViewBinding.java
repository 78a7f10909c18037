/*
 * Connects RegisterActivity's view fields to views in its layout and routes clicks on three views
 * to requestCode(), register() and login(); unbind() reverses all of it. Every view is required,
 * so a layout lacking any of these ids fails at construction with an exception naming the field or
 * method. unbind() clears the target first and throws on a second call.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind() can detach its listener.
   * The order is the verify button, the register button, then the textview_register_have_Login
   * view.
   */
  private View view2131690050;

  private View view2131690053;

  private View view2131690054;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_register_mobile, "field 'mEditTextMobile'", EditTextWithClear.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.edittext_register_code, "field 'mEditTextCode'", EditTextWithClear.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_register_password, "field 'mEditTextPassword'", EditTextWithClear.class);
    target.mEditTextInviteCode = Utils.findRequiredViewAsType(source, R.id.edittext_registe_invite_code, "field 'mEditTextInviteCode'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.button_register_verify, "field 'mButtonVerify' and method 'requestCode'");
    // Uses findRequiredView and then castView because this same view also gets a click listener
    // and is stored for unbind.
    target.mButtonVerify = Utils.castView(view, R.id.button_register_verify, "field 'mButtonVerify'", AppCompatButton.class);
    view2131690050 = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a double
    // tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'mButtonRegister' and method 'register'");
    target.mButtonRegister = Utils.castView(view, R.id.button_register, "field 'mButtonRegister'", AppCompatButton.class);
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    // This view is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.textview_register_have_Login, "method 'login'");
    view2131690054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail at the check above instead of
    // working on an already cleared activity.
    this.target = null;

    target.mToolbar = null;
    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mEditTextPassword = null;
    target.mEditTextInviteCode = null;
    target.mButtonVerify = null;
    target.mButtonRegister = null;

    // Detaching the listeners drops their references to the activity, whose view fields are
    // already cleared.
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131690054.setOnClickListener(null);
    view2131690054 = null;
  }
}
