/*
 * Injects a KnowledgeFragmentContainer. injectMembers rejects a null target, then hands the
 * instance and the stored KnowledgePresenter provider to j.a.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import com.jess.arms.base.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnowledgeFragmentContainer_MembersInjector implements MembersInjector<KnowledgeFragmentContainer> {
  private final Provider<KnowledgePresenter>  presenterProvider;

  public KnowledgeFragmentContainer_MembersInjector (
      Provider<KnowledgePresenter>  presenterProvider
      ) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KnowledgeFragmentContainer> create(
      Provider<KnowledgePresenter>  presenterProvider
      )  {    return new KnowledgeFragmentContainer_MembersInjector(
      presenterProvider    );
  }

  @Override
  public  void injectMembers (
      KnowledgeFragmentContainer  instance
      )  {
    // A null target fails at once with this message, before j.a sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    j.a(instance,  presenterProvider );
  }
}
