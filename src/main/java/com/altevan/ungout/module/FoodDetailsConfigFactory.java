/*
 * Dagger factory that supplies f from FoodDetailsModule.provideConfig. That method returns the
 * config given to the module's constructor, so a module built with a null config makes get() throw
 * instead of injecting null.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodDetailsConfigFactory implements Factory<f> {
  private final FoodDetailsModule module;

  public FoodDetailsConfigFactory(FoodDetailsModule module) {
      assert module != null;
      this.module = module;
  }

  @Override
  public f get() {
      return provide();
  }

  public f provide() {
      return Preconditions.checkNotNull(module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(FoodDetailsModule module) {
      return new FoodDetailsConfigFactory(module);
  }

  /**
   * Direct call to the module, so a null config passes through unchecked.
   */
  public static f proxyProvideConfig(FoodDetailsModule instance) {
      return instance.provideConfig();
  }
}
