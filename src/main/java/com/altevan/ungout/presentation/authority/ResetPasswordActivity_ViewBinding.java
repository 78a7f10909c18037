/*
 * ButterKnife binding for ResetPasswordActivity. The constructor looks up each required view by id
 * under the source view and casts it into the matching activity field. It also attaches debounced
 * click listeners that call requestCode, next and confirm. The three clickable views are kept so
 * that unbind() can remove their listeners before clearing every field. unbind() works only once;
 * a second call throws.
 */
package com.altevan.ungout.presentation.authority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View viewRequestCode;

  private View viewNext;

  private View viewConfirm;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // This constructor uses the window's decor view as the root, so every lookup searches the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // description string is there to name the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.relativelayout_reset_password_code, "field 'mVerifyCodeView'", RelativeLayout.class);
    target.mResetPasswordView = Utils.findRequiredViewAsType(source, R.id.relativelayout_reset_password, "field 'mResetPasswordView'", RelativeLayout.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password_mobile, "field 'mEditTextMobile'", AppCompatEditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password_code, "field 'mEditTextCode'", AppCompatEditText.class);
    target.mEditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password, "field 'mEditTextNewPassword'", AppCompatEditText.class);
    target.mEditTextPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password_confirm, "field 'mEditTextPasswordConfirm'", AppCompatEditText.class);
    // The button is first looked up as a plain View because the same view is needed both for the
    // cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.button_reset_password_verify, "field 'mButtonVerify' and method 'requestCode'");
    target.mButtonVerify = Utils.castView(view, R.id.button_reset_password_verify, "field 'mButtonVerify'", AppCompatButton.class);
    // This reference is kept only so that unbind() can remove the listener again.
    viewRequestCode = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls requestCode
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset_password_next, "field 'mButtonNext' and method 'next'");
    target.mButtonNext = Utils.castView(view, R.id.button_reset_password_next, "field 'mButtonNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset_password_confirm, "field 'mButtonConfirm' and method 'confirm'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_reset_password_confirm, "field 'mButtonConfirm'", AppCompatButton.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // This guard makes a second unbind() fail instead of touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind() hits the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mVerifyCodeView = null;
    target.mResetPasswordView = null;
    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mEditTextNewPassword = null;
    target.mEditTextPasswordConfirm = null;
    target.mButtonVerify = null;
    target.mButtonNext = null;
    target.mButtonConfirm = null;

    // Removing the listeners stops the views from keeping the activity's click callbacks alive.
    viewRequestCode.setOnClickListener(null);
    viewRequestCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
