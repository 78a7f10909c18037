/*
 * Binds RecipeInfoActivity's toolbar, web view, comment view and error layout by id, and routes
 * clicks on the error layout to onRetry through a DebouncingOnClickListener. The one-argument
 * constructor searches the window's decor view. unbind nulls every field, removes the click
 * listener and throws if it is called twice.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.common.view.ProgressWebView;

public class RecipeInfoActivity_ViewBinding implements Unbinder {
  private RecipeInfoActivity target;

  private View retryView;

  @UiThread
  public RecipeInfoActivity_ViewBinding(RecipeInfoActivity target) {
    // Searching the decor view covers every id in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeInfoActivity_ViewBinding(final RecipeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_recipe_info, "field 'mWebView'", ProgressWebView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.commentview_recipe_info, "field 'mCommentView'", CommentView.class);
    // The error layout is looked up once and used both as the field and as the click source.
    // retryView keeps it so unbind can still remove the listener after target's field is nulled.
    view = Utils.findRequiredView(source, R.id.ll_recipe_error, "field 'linearLayout' and method 'onRetry'");
    target.linearLayout = Utils.castView(view, R.id.ll_recipe_error, "field 'linearLayout'", LinearLayout.class);
    retryView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a rapid double tap
    // calls onRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeInfoActivity target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mCommentView = null;
    target.linearLayout = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
