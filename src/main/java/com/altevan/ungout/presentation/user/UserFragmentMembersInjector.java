/*
 * Fills the injected fields of a UserFragment: the MultiTypeAdapter and seven item view providers
 * and binders, plus the presenter, which goes through j.a. Construction, either directly or
 * through create, stores nine providers. injectMembers then rejects a null fragment and pulls one
 * value from each provider into its field, in declaration order. The static inject helpers cover
 * the same fields one at a time, except the presenter, which none of them handles.
 */
package com.altevan.ungout.presentation.user;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserFragmentMembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> presenter;
  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapter;
  private final Provider<UserInfoViewProvider> infoViewProvider;
  private final Provider<UserInboxViewProvider> inboxViewProvider;
  private final Provider<UserHealthViewProvider> healthViewProvider;
  private final Provider<UserGeneralViewProvider> generalViewProvider;
  /**
   * Although it is named as a provider, this supplies a UserDividerViewBinder, whose value lands
   * in userDividerProvider.
   */
  private final Provider<UserDividerViewBinder> dividerViewProvider;
  private final Provider<UserSignDescViewProvider> signDescViewProvider;
  private final Provider<UserSignOptViewProvider> signOptViewProvider;

  public UserFragmentMembersInjector(
      Provider<UserPresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapter,
      Provider<UserInfoViewProvider> infoViewProvider,
      Provider<UserInboxViewProvider> inboxViewProvider,
      Provider<UserHealthViewProvider> healthViewProvider,
      Provider<UserGeneralViewProvider> generalViewProvider,
      Provider<UserDividerViewBinder> dividerViewProvider,
      Provider<UserSignDescViewProvider> signDescViewProvider,
      Provider<UserSignOptViewProvider> signOptViewProvider) {
    // Like the others here, these asserts run only with assertions enabled. Otherwise a null
    // provider is stored and fails with a NullPointerException at its first get().
    assert presenter != null;
    this.presenter = presenter;
    assert adapter != null;
    this.adapter = adapter;
    assert infoViewProvider != null;
    this.infoViewProvider = infoViewProvider;
    assert inboxViewProvider != null;
    this.inboxViewProvider = inboxViewProvider;
    assert healthViewProvider != null;
    this.healthViewProvider = healthViewProvider;
    assert generalViewProvider != null;
    this.generalViewProvider = generalViewProvider;
    assert dividerViewProvider != null;
    this.dividerViewProvider = dividerViewProvider;
    assert signDescViewProvider != null;
    this.signDescViewProvider = signDescViewProvider;
    assert signOptViewProvider != null;
    this.signOptViewProvider = signOptViewProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<UserPresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapter,
      Provider<UserInfoViewProvider> infoViewProvider,
      Provider<UserInboxViewProvider> inboxViewProvider,
      Provider<UserHealthViewProvider> healthViewProvider,
      Provider<UserGeneralViewProvider> generalViewProvider,
      Provider<UserDividerViewBinder> dividerViewProvider,
      Provider<UserSignDescViewProvider> signDescViewProvider,
      Provider<UserSignOptViewProvider> signOptViewProvider) {
    // Arguments must follow the constructor's parameter order. Every Provider here has a different
    // type argument, so swapping two of them fails to compile instead of misrouting a value.
    return new UserFragmentMembersInjector(
        presenter,
        adapter,
        infoViewProvider,
        inboxViewProvider,
        healthViewProvider,
        generalViewProvider,
        dividerViewProvider,
        signDescViewProvider,
        signOptViewProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider itself is handed over with the fragment, before any field assignment.
    com.jess.arms.base.j.a(instance, presenter);
    // Each injection calls get() afresh on every provider. The fragment keeps whatever instance
    // comes back, so whether it is shared depends on how each provider is bound.
    instance.adapter = adapter.get();
    instance.userInfoProvider = infoViewProvider.get();
    instance.userInboxProvider = inboxViewProvider.get();
    instance.userHealthProvider = healthViewProvider.get();
    instance.userGeneralProvider = generalViewProvider.get();
    instance.userDividerProvider = dividerViewProvider.get();
    instance.signDescProvider = signDescViewProvider.get();
    instance.signOptionProvider = signOptViewProvider.get();
  }

  /**
   * None of the static helpers check instance for null, so a null fragment throws at the field
   * write.
   */
  public static void injectAdapter(UserFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapter) {
    instance.adapter = adapter.get();
  }

  public static void injectInfoViewProvider(
      UserFragment instance, Provider<UserInfoViewProvider> infoViewProvider) {
    instance.userInfoProvider = infoViewProvider.get();
  }

  public static void injectInboxViewProvider(
      UserFragment instance, Provider<UserInboxViewProvider> inboxViewProvider) {
    instance.userInboxProvider = inboxViewProvider.get();
  }

  public static void injectHealthViewProvider(
      UserFragment instance, Provider<UserHealthViewProvider> healthViewProvider) {
    instance.userHealthProvider = healthViewProvider.get();
  }

  public static void injectGeneralViewProvider(
      UserFragment instance, Provider<UserGeneralViewProvider> generalViewProvider) {
    instance.userGeneralProvider = generalViewProvider.get();
  }

  public static void injectDividerViewProvider(
      UserFragment instance, Provider<UserDividerViewBinder> dividerViewProvider) {
    instance.userDividerProvider = dividerViewProvider.get();
  }

  public static void injectSignDescViewProvider(
      UserFragment instance, Provider<UserSignDescViewProvider> signDescViewProvider) {
    instance.signDescProvider = signDescViewProvider.get();
  }

  public static void injectSignOptViewProvider(
      UserFragment instance, Provider<UserSignOptViewProvider> signOptViewProvider) {
    instance.signOptionProvider = signOptViewProvider.get();
  }
}
