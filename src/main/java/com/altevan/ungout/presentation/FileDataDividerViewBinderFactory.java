/*
 * Dagger factory for the divider binder: every get() builds a new binder from the current
 * appManagerProvider value and then runs the members injector on it. Reuse within a scope comes
 * from whatever wraps this factory, not from here.
 */
package com.altevan.ungout.presentation;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDataDividerViewBinderFactory implements Factory<FileDataDividerViewBinder> {
  private final MembersInjector<FileDataDividerViewBinder> membersInjector;
  private final Provider<f> appManagerProvider;

  public FileDataDividerViewBinderFactory(MembersInjector<FileDataDividerViewBinder> membersInjector, Provider<f> appManagerProvider) {
    // Assertions run only with -ea, so without it null arguments are stored and fail later inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FileDataDividerViewBinder get() {
    return createInstance();
  }

  public FileDataDividerViewBinder createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new FileDataDividerViewBinder(appManagerProvider.get()));
  }

  public static Factory<FileDataDividerViewBinder> create(MembersInjector<FileDataDividerViewBinder> membersInjector, Provider<f> appManagerProvider) {
    return new FileDataDividerViewBinderFactory(membersInjector, appManagerProvider);
  }
}
