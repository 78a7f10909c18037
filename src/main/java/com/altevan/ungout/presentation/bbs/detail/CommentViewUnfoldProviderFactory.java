/*
 * Dagger factory for CommentViewUnfoldProvider. Unlike the other comment binder factories here it
 * needs only the Application and the com.jess.arms.base.f value, with no detail model. Each get()
 * constructs a new instance from those two and passes it through the members injector before
 * returning it.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentViewUnfoldProviderFactory implements Factory<CommentViewUnfoldProvider> {
  private final MembersInjector<CommentViewUnfoldProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public CommentViewUnfoldProviderFactory(
      MembersInjector<CommentViewUnfoldProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider) {
    // The asserts run only with assertions enabled, so a null provider may instead fail inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public CommentViewUnfoldProvider get() {
    // The constructor takes the application first and the base value second.
    return MembersInjectors.injectMembers(
        membersInjector, new CommentViewUnfoldProvider(applicationProvider.get(), baseProvider.get()));
  }

  public static Factory<CommentViewUnfoldProvider> create(
      MembersInjector<CommentViewUnfoldProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new CommentViewUnfoldProviderFactory(membersInjector, applicationProvider, baseProvider);
  }
}
