/*
 * Binds LoginActivity's views and click handlers to a root view and can later undo both. The
 * constructor looks up each required id and casts the view into the matching field. For the four
 * clickable views it also keeps the raw view and installs a DebouncingOnClickListener that calls
 * the activity's handler. A missing id or wrong view type fails at lookup, and the description
 * string names the field and method in the error. unbind reverses all of this once and rejects a
 * second call.
 */
package com.altevan.ungout.presentation.authority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.EditTextWithClear;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four view references exist only so unbind can remove the click listeners they were given.
   */
  private View viewForget;

  private View viewRegister;

  private View viewWechat;

  private View viewQQ;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextAccount = Utils.findRequiredViewAsType(source, R.id.edittext_login_account, "field 'mEditTextAccount'", EditTextWithClear.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_login_password, "field 'mEditTextPassword'", EditTextWithClear.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", AppCompatButton.class);
    // Clickable views go through findRequiredView and then castView, so the raw View is kept for
    // the listener while the field gets the typed cast.
    view = Utils.findRequiredView(source, R.id.textview_login_password_forget, "field 'mTextViewForget' and method 'resetPassword'");
    target.mTextViewForget = Utils.castView(view, R.id.textview_login_password_forget, "field 'mTextViewForget'", TextView.class);
    viewForget = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap calls resetPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_login_register, "field 'mTextViewRegister' and method 'register'");
    target.mTextViewRegister = Utils.castView(view, R.id.textview_login_register, "field 'mTextViewRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_login_wechat, "field 'mImageWechat' and method 'loginByWechat'");
    target.mImageWechat = Utils.castView(view, R.id.imageview_login_wechat, "field 'mImageWechat'", ImageView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_login_qq, "field 'mImageQQ' and method 'loginByQQ'");
    target.mImageQQ = Utils.castView(view, R.id.imageview_login_qq, "field 'mImageQQ'", ImageView.class);
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above trips on any later call even if
    // clearing stops partway.
    this.target = null;

    target.mToolbar = null;
    target.mEditTextAccount = null;
    target.mEditTextPassword = null;
    target.buttonLogin = null;
    target.mTextViewForget = null;
    target.mTextViewRegister = null;
    target.mImageWechat = null;
    target.mImageQQ = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
  }
}
