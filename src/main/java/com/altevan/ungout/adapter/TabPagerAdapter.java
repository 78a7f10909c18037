/*
 * A FragmentPagerAdapter over a replaceable list of fragments, one page each. Before setFragments
 * is called, or after it is given null, the list is empty and the pager shows no pages.
 */
package com.altevan.ungout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧界面的分页：一页一个 Fragment，页还没有时是空的
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a position whose fragment it does not hold yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
