/*
 * Dagger factory for UserCommentViewProvider, built from three dependencies: a
 * com.jess.arms.base.f value, a BbsModel and the Application. newInstance reads each provider once
 * per call and passes the values to the constructor in that order. It then applies the members
 * injector and returns the injected object. get() delegates to newInstance, so every request makes
 * a new instance.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Application;

import com.altevan.ungout.model.BbsModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserCommentViewProviderFactory implements Factory<UserCommentViewProvider> {
  private final MembersInjector<UserCommentViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseActivityProvider;

  /**
   * Despite its name, this provider supplies a BbsModel, which becomes the constructor's second
   * argument.
   */
  private final Provider<BbsModel> userModelProvider;

  private final Provider<Application> applicationProvider;

  public UserCommentViewProviderFactory(
      MembersInjector<UserCommentViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider,
      Provider<BbsModel> userModelProvider,
      Provider<Application> applicationProvider) {
    // These null checks are active only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserCommentViewProvider get() {
    return newInstance();
  }

  public UserCommentViewProvider newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserCommentViewProvider(
            baseActivityProvider.get(), userModelProvider.get(), applicationProvider.get()));
  }

  public static Factory<UserCommentViewProvider> create(
      MembersInjector<UserCommentViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider,
      Provider<BbsModel> userModelProvider,
      Provider<Application> applicationProvider) {
    return new UserCommentViewProviderFactory(
        membersInjector, baseActivityProvider, userModelProvider, applicationProvider);
  }
}
