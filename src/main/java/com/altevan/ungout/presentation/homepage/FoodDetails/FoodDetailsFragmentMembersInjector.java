/*
 * Fills a FoodDetailsFragment's dependencies: a presenter, an image loader, a MultiTypeAdapter and
 * eight item view providers for the food-detail list. The constructor stores eleven providers.
 * injectMembers reads each one once per call and writes the result into the fragment's fields. The
 * static inject helpers set a single field from a provider the caller chooses. Because every get()
 * runs at injection time, whether the fragment shares an instance with other consumers depends on
 * how each provider is scoped.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FoodDetailsFragmentMembersInjector implements MembersInjector<FoodDetailsFragment> {
  private final Provider<FoodDetailPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;

  private final Provider<LabelViewProvider> labelProvider;

  private final Provider<PurineBynameViewProviders> bynameProvider;

  private final Provider<PurineFactorViewProviders> factorProvider;

  private final Provider<PurineFactorsViewProviders> factorsProvider;

  private final Provider<PurineContentViewProviders> contentProvider;

  private final Provider<PurineRecipeViewProviders> recipeProvider;

  private final Provider<PurineEatViewProviders> eatProvider;

  private final Provider<PurineCollocationViewProviders> collocationProvider;

  /**
   * The providers are only stored here, and nothing is created until injectMembers runs. The
   * assert checks run only when Java assertions are enabled; otherwise a null provider is stored
   * and shows up as a NullPointerException at its first get().
   */
  public FoodDetailsFragmentMembersInjector(Provider<FoodDetailPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider, Provider<LabelViewProvider> labelProvider, Provider<PurineBynameViewProviders> bynameProvider, Provider<PurineFactorViewProviders> factorProvider, Provider<PurineFactorsViewProviders> factorsProvider, Provider<PurineContentViewProviders> contentProvider, Provider<PurineRecipeViewProviders> recipeProvider, Provider<PurineEatViewProviders> eatProvider, Provider<PurineCollocationViewProviders> collocationProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert labelProvider != null;
    this.labelProvider = labelProvider;
    assert bynameProvider != null;
    this.bynameProvider = bynameProvider;
    assert factorProvider != null;
    this.factorProvider = factorProvider;
    assert factorsProvider != null;
    this.factorsProvider = factorsProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert recipeProvider != null;
    this.recipeProvider = recipeProvider;
    assert eatProvider != null;
    this.eatProvider = eatProvider;
    assert collocationProvider != null;
    this.collocationProvider = collocationProvider;
  }

  /**
   * Same as calling the constructor with the same eleven providers in the same order.
   */
  public static MembersInjector<FoodDetailsFragment> create(Provider<FoodDetailPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider, Provider<LabelViewProvider> labelProvider, Provider<PurineBynameViewProviders> bynameProvider, Provider<PurineFactorViewProviders> factorProvider, Provider<PurineFactorsViewProviders> factorsProvider, Provider<PurineContentViewProviders> contentProvider, Provider<PurineRecipeViewProviders> recipeProvider, Provider<PurineEatViewProviders> eatProvider, Provider<PurineCollocationViewProviders> collocationProvider) {  
      return new FoodDetailsFragmentMembersInjector(presenterProvider, imageLoaderProvider, adapterProvider, labelProvider, bynameProvider, factorProvider, factorsProvider, contentProvider, recipeProvider, eatProvider, collocationProvider);
  }

  @Override
  public void injectMembers(FoodDetailsFragment instance) {  
    // The null check comes before any get() call, so no dependency is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is passed on as its provider rather than read with get() like the fields
    // below.
    com.jess.arms.base.j.a(instance, presenterProvider);
    // Each field receives the result of a fresh get() on every injection. Injecting the same
    // fragment twice replaces every field with whatever the providers return the second time.
    instance.imageLoader = imageLoaderProvider.get();
    instance.adapter = adapterProvider.get();
    instance.labelViewProvider = labelProvider.get();
    instance.purineBynameViewProviders = bynameProvider.get();
    instance.purineFactorViewProviders = factorProvider.get();
    instance.purineFactorsViewProviders = factorsProvider.get();
    instance.purineContentViewProviders = contentProvider.get();
    instance.purineRecipeViewProviders = recipeProvider.get();
    instance.purineEatViewProviders = eatProvider.get();
    instance.purineCollocationViewProviders = collocationProvider.get();
  }

  /**
   * These helpers skip the null check made in injectMembers. By Java's assignment rules, a null
   * instance throws NullPointerException at the field write, after get() has already run.
   */
  public static void injectImageLoader(FoodDetailsFragment instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectAdapter(FoodDetailsFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  /**
   * From here on the helper names follow the provider names, not the field they write:
   * injectLabelProvider, for example, sets labelViewProvider.
   */
  public static void injectLabelProvider(FoodDetailsFragment instance, Provider<LabelViewProvider> providerProvider) {
    instance.labelViewProvider = providerProvider.get();
  }

  public static void injectBynameProvider(FoodDetailsFragment instance, Provider<PurineBynameViewProviders> providerProvider) {
    instance.purineBynameViewProviders = providerProvider.get();
  }

  public static void injectFactorProvider(FoodDetailsFragment instance, Provider<PurineFactorViewProviders> providerProvider) {
    instance.purineFactorViewProviders = providerProvider.get();
  }

  public static void injectFactorsProvider(FoodDetailsFragment instance, Provider<PurineFactorsViewProviders> providerProvider) {
    instance.purineFactorsViewProviders = providerProvider.get();
  }

  public static void injectContentProvider(FoodDetailsFragment instance, Provider<PurineContentViewProviders> providerProvider) {
    instance.purineContentViewProviders = providerProvider.get();
  }

  public static void injectRecipeProvider(FoodDetailsFragment instance, Provider<PurineRecipeViewProviders> providerProvider) {
    instance.purineRecipeViewProviders = providerProvider.get();
  }

  public static void injectEatProvider(FoodDetailsFragment instance, Provider<PurineEatViewProviders> providerProvider) {
    instance.purineEatViewProviders = providerProvider.get();
  }

  public static void injectCollocationProvider(FoodDetailsFragment instance, Provider<PurineCollocationViewProviders> providerProvider) {
    instance.purineCollocationViewProviders = providerProvider.get();
  }
}
