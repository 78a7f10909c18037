/*
 * Builds CommentEmptyViewBinder instances for Dagger. get() makes a new binder with the
 * no-argument constructor on every call and passes it through the members injector supplied to
 * create.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentEmptyViewBinder_Factory implements Factory<CommentEmptyViewBinder> {
  private final MembersInjector<CommentEmptyViewBinder> membersInjector;

  public CommentEmptyViewBinder_Factory(MembersInjector<CommentEmptyViewBinder> membersInjector) {
    // The null check only runs when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CommentEmptyViewBinder get() {
    return MembersInjectors.injectMembers(membersInjector, new CommentEmptyViewBinder());
  }

  public static Factory<CommentEmptyViewBinder> create(MembersInjector<CommentEmptyViewBinder> membersInjector) {
    return new CommentEmptyViewBinder_Factory(membersInjector);
  }
}
