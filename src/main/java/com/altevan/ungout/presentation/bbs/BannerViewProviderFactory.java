/*
 * Supplies BannerViewProvider instances to Dagger. Each get() reads one value from the
 * image-loader provider and one from the base-component provider, passes both to the constructor,
 * then runs the members injector on the new object. The static create method only wraps the
 * constructor. The three dependencies are checked for null only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.bbs;

import com.altevan.ungout.common.util.BannerImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BannerViewProviderFactory implements Factory<BannerViewProvider> {
  private final MembersInjector<BannerViewProvider> membersInjector;

  private final Provider<BannerImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.base.f> baseComponentProvider;

  public BannerViewProviderFactory(
      MembersInjector<BannerViewProvider> membersInjector,
      Provider<BannerImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.f> baseComponentProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert baseComponentProvider != null;
    this.baseComponentProvider = baseComponentProvider;
  }

  @Override
  public BannerViewProvider get() {
    // Java evaluates arguments left to right, so the image loader is fetched before the base
    // component. A new provider object is returned on every call.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BannerViewProvider(imageLoaderProvider.get(), baseComponentProvider.get()));
  }

  public static Factory<BannerViewProvider> create(
      MembersInjector<BannerViewProvider> membersInjector,
      Provider<BannerImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.f> baseComponentProvider) {
    return new BannerViewProviderFactory(membersInjector, imageLoaderProvider, baseComponentProvider);
  }
}
