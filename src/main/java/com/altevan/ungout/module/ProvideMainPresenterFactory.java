/*
 * Supplies MainContract.Model by getting a MainModel from its provider and passing it through
 * MainModule.provideMainPresenter, which returns it unchanged; get adds a null check that the
 * static proxy lacks.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.MainModel;
import com.altevan.ungout.presentation.main.MainContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMainPresenterFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public ProvideMainPresenterFactory(MainModule module, Provider<MainModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    // The provider is asked on every get, so whether the MainModel is shared depends on its
    // binding; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.Model> create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new ProvideMainPresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link MainModule#provideMainPresenter(MainModel)}.
   */
  public static MainContract.Model proxyProvideMainPresenter(
      MainModule instance, MainModel model) {
    return instance.provideMainPresenter(model);
  }
}
