package com.jess.arms.a.b;

import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ImageModule: the image loading strategy is Glide's. */
public class t {
    BaseImageLoaderStrategy strategy(GlideImageLoaderStrategy glide) {
        return glide;
    }
}
