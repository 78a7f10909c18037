/*
 * Binds the notification center's View2, stored at construction, and returns the injected
 * NotificationCenterModel as the contract's Model, both under NotificationScope; unlike several
 * sibling modules it holds no f value and builds no adapter.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.NotificationScope;
import com.altevan.ungout.model.NotificationCenterModel;
import com.altevan.ungout.presentation.notificationcenter.NotificationContract;
import dagger.Module;
import dagger.Provides;

@Module
public class NotificationModule {

  private NotificationContract.View2 notificationView;

  public NotificationModule(NotificationContract.View2 view) {
    this.notificationView = view;
  }

  @NotificationScope
  @Provides
  NotificationContract.View2 provideNotificationView() {
    return notificationView;
  }

  @NotificationScope
  @Provides
  NotificationContract.Model provideNotificationPresenter(NotificationCenterModel model) {
    return model;
  }
}
