/*
 * Supplies the NotificationContract.View2 held by NotificationModule and checks it for null on
 * get; the static proxy returns it unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.notificationcenter.NotificationContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNotificationViewFactory
    implements Factory<NotificationContract.View2> {
  private final NotificationModule module;

  public ProvideNotificationViewFactory(NotificationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationContract.View2 get() {
    // NotificationModule returns the View2 passed to its constructor, so every get yields that
    // same object; a null stored there throws NullPointerException here rather than later in the
    // caller.
    return Preconditions.checkNotNull(
        module.provideNotificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationContract.View2> create(NotificationModule module) {
    return new ProvideNotificationViewFactory(module);
  }

  /** Proxies {@link NotificationModule#provideNotificationView()}. */
  public static NotificationContract.View2 proxyProvideNotificationView(
      NotificationModule instance) {
    return instance.provideNotificationView();
  }
}
