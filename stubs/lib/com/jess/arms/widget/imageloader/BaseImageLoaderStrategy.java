package com.jess.arms.widget.imageloader;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** How images are loaded; the app loads its images with Glide directly. */
public interface BaseImageLoaderStrategy {
}
