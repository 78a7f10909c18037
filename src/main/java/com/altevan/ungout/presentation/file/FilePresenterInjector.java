/*
 * Dagger Factory for FilePresenter: get takes one FileModel, one FileView, an RxErrorHandler and
 * the Application from their providers, passes them to the constructor in that order, then runs
 * member injection on the new presenter. The FileView binding decides which screen the presenter
 * reports to, and the FileModel binding decides where its data comes from.
 */
package com.altevan.ungout.presentation.file;

import android.app.Application;

import com.altevan.ungout.presentation.file.FileContract.FileModel;
import com.altevan.ungout.presentation.file.FileContract.FileView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FilePresenterInjector implements Factory<FilePresenter> {
  private final MembersInjector<FilePresenter> membersInjector;

  private final Provider<FileModel> modelProvider;

  /**
   * Whatever FileView this provider yields is the view the new presenter is built with.
   */
  private final Provider<FileView> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  public FilePresenterInjector(
      MembersInjector<FilePresenter> membersInjector,
      Provider<FileModel> modelProvider,
      Provider<FileView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    // These five checks run only with assertions enabled; otherwise a null provider is kept and
    // throws a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilePresenter get() {
    // Each call builds a new FilePresenter and queries all four providers again; member injection
    // runs after the constructor, so injected fields are unset during construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FilePresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<FilePresenter> create(
      MembersInjector<FilePresenter> membersInjector,
      Provider<FileModel> modelProvider,
      Provider<FileView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    // Same as calling the constructor; the arguments must come in the order the constructor lists
    // them.
    return new FilePresenterInjector(
        membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider);
  }
}
