/*
 * Dagger factory that supplies f by calling FileModule.provideAppManager on each get(), with no
 * caching of its own; a null result stops with an exception instead of being injected.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<f> {
  private final FileModule module;

  public AppConfigFactory(FileModule module) {
      // The assert runs only when assertions are enabled; otherwise a null module is kept and
      // fails at the first get().
      assert module != null;
      this.module = module;
  }

  @Override
  public f get() {
      return provide();
  }

  public f provide() {
      return Preconditions.checkNotNull(module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(FileModule module) {
      return new AppConfigFactory(module);
  }

  /**
   * Calls the module directly, without the null check that provide() applies.
   */
  public static f proxyProvideAppConfig(FileModule instance) {
      return instance.provideAppManager();
  }
}
