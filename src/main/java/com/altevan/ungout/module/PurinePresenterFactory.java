/*
 * Supplies the PurineContract.PurineModel that PurineModule.providePurinePresenter returns for the
 * PurineModel taken from modelProvider, and rejects null; proxyProvidePresenter calls the same
 * module method with a given model and no null check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.PurineModel;
import com.altevan.ungout.presentation.purine.PurineContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurinePresenterFactory implements Factory<PurineContract.PurineModel> {
  private final PurineModule module;

  /**
   * Yields the concrete PurineModel handed to the module; it is read once per get().
   */
  private final Provider<PurineModel> modelProvider;

  public PurinePresenterFactory(PurineModule module, Provider<PurineModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PurineContract.PurineModel get() {
    // A null from providePurinePresenter throws NullPointerException with the message below;
    // nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.providePurinePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurineContract.PurineModel> create(
      PurineModule module, Provider<PurineModel> modelProvider) {
    return new PurinePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link PurineModule#providePurinePresenter(PurineModel)}. */
  public static PurineContract.PurineModel proxyProvidePresenter(
      PurineModule instance, PurineModel model) {
    return instance.providePurinePresenter(model);
  }
}
