/*
 * Builds a MedicineService through ServiceModule.provideMedicineService from the Retrofit given by
 * its provider, refusing a null result; the static proxy passes a caller's Retrofit straight
 * through without that check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.MedicineService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MedicineServiceFactory implements Factory<MedicineService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MedicineServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    // Assertions run only with -ea, so in normal runs a null provider is accepted here and fails
    // at get().
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MedicineService get() {
    // Each get() repeats the provider call and the module call; nothing is stored.
    return Preconditions.checkNotNull(
        module.provideMedicineService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MedicineService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new MedicineServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideMedicineService(Retrofit)}. */
  public static MedicineService proxyProvideMedicineService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideMedicineService(retrofit);
  }
}
