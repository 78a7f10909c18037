/*
 * Supplies the KnowledgeContract.View held by KnowledgeModule and checks it for null on get; the
 * static proxy reads it unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.baike.knowledge.KnowledgeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideKnowledgeViewFactory implements Factory<KnowledgeContract.View> {
  private final KnowledgeModule module;

  public ProvideKnowledgeViewFactory(KnowledgeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public KnowledgeContract.View get() {
    // The module hands back the view given to its constructor, so every get returns that same
    // object, and a null view fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideKnowledgeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KnowledgeContract.View> create(KnowledgeModule module) {
    return new ProvideKnowledgeViewFactory(module);
  }

  /** Proxies {@link KnowledgeModule#provideKnowledgeView()}. */
  public static KnowledgeContract.View proxyProvideKnowledgeView(KnowledgeModule instance) {
    return instance.provideKnowledgeView();
  }
}
