/*
 * Assigns BaikeFragmentContainer's toolbar, tab strip and pager fields from views found by id
 * under the given root, and unbind nulls them again. Each lookup fails if its id is missing or the
 * view has another type. unbind clears the target reference before the fields, so a second call
 * throws instead of running twice.
 */
package com.altevan.ungout.presentation.baike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.flyco.tablayout.SegmentTabLayout;

public class BaikeFragmentContainer_ViewBinding implements Unbinder {
    private BaikeFragmentContainer target;

    @UiThread
    public BaikeFragmentContainer_ViewBinding(BaikeFragmentContainer target, View source) {
        this.target = target;

        // The field name in each message identifies which binding failed when a view is absent.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmenttablayout_baike, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_baike_container, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaikeFragmentContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSegmentTabLayout = null;
        target.mViewPager = null;
    }
}
