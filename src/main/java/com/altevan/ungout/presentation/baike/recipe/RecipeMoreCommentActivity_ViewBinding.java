/*
 * Butter Knife binding for RecipeMoreCommentActivity: it finds the toolbar, the progress web view
 * and the comment view by id and stores them in the activity's fields, and unbind clears them
 * again.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CommentView;
import com.altevan.ungout.common.view.ProgressWebView;

public class RecipeMoreCommentActivity_ViewBinding implements Unbinder {
  private RecipeMoreCommentActivity target;

  @UiThread
  public RecipeMoreCommentActivity_ViewBinding(RecipeMoreCommentActivity target) {
    // With no source given, lookups search the window's decor view, so the activity's layout must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeMoreCommentActivity_ViewBinding(RecipeMoreCommentActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws at once instead of leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_recipe_more_comment, "field 'mWebView'", ProgressWebView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.commentview_recipe_more_comment, "field 'mCommentView'", CommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeMoreCommentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mCommentView = null;
  }
}
