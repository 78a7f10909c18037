/*
 * Supplies EndViewProvider instances for dependency injection: get delegates to createInstance,
 * which builds a new provider on each call and runs it through the members injector before
 * returning it, so nothing is cached.
 */
package com.altevan.ungout.presentation.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EndViewProviderFactory implements Factory<EndViewProvider> {
  private final MembersInjector<EndViewProvider> membersInjector;

  public EndViewProviderFactory(MembersInjector<EndViewProvider> membersInjector) {
    // The assert runs only when JVM assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EndViewProvider get() {
    return createInstance();
  }

  public EndViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(membersInjector, new EndViewProvider());
  }

  public static Factory<EndViewProvider> create(MembersInjector<EndViewProvider> membersInjector) {
    return new EndViewProviderFactory(membersInjector);
  }
}
