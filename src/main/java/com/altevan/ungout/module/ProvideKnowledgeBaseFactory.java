/*
 * Supplies the f value stored in KnowledgeModule, null-checked on get; the static proxy returns it
 * unchecked.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideKnowledgeBaseFactory implements Factory<com.jess.arms.base.f> {
  private final KnowledgeModule module;

  public ProvideKnowledgeBaseFactory(KnowledgeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    // The module returns the same value it was constructed with, so a null passed to
    // KnowledgeModule's constructor surfaces here as a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(KnowledgeModule module) {
    return new ProvideKnowledgeBaseFactory(module);
  }

  /** Proxies {@link KnowledgeModule#provideBase()}. */
  public static com.jess.arms.base.f proxyProvideKnowledgeBase(KnowledgeModule instance) {
    return instance.provideBase();
  }
}
