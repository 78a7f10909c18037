/*
 * Fills the @Inject fields of the bbs BaseActivity. injectMembers takes one value from each of the
 * four providers and assigns it, with the presenter handed over through com.jess.arms.base.g.a.
 * The static inject methods each set a single field for callers that need only one. Providers are
 * fixed at construction and checked for null only when assertions are enabled.
 */
package com.altevan.ungout.presentation.bbs;

import com.altevan.ungout.presentation.TopicSelectViewBinder;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

public final class BbsBaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BbsPresenter> presenterProvider;

  private final Provider<MultiTypeAdapter> adapterProvider;

  private final Provider<AllTopicViewBinder> allTopicViewBinderProvider;

  private final Provider<TopicSelectViewBinder> topicSelectViewBinderProvider;

  public BbsBaseActivity_MembersInjector(
      Provider<BbsPresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<AllTopicViewBinder> allTopicViewBinderProvider,
      Provider<TopicSelectViewBinder> topicSelectViewBinderProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert allTopicViewBinderProvider != null;
    this.allTopicViewBinderProvider = allTopicViewBinderProvider;
    assert topicSelectViewBinderProvider != null;
    this.topicSelectViewBinderProvider = topicSelectViewBinderProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BbsPresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<AllTopicViewBinder> allTopicViewBinderProvider,
      Provider<TopicSelectViewBinder> topicSelectViewBinderProvider) {
    return new BbsBaseActivity_MembersInjector(
        presenterProvider,
        adapterProvider,
        allTopicViewBinderProvider,
        topicSelectViewBinderProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects a null activity explicitly, so it fails here with a clear message rather than at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the adapter and binders. Each provider is asked once per call,
    // so an unscoped provider yields new objects on every injection.
    com.jess.arms.base.g.a(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
    instance.allTopicViewBinder = allTopicViewBinderProvider.get();
    instance.topicSelectViewBinder = topicSelectViewBinderProvider.get();
  }

  public static void injectAdapter(
      BaseActivity instance, Provider<MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectAllTopicViewBinder(
      BaseActivity instance, Provider<AllTopicViewBinder> allTopicViewBinderProvider) {
    instance.allTopicViewBinder = allTopicViewBinderProvider.get();
  }

  public static void injectTopicSelectViewBinder(
      BaseActivity instance, Provider<TopicSelectViewBinder> topicSelectViewBinderProvider) {
    instance.topicSelectViewBinder = topicSelectViewBinderProvider.get();
  }
}
