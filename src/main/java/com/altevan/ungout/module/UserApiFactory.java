/*
 * Supplies a UserApi from ServiceModule.provideUserApi, feeding it the Retrofit its provider
 * returns at call time and rejecting null; proxyProvideUserApi takes the Retrofit as an argument
 * and skips the check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserApiFactory implements Factory<UserApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    // Only with -ea; otherwise a null module is stored and get() throws NullPointerException.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // Nothing is cached; each get() repeats both calls.
    return Preconditions.checkNotNull(
        module.provideUserApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideUserApi(Retrofit)}. */
  public static UserApi proxyProvideUserApi(ServiceModule instance, Retrofit retrofit) {
    return instance.provideUserApi(retrofit);
  }
}
