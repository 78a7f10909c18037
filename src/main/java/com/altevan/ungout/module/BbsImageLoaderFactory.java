/*
 * Supplies a BannerImageLoader from BbsModule.provideImageLoader, which builds a new loader per
 * call; get wraps the call in a null check, create wraps a module in this factory, and
 * proxyProvideImageLoader calls the module without the check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.common.util.BannerImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbsImageLoaderFactory implements Factory<BannerImageLoader> {
  private final BbsModule module;

  public BbsImageLoaderFactory(BbsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BannerImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannerImageLoader> create(BbsModule module) {
    return new BbsImageLoaderFactory(module);
  }

  public static BannerImageLoader proxyProvideImageLoader(BbsModule instance) {
    return instance.provideImageLoader();
  }
}
