/*
 * Produces a SearchService by giving ServiceModule.provideSearchService the Retrofit its provider
 * returns and refusing null; proxyProvideSearchService uses a caller's Retrofit and no check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.SearchService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchServiceFactory implements Factory<SearchService> {
  private final ServiceModule module;

  /**
   * Kept as a Provider so the Retrofit is fetched at each get(), not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SearchServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    // ServiceModule builds the service with retrofit.create, called again on each get(); a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSearchService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SearchServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideSearchService(Retrofit)}. */
  public static SearchService proxyProvideSearchService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideSearchService(retrofit);
  }
}
