/*
 * Dagger factory that supplies FileContract.FileView by calling FileModule.provideView on each
 * get(); a null view stops with an exception instead of being injected.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.file.FileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileRepositoryFactory implements Factory<FileContract.FileView> {
  private final FileModule module;

  public FileRepositoryFactory(FileModule module) {
      // The assert runs only when assertions are enabled; otherwise a null module fails at the
      // first get().
      assert module != null;
      this.module = module;
  }

  @Override
  public FileContract.FileView get() {
      return provide();
  }

  public FileContract.FileView provide() {
      return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileContract.FileView> create(FileModule module) {
      return new FileRepositoryFactory(module);
  }

  /**
   * Direct call without the null check.
   */
  public static FileContract.FileView proxyProvideView(FileModule instance) {
      return instance.provideView();
  }
}
