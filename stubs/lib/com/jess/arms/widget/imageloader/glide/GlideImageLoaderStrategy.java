package com.jess.arms.widget.imageloader.glide;

import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** The Glide strategy. */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {
}
