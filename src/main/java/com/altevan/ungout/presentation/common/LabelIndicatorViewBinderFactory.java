/*
 * Supplies LabelIndicatorViewBinder instances for dependency injection; each get call constructs a
 * new binder with no arguments and applies members injection before returning it.
 */
package com.altevan.ungout.presentation.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LabelIndicatorViewBinderFactory implements Factory<LabelIndicatorViewBinder> {
  private final MembersInjector<LabelIndicatorViewBinder> membersInjector;

  public LabelIndicatorViewBinderFactory(MembersInjector<LabelIndicatorViewBinder> membersInjector) {
    // The assert checks the injector only when JVM assertions are enabled; otherwise a null is
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LabelIndicatorViewBinder get() {
    return createInstance();
  }

  public LabelIndicatorViewBinder createInstance() {
    return MembersInjectors
        .injectMembers(membersInjector, new LabelIndicatorViewBinder());
  }

  public static Factory<LabelIndicatorViewBinder> create(
      MembersInjector<LabelIndicatorViewBinder> membersInjector) {
    return new LabelIndicatorViewBinderFactory(membersInjector);
  }
}
