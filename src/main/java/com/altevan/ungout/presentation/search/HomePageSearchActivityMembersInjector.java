/*
 * Fills the dependency fields of a SearchActivity from eleven Dagger providers, all handed over
 * once through the constructor or the static create method. injectMembers rejects a null activity,
 * passes the activity together with the presenter provider to com.jess.arms.base.g.a, then assigns
 * ten fields in a fixed order, each from one get() call on its provider. The ten static inject
 * methods each set just one of those fields, using a provider passed in rather than a stored one,
 * so a caller can refill a single field without running the whole injector.
 */
package com.altevan.ungout.presentation.search;

import com.altevan.ungout.presentation.common.LabelViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageSearchActivityMembersInjector
    implements MembersInjector<SearchActivity> {
  /**
   * Never read into an activity field here; injectMembers hands this provider itself, not a value
   * from it, to com.jess.arms.base.g.a.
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

  public HomePageSearchActivityMembersInjector(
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
    // Assertions only run when the JVM enables them, so without that a null provider is stored and
    // the failure shows up later, at its first get() in injectMembers.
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
   * Passes the eleven providers straight to the constructor in the same order, so the same null
   * assertions apply to them.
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
    return new HomePageSearchActivityMembersInjector(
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
    // Checking first means a null activity fails before any provider is asked for a value, so no
    // get() runs at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is handled first, with the provider rather than its value; the other fields
    // follow in a fixed order, so if one get() throws, every field after it stays unset.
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
   * There is no null check here: by Java's assignment rules the provider's get() runs first, and
   * only then does a null instance throw NullPointerException.
   */
  public static void injectAdapter(
          SearchActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectLabelProvider(
          SearchActivity instance, Provider<LabelViewProvider> labelProvider) {
    instance.labelViewProvider = labelProvider.get();
  }

  /**
   * Writes the provider into the activity's searchFruitViewProvider field.
   */
  public static void injectSearchFruitProvider(
          SearchActivity instance, Provider<SearchFruitViewProvider> searchFruitProvider) {
    // Each call asks the provider again, so the field gets whatever value the provider yields at
    // that moment, whether new or shared.
    instance.searchFruitViewProvider = searchFruitProvider.get();
  }

  public static void injectSearchKnowledgeProvider(
          SearchActivity instance,
          Provider<SearchKnowledgeViewProvider> searchKnowledgeProvider) {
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
          SearchActivity instance,
          Provider<KnowledgeEmptyViewProvider> knowledgeEmptyProvider) {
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
   * Sets fruitInfoViewProvider and nothing else; the presenter and the other nine fields keep
   * their current values.
   */
  public static void injectFruitInfoProvider(
          SearchActivity instance, Provider<FruitInfoViewProvider> fruitInfoProvider) {
    instance.fruitInfoViewProvider = fruitInfoProvider.get();
  }
}
