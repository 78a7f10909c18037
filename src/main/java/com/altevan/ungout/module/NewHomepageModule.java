package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.NewHomePageScope;
import com.altevan.ungout.model.NewHomeModel;
import com.altevan.ungout.presentation.newhomepage.NewHomePageContract.NewHomePageModel;
import com.altevan.ungout.presentation.newhomepage.NewHomePageContract.NewHomePageView;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the view and base for the new homepage and offers them under NewHomePageScope; unlike
 * sibling modules it binds no adapter.
 */
@Module
public class NewHomepageModule {

  private NewHomePageView newHomepageView;

  private com.jess.arms.base.f base;

  /**
   * The arguments are stored unchecked; nulls fail in the generated factories.
   */
  public NewHomepageModule(NewHomePageView view, com.jess.arms.base.f base) {
    this.newHomepageView = view;
    this.base = base;
  }

  @NewHomePageScope
  @Provides
  NewHomePageView provideNewHomepageView() {
    return newHomepageView;
  }

  @NewHomePageScope
  @Provides
  NewHomePageModel provideNewHomepagePresenter(NewHomeModel model) {
    return model;
  }

  @NewHomePageScope
  @Provides
  com.jess.arms.base.f provideBase() {
    return base;
  }

}
