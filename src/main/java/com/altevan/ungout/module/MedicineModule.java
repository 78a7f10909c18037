/*
 * Supplies the remind screen's view and the f value captured at construction, exposes the injected
 * MedicineModel as the RemindModel, and builds a MultiTypeAdapter, all under MedicineScope.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.MedicineScope;
import com.altevan.ungout.model.MedicineModel;
import com.altevan.ungout.presentation.medicine.RemindContract.RemindModel;
import com.altevan.ungout.presentation.medicine.RemindContract.RemindView;
import dagger.Module;
import dagger.Provides;

@Module
public class MedicineModule {

  private RemindView medicineView;

  private com.jess.arms.base.f base;

  public MedicineModule(RemindView view, com.jess.arms.base.f base) {
    this.medicineView = view;
    this.base = base;
  }

  @MedicineScope
  @Provides
  RemindView provideMedicineView() {
    return medicineView;
  }

  @MedicineScope
  @Provides
  RemindModel provideMedicinePresenter(MedicineModel model) {
    return model;
  }

  @MedicineScope
  @Provides
  me.drakeet.multitype.MultiTypeAdapter provideMultiTypeAdapter() {
    // A new adapter is made on every call, so sharing one adapter per MedicineScope relies on
    // Dagger's scope caching, not on this method.
    return new me.drakeet.multitype.MultiTypeAdapter();
  }

  @MedicineScope
  @Provides
  com.jess.arms.base.f provideBase() {
    return base;
  }
}
