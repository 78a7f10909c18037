/*
 * Supplies the NewHomePageView held by NewHomepageModule, null-checked on get; the static proxy
 * reads it unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.newhomepage.NewHomePageContract.NewHomePageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNewHomepageViewFactory implements Factory<NewHomePageView> {
  private final NewHomepageModule module;

  public ProvideNewHomepageViewFactory(NewHomepageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NewHomePageView get() {
    // NewHomepageModule returns the view passed to its constructor, so every get yields that
    // single object, and a null one makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideNewHomepageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewHomePageView> create(NewHomepageModule module) {
    return new ProvideNewHomepageViewFactory(module);
  }

  /** Proxies {@link NewHomepageModule#provideNewHomepageView()}. */
  public static NewHomePageView proxyProvideNewHomepageView(NewHomepageModule instance) {
    return instance.provideNewHomepageView();
  }
}
