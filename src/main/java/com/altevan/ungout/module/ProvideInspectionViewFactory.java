/*
 * Supplies InspectionContract.View from InspectionModule.provideView, with a null check on get and
 * none in the static proxy.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.inspection.InspectionContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideInspectionViewFactory
    implements Factory<InspectionContract.View> {
  private final InspectionModule module;

  public ProvideInspectionViewFactory(InspectionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InspectionContract.View get() {
    // Nothing is cached here: each get calls the module again, and a null view throws
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InspectionContract.View>
  create(InspectionModule module) {
    return new ProvideInspectionViewFactory(module);
  }

  /** Proxies {@link InspectionModule#provideView()}. */
  public static InspectionContract.View proxyProvideInspectionView(
      InspectionModule instance) {
    return instance.provideView();
  }
}
