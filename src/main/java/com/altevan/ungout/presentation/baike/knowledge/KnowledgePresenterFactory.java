/*
 * Dagger factory that builds a new KnowledgePresenter on every get() call. The constructor stores
 * the member injector and four providers, and create simply wraps that constructor. createInstance
 * pulls one value from each provider, passes them to the presenter constructor, and then runs
 * membersInjector on the new presenter before returning it.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KnowledgePresenterFactory implements Factory<KnowledgePresenter> {
    private final MembersInjector<KnowledgePresenter> membersInjector;
    private final Provider<KnowledgeContract.Model> modelProvider;
    private final Provider<KnowledgeContract.View> viewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;

    public KnowledgePresenterFactory(
            MembersInjector<KnowledgePresenter> membersInjector,
            Provider<KnowledgeContract.Model> modelProvider,
            Provider<KnowledgeContract.View> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider) {
        // Java assert statements run only when assertions are enabled; without them a null is
        // stored and fails only when createInstance uses it.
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
    public KnowledgePresenter get() {
        return createInstance();
    }

    public KnowledgePresenter createInstance() {
        // Provider values are read in constructor order: model, view, error handler, application.
        // Member injection happens after construction, so injected members are not yet set while
        // the presenter constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new KnowledgePresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Only delegates to the constructor, so the same non-null expectations apply to every
     * argument.
     */
    public static Factory<KnowledgePresenter> create(
            MembersInjector<KnowledgePresenter> membersInjector,
            Provider<KnowledgeContract.Model> modelProvider,
            Provider<KnowledgeContract.View> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider) {
        return new KnowledgePresenterFactory(
                membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider);
    }
}
