/*
 * Supplies NotificationContract.Model by getting a NotificationCenterModel from its provider and
 * passing it through NotificationModule.provideNotificationPresenter, which returns it unchanged.
 * get null-checks the result; the static proxy is handed the model by its caller and skips that
 * check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.NotificationCenterModel;
import com.altevan.ungout.presentation.notificationcenter.NotificationContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNotificationPresenterFactory
    implements Factory<NotificationContract.Model> {
  private final NotificationModule module;

  private final Provider<NotificationCenterModel> modelProvider;

  public ProvideNotificationPresenterFactory(
      NotificationModule module, Provider<NotificationCenterModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public NotificationContract.Model get() {
    // The provider is queried each time get runs, so reuse of the NotificationCenterModel rests on
    // that provider's binding; if the returned value is null, checkNotNull throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationPresenter(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationContract.Model> create(
      NotificationModule module, Provider<NotificationCenterModel> modelProvider) {
    return new ProvideNotificationPresenterFactory(module, modelProvider);
  }

  /** Proxies {@link NotificationModule#provideNotificationPresenter(NotificationCenterModel)}. */
  public static NotificationContract.Model proxyProvideNotificationPresenter(
      NotificationModule instance, NotificationCenterModel model) {
    return instance.provideNotificationPresenter(model);
  }
}
