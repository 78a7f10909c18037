/*
 * Injects a KnowledgeFragment's dependencies. The presenter provider goes to j.a, while the
 * MultiTypeAdapter, ArticleViewProvider, EndViewProvider and ItemEmptyssViewProvider are each
 * fetched from their own provider and written straight into the fragment's fields. The five
 * providers are fixed at construction, and injectMembers pulls a value from each of them on every
 * call. The static inject methods each perform one of those field assignments on its own.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.jess.arms.base.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnowledgeFragment_MembersInjector implements MembersInjector<KnowledgeFragment> {
  private final Provider<KnowledgePresenter>  presenterProvider;
  private final Provider<me.drakeet.multitype.MultiTypeAdapter>  adapterProvider;
  private final Provider<ArticleViewProvider>  articleProvider;
  private final Provider<EndViewProvider>  commonItemProvider;
  private final Provider<ItemEmptyssViewProvider>  emptyViewProvider;

  public KnowledgeFragment_MembersInjector(
      Provider<KnowledgePresenter>  presenterProvider
      , Provider<me.drakeet.multitype.MultiTypeAdapter>  adapterProvider
      , Provider<ArticleViewProvider>  articleProvider
      , Provider<EndViewProvider>  commonItemProvider
      , Provider<ItemEmptyssViewProvider>  emptyViewProvider
      ) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert articleProvider != null;
    this.articleProvider = articleProvider;
    assert commonItemProvider != null;
    this.commonItemProvider = commonItemProvider;
    assert emptyViewProvider != null;
    this.emptyViewProvider = emptyViewProvider;
  }

  public static MembersInjector<KnowledgeFragment> create(
      Provider<KnowledgePresenter>  presenterProvider
      , Provider<me.drakeet.multitype.MultiTypeAdapter>  adapterProvider
      , Provider<ArticleViewProvider>  articleProvider
      , Provider<EndViewProvider>  commonItemProvider
      , Provider<ItemEmptyssViewProvider>  emptyViewProvider
      )  {    return new KnowledgeFragment_MembersInjector(
      presenterProvider , adapterProvider , articleProvider , commonItemProvider , emptyViewProvider    );
  }

  @Override
  public  void injectMembers (
      KnowledgeFragment  instance
      )  {
    // A null fragment fails here with a clear message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is handed over before the four fields are assigned.
    j.a(instance,  presenterProvider );
    // Whether get returns a fresh object or a shared one depends on how the provider was bound, so
    // the fragment cannot assume these instances belong to it alone.
    instance.adapter = adapterProvider.get();
    instance.articleViewProvider = articleProvider.get();
    // The provider is named commonItemProvider but fills the endViewProvider field; both refer to
    // the same EndViewProvider dependency.
    instance.endViewProvider = commonItemProvider.get();
    instance.emptyViewProvider = emptyViewProvider.get();
  }

   /**
    * The static helpers do no null check, so a null fragment raises a NullPointerException on the
    * assignment itself.
    */
   public static void injectAdapter (
       KnowledgeFragment  instance,
       Provider<me.drakeet.multitype.MultiTypeAdapter>  adapterProvider
       )  {
      instance.adapter = adapterProvider.get();
      }
 public static void injectArticleProvider (
     KnowledgeFragment  instance,
     Provider<ArticleViewProvider>  articleProvider
     )  {
    instance.articleViewProvider = articleProvider.get();
    }
 public static void injectCommonItemProvider (
     KnowledgeFragment  instance,
     Provider<EndViewProvider>  commonItemProvider
     )  {
    instance.endViewProvider = commonItemProvider.get();
    }
 public static void injectEmptyViewProvider (
     KnowledgeFragment  instance,
     Provider<ItemEmptyssViewProvider>  emptyViewProvider
     )  {
    instance.emptyViewProvider = emptyViewProvider.get();
    }
}
