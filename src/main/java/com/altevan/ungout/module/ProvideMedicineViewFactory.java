/*
 * Supplies the RemindView held by MedicineModule, null-checked on get; the static proxy reads it
 * without a check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.medicine.RemindContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMedicineViewFactory implements Factory<RemindContract.RemindView> {
  private final MedicineModule module;

  public ProvideMedicineViewFactory(MedicineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RemindContract.RemindView get() {
    // MedicineModule returns the view given to its constructor, so every get returns that one
    // object, and a null view throws NullPointerException here rather than later in the caller.
    return Preconditions.checkNotNull(
        module.provideMedicineView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindContract.RemindView> create(MedicineModule module) {
    return new ProvideMedicineViewFactory(module);
  }

  /** Proxies {@link MedicineModule#provideMedicineView()}. */
  public static RemindContract.RemindView proxyProvideMedicineView(MedicineModule instance) {
    return instance.provideMedicineView();
  }
}
