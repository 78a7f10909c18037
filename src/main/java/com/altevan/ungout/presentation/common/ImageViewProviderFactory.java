/*
 * Supplies ImageViewProvider instances for dependency injection, combining an
 * OnImageActionListener from configProvider with an f from imageLoaderProvider. get delegates to
 * createInstance, which resolves both providers, constructs a new ImageViewProvider and then
 * applies members injection, so every call yields a separate instance.
 */
package com.altevan.ungout.presentation.common;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImageViewProviderFactory implements Factory<ImageViewProvider> {
  private final MembersInjector<ImageViewProvider> membersInjector;

  /**
   * Despite its name, this provider supplies the OnImageActionListener passed as the first
   * constructor argument.
   */
  private final Provider<ImageViewProvider.OnImageActionListener> configProvider;

  private final Provider<f> imageLoaderProvider;

  public ImageViewProviderFactory(MembersInjector<ImageViewProvider> membersInjector,
      Provider<ImageViewProvider.OnImageActionListener> configProvider, Provider<f> imageLoaderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ImageViewProvider get() {
    return createInstance();
  }

  public ImageViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(
            membersInjector, new ImageViewProvider(configProvider.get(), imageLoaderProvider.get()));
  }

  public static Factory<ImageViewProvider> create(MembersInjector<ImageViewProvider> membersInjector,
      Provider<ImageViewProvider.OnImageActionListener> configProvider, Provider<f> imageLoaderProvider) {
    return new ImageViewProviderFactory(membersInjector, configProvider, imageLoaderProvider);
  }
}
