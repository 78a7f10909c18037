/*
 * Supplies LabelViewProvider instances for dependency injection: get delegates to createInstance,
 * which builds a new no-argument provider and applies members injection before returning it.
 */
package com.altevan.ungout.presentation.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LabelViewProviderFactory implements Factory<LabelViewProvider> {
  private final MembersInjector<LabelViewProvider> membersInjector;

  public LabelViewProviderFactory(MembersInjector<LabelViewProvider> membersInjector) {
    // The assert is active only with JVM assertions enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LabelViewProvider get() {
    return createInstance();
  }

  public LabelViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(membersInjector, new LabelViewProvider());
  }

  public static Factory<LabelViewProvider> create(
      MembersInjector<LabelViewProvider> membersInjector) {
    return new LabelViewProviderFactory(membersInjector);
  }
}
