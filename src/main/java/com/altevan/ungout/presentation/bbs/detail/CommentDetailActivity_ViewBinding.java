/*
 * Finds the activity's four annotated views under a root view, assigns them to its fields, and
 * nulls them again on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * fails during construction.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CommentView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity activity;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity activity) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity activity, View source) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment_detail, "field 'mRecyclerView'", RecyclerView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_comment_detail, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    activity.mCommentView = Utils.findRequiredViewAsType(source, R.id.commentview_comment_detail, "field 'mCommentView'", CommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity activity = this.activity;
    // Unbinding works once; a second call throws because the activity reference was already
    // cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Afterwards the activity holds no reference to these views.
    activity.mToolbar = null;
    activity.mRecyclerView = null;
    activity.mRefreshLayout = null;
    activity.mCommentView = null;
  }
}
