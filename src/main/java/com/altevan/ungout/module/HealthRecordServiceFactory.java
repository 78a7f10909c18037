/*
 * Produces a HealthRecordService from ServiceModule.provideHealthRecordService, feeding it the
 * Retrofit its provider supplies at call time and refusing a null result; the static proxy takes
 * the Retrofit as an argument instead.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.HealthRecordService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HealthRecordServiceFactory implements Factory<HealthRecordService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HealthRecordServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    // Both asserts hold only under -ea; otherwise nulls are kept and surface as
    // NullPointerException in get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HealthRecordService get() {
    // No caching here: every get() fetches a Retrofit and calls the module again.
    return Preconditions.checkNotNull(
        module.provideHealthRecordService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HealthRecordService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new HealthRecordServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideHealthRecordService(Retrofit)}. */
  public static HealthRecordService proxyProvideHealthRecordService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideHealthRecordService(retrofit);
  }
}
