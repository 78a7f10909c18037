package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.KnowledgeScope;
import com.altevan.ungout.model.KnowledgeModel;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the view and base for one knowledge screen and offers them under KnowledgeScope.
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

  @KnowledgeScope
  @Provides
  KnowledgeContract.View provideKnowledgeView() {
    return knowledgeView;
  }

  /**
   * The concrete model is bound as the contract type, so consumers see only
   * KnowledgeContract.Model.
   */
  @KnowledgeScope
  @Provides
  KnowledgeContract.Model provideKnowledgePresenter(KnowledgeModel model) {
    return model;
  }

  @KnowledgeScope
  @Provides
  me.drakeet.multitype.h provideMultiTypeAdapter() {
    // A new adapter is built on each call; KnowledgeScope decides whether one instance is shared
    // within the scope.
    return new me.drakeet.multitype.h();
  }

  @KnowledgeScope
  @Provides
  com.jess.arms.base.f provideBase() {
    return base;
  }
}
