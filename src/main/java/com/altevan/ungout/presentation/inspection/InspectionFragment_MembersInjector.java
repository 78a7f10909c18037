/*
 * Fills the injectable fields of a BaseInspectionFragment from six providers. The constructor or
 * create receives one provider per field, with the presenter first. injectMembers sets the
 * presenter and then each field from its provider's current value. The static inject methods each
 * set one field alone, for callers that need a single member filled.
 */
package com.altevan.ungout.presentation.inspection;

import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InspectionFragment_MembersInjector
        implements MembersInjector<BaseInspectionFragment> {
    /**
     * One provider per injected member, held for the life of the injector and read afresh on each
     * injection.
     */
    private final Provider<InspectionPresenter> presenterProvider;
    private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;
    private final Provider<InspectionUploadViewBinder> uploadViewBinderProvider;
    private final Provider<InspectionViewBinder> inspectionViewBinderProvider;
    private final Provider<ItemEmptyViewProvider> itemEmptyViewProviderProvider;
    private final Provider<ItemEmptyssViewProvider> itemEmptyssViewProviderProvider;

    public InspectionFragment_MembersInjector(
            Provider<InspectionPresenter> presenterProvider,
            Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
            Provider<InspectionUploadViewBinder> uploadViewBinderProvider,
            Provider<InspectionViewBinder> inspectionViewBinderProvider,
            Provider<ItemEmptyViewProvider> itemEmptyViewProviderProvider,
            Provider<ItemEmptyssViewProvider> itemEmptyssViewProviderProvider) {
        // These asserts run only when assertions are enabled; with them off a null provider is
        // stored and fails later, at get(), with a NullPointerException.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert uploadViewBinderProvider != null;
        this.uploadViewBinderProvider = uploadViewBinderProvider;
        assert inspectionViewBinderProvider != null;
        this.inspectionViewBinderProvider = inspectionViewBinderProvider;
        assert itemEmptyViewProviderProvider != null;
        this.itemEmptyViewProviderProvider = itemEmptyViewProviderProvider;
        assert itemEmptyssViewProviderProvider != null;
        this.itemEmptyssViewProviderProvider = itemEmptyssViewProviderProvider;
    }

    /**
     * Static factory taking the providers in the same order as the constructor; it adds nothing
     * beyond calling it.
     */
    public static MembersInjector<BaseInspectionFragment> create(
            Provider<InspectionPresenter> presenterProvider,
            Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
            Provider<InspectionUploadViewBinder> uploadViewBinderProvider,
            Provider<InspectionViewBinder> inspectionViewBinderProvider,
            Provider<ItemEmptyViewProvider> itemEmptyViewProviderProvider,
            Provider<ItemEmptyssViewProvider> itemEmptyssViewProviderProvider) {
        return new InspectionFragment_MembersInjector(
                presenterProvider,
                adapterProvider,
                uploadViewBinderProvider,
                inspectionViewBinderProvider,
                itemEmptyViewProviderProvider,
                itemEmptyssViewProviderProvider);
    }

    @Override
    public void injectMembers(BaseInspectionFragment instance) {
        // A null fragment is rejected up front, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is not fetched here: the provider itself is passed to a static helper
        // together with the fragment.
        com.jess.arms.base.j.a(instance, presenterProvider);
        // Each remaining field gets whatever its provider returns at this moment, so whether two
        // fragments share an object depends on the provider.
        instance.adapter = adapterProvider.get();
        instance.uploadViewBinder = uploadViewBinderProvider.get();
        instance.inspectionViewBinder = inspectionViewBinderProvider.get();
        instance.itemEmptyViewProvider = itemEmptyViewProviderProvider.get();
        instance.itemEmptyssViewProvider = itemEmptyssViewProviderProvider.get();
    }

    /**
     * Single-field injectors; unlike injectMembers they do no null check, so a null instance
     * throws NullPointerException on the assignment.
     */
    public static void injectAdapter(
            BaseInspectionFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectInspectionViewBinder(
            BaseInspectionFragment instance, Provider<InspectionViewBinder> inspectionViewBinderProvider) {
        instance.inspectionViewBinder = inspectionViewBinderProvider.get();
    }

    public static void injectUploadViewBinder(
            BaseInspectionFragment instance, Provider<InspectionUploadViewBinder> uploadViewBinderProvider) {
        instance.uploadViewBinder = uploadViewBinderProvider.get();
    }

    public static void injectItemEmptyViewProvider(
            BaseInspectionFragment instance, Provider<ItemEmptyViewProvider> itemEmptyViewProviderProvider) {
        instance.itemEmptyViewProvider = itemEmptyViewProviderProvider.get();
    }

    public static void injectItemEmptyssViewProvider(
            BaseInspectionFragment instance, Provider<ItemEmptyssViewProvider> itemEmptyssViewProviderProvider) {
        instance.itemEmptyssViewProvider = itemEmptyssViewProviderProvider.get();
    }
}
