/*
 * Supplies the MainContract.View stored in MainModule, null-checked on get and unchecked through
 * the static proxy.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.main.MainContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public ProvideMainViewFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // MainModule returns the view passed to its constructor, so each get yields that same object;
    // a null stored there throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainModule module) {
    return new ProvideMainViewFactory(module);
  }

  /** Proxies {@link MainModule#provideMainView()}. */
  public static MainContract.View proxyProvideMainView(MainModule instance) {
    return instance.provideMainView();
  }
}
