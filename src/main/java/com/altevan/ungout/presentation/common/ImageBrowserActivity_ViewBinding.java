/*
 * Sets the browser activity's pager and indicator fields to views found in its layout, and nulls
 * them again on unbind.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  private ImageBrowserActivity target;

  @UiThread
  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target) {
    // The single-argument form searches the activity's window decor view, so setContentView must
    // already have run when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type. The layout
    // therefore needs a HackyViewPager and a TextView under these ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_image_browser, "field 'mViewPager'", HackyViewPager.class);
    target.mTextViewIndicator = Utils.findRequiredViewAsType(source, R.id.textview_image_browser_indicator, "field 'mTextViewIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowserActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextViewIndicator = null;
  }
}
