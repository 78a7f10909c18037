/*
 * Binds the posting screen's toolbar, title and body edit fields, image recycler view and topic
 * label, and routes clicks on the topic-selection row to selectTopic. The one-argument constructor
 * searches from the activity's decor view. Every lookup is required, so a layout missing any id
 * fails at bind time. unbind nulls the fields, removes the click listener and throws if called a
 * second time.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PostingActivity_ViewBinding implements Unbinder {
  private PostingActivity target;

  /**
   * Kept so that unbind can remove the click listener. Once removed, the row no longer holds the
   * listener that points back to the activity.
   */
  private View selectTopicView;

  @UiThread
  public PostingActivity_ViewBinding(PostingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostingActivity_ViewBinding(final PostingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, so layout
    // mistakes surface as soon as binding runs.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextTitle = Utils.findRequiredViewAsType(source, R.id.edittext_bbs_posting_title, "field 'mEditTextTitle'", AppCompatEditText.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.edittext_bbs_posting_content, "field 'mEditTextContent'", AppCompatEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_posting, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTopic = Utils.findRequiredViewAsType(source, R.id.textview_posting_select_topic, "field 'mTextViewTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearlayout_posting_select_topic, "method 'selectTopic'");
    selectTopicView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst does not call selectTopic
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTopic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostingActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextTitle = null;
    target.mEditTextContent = null;
    target.mRecyclerView = null;
    target.mTextViewTopic = null;

    selectTopicView.setOnClickListener(null);
    selectTopicView = null;
  }
}
