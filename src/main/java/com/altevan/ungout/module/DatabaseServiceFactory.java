package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.api.NoticeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies NoticeService by passing the Retrofit instance from its provider to
 * ServiceModule.provideNoticeService.
 */
public final class DatabaseServiceFactory implements Factory<NoticeService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DatabaseServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoticeService get() {
    // A null from provideNoticeService fails here with NullPointerException instead of reaching the
    // class that asked for it.
    return Preconditions.checkNotNull(
        module.provideNoticeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoticeService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new DatabaseServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() adds.
   */
  public static NoticeService proxyProvideService13(ServiceModule instance, Retrofit retrofit) {
    return instance.provideNoticeService(retrofit);
  }
}
