/*
 * Wires the medicine reminder screens for Dagger: RemindBaseActivity, MedicineActivity and
 * MedicineFragment. Seven AppComponent-backed providers feed a cached MedicineModel.
 * MedicineModule turns that model into the contract model and supplies the view, a
 * MultiTypeAdapter and a com.jess.arms.base.f value. These build one cached
 * MedicineRemindPresenter. The reminder list's item view providers also draw on the
 * com.jess.arms.base.f value, Gson and the repository. RemindBaseActivity receives all of them,
 * while the other two targets receive only the presenter. A component comes from builder(), with
 * MedicineModule and AppComponent both set.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.MedicineModule;
import com.altevan.ungout.module.ProvideMedicineAdapterFactory;
import com.altevan.ungout.module.ProvideMedicineBaseFactory;
import com.altevan.ungout.module.ProvideMedicinePresenterFactory;
import com.altevan.ungout.module.ProvideMedicineViewFactory;
import com.altevan.ungout.model.MedicineModel;
import com.altevan.ungout.model.AccountModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyViewProviderFactory;
import com.altevan.ungout.presentation.medicine.RemindContract;
import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter;
import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter_Factory;
import com.altevan.ungout.presentation.medicine.RemindBaseActivity;
import com.altevan.ungout.presentation.medicine.RemindBaseActivity_MembersInjector;
import com.altevan.ungout.presentation.medicine.RemindFooterViewProvider;
import com.altevan.ungout.presentation.medicine.RemindFooterViewProvider_Factory;
import com.altevan.ungout.presentation.medicine.RemindLabelViewProvider;
import com.altevan.ungout.presentation.medicine.RemindLabelViewProvider_Factory;
import com.altevan.ungout.presentation.medicine.RemindMedicineViewProvider;
import com.altevan.ungout.presentation.medicine.RemindMedicineViewProvider_Factory;
import com.altevan.ungout.presentation.medicine.RemindRecordViewProvider;
import com.altevan.ungout.presentation.medicine.RemindRecordViewProvider_Factory;
import com.altevan.ungout.presentation.medicine.RemindTimeViewProvider;
import com.altevan.ungout.presentation.medicine.RemindTimeViewProvider_Factory;
import com.altevan.ungout.presentation.medicine.RemindViewProvider;
import com.altevan.ungout.presentation.medicine.RemindViewProvider_Factory;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineActivity_MembersInjector;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineFragment;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineFragment_MembersInjector;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements MedicineComponent2, whose three inject overloads are chosen by the static type of the
 * argument.
 */
public final class MedicineComponentImpl implements MedicineComponent2 {

    /**
     * Forwards to AppComponent.apiManager() on every get(); it is not cached here.
     */
    private Provider<ApiManager> apiServiceProvider;
    private Provider<CacheProvider> localDataSourceProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * One MedicineModel per component. Both the contract model and RemindLabelViewProvider use it,
     * so they share the same instance.
     */
    private Provider<MedicineModel> medicineRepositoryProvider;
    /**
     * Holds the RemindContract.RemindModel binding that the module derives from the repository;
     * the value is a model.
     */
    private Provider<RemindContract.RemindModel> medicineInteractorProvider;
    private Provider<RemindContract.RemindView> medicineViewProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Supplies the com.jess.arms.base.d value from AppComponent.appDelegate(); only the presenter
     * uses it.
     */
    private Provider<com.jess.arms.base.d> appDelegateProvider;
    /**
     * A cached com.jess.arms.base.f value from the module, shared by the presenter and three item
     * view providers.
     */
    private Provider<com.jess.arms.base.f> appManagerProvider;
    private Provider<MedicineRemindPresenter> medicinePresenterProvider;
    private Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider;
    private Provider<RemindViewProvider> remindViewProvider;
    private Provider<RemindTimeViewProvider> remindTimeViewProvider;
    private Provider<RemindLabelViewProvider> remindLabelViewProvider;
    private Provider<RemindMedicineViewProvider> remindMedicineViewProvider;
    private Provider<RemindFooterViewProvider> remindFooterViewProvider;
    private Provider<RemindRecordViewProvider> remindRecordViewProvider;
    /**
     * Holds the empty-item provider; unlike the other item providers it has no DoubleCheck
     * wrapper.
     */
    private Provider<ItemEmptyViewProvider> itemEmptyViewProvider;
    /**
     * Injects RemindBaseActivity with ten providers, the only target that receives the item view
     * providers.
     */
    private MembersInjector<RemindBaseActivity> medicineActivityInjector;
    private MembersInjector<MedicineActivity> newMedicineActivityInjector;
    private  MembersInjector<MedicineFragment> newMedicineFragmentInjector;

