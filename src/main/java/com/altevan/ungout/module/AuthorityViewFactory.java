/*
 * Wraps one AuthorityModule: each get() asks it for the view anew, and the static proxy calls it
 * without the null check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.authority.AuthorityContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AuthorityContract.AuthorityView returned by AuthorityModule.provideView.
 */
public final class AuthorityViewFactory implements Factory<AuthorityContract.AuthorityView> {
  private final AuthorityModule module;

  public AuthorityViewFactory(AuthorityModule module) {
    // Runs only with assertions enabled (-ea); otherwise a null module is kept and get() fails
    // later.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthorityContract.AuthorityView get() {
    // checkNotNull throws NullPointerException with this message if provideView returns null.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorityContract.AuthorityView> create(AuthorityModule module) {
    return new AuthorityViewFactory(module);
  }

  /** Proxies {@link AuthorityModule#provideView()}. */
  public static AuthorityContract.AuthorityView proxyProvideView(AuthorityModule instance) {
    return instance.provideView();
  }
}
