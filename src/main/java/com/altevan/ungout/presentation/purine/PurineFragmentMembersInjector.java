/*
 * Fills a PurineFragment's fields from five providers. The presenter provider is handed, with the
 * fragment, to com.jess.arms.base.j.a. The other four are resolved with get() and written to the
 * fragment's adapter, fruitProvider, endProvider and emptyProvider fields. The constructor and
 * create only store the providers; injectMembers runs the whole sequence, while the static inject*
 * helpers each set one field from a caller-given provider.
 */
package com.altevan.ungout.presentation.purine;

import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurineFragmentMembersInjector implements MembersInjector<PurineFragment> {
  private final Provider<PurinePresenter> presenter;

  private final Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter;

  private final Provider<PurineFruitItemViewProvider> fruitItemViewProvider;

  /**
   * Typed EndViewProvider but named for load-more; its value ends up in the fragment's endProvider
   * field.
   */
  private final Provider<EndViewProvider> loadMoreViewProvider;

  private final Provider<ItemEmptyViewProvider> emptyViewProvider;

  public PurineFragmentMembersInjector(
      Provider<PurinePresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter,
      Provider<PurineFruitItemViewProvider> fruitItemViewProvider,
      Provider<EndViewProvider> loadMoreViewProvider,
      Provider<ItemEmptyViewProvider> emptyViewProvider) {
    // These asserts check only when assertions are enabled; a null provider otherwise fails at its
    // first get().
    assert presenter != null;
    this.presenter = presenter;
    assert multiTypeAdapter != null;
    this.multiTypeAdapter = multiTypeAdapter;
    assert fruitItemViewProvider != null;
    this.fruitItemViewProvider = fruitItemViewProvider;
    assert loadMoreViewProvider != null;
    this.loadMoreViewProvider = loadMoreViewProvider;
    assert emptyViewProvider != null;
    this.emptyViewProvider = emptyViewProvider;
  }

  public static MembersInjector<PurineFragment> create(
      Provider<PurinePresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter,
      Provider<PurineFruitItemViewProvider> fruitItemViewProvider,
      Provider<EndViewProvider> loadMoreViewProvider,
      Provider<ItemEmptyViewProvider> emptyViewProvider) {
    return new PurineFragmentMembersInjector(
        presenter, multiTypeAdapter, fruitItemViewProvider, loadMoreViewProvider, emptyViewProvider);
  }

  @Override
  public void injectMembers(PurineFragment instance) {
    // A null fragment is rejected before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Uses the same base.j.a call as the container injector, not the base.g.a call the activity
    // injector uses.
    com.jess.arms.base.j.a(instance, presenter);
    // Field names on the fragment differ from provider names: fruitItemViewProvider fills
    // fruitProvider and emptyViewProvider fills emptyProvider.
    instance.adapter = multiTypeAdapter.get();
    instance.fruitProvider = fruitItemViewProvider.get();
    instance.endProvider = loadMoreViewProvider.get();
    instance.emptyProvider = emptyViewProvider.get();
  }

  /**
   * There is no presenter helper; the static helpers cover only the four resolved fields and do no
   * null check on instance.
   */
  public static void injectMultiTypeAdapter(
      PurineFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider) {
    instance.adapter = multiTypeAdapterProvider.get();
  }

  public static void injectFruitItemViewProvider(
      PurineFragment instance,
      Provider<PurineFruitItemViewProvider> fruitItemViewProviderProvider) {
    instance.fruitProvider = fruitItemViewProviderProvider.get();
  }

  public static void injectLoadMoreViewProvider(
      PurineFragment instance, Provider<EndViewProvider> loadMoreViewProviderProvider) {
    instance.endProvider = loadMoreViewProviderProvider.get();
  }

  public static void injectEmptyViewProvider(
      PurineFragment instance, Provider<ItemEmptyViewProvider> emptyViewProviderProvider) {
    instance.emptyProvider = emptyViewProviderProvider.get();
  }
}
