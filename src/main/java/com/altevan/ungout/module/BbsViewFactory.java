/*
 * Returns the BbsContract.View stored in a BbsModule when it was built, through provideView; get
 * throws NullPointerException if that view was null, while proxyProvideView returns it unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.bbs.BbsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbsViewFactory implements Factory<BbsContract.View> {
  private final BbsModule module;

  public BbsViewFactory(BbsModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module fails later
    // in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public BbsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BbsContract.View> create(BbsModule module) {
    return new BbsViewFactory(module);
  }

  public static BbsContract.View proxyProvideView(BbsModule instance) {
    return instance.provideView();
  }
}
