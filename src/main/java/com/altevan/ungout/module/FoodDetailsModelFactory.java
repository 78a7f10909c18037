/*
 * Dagger factory for FoodDetailsContract.FoodDetailsModel. It takes a FoodDetailsModel from
 * modelProvider and passes it to FoodDetailsModule.provideFoodDetailsModel, which returns its
 * argument unchanged. The concrete model therefore comes out typed as the contract interface, and
 * a null from modelProvider throws at the null check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.FoodDetailsModel;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodDetailsModelFactory implements Factory<FoodDetailsContract.FoodDetailsModel> {
  private final FoodDetailsModule module;
  private final Provider<FoodDetailsModel> modelProvider;

  public FoodDetailsModelFactory(FoodDetailsModule module, Provider<FoodDetailsModel> modelProvider) {
      assert module != null;
      this.module = module;
      assert modelProvider != null;
      this.modelProvider = modelProvider;
  }

  @Override
  public FoodDetailsContract.FoodDetailsModel get() {
      return provide();
  }

  public FoodDetailsContract.FoodDetailsModel provide() {
      // modelProvider is asked on every call; sharing one instance within a FoodScope component
      // depends on the scoping outside this class.
      return Preconditions.checkNotNull(module.provideFoodDetailsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoodDetailsContract.FoodDetailsModel> create(FoodDetailsModule module, Provider<FoodDetailsModel> modelProvider) {
      return new FoodDetailsModelFactory(module, modelProvider);
  }

  /**
   * Takes a ready model and skips both the provider and the null check.
   */
  public static FoodDetailsContract.FoodDetailsModel proxyProvideFoodDetailsModel(FoodDetailsModule instance, FoodDetailsModel model) {
      return instance.provideFoodDetailsModel(model);
  }
}
