/*
 * Builds HealthCenterModel2 instances from four javax.inject providers and then applies a members
 * injector to each new object. create is a static wrapper around the constructor, and get does the
 * building each time it is called.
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
 * Dagger-style factory that builds a HealthCenterModel2 from four providers, then runs the members
 * injector on the new instance.
 */
public final class HealthCenterModelFactory2 implements Factory<HealthCenterModel2> {
    private final MembersInjector<HealthCenterModel2> membersInjector;

    private final Provider<ApiManager> repositoryProvider;

    /**
     * Supplies the CacheProvider passed as the model's second constructor argument.
     */
    private final Provider<CacheProvider> serviceProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HealthCenterModelFactory2(
            MembersInjector<HealthCenterModel2> membersInjector,
            Provider<ApiManager> repositoryProvider,
            Provider<CacheProvider> serviceProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails when get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HealthCenterModel2 get() {
        // Each call pulls a value from every provider in constructor order, builds a new model and
        // returns what injectMembers gives back after running the injector on it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new HealthCenterModel2(
                        repositoryProvider.get(),
                        serviceProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Same as calling the constructor, but returned as the Factory interface type.
     */
    public static Factory<HealthCenterModel2> create(
            MembersInjector<HealthCenterModel2> membersInjector,
            Provider<ApiManager> repositoryProvider,
            Provider<CacheProvider> serviceProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new HealthCenterModelFactory2(
                membersInjector,
                repositoryProvider,
                serviceProvider,
                gsonProvider,
                applicationProvider);
    }
}
