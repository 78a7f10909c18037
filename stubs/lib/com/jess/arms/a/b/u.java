package com.jess.arms.a.b;

import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ImageModule: the image loading strategy */
public final class u {
    private u() {
    }

    public static Factory<BaseImageLoaderStrategy> a(final t module, final Provider<GlideImageLoaderStrategy> glide) {
        return () -> module.strategy(glide.get());
    }
}
