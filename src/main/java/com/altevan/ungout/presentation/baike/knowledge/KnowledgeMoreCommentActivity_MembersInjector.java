/*
 * Injects a KnowledgeMoreCommentActivity. The single KnowledgePresenter provider is stored at
 * construction and passed, with each non-null activity, to g.a.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnowledgeMoreCommentActivity_MembersInjector implements MembersInjector<KnowledgeMoreCommentActivity> {
  private final Provider<KnowledgePresenter>  presenterProvider;

  public KnowledgeMoreCommentActivity_MembersInjector (
      Provider<KnowledgePresenter>  presenterProvider
      ) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KnowledgeMoreCommentActivity> create(
      Provider<KnowledgePresenter>  presenterProvider
      )  {    return new KnowledgeMoreCommentActivity_MembersInjector(
      presenterProvider    );
  }

  @Override
  public  void injectMembers (
      KnowledgeMoreCommentActivity  instance
      )  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so when a presenter is obtained is
    // left to g.a.
    g.a(instance,  presenterProvider );
  }
}
