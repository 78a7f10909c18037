package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import me.drakeet.multitype.MultiTypeAdapter;

import javax.inject.Provider;

/**
 * Fills the presenter, the adapter and the nine view binders of a UrineBaseActivity from their
 * providers, in the order the component passes them to create.
 */
public final class UrineBaseActivityMembersInjector implements MembersInjector<UrineBaseActivity> {
  /**
   * One provider per injected member. Each is asked once per injectMembers call, so any sharing
   * depends on the provider.
   */
  private final Provider<UrinePresenter> presenterProvider;
  private final Provider<MultiTypeAdapter> adapterProvider;
  private final Provider<UrineIndexHeaderViewBinder> headerBinderProvider;
  private final Provider<UrineIndexCountViewBinder> countBinderProvider;
  private final Provider<UrineIndexItemViewBinder> itemBinderProvider;
  private final Provider<UrineDetailDateViewBinder> detailDateBinderProvider;
  private final Provider<UrineDetailItemViewBinder> detailItemBinderProvider;
  private final Provider<UrineDetailDatumViewBinder> detailDatumBinderProvider;
  private final Provider<UrineTrendHeaderViewBinder> trendHeaderBinderProvider;
  private final Provider<UrineItemTrendViewBinder> itemTrendBinderProvider;
  private final Provider<UrineDiseaseViewBinder> diseaseBinderProvider;

  /**
   * No null checks here, unlike the factories; a null provider fails inside injectMembers. All
   * eleven types differ, so swapping two arguments does not compile.
   */
  public UrineBaseActivityMembersInjector(
      Provider<UrinePresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<UrineIndexHeaderViewBinder> headerBinderProvider,
      Provider<UrineIndexCountViewBinder> countBinderProvider,
      Provider<UrineIndexItemViewBinder> itemBinderProvider,
      Provider<UrineDetailDateViewBinder> detailDateBinderProvider,
      Provider<UrineDetailItemViewBinder> detailItemBinderProvider,
      Provider<UrineDetailDatumViewBinder> detailDatumBinderProvider,
      Provider<UrineTrendHeaderViewBinder> trendHeaderBinderProvider,
      Provider<UrineItemTrendViewBinder> itemTrendBinderProvider,
      Provider<UrineDiseaseViewBinder> diseaseBinderProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.headerBinderProvider = headerBinderProvider;
    this.countBinderProvider = countBinderProvider;
    this.itemBinderProvider = itemBinderProvider;
    this.detailDateBinderProvider = detailDateBinderProvider;
    this.detailItemBinderProvider = detailItemBinderProvider;
    this.detailDatumBinderProvider = detailDatumBinderProvider;
    this.trendHeaderBinderProvider = trendHeaderBinderProvider;
    this.itemTrendBinderProvider = itemTrendBinderProvider;
    this.diseaseBinderProvider = diseaseBinderProvider;
  }

  public static MembersInjector<UrineBaseActivity> create(
      Provider<UrinePresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<UrineIndexHeaderViewBinder> headerBinderProvider,
      Provider<UrineIndexCountViewBinder> countBinderProvider,
      Provider<UrineIndexItemViewBinder> itemBinderProvider,
      Provider<UrineDetailDateViewBinder> detailDateBinderProvider,
      Provider<UrineDetailItemViewBinder> detailItemBinderProvider,
      Provider<UrineDetailDatumViewBinder> detailDatumBinderProvider,
      Provider<UrineTrendHeaderViewBinder> trendHeaderBinderProvider,
      Provider<UrineItemTrendViewBinder> itemTrendBinderProvider,
      Provider<UrineDiseaseViewBinder> diseaseBinderProvider) {
    return new UrineBaseActivityMembersInjector(presenterProvider, adapterProvider, headerBinderProvider,
        countBinderProvider, itemBinderProvider, detailDateBinderProvider, detailItemBinderProvider,
        detailDatumBinderProvider, trendHeaderBinderProvider, itemTrendBinderProvider, diseaseBinderProvider);
  }

  @Override
  public void injectMembers(UrineBaseActivity instance) {
    // Fails with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is passed on as its provider, not a value, to com.jess.arms.base.g.a, and is
    // handled before the adapter and binders.
    com.jess.arms.base.g.a(instance, presenterProvider);
    // The remaining fields are assigned directly, so they must stay non-private and visible from
    // this package. If a provider throws, the fields after it stay null.
    instance.adapter = adapterProvider.get();
    instance.headerBinder = headerBinderProvider.get();
    instance.countBinder = countBinderProvider.get();
    instance.itemBinder = itemBinderProvider.get();
    instance.detailDateBinder = detailDateBinderProvider.get();
    instance.detailItemBinder = detailItemBinderProvider.get();
    instance.detailDatumBinder = detailDatumBinderProvider.get();
    instance.trendHeaderBinder = trendHeaderBinderProvider.get();
    instance.itemTrendBinder = itemTrendBinderProvider.get();
    instance.diseaseBinder = diseaseBinderProvider.get();
  }
}
