package com.jess.arms.widget.imageloader;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
public final class ImageLoader_Factory {
    private ImageLoader_Factory() {
    }

    public static Factory<ImageLoader> create(final Provider<BaseImageLoaderStrategy> strategy) {
        return () -> new ImageLoader(strategy.get());
    }
}
