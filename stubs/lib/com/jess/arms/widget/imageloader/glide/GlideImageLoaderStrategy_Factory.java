package com.jess.arms.widget.imageloader.glide;

import dagger.internal.Factory;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
public final class GlideImageLoaderStrategy_Factory {
    private GlideImageLoaderStrategy_Factory() {
    }

    public static Factory<GlideImageLoaderStrategy> create() {
        return GlideImageLoaderStrategy::new;
    }
}
