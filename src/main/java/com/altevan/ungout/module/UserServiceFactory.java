/*
 * Builds a UserService by handing the Retrofit from its provider to
 * ServiceModule.provideUserService and refusing null; the static proxy passes a given Retrofit
 * through with no check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.UserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceFactory implements Factory<UserService> {
  private final ServiceModule module;

  /**
   * Read on every get(), so this factory never holds a Retrofit itself.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // A null from provideUserService throws NullPointerException with the message below; otherwise
    // the module's result is returned as is.
    return Preconditions.checkNotNull(
        module.provideUserService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new UserServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideUserService(Retrofit)}. */
  public static UserService proxyProvideUserService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideUserService(retrofit);
  }
}
