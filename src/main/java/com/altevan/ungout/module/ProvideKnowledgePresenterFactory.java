/*
 * Supplies KnowledgeContract.Model by pulling a KnowledgeModel from its provider and passing it to
 * KnowledgeModule.provideKnowledgePresenter, which returns it unchanged. get adds a null check;
 * the static proxy takes the model from its caller and checks nothing.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.KnowledgeModel;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideKnowledgePresenterFactory implements Factory<KnowledgeContract.Model> {
  private final KnowledgeModule module;

  private final Provider<KnowledgeModel> modelProvider;

  public ProvideKnowledgePresenterFactory(
      KnowledgeModule module, Provider<KnowledgeModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public KnowledgeContract.Model get() {
    // Because the module returns its argument as is, the result is whatever the provider hands out
    // on this call; a null there reaches checkNotNull and throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideKnowledgePresenter(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KnowledgeContract.Model> create(
      KnowledgeModule module, Provider<KnowledgeModel> modelProvider) {
    return new ProvideKnowledgePresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link KnowledgeModule#provideKnowledgePresenter(KnowledgeModel)}.
   */
  public static KnowledgeContract.Model proxyProvideKnowledgePresenter(
      KnowledgeModule instance, KnowledgeModel model) {
    return instance.provideKnowledgePresenter(model);
  }
}
