/*
 * Injects a KnowledgeInfoActivity. A null target is rejected, then the target and the stored
 * KnowledgePresenter provider are handed to g.a; no other fields are set here.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnowledgeInfoActivity_MembersInjector implements MembersInjector<KnowledgeInfoActivity> {
  private final Provider<KnowledgePresenter>  presenterProvider;

  public KnowledgeInfoActivity_MembersInjector (
      Provider<KnowledgePresenter>  presenterProvider
      ) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KnowledgeInfoActivity> create(
      Provider<KnowledgePresenter>  presenterProvider
      )  {    return new KnowledgeInfoActivity_MembersInjector(
      presenterProvider    );
  }

  @Override
  public  void injectMembers (
      KnowledgeInfoActivity  instance
      )  {
    // The explicit check fails with a clear message before g.a receives the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    g.a(instance,  presenterProvider );
  }
}
