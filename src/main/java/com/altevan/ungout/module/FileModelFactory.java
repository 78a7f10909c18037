/*
 * Dagger factory for FileContract.FileModel. On each get() it takes a HealthFileModel from
 * modelProvider and passes it to FileModule.providePresenter, then rejects a null result with an
 * exception. This class caches nothing, so any reuse of instances depends on the providers and
 * scoping around it.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.HealthFileModel;
import com.altevan.ungout.presentation.file.FileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileModelFactory implements Factory<FileContract.FileModel> {
  private final FileModule module;
  private final Provider<HealthFileModel> modelProvider;

  public FileModelFactory(FileModule module, Provider<HealthFileModel> modelProvider) {
      assert module != null;
      this.module = module;
      assert modelProvider != null;
      this.modelProvider = modelProvider;
  }

  @Override
  public FileContract.FileModel get() {
      return provide();
  }

  public FileContract.FileModel provide() {
      // modelProvider is asked again on every call, before providePresenter runs.
      return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileContract.FileModel> create(FileModule module, Provider<HealthFileModel> modelProvider) {
      return new FileModelFactory(module, modelProvider);
  }

  /**
   * Takes an already-built model, so neither the provider nor the null check is involved.
   */
  public static FileContract.FileModel proxyProvidePresenter(FileModule instance, HealthFileModel model) {
      return instance.providePresenter(model);
  }
}
