/*
 * Supplies InspectionContract.Model by taking an InspectionModel from its provider and passing it
 * through InspectionModule.provideModel. get checks the result for null; the static proxy makes
 * the same call with a caller-supplied model and no check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.InspectionModel;
import com.altevan.ungout.presentation.inspection.InspectionContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideInspectionPresenterFactory implements Factory<InspectionContract.Model> {
  private final InspectionModule module;

  private final Provider<InspectionModel> modelProvider;

  public ProvideInspectionPresenterFactory(
      InspectionModule module, Provider<InspectionModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public InspectionContract.Model get() {
    // The model provider is queried on every get, so whether the same InspectionModel comes back
    // each time depends on that provider's binding; a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InspectionContract.Model> create(
      InspectionModule module, Provider<InspectionModel> modelProvider) {
    return new ProvideInspectionPresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link InspectionModule#provideModel(InspectionModel)}.
   */
  public static InspectionContract.Model proxyProvideInspectionPresenter(
      InspectionModule instance, InspectionModel model) {
    return instance.provideModel(model);
  }
}
