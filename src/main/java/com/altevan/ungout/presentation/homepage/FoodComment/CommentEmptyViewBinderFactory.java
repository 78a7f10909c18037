/*
 * Builds a new CommentEmptyViewBinder on each get() call with the no-argument constructor, then
 * runs the members injector on it before returning it.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentEmptyViewBinderFactory implements Factory<CommentEmptyViewBinder> {
  private final MembersInjector<CommentEmptyViewBinder> membersInjector;

  public CommentEmptyViewBinderFactory(
      MembersInjector<CommentEmptyViewBinder> membersInjector) {
    // Only checked when assertions are enabled; otherwise a null injector surfaces later, inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CommentEmptyViewBinder get() {
    return MembersInjectors.injectMembers(membersInjector, new CommentEmptyViewBinder());
  }

  public static Factory<CommentEmptyViewBinder> create(
      MembersInjector<CommentEmptyViewBinder> membersInjector) {
    return new CommentEmptyViewBinderFactory(membersInjector);
  }
}
