/*
 * Supplies the purine screen's view and the f value captured at construction, exposes the injected
 * PurineModel as the contract's PurineModel, and builds a MultiTypeAdapter, all under PurineScope.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.PurineScope;
import com.altevan.ungout.model.PurineModel;
import com.altevan.ungout.presentation.purine.PurineContract;
import com.altevan.ungout.presentation.purine.PurineContract.PurineView;
import dagger.Module;
import dagger.Provides;

@Module
public class PurineModule {

  private PurineView purineView;

  private com.jess.arms.base.f base;

  public PurineModule(PurineView view, com.jess.arms.base.f base) {
    this.purineView = view;
    this.base = base;
  }

  @PurineScope
  @Provides
  PurineView providePurineView() {
    return purineView;
  }

  @PurineScope
  @Provides
  PurineContract.PurineModel providePurinePresenter(PurineModel model) {
    return model;
  }

  @PurineScope
  @Provides
  me.drakeet.multitype.MultiTypeAdapter provideMultiTypeAdapter() {
    // Returns a new adapter on each call; any single shared instance within PurineScope comes from
    // Dagger's scope caching, not from this method.
    return new me.drakeet.multitype.MultiTypeAdapter();
  }

  @PurineScope
  @Provides
  com.jess.arms.base.f provideBase() {
    return base;
  }
}
