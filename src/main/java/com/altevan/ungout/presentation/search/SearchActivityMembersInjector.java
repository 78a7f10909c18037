/*
 * Sets up a SearchActivity by copying values from eleven providers into it, all fixed when the
 * injector is built through the constructor or create. injectMembers throws on a null activity,
 * gives the activity and the presenter provider to com.jess.arms.base.g.a, and then fills ten
 * fields one after another, calling get() once per provider. Each static inject method fills just
 * one of those ten fields from a provider given as an argument, apart from the stored ones, which
 * lets a single field be set again without touching the rest.
 */
package com.altevan.ungout.presentation.search;

import com.altevan.ungout.presentation.common.LabelViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Stored only to be passed on whole to com.jess.arms.base.g.a; no field of the activity receives
   * a value from it here.
   */
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;

  private final Provider<LabelViewProvider> labelProvider;

  private final Provider<SearchFruitViewProvider> searchFruitProvider;

  private final Provider<SearchKnowledgeViewProvider> searchKnowledgeProvider;

  private final Provider<SearchBbsViewProvider> searchBbsProvider;

  private final Provider<FruitEmptyViewProvider> fruitEmptyProvider;

  private final Provider<KnowledgeEmptyViewProvider> knowledgeEmptyProvider;

  private final Provider<SearchFooterViewProvider> searchFooterProvider;

  private final Provider<SearchViewProvider> searchProvider;

  private final Provider<FruitInfoViewProvider> fruitInfoProvider;

  public SearchActivityMembersInjector(
      Provider<SearchPresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<LabelViewProvider> labelProvider,
      Provider<SearchFruitViewProvider> searchFruitProvider,
      Provider<SearchKnowledgeViewProvider> searchKnowledgeProvider,
      Provider<SearchBbsViewProvider> searchBbsProvider,
      Provider<FruitEmptyViewProvider> fruitEmptyProvider,
      Provider<KnowledgeEmptyViewProvider> knowledgeEmptyProvider,
      Provider<SearchFooterViewProvider> searchFooterProvider,
      Provider<SearchViewProvider> searchProvider,
      Provider<FruitInfoViewProvider> fruitInfoProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is kept and fails
    // with NullPointerException when injectMembers first calls get() on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert labelProvider != null;
    this.labelProvider = labelProvider;
    assert searchFruitProvider != null;
    this.searchFruitProvider = searchFruitProvider;
    assert searchKnowledgeProvider != null;
    this.searchKnowledgeProvider = searchKnowledgeProvider;
    assert searchBbsProvider != null;
    this.searchBbsProvider = searchBbsProvider;
    assert fruitEmptyProvider != null;
    this.fruitEmptyProvider = fruitEmptyProvider;
    assert knowledgeEmptyProvider != null;
    this.knowledgeEmptyProvider = knowledgeEmptyProvider;
    assert searchFooterProvider != null;
    this.searchFooterProvider = searchFooterProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert fruitInfoProvider != null;
    this.fruitInfoProvider = fruitInfoProvider;
  }

  /**
   * Static form of the constructor; it forwards the eleven providers unchanged, so the
   * constructor's assertions still cover them.
   */
  public static MembersInjector<SearchActivity> create(
          Provider<SearchPresenter> presenterProvider,
          Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
          Provider<LabelViewProvider> labelProvider,
          Provider<SearchFruitViewProvider> searchFruitProvider,
          Provider<SearchKnowledgeViewProvider> searchKnowledgeProvider,
          Provider<SearchBbsViewProvider> searchBbsProvider,
          Provider<FruitEmptyViewProvider> fruitEmptyProvider,
          Provider<KnowledgeEmptyViewProvider> knowledgeEmptyProvider,
          Provider<SearchFooterViewProvider> searchFooterProvider,
          Provider<SearchViewProvider> searchProvider,
          Provider<FruitInfoViewProvider> fruitInfoProvider) {
    return new SearchActivityMembersInjector(
        presenterProvider,
        adapterProvider,
        labelProvider,
        searchFruitProvider,
        searchKnowledgeProvider,
        searchBbsProvider,
        fruitEmptyProvider,
        knowledgeEmptyProvider,
        searchFooterProvider,
        searchProvider,
        fruitInfoProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Failing here, before anything else, keeps every provider from being called when there is no
    // activity to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter step comes first and receives the provider itself; the ten assignments after
    // it run in order, so an exception from one get() leaves all later fields unset.
    com.jess.arms.base.g.a(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
    instance.labelViewProvider = labelProvider.get();
    instance.searchFruitViewProvider = searchFruitProvider.get();
    instance.searchKnowledgeViewProvider = searchKnowledgeProvider.get();
    instance.searchBbsViewProvider = searchBbsProvider.get();
    instance.fruitEmptyViewProvider = fruitEmptyProvider.get();
    instance.knowledgeEmptyViewProvider = knowledgeEmptyProvider.get();
    instance.searchFooterViewProvider = searchFooterProvider.get();
    instance.searchViewProvider = searchProvider.get();
    instance.fruitInfoViewProvider = fruitInfoProvider.get();
  }

  /**
   * No null check of its own: Java evaluates adapterProvider.get() before it rejects a null
   * instance with NullPointerException.
   */
  public static void injectAdapter(
          SearchActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectLabelProvider(
          SearchActivity instance, Provider<LabelViewProvider> labelProvider) {
    instance.labelViewProvider = labelProvider.get();
  }

  public static void injectSearchFruitProvider(
          SearchActivity instance, Provider<SearchFruitViewProvider> searchFruitProvider) {
    // Calls get() afresh, so the field takes the provider's current value, whether a new object or
    // a shared one.
    instance.searchFruitViewProvider = searchFruitProvider.get();
  }

  public static void injectSearchKnowledgeProvider(
          SearchActivity instance, Provider<SearchKnowledgeViewProvider> searchKnowledgeProvider) {
    instance.searchKnowledgeViewProvider = searchKnowledgeProvider.get();
  }

  public static void injectSearchBbsProvider(
          SearchActivity instance, Provider<SearchBbsViewProvider> searchBbsProvider) {
    instance.searchBbsViewProvider = searchBbsProvider.get();
  }

  public static void injectFruitEmptyProvider(
          SearchActivity instance, Provider<FruitEmptyViewProvider> fruitEmptyProvider) {
    instance.fruitEmptyViewProvider = fruitEmptyProvider.get();
  }

  public static void injectKnowledgeEmptyProvider(
          SearchActivity instance, Provider<KnowledgeEmptyViewProvider> knowledgeEmptyProvider) {
    instance.knowledgeEmptyViewProvider = knowledgeEmptyProvider.get();
  }

  public static void injectSearchFooterProvider(
          SearchActivity instance, Provider<SearchFooterViewProvider> searchFooterProvider) {
    instance.searchFooterViewProvider = searchFooterProvider.get();
  }

  public static void injectSearchProvider(
          SearchActivity instance, Provider<SearchViewProvider> searchProvider) {
    instance.searchViewProvider = searchProvider.get();
  }

  /**
   * Only fruitInfoViewProvider changes; the presenter and the nine other fields are left as they
   * are.
   */
  public static void injectFruitInfoProvider(
          SearchActivity instance, Provider<FruitInfoViewProvider> fruitInfoProvider) {
    instance.fruitInfoViewProvider = fruitInfoProvider.get();
  }
}
