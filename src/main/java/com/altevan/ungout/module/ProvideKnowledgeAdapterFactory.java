/*
 * Supplies a MultiTypeAdapter through KnowledgeModule.provideMultiTypeAdapter and adds a null
 * check on get; the static proxy calls the module directly.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideKnowledgeAdapterFactory implements Factory<me.drakeet.multitype.MultiTypeAdapter> {
  private final KnowledgeModule module;

  public ProvideKnowledgeAdapterFactory(KnowledgeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.MultiTypeAdapter get() {
    // KnowledgeModule builds a new adapter per call, so every get on this factory yields a
    // distinct adapter unless the binding is scoped above it.
    return Preconditions.checkNotNull(
        module.provideMultiTypeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.MultiTypeAdapter> create(KnowledgeModule module) {
    return new ProvideKnowledgeAdapterFactory(module);
  }

  /** Proxies {@link KnowledgeModule#provideMultiTypeAdapter()}. */
  public static me.drakeet.multitype.MultiTypeAdapter proxyProvideKnowledgeAdapter(KnowledgeModule instance) {
    return instance.provideMultiTypeAdapter();
  }
}
