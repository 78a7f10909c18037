/*
 * Dagger members injector that fills a SearchResultActivity's injectable fields: its presenter, a
 * MultiTypeAdapter and nine view providers. injectMembers sets all of them in one pass from the
 * stored providers, while each static inject method sets a single field from a provider passed in,
 * for callers that need just one. The providers are held from construction, so each injection asks
 * them for values at that moment.
 */
package com.altevan.ungout.presentation.search;

import com.altevan.ungout.presentation.common.LabelViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector
    implements MembersInjector<SearchResultActivity> {
  /**
   * Not read with get() here; injectMembers hands this provider itself to com.jess.arms.base.g.a.
   */
  private final Provider<SearchPresenter> presenter;

  private final Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter;

  private final Provider<LabelViewProvider> labelViewProvider;

  private final Provider<SearchFruitViewProvider> fruitViewProvider;

  /**
   * Its value lands in the activity field articleViewProvider, not in a field named after
   * knowledge.
   */
  private final Provider<SearchKnowledgeViewProvider> knowledgeViewProvider;

  /**
   * Its value lands in the activity field feedViewProvider.
   */
  private final Provider<SearchBbsViewProvider> bbsViewProvider;

  private final Provider<FruitEmptyViewProvider> fruitEmptyViewProvider;

  private final Provider<KnowledgeEmptyViewProvider> knowledgeEmptyViewProvider;

  private final Provider<SearchFooterViewProvider> footerViewProvider;

  private final Provider<SearchViewProvider> searchViewProvider;

  private final Provider<FruitInfoViewProvider> fruitInfoViewProvider;

  public SearchResultActivity_MembersInjector(
      Provider<SearchPresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter,
      Provider<LabelViewProvider> labelViewProvider,
      Provider<SearchFruitViewProvider> fruitViewProvider,
      Provider<SearchKnowledgeViewProvider> knowledgeViewProvider,
      Provider<SearchBbsViewProvider> bbsViewProvider,
      Provider<FruitEmptyViewProvider> fruitEmptyViewProvider,
      Provider<KnowledgeEmptyViewProvider> knowledgeEmptyViewProvider,
      Provider<SearchFooterViewProvider> footerViewProvider,
      Provider<SearchViewProvider> searchViewProvider,
      Provider<FruitInfoViewProvider> fruitInfoViewProvider) {
    // Asserts check only with assertions enabled; otherwise a null provider is stored and nothing
    // fails until it is used.
    assert presenter != null;
    this.presenter = presenter;
    assert multiTypeAdapter != null;
    this.multiTypeAdapter = multiTypeAdapter;
    assert labelViewProvider != null;
    this.labelViewProvider = labelViewProvider;
    assert fruitViewProvider != null;
    this.fruitViewProvider = fruitViewProvider;
    assert knowledgeViewProvider != null;
    this.knowledgeViewProvider = knowledgeViewProvider;
    assert bbsViewProvider != null;
    this.bbsViewProvider = bbsViewProvider;
    assert fruitEmptyViewProvider != null;
    this.fruitEmptyViewProvider = fruitEmptyViewProvider;
    assert knowledgeEmptyViewProvider != null;
    this.knowledgeEmptyViewProvider = knowledgeEmptyViewProvider;
    assert footerViewProvider != null;
    this.footerViewProvider = footerViewProvider;
    assert searchViewProvider != null;
    this.searchViewProvider = searchViewProvider;
    assert fruitInfoViewProvider != null;
    this.fruitInfoViewProvider = fruitInfoViewProvider;
  }

  /**
   * Static factory that forwards its eleven providers unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<SearchResultActivity> create(
      Provider<SearchPresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter,
      Provider<LabelViewProvider> labelViewProvider,
      Provider<SearchFruitViewProvider> fruitViewProvider,
      Provider<SearchKnowledgeViewProvider> knowledgeViewProvider,
      Provider<SearchBbsViewProvider> bbsViewProvider,
      Provider<FruitEmptyViewProvider> fruitEmptyViewProvider,
      Provider<KnowledgeEmptyViewProvider> knowledgeEmptyViewProvider,
      Provider<SearchFooterViewProvider> footerViewProvider,
      Provider<SearchViewProvider> searchViewProvider,
      Provider<FruitInfoViewProvider> fruitInfoViewProvider) {
    return new SearchResultActivity_MembersInjector(
        presenter,
        multiTypeAdapter,
        labelViewProvider,
        fruitViewProvider,
        knowledgeViewProvider,
        bbsViewProvider,
        fruitEmptyViewProvider,
        knowledgeEmptyViewProvider,
        footerViewProvider,
        searchViewProvider,
        fruitInfoViewProvider);
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    // A null activity is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider itself, not a presenter instance, is passed on here.
    com.jess.arms.base.g.a(
        instance, presenter);
    // Each remaining line calls get() once per injection, so injecting the same activity twice
    // replaces every field with whatever the providers return at that time.
    instance.adapter = multiTypeAdapter.get();
    instance.labelViewProvider = labelViewProvider.get();
    instance.fruitViewProvider = fruitViewProvider.get();
    instance.articleViewProvider = knowledgeViewProvider.get();
    instance.feedViewProvider = bbsViewProvider.get();
    instance.fruitEmptyViewProvider = fruitEmptyViewProvider.get();
    instance.knowledgeEmptyViewProvider = knowledgeEmptyViewProvider.get();
    instance.footerViewProvider = footerViewProvider.get();
    instance.searchViewProvider = searchViewProvider.get();
    instance.fruitInfoViewProvider = fruitInfoViewProvider.get();
  }

  /**
   * Sets only the adapter field; unlike injectMembers, it leaves the presenter and the other
   * fields untouched.
   */
  public static void injectAdapter(
      SearchResultActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter) {
    instance.adapter = multiTypeAdapter.get();
  }

  public static void injectLabelViewProvider(
      SearchResultActivity instance, Provider<LabelViewProvider> labelViewProvider) {
    instance.labelViewProvider = labelViewProvider.get();
  }

  public static void injectFruitViewProvider(
      SearchResultActivity instance, Provider<SearchFruitViewProvider> fruitViewProvider) {
    instance.fruitViewProvider = fruitViewProvider.get();
  }

  /**
   * Writes the knowledge provider's value to articleViewProvider, the same mapping injectMembers
   * uses.
   */
  public static void injectKnowledgeViewProvider(
      SearchResultActivity instance, Provider<SearchKnowledgeViewProvider> knowledgeViewProvider) {
    instance.articleViewProvider = knowledgeViewProvider.get();
  }

  /**
   * Writes the bbs provider's value to feedViewProvider, matching injectMembers.
   */
  public static void injectBbsViewProvider(
      SearchResultActivity instance, Provider<SearchBbsViewProvider> bbsViewProvider) {
    instance.feedViewProvider = bbsViewProvider.get();
  }

  public static void injectFruitEmptyViewProvider(
      SearchResultActivity instance, Provider<FruitEmptyViewProvider> fruitEmptyViewProvider) {
    instance.fruitEmptyViewProvider = fruitEmptyViewProvider.get();
  }

  public static void injectKnowledgeEmptyViewProvider(
      SearchResultActivity instance,
      Provider<KnowledgeEmptyViewProvider> knowledgeEmptyViewProvider) {
    instance.knowledgeEmptyViewProvider = knowledgeEmptyViewProvider.get();
  }

  public static void injectFooterViewProvider(
      SearchResultActivity instance, Provider<SearchFooterViewProvider> footerViewProvider) {
    instance.footerViewProvider = footerViewProvider.get();
  }

  public static void injectSearchViewProvider(
      SearchResultActivity instance, Provider<SearchViewProvider> searchViewProvider) {
    instance.searchViewProvider = searchViewProvider.get();
  }

  public static void injectFruitInfoViewProvider(
      SearchResultActivity instance, Provider<FruitInfoViewProvider> fruitInfoViewProvider) {
    instance.fruitInfoViewProvider = fruitInfoViewProvider.get();
  }
}
