/*
 * Wires the views of KnowledgeFragmentContainer's layout into its fields and routes taps on the
 * error layout to onRetry. The constructor looks up each required view by id and casts it. unbind
 * must follow exactly once: it clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class KnowledgeFragmentContainer_ViewBinding implements Unbinder {
  private KnowledgeFragmentContainer target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View retryView;

  @UiThread
  public KnowledgeFragmentContainer_ViewBinding(final KnowledgeFragmentContainer target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_knowledge_container, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_knowlegde_container, "field 'mViewPager'", ViewPager.class);
    // One view serves both the linearLayout field and the onRetry click, hence the combined
    // description used in lookup errors.
    view = Utils.findRequiredView(source, R.id.ll_knowledgecontainer_error, "field 'linearLayout' and method 'onRetry'");
    target.linearLayout = Utils.castView(view, R.id.ll_knowledgecontainer_error, "field 'linearLayout'", LinearLayout.class);
    retryView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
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
    KnowledgeFragmentContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.linearLayout = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
