/*
 * Supplies RemindContract.RemindModel by taking a MedicineModel from its provider and passing it
 * through MedicineModule.provideMedicinePresenter, which returns it unchanged. get null-checks the
 * result; the static proxy takes the model from its caller and checks nothing.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.MedicineModel;
import com.altevan.ungout.presentation.medicine.RemindContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMedicinePresenterFactory implements Factory<RemindContract.RemindModel> {
  private final MedicineModule module;

  private final Provider<MedicineModel> modelProvider;

  public ProvideMedicinePresenterFactory(
      MedicineModule module, Provider<MedicineModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RemindContract.RemindModel get() {
    // The provider is queried on each get, so whether one MedicineModel is reused depends on its
    // binding; a null from it throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMedicinePresenter(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindContract.RemindModel> create(
      MedicineModule module, Provider<MedicineModel> modelProvider) {
    return new ProvideMedicinePresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link MedicineModule#provideMedicinePresenter(MedicineModel)}.
   */
  public static RemindContract.RemindModel proxyProvideMedicinePresenter(
      MedicineModule instance, MedicineModel model) {
    return instance.provideMedicinePresenter(model);
  }
}
