/*
 * Binds the result screen's toolbar, tab strip and pager into UrineResultActivity's fields and
 * clears them again in unbind.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineResultActivity_ViewBinding implements Unbinder {

    private UrineResultActivity target;

    @UiThread
    public UrineResultActivity_ViewBinding(UrineResultActivity target) {
        // Searches the window's decor view, so any id in the activity's window is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UrineResultActivity_ViewBinding(UrineResultActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type, rather
        // than leaving the field null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_urine_result, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_urine_result, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_urine_result, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UrineResultActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
