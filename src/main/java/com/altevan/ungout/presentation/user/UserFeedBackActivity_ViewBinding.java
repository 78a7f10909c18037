/*
 * Binds the feedback screen's toolbar, two text fields and submit button by id, and routes clicks
 * on the submit button and the help text to feedback and sendHelp. The clicked views are kept in
 * fields so that unbind can detach their listeners as well as clear the activity's fields; unbind
 * can run only once.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserFeedBackActivity_ViewBinding implements Unbinder {
  private UserFeedBackActivity target;

  private View submitButtonView;

  private View sendHelpView;

  @UiThread
  public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.edittext_feedback, "field 'mEditTextContent'", AppCompatEditText.class);
    target.mEditTextContact = Utils.findRequiredViewAsType(source, R.id.edittext_feedback_contact, "field 'mEditTextContact'", AppCompatEditText.class);
    // The submit button is looked up once and used both as the mButtonSubmit field and as the
    // source of its clicks.
    view = Utils.findRequiredView(source, R.id.button_feedback_submit, "field 'mButtonSubmit' and method 'feedback'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_feedback_submit, "field 'mButtonSubmit'", AppCompatButton.class);
    submitButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedback();
      }
    });
    // The help text has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.send_help_text, "method 'sendHelp'");
    sendHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextContent = null;
    target.mEditTextContact = null;
    target.mButtonSubmit = null;

    // The listeners are removed too, because the views keep them after the activity's fields are
    // cleared.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    sendHelpView.setOnClickListener(null);
    sendHelpView = null;
  }
}
