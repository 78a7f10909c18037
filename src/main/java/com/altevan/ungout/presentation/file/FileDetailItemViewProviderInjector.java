/*
 * Dagger Factory for FileDetailItemViewProvider, whose constructor takes no arguments: get creates
 * a new instance and fills it only through member injection.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileDetailItemViewProviderInjector
    implements Factory<FileDetailItemViewProvider> {
  private final MembersInjector<FileDetailItemViewProvider> membersInjector;

  public FileDetailItemViewProviderInjector(
      MembersInjector<FileDetailItemViewProvider> membersInjector) {
    // Enforced only when assertions are enabled; otherwise a null injector fails later, inside
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FileDetailItemViewProvider get() {
    // A fresh object per call; all of its injected dependencies arrive through membersInjector.
    return MembersInjectors.injectMembers(
        membersInjector, new FileDetailItemViewProvider());
  }

  public static Factory<FileDetailItemViewProvider> create(
      MembersInjector<FileDetailItemViewProvider> membersInjector) {
    return new FileDetailItemViewProviderInjector(membersInjector);
  }
}
