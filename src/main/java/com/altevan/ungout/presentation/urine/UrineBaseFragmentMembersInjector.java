/*
 * Fills a UrineBaseFragment's injected fields from twelve providers: one for the presenter and one
 * for each of the eleven adapter and binder fields. The providers are fixed at construction,
 * either through the constructor or through create. Each injectMembers call pulls one value from
 * every provider and writes it into the fragment. The static inject helpers each set a single
 * field from a given provider, for callers that inject fields one at a time.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds no per-fragment state, so one instance can inject any number of fragments.
 * Each call reads fresh values from the providers, and whether those values are shared between
 * fragments depends only on how the providers are scoped.
 */
public final class UrineBaseFragmentMembersInjector implements MembersInjector<UrineBaseFragment> {
  /**
   * This presenter provider is handed to the library helper in injectMembers rather than being
   * read directly.
   */
  private final Provider<UrinePresenter> presenterProvider;
  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;
  private final Provider<UrineUploadViewBinder> uploadViewBinderProvider;
  private final Provider<UrineResultViewBinder> resultViewBinderProvider;
  private final Provider<UrineAnalyzeBinder> analyzeBinderProvider;
  private final Provider<UrineTrendDetailHeaderViewBinder> trendDetailHeaderViewBinderProvider;
  private final Provider<UrineTrendDetailCountViewBinder> trendDetailCountViewBinderProvider;
  private final Provider<UrineTrendDetailLabelViewBinder> trendDetailLabelViewBinderProvider;
  private final Provider<UrineTrendDetailViewBinder> trendDetailViewBinderProvider;
  private final Provider<UrineDiseaseDetailHeaderViewBinder> diseaseDetailHeaderViewBinderProvider;
  private final Provider<UrineDiseaseDetailScopeViewBinder> diseaseDetailScopeViewBinderProvider;
  private final Provider<UrineDiseaseDetailCountViewBinder> diseaseDetailCountViewBinderProvider;

  public UrineBaseFragmentMembersInjector(
      Provider<UrinePresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<UrineUploadViewBinder> uploadViewBinderProvider,
      Provider<UrineResultViewBinder> resultViewBinderProvider,
      Provider<UrineAnalyzeBinder> analyzeBinderProvider,
      Provider<UrineTrendDetailHeaderViewBinder> trendDetailHeaderViewBinderProvider,
      Provider<UrineTrendDetailCountViewBinder> trendDetailCountViewBinderProvider,
      Provider<UrineTrendDetailLabelViewBinder> trendDetailLabelViewBinderProvider,
      Provider<UrineTrendDetailViewBinder> trendDetailViewBinderProvider,
      Provider<UrineDiseaseDetailHeaderViewBinder> diseaseDetailHeaderViewBinderProvider,
      Provider<UrineDiseaseDetailScopeViewBinder> diseaseDetailScopeViewBinderProvider,
      Provider<UrineDiseaseDetailCountViewBinder> diseaseDetailCountViewBinderProvider) {
    // Each assert rejects a null provider only when Java assertions are enabled. With assertions
    // disabled, a null provider is stored and fails later with a NullPointerException at its first
    // get call in injectMembers or in an inject helper.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert uploadViewBinderProvider != null;
    this.uploadViewBinderProvider = uploadViewBinderProvider;
    assert resultViewBinderProvider != null;
    this.resultViewBinderProvider = resultViewBinderProvider;
    assert analyzeBinderProvider != null;
    this.analyzeBinderProvider = analyzeBinderProvider;
    assert trendDetailHeaderViewBinderProvider != null;
    this.trendDetailHeaderViewBinderProvider = trendDetailHeaderViewBinderProvider;
    assert trendDetailCountViewBinderProvider != null;
    this.trendDetailCountViewBinderProvider = trendDetailCountViewBinderProvider;
    assert trendDetailLabelViewBinderProvider != null;
    this.trendDetailLabelViewBinderProvider = trendDetailLabelViewBinderProvider;
    assert trendDetailViewBinderProvider != null;
    this.trendDetailViewBinderProvider = trendDetailViewBinderProvider;
    assert diseaseDetailHeaderViewBinderProvider != null;
    this.diseaseDetailHeaderViewBinderProvider = diseaseDetailHeaderViewBinderProvider;
    assert diseaseDetailScopeViewBinderProvider != null;
    this.diseaseDetailScopeViewBinderProvider = diseaseDetailScopeViewBinderProvider;
    assert diseaseDetailCountViewBinderProvider != null;
    this.diseaseDetailCountViewBinderProvider = diseaseDetailCountViewBinderProvider;
  }

  /**
   * Static entry point that only calls the constructor. It returns the MembersInjector interface,
   * so callers do not depend on this concrete class.
   */
  public static MembersInjector<UrineBaseFragment> create(
      Provider<UrinePresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<UrineUploadViewBinder> uploadViewBinderProvider,
      Provider<UrineResultViewBinder> resultViewBinderProvider,
      Provider<UrineAnalyzeBinder> analyzeBinderProvider,
      Provider<UrineTrendDetailHeaderViewBinder> trendDetailHeaderViewBinderProvider,
      Provider<UrineTrendDetailCountViewBinder> trendDetailCountViewBinderProvider,
      Provider<UrineTrendDetailLabelViewBinder> trendDetailLabelViewBinderProvider,
      Provider<UrineTrendDetailViewBinder> trendDetailViewBinderProvider,
      Provider<UrineDiseaseDetailHeaderViewBinder> diseaseDetailHeaderViewBinderProvider,
      Provider<UrineDiseaseDetailScopeViewBinder> diseaseDetailScopeViewBinderProvider,
      Provider<UrineDiseaseDetailCountViewBinder> diseaseDetailCountViewBinderProvider) {
    return new UrineBaseFragmentMembersInjector(presenterProvider, adapterProvider, uploadViewBinderProvider, resultViewBinderProvider, analyzeBinderProvider, trendDetailHeaderViewBinderProvider, trendDetailCountViewBinderProvider, trendDetailLabelViewBinderProvider, trendDetailViewBinderProvider, diseaseDetailHeaderViewBinderProvider, diseaseDetailScopeViewBinderProvider, diseaseDetailCountViewBinderProvider);
  }

