/*
 * Supplies ImageAddViewProvider instances for dependency injection. Each get call asks
 * clickListenerProvider for a listener, constructs a fresh provider with it, and runs members
 * injection on the result before returning, so both are resolved anew per call unless the listener
 * provider itself caches.
 */
package com.altevan.ungout.presentation.common;

import android.view.View;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImageAddViewProviderFactory implements Factory<ImageAddViewProvider> {
  private final MembersInjector<ImageAddViewProvider> membersInjector;

  private final Provider<View.OnClickListener> clickListenerProvider;

  public ImageAddViewProviderFactory(MembersInjector<ImageAddViewProvider> membersInjector,
      Provider<View.OnClickListener> clickListenerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert clickListenerProvider != null;
    this.clickListenerProvider = clickListenerProvider;
  }

  @Override
  public ImageAddViewProvider get() {
    return createInstance();
  }

  public ImageAddViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(
            membersInjector, new ImageAddViewProvider(clickListenerProvider.get()));
  }

  public static Factory<ImageAddViewProvider> create(
      MembersInjector<ImageAddViewProvider> membersInjector,
      Provider<View.OnClickListener> clickListenerProvider) {
    return new ImageAddViewProviderFactory(membersInjector, clickListenerProvider);
  }
}
