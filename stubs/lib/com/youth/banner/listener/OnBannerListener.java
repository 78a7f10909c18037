package com.youth.banner.listener;

/*
 * Stand-in for the banner library (com.youth.banner), which no registry serves: only the members the
 * app calls, under the names it calls them.
 */
/** Told which page of a Banner was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
