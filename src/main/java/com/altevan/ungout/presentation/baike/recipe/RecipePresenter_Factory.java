/*
 * Dagger factory for RecipePresenter. Each get() resolves the model, view, error handler and
 * application providers in that order, constructs a new presenter with them, then runs the members
 * injector on it. The factory keeps no instance, so two get() calls give two presenters even
 * though the class is marked @ActivityScope.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object; callers that want a typed result use
 * createInstance or the Factory<RecipePresenter> returned by create.
 */
public final class RecipePresenter_Factory implements Factory {
    private final MembersInjector<RecipePresenter> membersInjector;
    private final Provider<RecipeContract.Model> modelProvider;
    private final Provider<RecipeContract.View> viewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;


    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * Each assert runs only with assertions enabled; without them a null provider is stored and
     * fails at the first createInstance.
     */
    public RecipePresenter_Factory(
            MembersInjector<RecipePresenter> membersInjector,
            Provider<RecipeContract.Model> modelProvider,
            Provider<RecipeContract.View> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider) {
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

    public RecipePresenter createInstance() {
        // Injection runs after the constructor, so anything the members injector sets is not
        // available while the constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RecipePresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<RecipePresenter> create(
            MembersInjector<RecipePresenter> membersInjector,
            Provider<RecipeContract.Model> modelProvider,
            Provider<RecipeContract.View> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider) {
        return new RecipePresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider);
    }
}
