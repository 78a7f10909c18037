package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.BaikeScope;
import com.altevan.ungout.model.KnowledgeModel;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the view and base for one knowledge screen and offers them under BaikeScope.
 */
@Module
public class KnowledgeModule {

  private KnowledgeContract.View knowledgeView;

  private com.jess.arms.base.f base;

  /**
   * Neither argument is checked here; a null surfaces later when a generated factory's null check
   * fails.
   */
  public KnowledgeModule(KnowledgeContract.View view, com.jess.arms.base.f base) {
    this.knowledgeView = view;
    this.base = base;
  }

  @BaikeScope
  @Provides
  KnowledgeContract.View provideKnowledgeView() {
    return knowledgeView;
  }

  /**
   * The concrete model is bound as the contract type, so consumers see only
   * KnowledgeContract.Model.
   */
  @BaikeScope
  @Provides
  KnowledgeContract.Model provideKnowledgePresenter(KnowledgeModel model) {
    return model;
  }

  @BaikeScope
  @Provides
  me.drakeet.multitype.MultiTypeAdapter provideMultiTypeAdapter() {
    // A new adapter is built on each call; BaikeScope decides whether one instance is shared
    // within the scope.
    return new me.drakeet.multitype.MultiTypeAdapter();
  }

  @BaikeScope
  @Provides
  com.jess.arms.base.f provideBase() {
    return base;
  }
}
