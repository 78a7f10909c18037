/*
 * Builds MainModel objects: it takes one value from each of four providers, passes them to the
 * MainModel constructor, and then runs the members injector on the new object. The static create
 * method wires up the providers. get() delegates to createInstance, so each call asks every
 * provider again and returns a fresh MainModel.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Factory that creates {@link MainModel} instances and injects their members.
 */
public final class MainModel_Factory implements Factory {
    /**
     * Runs after construction to fill any injectable fields or methods of the new MainModel.
     */
    private final MembersInjector<MainModel> membersInjector;
    /**
     * Its value goes to the first MainModel constructor argument. The next provider's value goes
     * to the second.
     */
    private final Provider<ApiManager> localDataSourceProvider;
    private final Provider<CacheProvider> remoteDataSourceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public MainModel_Factory(
            MembersInjector<MainModel> membersInjector,
            Provider<ApiManager> localDataSourceProvider,
            Provider<CacheProvider> remoteDataSourceProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider fails later, inside createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
        assert remoteDataSourceProvider != null;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Factory is implemented as a raw type here, so get returns Object while createInstance
     * returns the typed MainModel.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    public MainModel createInstance() {
        // Java evaluates the arguments left to right, so the providers are queried in field order.
        // The object is fully constructed before member injection runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MainModel(
                        localDataSourceProvider.get(),
                        remoteDataSourceProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<MainModel> create(
            MembersInjector<MainModel> membersInjector,
            Provider<ApiManager> localDataSourceProvider,
            Provider<CacheProvider> remoteDataSourceProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new MainModel_Factory(
                membersInjector,
                localDataSourceProvider,
                remoteDataSourceProvider,
                gsonProvider,
                applicationProvider);
    }
}
