package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.api.InspectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies InspectionService by passing the Retrofit instance from its provider to
 * ServiceModule.provideInspectionService.
 */
public final class CacheServiceFactory implements Factory<InspectionService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CacheServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InspectionService get() {
    // A null from provideInspectionService fails here with NullPointerException instead of being handed to
    // the class that asked for it.
    return Preconditions.checkNotNull(
        module.provideInspectionService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InspectionService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new CacheServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() adds.
   */
  public static InspectionService proxyProvideService10(ServiceModule instance, Retrofit retrofit) {
    return instance.provideInspectionService(retrofit);
  }
}