  /**
   * Sets the presenter through the library helper first, then all eleven adapter and binder
   * fields, so after a call that returns normally every field this injector knows about has been
   * assigned.
   */
  @Override
  public void injectMembers(UrineBaseFragment instance) {
    // The null check runs up front, so a null fragment fails with a clear message before any
    // provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter field lives in the library's base fragment
    com.jess.arms.base.j.a(instance, presenterProvider);
    // Fields are filled in declaration order, each with a single get call. If one provider throws,
    // the fields before it are already set and those after it keep their old values, which leaves
    // the fragment partly injected.
    instance.adapter = adapterProvider.get();
    instance.uploadViewBinder = uploadViewBinderProvider.get();
    instance.resultViewBinder = resultViewBinderProvider.get();
    instance.analyzeBinder = analyzeBinderProvider.get();
    instance.trendDetailHeaderViewBinder = trendDetailHeaderViewBinderProvider.get();
    instance.trendDetailCountViewBinder = trendDetailCountViewBinderProvider.get();
    instance.trendDetailLabelViewBinder = trendDetailLabelViewBinderProvider.get();
    instance.trendDetailViewBinder = trendDetailViewBinderProvider.get();
    instance.diseaseDetailHeaderViewBinder = diseaseDetailHeaderViewBinderProvider.get();
    instance.diseaseDetailScopeViewBinder = diseaseDetailScopeViewBinderProvider.get();
    instance.diseaseDetailCountViewBinder = diseaseDetailCountViewBinderProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field helpers do not check the fragment for null. The
   * provider's get still runs once, and then a NullPointerException is thrown when the field is
   * written.
   */
  public static void injectAdapter(UrineBaseFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectUploadViewBinder(UrineBaseFragment instance,
      Provider<UrineUploadViewBinder> uploadViewBinderProvider) {
    instance.uploadViewBinder = uploadViewBinderProvider.get();
  }

  public static void injectResultViewBinder(UrineBaseFragment instance,
      Provider<UrineResultViewBinder> resultViewBinderProvider) {
    // Same pattern as injectAdapter, for the result binder field. Whatever the provider returns,
    // including null, is stored as it is.
    instance.resultViewBinder = resultViewBinderProvider.get();
  }

  public static void injectAnalyzeBinder(UrineBaseFragment instance,
      Provider<UrineAnalyzeBinder> analyzeBinderProvider) {
    instance.analyzeBinder = analyzeBinderProvider.get();
  }

  public static void injectTrendDetailHeaderViewBinder(UrineBaseFragment instance,
      Provider<UrineTrendDetailHeaderViewBinder> trendDetailHeaderViewBinderProvider) {
    // The trend detail and disease detail helpers below all follow the same pattern of one get and
    // one write. Each touches only its own field, so they can be called in any order. None of them
    // sets the presenter; in this class only injectMembers does that.
    instance.trendDetailHeaderViewBinder = trendDetailHeaderViewBinderProvider.get();
  }

  public static void injectTrendDetailCountViewBinder(UrineBaseFragment instance,
      Provider<UrineTrendDetailCountViewBinder> trendDetailCountViewBinderProvider) {
    instance.trendDetailCountViewBinder = trendDetailCountViewBinderProvider.get();
  }

  public static void injectTrendDetailLabelViewBinder(UrineBaseFragment instance,
      Provider<UrineTrendDetailLabelViewBinder> trendDetailLabelViewBinderProvider) {
    instance.trendDetailLabelViewBinder = trendDetailLabelViewBinderProvider.get();
  }

  public static void injectTrendDetailViewBinder(UrineBaseFragment instance,
      Provider<UrineTrendDetailViewBinder> trendDetailViewBinderProvider) {
    instance.trendDetailViewBinder = trendDetailViewBinderProvider.get();
  }

  public static void injectDiseaseDetailHeaderViewBinder(UrineBaseFragment instance,
      Provider<UrineDiseaseDetailHeaderViewBinder> diseaseDetailHeaderViewBinderProvider) {
    instance.diseaseDetailHeaderViewBinder = diseaseDetailHeaderViewBinderProvider.get();
  }

  public static void injectDiseaseDetailScopeViewBinder(UrineBaseFragment instance,
      Provider<UrineDiseaseDetailScopeViewBinder> diseaseDetailScopeViewBinderProvider) {
    instance.diseaseDetailScopeViewBinder = diseaseDetailScopeViewBinderProvider.get();
  }

  public static void injectDiseaseDetailCountViewBinder(UrineBaseFragment instance,
      Provider<UrineDiseaseDetailCountViewBinder> diseaseDetailCountViewBinderProvider) {
    // This is the last of the single-field helpers; the disease count binder is also the last
    // field that injectMembers writes.
    instance.diseaseDetailCountViewBinder = diseaseDetailCountViewBinderProvider.get();
  }
}
