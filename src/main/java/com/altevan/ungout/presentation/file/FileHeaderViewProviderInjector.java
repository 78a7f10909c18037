/*
 * Dagger Factory for FileHeaderViewProvider: get builds it with its no-argument constructor, then
 * supplies every injected dependency through member injection.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileHeaderViewProviderInjector implements Factory<FileHeaderViewProvider> {
  private final MembersInjector<FileHeaderViewProvider> membersInjector;

  public FileHeaderViewProviderInjector(
      MembersInjector<FileHeaderViewProvider> membersInjector) {
    // Without assertions enabled this check is skipped, and a null injector only fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FileHeaderViewProvider get() {
    // Each call returns a new instance rather than a shared one.
    return MembersInjectors.injectMembers(
        membersInjector, new FileHeaderViewProvider());
  }

  public static Factory<FileHeaderViewProvider> create(
      MembersInjector<FileHeaderViewProvider> membersInjector) {
    return new FileHeaderViewProviderInjector(membersInjector);
  }
}
