/*
 * Dagger members injector for AuthBaseActivity. It holds one Provider per injected dependency.
 * injectMembers asks each provider for a value and writes it into the activity's package-private
 * fields. The presenter is not assigned directly; instead it is passed, with its provider, to
 * com.jess.arms.base.g.a. The static inject methods each set a single field from the provider they
 * are given.
 */
package com.altevan.ungout.presentation.authority;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.drakeet.multitype.MultiTypeAdapter;

public final class AuthBaseActivity_MembersInjector implements MembersInjector<AuthBaseActivity> {
  private final Provider<AuthPresenter> presenterProvider;

  private final Provider<MultiTypeAdapter> adapterProvider;

  private final Provider<AuthGeneralViewProvider> authGeneralViewProviderSource;

  private final Provider<ItemInfoViewProvider> itemInfoViewProviderSource;

  public AuthBaseActivity_MembersInjector(
      Provider<AuthPresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<AuthGeneralViewProvider> authGeneralViewProviderSource,
      Provider<ItemInfoViewProvider> itemInfoViewProviderSource) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and only fails with a NullPointerException when injectMembers calls get() on
    // it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert authGeneralViewProviderSource != null;
    this.authGeneralViewProviderSource = authGeneralViewProviderSource;
    assert itemInfoViewProviderSource != null;
    this.itemInfoViewProviderSource = itemInfoViewProviderSource;
  }

  public static MembersInjector<AuthBaseActivity> create(
      Provider<AuthPresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<AuthGeneralViewProvider> authGeneralViewProviderSource,
      Provider<ItemInfoViewProvider> itemInfoViewProviderSource) {
    return new AuthBaseActivity_MembersInjector(
        presenterProvider,
        adapterProvider,
        authGeneralViewProviderSource,
        itemInfoViewProviderSource);
  }

  @Override
  public void injectMembers(AuthBaseActivity instance) {
    // A null activity is rejected before any provider is asked for a value, so no dependency gets
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is handled first, then the three view fields in declaration order.
    com.jess.arms.base.g.a(instance, presenterProvider);
    // Each injection calls get() again. Whether the activity receives a shared or a fresh instance
    // depends on how that provider is scoped.
    instance.adapter = adapterProvider.get();
    instance.authGeneralViewProvider = authGeneralViewProviderSource.get();
    instance.itemInfoViewProvider = itemInfoViewProviderSource.get();
  }

  public static void injectAdapter(
      AuthBaseActivity instance, Provider<MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectAuthGeneralViewProvider(
      AuthBaseActivity instance, Provider<AuthGeneralViewProvider> authGeneralViewProviderSource) {
    instance.authGeneralViewProvider = authGeneralViewProviderSource.get();
  }

  public static void injectItemInfoViewProvider(
      AuthBaseActivity instance, Provider<ItemInfoViewProvider> itemInfoViewProviderSource) {
    instance.itemInfoViewProvider = itemInfoViewProviderSource.get();
  }
}
