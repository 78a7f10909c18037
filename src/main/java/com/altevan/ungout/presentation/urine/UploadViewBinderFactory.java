package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new UrineUploadViewBinder on each get(); the binder takes no constructor arguments.
 */
public final class UploadViewBinderFactory implements Factory<UrineUploadViewBinder> {
  private final MembersInjector<UrineUploadViewBinder> membersInjector;

  public UploadViewBinderFactory(MembersInjector<UrineUploadViewBinder> membersInjector) {
    // Only checked with assertions on; otherwise a null injector fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineUploadViewBinder get() {
    // Nothing is cached; every call yields a new binder.
    return MembersInjectors.injectMembers(membersInjector, new UrineUploadViewBinder());
  }

  public static Factory<UrineUploadViewBinder> create(MembersInjector<UrineUploadViewBinder> membersInjector) {
    return new UploadViewBinderFactory(membersInjector);
  }
}
