/*
 * Builds ArticleViewProvider instances on request. Each get call constructs a new provider from
 * the current Application and f values, then passes it through the members injector, so its
 * injectable fields are filled before it is returned. The three collaborators are fixed at
 * construction, and nothing is cached between calls.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.app.Application;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleViewProviderFactory implements Factory<ArticleViewProvider> {
  private final MembersInjector<ArticleViewProvider> membersInjector;
  private final Provider<Application> applicationProvider;
  private final Provider<f> appManagerProvider;
  public ArticleViewProviderFactory(
      MembersInjector<ArticleViewProvider>  membersInjector
      , Provider<Application> applicationProvider
      , Provider<f> appManagerProvider
      ) {  assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ArticleViewProvider get() {
    // Both providers are queried on every call, so two calls give two distinct ArticleViewProvider
    // objects.
    return MembersInjectors.injectMembers(membersInjector, new ArticleViewProvider(applicationProvider.get(), appManagerProvider.get()));
  }

  public  ArticleViewProvider createInstance( ) {
     // Follows the same steps as get, so the same construction and injection order applies.
     return MembersInjectors.injectMembers(membersInjector, new ArticleViewProvider(applicationProvider.get(), appManagerProvider.get()));    }

  public static Factory<ArticleViewProvider> create(
      MembersInjector<ArticleViewProvider>  membersInjector
      , Provider<Application> applicationProvider
      , Provider<f> appManagerProvider
      )  {    return new ArticleViewProviderFactory(
      membersInjector, applicationProvider, appManagerProvider    );
  }
}
