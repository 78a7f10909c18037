/*
 * Fills a PurineActivity's injected fields from eleven Dagger providers. The constructor and the
 * static create method both store the providers, and create only forwards to the constructor.
 * injectMembers first hands the presenter provider to com.jess.arms.base.g.a. It then reads each
 * other provider once per call and writes the result into the matching activity field. The static
 * inject* helpers each set one field from a caller-supplied provider; the presenter has no such
 * helper.
 */
package com.altevan.ungout.presentation.purine;

import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurineActivityMembersInjector implements MembersInjector<PurineActivity> {
  /**
   * Never resolved here: injectMembers passes this provider itself on, not a get() result.
   */
  private final Provider<PurinePresenter> presenter;

  private final Provider<ImageLoader> imageLoader;

  /**
   * Fully qualified type; its value lands in the activity field named adapter, not
   * multiTypeAdapter.
   */
  private final Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter;

  private final Provider<LabelViewProvider> labelViewProvider;

  private final Provider<PurineBynameViewProvider> bynameViewProvider;

  private final Provider<PurineFactorViewProvider> factorViewProvider;

  private final Provider<PurineContentViewProvider> contentViewProvider;

  private final Provider<PurineRecipeViewProvider> recipeViewProvider;

  private final Provider<PurineEatViewProvider> eatViewProvider;

  private final Provider<PurineCollocationViewProvider> collocationViewProvider;

  private final Provider<PurineShareViewProvider> shareViewProvider;

  /**
   * The null checks are Java asserts, so they only fire when assertions are enabled at run time;
   * with them off, a null provider is stored and throws NullPointerException at its first get().
   */
  public PurineActivityMembersInjector(
      Provider<PurinePresenter> presenter,
      Provider<ImageLoader> imageLoader,
      Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter,
      Provider<LabelViewProvider> labelViewProvider,
      Provider<PurineBynameViewProvider> bynameViewProvider,
      Provider<PurineFactorViewProvider> factorViewProvider,
      Provider<PurineContentViewProvider> contentViewProvider,
      Provider<PurineRecipeViewProvider> recipeViewProvider,
      Provider<PurineEatViewProvider> eatViewProvider,
      Provider<PurineCollocationViewProvider> collocationViewProvider,
      Provider<PurineShareViewProvider> shareViewProvider) {
    assert presenter != null;
    this.presenter = presenter;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert multiTypeAdapter != null;
    this.multiTypeAdapter = multiTypeAdapter;
    assert labelViewProvider != null;
    this.labelViewProvider = labelViewProvider;
    assert bynameViewProvider != null;
    this.bynameViewProvider = bynameViewProvider;
    assert factorViewProvider != null;
    this.factorViewProvider = factorViewProvider;
    assert contentViewProvider != null;
    this.contentViewProvider = contentViewProvider;
    assert recipeViewProvider != null;
    this.recipeViewProvider = recipeViewProvider;
    assert eatViewProvider != null;
    this.eatViewProvider = eatViewProvider;
    assert collocationViewProvider != null;
    this.collocationViewProvider = collocationViewProvider;
    assert shareViewProvider != null;
    this.shareViewProvider = shareViewProvider;
  }

  /**
   * Forwards every argument unchanged to the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<PurineActivity> create(
      Provider<PurinePresenter> presenter,
      Provider<ImageLoader> imageLoader,
      Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapter,
      Provider<LabelViewProvider> labelViewProvider,
      Provider<PurineBynameViewProvider> bynameViewProvider,
      Provider<PurineFactorViewProvider> factorViewProvider,
      Provider<PurineContentViewProvider> contentViewProvider,
      Provider<PurineRecipeViewProvider> recipeViewProvider,
      Provider<PurineEatViewProvider> eatViewProvider,
      Provider<PurineCollocationViewProvider> collocationViewProvider,
      Provider<PurineShareViewProvider> shareViewProvider) {
    return new PurineActivityMembersInjector(
        presenter,
        imageLoader,
        multiTypeAdapter,
        labelViewProvider,
        bynameViewProvider,
        factorViewProvider,
        contentViewProvider,
        recipeViewProvider,
        eatViewProvider,
        collocationViewProvider,
        shareViewProvider);
  }

  @Override
  public void injectMembers(PurineActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is injected first, and as a provider rather than a resolved instance.
    com.jess.arms.base.g.a(instance, presenter);
    // Each line below calls get() on every injection, so whether the activity shares an instance
    // with other targets depends on that provider's scope, not on this injector.
    instance.imageLoader = imageLoader.get();
    instance.adapter = multiTypeAdapter.get();
    instance.labelViewProvider = labelViewProvider.get();
    instance.bynameViewProvider = bynameViewProvider.get();
    instance.factorViewProvider = factorViewProvider.get();
    instance.contentViewProvider = contentViewProvider.get();
    instance.recipeViewProvider = recipeViewProvider.get();
    instance.eatViewProvider = eatViewProvider.get();
    instance.collocationViewProvider = collocationViewProvider.get();
    instance.shareViewProvider = shareViewProvider.get();
  }

  /**
   * The static helpers set one field each and do no null check on instance, so a null activity
   * fails at the field write with NullPointerException.
   */
  public static void injectImageLoader(
      PurineActivity instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }

  /**
   * Writes the field adapter, the same one injectMembers fills from multiTypeAdapter.
   */
  public static void injectMultiTypeAdapter(
      PurineActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider) {
    instance.adapter = multiTypeAdapterProvider.get();
  }

  public static void injectLabelViewProvider(
      PurineActivity instance, Provider<LabelViewProvider> labelViewProviderProvider) {
    instance.labelViewProvider = labelViewProviderProvider.get();
  }

  public static void injectBynameViewProvider(
      PurineActivity instance, Provider<PurineBynameViewProvider> bynameViewProviderProvider) {
    instance.bynameViewProvider = bynameViewProviderProvider.get();
  }

  public static void injectFactorViewProvider(
      PurineActivity instance, Provider<PurineFactorViewProvider> factorViewProviderProvider) {
    instance.factorViewProvider = factorViewProviderProvider.get();
  }

  public static void injectContentViewProvider(
      PurineActivity instance, Provider<PurineContentViewProvider> contentViewProviderProvider) {
    instance.contentViewProvider = contentViewProviderProvider.get();
  }

  public static void injectRecipeViewProvider(
      PurineActivity instance, Provider<PurineRecipeViewProvider> recipeViewProviderProvider) {
    instance.recipeViewProvider = recipeViewProviderProvider.get();
  }

  public static void injectEatViewProvider(
      PurineActivity instance, Provider<PurineEatViewProvider> eatViewProviderProvider) {
    instance.eatViewProvider = eatViewProviderProvider.get();
  }

  public static void injectCollocationViewProvider(
      PurineActivity instance,
      Provider<PurineCollocationViewProvider> collocationViewProviderProvider) {
    // Resolves the provider on each call, like the other helpers, so calling it twice may store a
    // different instance.
    instance.collocationViewProvider = collocationViewProviderProvider.get();
  }

  public static void injectShareViewProvider(
      PurineActivity instance, Provider<PurineShareViewProvider> shareViewProviderProvider) {
    instance.shareViewProvider = shareViewProviderProvider.get();
  }
}
