/*
 * Creates a CommentHeaderViewProvider on each get() call. It takes one value from the f provider
 * and one Application from applicationProvider and passes them to the constructor in that order.
 * It then runs the members injector on the new object and returns it. The static create wires in
 * the same three providers.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentHeaderViewProviderFactory implements Factory<CommentHeaderViewProvider> {
  private final MembersInjector<CommentHeaderViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> armsProvider;

  private final Provider<Application> applicationProvider;

  public CommentHeaderViewProviderFactory(
      MembersInjector<CommentHeaderViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> armsProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only with assertions enabled, so a null provider is otherwise caught only
    // when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert armsProvider != null;
    this.armsProvider = armsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentHeaderViewProvider get() {
    // The providers are queried on every call, so each header provider gets whatever they return
    // at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentHeaderViewProvider(armsProvider.get(), applicationProvider.get()));
  }

  public static Factory<CommentHeaderViewProvider> create(
      MembersInjector<CommentHeaderViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> armsProvider,
      Provider<Application> applicationProvider) {
    return new CommentHeaderViewProviderFactory(membersInjector, armsProvider, applicationProvider);
  }
}
