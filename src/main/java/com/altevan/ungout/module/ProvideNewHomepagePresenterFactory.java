/*
 * Supplies NewHomePageModel by taking a NewHomeModel from its provider and passing it through
 * NewHomepageModule.provideNewHomepagePresenter, which returns it unchanged. get adds a null
 * check; the static proxy accepts the model from its caller and checks nothing.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.NewHomeModel;
import com.altevan.ungout.presentation.newhomepage.NewHomePageContract.NewHomePageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNewHomepagePresenterFactory implements Factory<NewHomePageModel> {
  private final NewHomepageModule module;

  private final Provider<NewHomeModel> modelProvider;

  public ProvideNewHomepagePresenterFactory(
      NewHomepageModule module, Provider<NewHomeModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewHomePageModel get() {
    // The provider is asked once per get, so the NewHomeModel may or may not be the same instance
    // across calls depending on its binding; a null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNewHomepagePresenter(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewHomePageModel> create(
      NewHomepageModule module, Provider<NewHomeModel> modelProvider) {
    return new ProvideNewHomepagePresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link NewHomepageModule#provideNewHomepagePresenter(NewHomeModel)}.
   */
  public static NewHomePageModel proxyProvideNewHomepagePresenter(
      NewHomepageModule instance, NewHomeModel model) {
    return instance.provideNewHomepagePresenter(model);
  }
}
