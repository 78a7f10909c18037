/*
 * Fills the injectable fields of a MedicineInfoActivity from eight providers. One presenter
 * provider is handed whole to g.a together with the activity, and the other seven are each asked
 * for a value that is stored straight into the activity's adapter and item binder fields. The
 * providers are fixed when the injector is built, through either the constructor or the static
 * create. injectMembers draws a fresh value from each provider every time it runs. Each static
 * inject method sets a single field from a provider passed in, so one field can be filled without
 * an injector instance.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicineInfoActivityMembersInjector implements MembersInjector<MedicineInfoActivity> {
  
  /**
   * Never resolved with get() in this class; injectMembers passes the provider itself to g.a.
   */
  private final Provider<HealthCenterPresenter> basePresenterProvider;
  
  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;
  
  private final Provider<MedicineInfoHeaderProvider> headerProvider;
  
  private final Provider<MedicineInfoMidTitleProvider> midTitleProvider;
  
  private final Provider<MedicineInfoMidProvider> midProvider;
  
  private final Provider<MedicineInfoCommentTitleProvider> commentTitleProvider;
  
  private final Provider<MedicineInfoCommentProvider> commentProvider;
  
  private final Provider<CommentEmptyViewBinder> bottomProvider;

  public MedicineInfoActivityMembersInjector(Provider<HealthCenterPresenter> basePresenterProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider, Provider<MedicineInfoHeaderProvider> headerProvider, Provider<MedicineInfoMidTitleProvider> midTitleProvider, Provider<MedicineInfoMidProvider> midProvider, Provider<MedicineInfoCommentTitleProvider> commentTitleProvider, Provider<MedicineInfoCommentProvider> commentProvider, Provider<CommentEmptyViewBinder> bottomProvider) {  
    // Java assert statements run only when assertions are enabled. When they are off, a null
    // provider is stored as is and fails with a NullPointerException only when injectMembers calls
    // get() on it.
    assert basePresenterProvider != null;
    this.basePresenterProvider = basePresenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert headerProvider != null;
    this.headerProvider = headerProvider;
    assert midTitleProvider != null;
    this.midTitleProvider = midTitleProvider;
    assert midProvider != null;
    this.midProvider = midProvider;
    assert commentTitleProvider != null;
    this.commentTitleProvider = commentTitleProvider;
    assert commentProvider != null;
    this.commentProvider = commentProvider;
    assert bottomProvider != null;
    this.bottomProvider = bottomProvider;
  }

  public static MembersInjector<MedicineInfoActivity> create(Provider<HealthCenterPresenter> basePresenterProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider, Provider<MedicineInfoHeaderProvider> headerProvider, Provider<MedicineInfoMidTitleProvider> midTitleProvider, Provider<MedicineInfoMidProvider> midProvider, Provider<MedicineInfoCommentTitleProvider> commentTitleProvider, Provider<MedicineInfoCommentProvider> commentProvider, Provider<CommentEmptyViewBinder> bottomProvider) {  
      return new MedicineInfoActivityMembersInjector(basePresenterProvider, adapterProvider, headerProvider, midTitleProvider, midProvider, commentTitleProvider, commentProvider, bottomProvider);
  }

  @Override
  public void injectMembers(MedicineInfoActivity instance) {  
    // Rejects null before any provider is touched, so no provider's get() runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is handled first. The seven field assignments then follow in the
    // order the providers are declared.
    com.jess.arms.base.g.a(instance, basePresenterProvider);
    instance.adapter = adapterProvider.get();
    instance.headerProvider = headerProvider.get();
    // The mid-title binder goes into the field named discountProvider. injectMidTitleProvider
    // writes that same field, so both paths fill the same slot.
    instance.discountProvider = midTitleProvider.get();
    instance.midProvider = midProvider.get();
    instance.commentTitleProvider = commentTitleProvider.get();
    instance.commentProvider = commentProvider.get();
    instance.emptyProvider = bottomProvider.get();
  }

  public static void injectAdapter(MedicineInfoActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectHeaderProvider(MedicineInfoActivity instance, Provider<MedicineInfoHeaderProvider> headerProvider) {
    instance.headerProvider = headerProvider.get();
  }

  public static void injectMidTitleProvider(MedicineInfoActivity instance, Provider<MedicineInfoMidTitleProvider> midTitleProvider) {
    instance.discountProvider = midTitleProvider.get();
  }

  public static void injectMidProvider(MedicineInfoActivity instance, Provider<MedicineInfoMidProvider> midProvider) {
    instance.midProvider = midProvider.get();
  }

  public static void injectCommentTitleProvider(MedicineInfoActivity instance, Provider<MedicineInfoCommentTitleProvider> commentTitleProvider) {
    instance.commentTitleProvider = commentTitleProvider.get();
  }

  public static void injectCommentProvider(MedicineInfoActivity instance, Provider<MedicineInfoCommentProvider> commentProvider) {
    instance.commentProvider = commentProvider.get();
  }

  public static void injectBottomProvider(MedicineInfoActivity instance, Provider<CommentEmptyViewBinder> bottomProvider) {
    instance.emptyProvider = bottomProvider.get();
  }
}
