/*
 * Wraps one PurineModule: get() asks it for the PurineContract.PurineView each time and rejects
 * null, and the static proxy returns the module's answer unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.purine.PurineContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurineViewFactory implements Factory<PurineContract.PurineView> {
  private final PurineModule module;

  public PurineViewFactory(PurineModule module) {
    // Checked only with assertions enabled; a null module otherwise fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PurineContract.PurineView get() {
    // This message goes on the NullPointerException thrown when the view is null.
    return Preconditions.checkNotNull(module.providePurineView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurineContract.PurineView> create(PurineModule module) {
    return new PurineViewFactory(module);
  }

  /** Proxies {@link PurineModule#providePurineView()}. */
  public static PurineContract.PurineView proxyProvideView(PurineModule instance) {
    return instance.providePurineView();
  }
}