    /**
     * Reachable only from MedicineComponentBuilder.build(), after both inputs were checked.
     */
    private MedicineComponentImpl(MedicineComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static MedicineComponentBuilder builder() {
        return new MedicineComponentBuilder();
    }

    /**
     * Fields are assigned in dependency order because each create call captures the provider
     * fields as they are at that moment. A provider used before its own assignment would be
     * captured as null and fail on the first get(). Construction of cached objects is deferred to
     * their first get().
     */
    private void initialize(final MedicineComponentBuilder builder) {
        this.apiServiceProvider =
                new Factory<ApiManager>() {
                    // Copies the AppComponent reference when the factory is built, so later
                    // builder changes do not reach this component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiManager get() {
                        // A null from AppComponent becomes a NullPointerException with this
                        // message, instead of reaching the repository.
                        return Preconditions.checkNotNull(
                                appComponent.apiManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.localDataSourceProvider =
                new Factory<CacheProvider>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public CacheProvider get() {
                        return Preconditions.checkNotNull(
                                appComponent.cacheProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.gsonProvider =
                new Factory<Gson>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Gson get() {
                        return Preconditions.checkNotNull(
                                appComponent.gson(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.applicationProvider =
                new Factory<Application>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(
                                appComponent.application(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // AccountModelFactory is the factory used here; the provider it feeds is typed
        // MedicineModel and takes the four AppComponent-backed providers above.
        this.medicineRepositoryProvider =
                DoubleCheck.provider(
                        AccountModelFactory.create(
                                MembersInjectors.<MedicineModel>noOp(),
                                apiServiceProvider,
                                localDataSourceProvider,
                                gsonProvider,
                                applicationProvider));
        // The module and the cached repository produce the cached contract model.
        this.medicineInteractorProvider =
                DoubleCheck.provider(
                        ProvideMedicinePresenterFactory.create(builder.module, medicineRepositoryProvider));
        // The cached view binding from the module.
        this.medicineViewProvider =
                DoubleCheck.provider(ProvideMedicineViewFactory.create(builder.module));


        this.errorHandlerProvider =
                new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                        // Turns a null error handler from AppComponent into a NullPointerException
                        // at get() time.
                        return Preconditions.checkNotNull(
                                appComponent.errorHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.imageLoaderProvider =
                new Factory<ImageLoader>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ImageLoader get() {
                        return Preconditions.checkNotNull(
                                appComponent.imageLoader(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.appDelegateProvider =
                new Factory<com.jess.arms.base.d>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public com.jess.arms.base.d get() {
                        return Preconditions.checkNotNull(
                                appComponent.appDelegate(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Must be assigned before the presenter and the remind, time, label and medicine item
        // providers, since each of them captures it.
        this.appManagerProvider =
                DoubleCheck.provider(ProvideMedicineBaseFactory.create(builder.module));
        // The presenter takes eight dependencies. It is cached, so RemindBaseActivity,
        // NewMedicineActivity and NewMedicineFragment injected by this component share one
        // MedicineRemindPresenter.
        this.medicinePresenterProvider =
                DoubleCheck.provider(
                        MedicineRemindPresenter_Factory.create(
                                MembersInjectors.<MedicineRemindPresenter>noOp(),
                                medicineInteractorProvider,
                                medicineViewProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appDelegateProvider,
                                appManagerProvider));
        // One MultiTypeAdapter per component, given to the RemindBaseActivity injector.
        this.multiTypeAdapterProvider =
                DoubleCheck.provider(ProvideMedicineAdapterFactory.create(builder.module));
        // The remind and time item providers both take the com.jess.arms.base.f value and Gson,
        // and each is cached per component.
        this.remindViewProvider =
                DoubleCheck.provider(RemindViewProvider_Factory.create(MembersInjectors.<RemindViewProvider>noOp(), appManagerProvider, gsonProvider));
        this.remindTimeViewProvider =
                DoubleCheck.provider(RemindTimeViewProvider_Factory.create(MembersInjectors.<RemindTimeViewProvider>noOp(), appManagerProvider, gsonProvider));
        // Takes the cached repository, so it works against the same MedicineModel as the
        // presenter's contract model.
        this.remindLabelViewProvider =
                DoubleCheck.provider(
                        RemindLabelViewProvider_Factory.create(
                                MembersInjectors.<RemindLabelViewProvider>noOp(), appManagerProvider, medicineRepositoryProvider));
        // Needs only the com.jess.arms.base.f value.
        this.remindMedicineViewProvider =
                DoubleCheck.provider(RemindMedicineViewProvider_Factory.create(MembersInjectors.<RemindMedicineViewProvider>noOp(), appManagerProvider));
        // The footer and record providers take no dependencies but are still cached, one each per
        // component.
        this.remindFooterViewProvider =
                DoubleCheck.provider(RemindFooterViewProvider_Factory.create(MembersInjectors.<RemindFooterViewProvider>noOp()));
        this.remindRecordViewProvider =
                DoubleCheck.provider(RemindRecordViewProvider_Factory.create(MembersInjectors.<RemindRecordViewProvider>noOp()));
        // Without DoubleCheck, this component keeps no instance of ItemEmptyViewProvider; each
        // get() goes to the factory.
        this.itemEmptyViewProvider =
                ItemEmptyViewProviderFactory.create(
                        MembersInjectors.<ItemEmptyViewProvider>noOp(), applicationProvider);
        // Arguments are positional, so the presenter, Gson, adapter and seven item providers must
        // stay in the order the create method expects.
        this.medicineActivityInjector =
                RemindBaseActivity_MembersInjector.create(
                        medicinePresenterProvider,
                        gsonProvider,
                        multiTypeAdapterProvider,
                        remindViewProvider,
                        remindTimeViewProvider,
                        remindLabelViewProvider,
                        remindMedicineViewProvider,
                        remindFooterViewProvider,
                        remindRecordViewProvider,
                        itemEmptyViewProvider);
        // MedicineActivity and MedicineFragment get only the shared presenter provider.
        this.newMedicineActivityInjector =
                MedicineActivity_MembersInjector.create(medicinePresenterProvider);
        this.newMedicineFragmentInjector =
                MedicineFragment_MembersInjector.create(medicinePresenterProvider);
    }

    /**
     * Delegates to the ten-provider injector; the presenter it can supply is this component's
     * cached one.
     */
    @Override
    public void inject(RemindBaseActivity activity) {
        medicineActivityInjector.injectMembers(activity);
    }

    /**
     * Uses the presenter-only injector for MedicineActivity.
     */
    @Override
    public void inject(MedicineActivity activity) {
        newMedicineActivityInjector.injectMembers(activity);
    }

    /**
     * Uses the presenter-only injector for MedicineFragment.
     */
    @Override
    public void inject(MedicineFragment fragment) {
        newMedicineFragmentInjector.injectMembers(fragment);
    }

    /**
     * Holds MedicineModule and AppComponent. Setters may be called in any order, and a second call
     * replaces the value.
     */
    public static final class MedicineComponentBuilder {
        private MedicineModule module;

        private AppComponent appComponent;

        private MedicineComponentBuilder() {
        }

        /**
         * Checks the module first and then the AppComponent, throwing IllegalStateException with
         * the missing class name. Each call returns a new component with separate caches.
         */
        public MedicineComponent2 build() {
            if (module == null) {
                throw new IllegalStateException(MedicineModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MedicineComponentImpl(this);
        }

        /**
         * Rejects a null module immediately with a NullPointerException.
         */
        public MedicineComponentBuilder medicineModule(MedicineModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only records the AppComponent; no providers exist until build().
         */
        public MedicineComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


}
