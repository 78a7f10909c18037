package com.altevan.ungout.module;

import com.altevan.ungout.presentation.notificationcenter.NotificationCenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory exposing the notification view held by NotificationModule; it adds no caching.
 */
public final class ProvideNotificationViewFactory
    implements Factory<NotificationCenterContract.View> {
  private final NotificationModule module;

  public ProvideNotificationViewFactory(NotificationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationCenterContract.View get() {
    // A null view passed to the module constructor fails here with NullPointerException during
    // injection.
    return Preconditions.checkNotNull(
        module.provideNotificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationCenterContract.View> create(NotificationModule module) {
    return new ProvideNotificationViewFactory(module);
  }

  /** Proxies {@link NotificationModule#provideNotificationView()}. */
  public static NotificationCenterContract.View proxyProvideNotificationView(
      NotificationModule instance) {
    return instance.provideNotificationView();
  }
}
