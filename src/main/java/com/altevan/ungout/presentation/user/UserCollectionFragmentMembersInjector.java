/*
 * Fills the injected fields of a UserCollectionFragment from five Dagger providers. The
 * constructor, or the static create method that only forwards to it, stores the providers once.
 * Each later injectMembers call rejects a null fragment, hands the presenter provider and the
 * fragment to j.a, and then pulls one value from each of the other four providers into its field.
 * The static inject helpers set a single field each from a provider passed in by the caller; there
 * is no such helper for the presenter.
 */
package com.altevan.ungout.presentation.user;

import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCollectionFragmentMembersInjector implements MembersInjector<UserCollectionFragment> {
  private final Provider<UserPresenter> presenter;
  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapter;
  /**
   * Supplies an ApiManager, which injectMembers writes into the fragment's userModel field.
   */
  private final Provider<ApiManager> collectionModel;
  /**
   * Supplies a CacheProvider, which ends up in the fragment's userComponentDependency field.
   */
  private final Provider<CacheProvider> userRepository;
  private final Provider<com.google.gson.Gson> gson;

  public UserCollectionFragmentMembersInjector(Provider<UserPresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapter, Provider<ApiManager> collectionModel,
      Provider<CacheProvider> userRepository, Provider<com.google.gson.Gson> gson) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored, and the later call to get() on it throws a NullPointerException.
    assert presenter != null;
    this.presenter = presenter;
    assert adapter != null;
    this.adapter = adapter;
    assert collectionModel != null;
    this.collectionModel = collectionModel;
    assert userRepository != null;
    this.userRepository = userRepository;
    assert gson != null;
    this.gson = gson;
  }

  public static MembersInjector<UserCollectionFragment> create(Provider<UserPresenter> presenter,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapter, Provider<ApiManager> collectionModel,
      Provider<CacheProvider> userRepository, Provider<com.google.gson.Gson> gson) {
    return new UserCollectionFragmentMembersInjector(
        presenter, adapter, collectionModel, userRepository, gson);
  }

  @Override
  public void injectMembers(UserCollectionFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider itself, not a value drawn from it, is passed along with the fragment,
    // before any field is set.
    com.jess.arms.base.j.a(instance, presenter);
    // Each injection asks every provider again. Whether the same object comes back depends on how
    // that provider is bound.
    instance.adapter = adapter.get();
    instance.userModel = collectionModel.get();
    instance.userComponentDependency = userRepository.get();
    instance.gson = gson.get();
  }

  public static void injectAdapter(
      UserCollectionFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapter) {
    // Unlike injectMembers, these helpers do not check instance for null, so a null fragment
    // throws at the field write.
    instance.adapter = adapter.get();
  }

  public static void injectModel(
      UserCollectionFragment instance, Provider<ApiManager> collectionModel) {
    instance.userModel = collectionModel.get();
  }

  public static void injectRepository(
      UserCollectionFragment instance, Provider<CacheProvider> userRepository) {
    instance.userComponentDependency = userRepository.get();
  }

  public static void injectGson(UserCollectionFragment instance, Provider<com.google.gson.Gson> gson) {
    instance.gson = gson.get();
  }
}
