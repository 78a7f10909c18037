/*
 * Supplies CommentChildViewProvider instances to a Dagger graph: each get() call builds a new
 * provider from the current contextProvider value and then runs the members injector over it, so
 * any field injection happens only after the constructor has run.
 */
package com.altevan.ungout.presentation.bbs.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentChildViewProviderFactory implements Factory<CommentChildViewProvider> {
  private final MembersInjector<CommentChildViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> contextProvider;

  public CommentChildViewProviderFactory(
      MembersInjector<CommentChildViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> contextProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored here and the first get() call fails with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommentChildViewProvider get() {  
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentChildViewProvider(
            contextProvider.get()
 ));
  }

  public static Factory<CommentChildViewProvider> create(
      MembersInjector<CommentChildViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> contextProvider) {  
    return new CommentChildViewProviderFactory(membersInjector, contextProvider);
  }
}
