/*
 * Keeps a set of fragments in step with a radio group. The constructor registers itself as the
 * group's listener and shows tab 0; each later check change maps the checked button's child index
 * to the fragment at the same index. showTab runs one transaction that adds the chosen fragment on
 * first use and hides every other added one, so fragments keep their state between switches.
 */
package com.altevan.ungout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.altevan.ungout.R;

import java.util.List;

/**
 * Tabs of radio buttons over fragments: the n-th button of the group shows the n-th fragment in
 * the activity's tab_content and hides the others. The first tab shows at once.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    /** Told the index of the tab that was switched to. */
    public interface OnTabChangedListener {
        void onTabChanged(int index);
    }

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final RadioGroup group;
    private OnTabChangedListener listener;
    /**
     * Holds -1 only until the constructor's showTab(0) runs; after that it is the index last
     * shown.
     */
    private int currentTab = -1;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, RadioGroup group) {
        this.activity = activity;
        this.fragments = fragments;
        this.group = group;
        group.setOnCheckedChangeListener(this);
        showTab(0);
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Scans children up to the shorter of the two counts, so a checked id with no matching
        // child, or a button past the last fragment, changes nothing.
        for (int i = 0; i < group.getChildCount() && i < fragments.size(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
                if (listener != null) {
                    listener.onTabChanged(i);
                }
                return;
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    // Fragments are added lazily: with three tabs, fragment 2 joins tab_content
                    // the first time its button is checked.
                    transaction.add(R.id.tab_content, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Commits even after the activity's state is saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }
}
