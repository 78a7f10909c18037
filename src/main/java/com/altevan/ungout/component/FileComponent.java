/*
 * Builds the object graph for the health-file screen and injects it into FileBaseActivity. A
 * Builder takes a FileModule and an AppComponent, and build() throws if either is missing.
 * initialize then wires AppComponent-backed providers into a cached HealthFileModel, a FileModel
 * and a presenter, followed by twenty-two cached view providers and one uncached label provider.
 * Most of these view providers share the cached appManagerProvider, and a few also share the Gson
 * provider. A single MembersInjector receives twenty-six providers, and inject passes the activity
 * to it.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.AppConfigFactory;
import com.altevan.ungout.module.FileModelFactory;
import com.altevan.ungout.module.FileModule;
import com.altevan.ungout.module.FileRepositoryFactory;
import com.altevan.ungout.module.MultiTypeAdapterFactory;
import com.altevan.ungout.model.HealthFileModel;
import com.altevan.ungout.model.ModelMembersFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.FileDataDividerViewBinder;
import com.altevan.ungout.presentation.FileDataDividerViewBinderFactory;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.altevan.ungout.presentation.common.LabelViewProviderFactory;
import com.altevan.ungout.presentation.file.BmiViewProvider;
import com.altevan.ungout.presentation.file.BmiViewProvider_Factory;
import com.altevan.ungout.presentation.file.ChecklistViewProvider;
import com.altevan.ungout.presentation.file.ChecklistViewProvider_Factory;
import com.altevan.ungout.presentation.file.ColumnElementViewProvider;
import com.altevan.ungout.presentation.file.ColumnElementViewProviderFactory;
import com.altevan.ungout.presentation.file.ColumnViewProvider;
import com.altevan.ungout.presentation.file.ColumnViewProviderFactory;
import com.altevan.ungout.presentation.file.FileAddViewProvider;
import com.altevan.ungout.presentation.file.FileAddViewProviderFactory;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.altevan.ungout.presentation.file.FileBmiEditViewProvider;
import com.altevan.ungout.presentation.file.FileBmiEditViewProviderFactory;
import com.altevan.ungout.presentation.file.FileBmiViewProvider;
import com.altevan.ungout.presentation.file.FileBmiViewProviderFactory;
import com.altevan.ungout.presentation.file.FileChecklistViewProvider;
import com.altevan.ungout.presentation.file.FileChecklistViewProviderFactory;
import com.altevan.ungout.presentation.file.FileColumnViewProvider;
import com.altevan.ungout.presentation.file.FileColumnViewProviderFactory;
import com.altevan.ungout.presentation.file.FileContract;
import com.altevan.ungout.presentation.file.FileDataViewProvider;
import com.altevan.ungout.presentation.file.FileDataViewProviderInjector;
import com.altevan.ungout.presentation.file.FileDateViewProvider;
import com.altevan.ungout.presentation.file.FileDateViewProviderInjector;
import com.altevan.ungout.presentation.file.FileDetailImageViewProvider;
import com.altevan.ungout.presentation.file.FileDetailImageViewProviderInjector;
import com.altevan.ungout.presentation.file.FileDetailItemEditViewProvider;
import com.altevan.ungout.presentation.file.FileDetailItemEditViewProviderInjector;
import com.altevan.ungout.presentation.file.FileDetailItemViewProvider;
import com.altevan.ungout.presentation.file.FileDetailItemViewProviderInjector;
import com.altevan.ungout.presentation.file.FileHeaderViewProvider;
import com.altevan.ungout.presentation.file.FileHeaderViewProviderInjector;
import com.altevan.ungout.presentation.file.FileInfoViewProvider;
import com.altevan.ungout.presentation.file.FileInfoViewProviderInjector;
import com.altevan.ungout.presentation.file.FilePresenter;
import com.altevan.ungout.presentation.file.FilePresenterInjector;
import com.altevan.ungout.presentation.file.FileTipsViewProvider;
import com.altevan.ungout.presentation.file.FileTipsViewProviderInjector;
import com.altevan.ungout.presentation.file.FileUaViewProvider;
import com.altevan.ungout.presentation.file.FileUaViewProviderInjector;
import com.altevan.ungout.presentation.file.NoteCalendarViewProvider;
import com.altevan.ungout.presentation.file.NoteCalendarViewProviderInjector;
import com.altevan.ungout.presentation.file.NoteColumnViewProvider;
import com.altevan.ungout.presentation.file.NoteColumnViewProviderInjector;
import com.altevan.ungout.presentation.file.NoteStatusViewProvider;
import com.altevan.ungout.presentation.file.NoteStatusViewProviderInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
public final class FileComponent implements FileActivityComponent {
    /**
     * The field declaration order differs from the assignment order and has no effect. Only the
     * order of assignments in initialize matters.
     */
    private Provider<FileDetailImageViewProvider> fileDetailImageViewProvider;
    private Provider<NoteColumnViewProvider> noteColumnViewProvider;
    private Provider<NoteStatusViewProvider> noteStatusViewProvider;
    private Provider<NoteCalendarViewProvider> noteCalendarViewProvider;
    private Provider<FileDataViewProvider> fileDataViewProvider;
    private Provider<FileDataDividerViewBinder> fileDataDividerViewBinderProvider;
    private Provider<FileTipsViewProvider> fileTipsViewProvider;
    private Provider<FileDetailItemEditViewProvider> fileDetailItemEditViewProvider;
    private Provider<FileBmiEditViewProvider> fileBmiEditViewProvider;
    /**
     * Assigned last in initialize, because it consumes twenty-six of the other providers.
     */
    private MembersInjector<FileBaseActivity> fileBaseActivityMembersInjector;
    private Provider<ApiManager> getDataSourceProvider;
    private Provider<CacheProvider> getRemoteSourceProvider;
    /**
     * Nothing is cached at this level: every get() calls gson() on the AppComponent again. The
     * presenter is not given this provider, but the injector and several view providers are.
     */
    private Provider<com.google.gson.Gson> getGsonProvider;
    private Provider<Application> getApplicationProvider;
    /**
     * One HealthFileModel per component, built from four AppComponent providers.
     */
    private Provider<HealthFileModel> repositoryProvider;
    private Provider<FileContract.FileModel> modelProvider;
    /**
     * This provider is filled through FileRepositoryFactory, yet it yields the
     * FileContract.FileView from the module, not a repository.
     */
    private Provider<FileContract.FileView> fileViewProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> getErrorHandlerProvider;
    /**
     * The presenter takes four providers: the model, the view, the error handler and the
     * application.
     */
    private Provider<FilePresenter> filePresenterProvider;
    private Provider<me.drakeet.multitype.MultiTypeAdapter> getAdapterProvider;
    private Provider<LabelViewProvider> labelViewProvider;
    /**
     * This is the same kind of provider as in the detail graph, but here it is obtained through
     * AppConfigFactory from the FileModule.
     */
    private Provider<com.jess.arms.base.f> appManagerProvider;
    private Provider<FileInfoViewProvider> fileInfoViewProvider;
    private Provider<FileBmiViewProvider> fileBmiViewProvider;
    private Provider<FileUaViewProvider> fileUaViewProvider;
    private Provider<FileChecklistViewProvider> fileChecklistViewProvider;
    private Provider<FileColumnViewProvider> fileColumnViewProvider;
    private Provider<BmiViewProvider> bmiViewProvider;
    private Provider<FileHeaderViewProvider> fileHeaderViewProvider;
    private Provider<ColumnViewProvider> columnViewProvider;
    private Provider<FileAddViewProvider> fileAddViewProvider;
    private Provider<FileDateViewProvider> fileDateViewProvider;
    private Provider<ColumnElementViewProvider> columnElementViewProvider;
    private Provider<ChecklistViewProvider> checklistViewProvider;
    private Provider<FileDetailItemViewProvider> fileDetailItemViewProvider;

    /**
     * The assert runs only when assertions are enabled. build() has already checked both inputs by
     * this point.
     */
    private FileComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider must be assigned before any factory that receives it. For example,
     * appManagerProvider is assigned after the presenter, because the presenter does not use it,
     * but before fileInfoViewProvider, which does; moving it lower would hand null to thirteen
     * view-provider factories.
     */
    private void initialize(final Builder builder) {
        this.getDataSourceProvider = new Factory<ApiManager>() {
            // Copies the AppComponent reference when initialize runs, so the factory does not
            // depend on the builder afterwards.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiManager get() {
                // A null result from apiManager() throws NullPointerException with this message.
                // Every get() queries the AppComponent again.
                return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getRemoteSourceProvider = new Factory<CacheProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CacheProvider get() {
                return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getGsonProvider = new Factory<com.google.gson.Gson>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public com.google.gson.Gson get() {
                return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getApplicationProvider = new Factory<Application>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Application get() {
                return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck makes the first get() build the HealthFileModel and every later get() return
        // that same instance. The noOp injector adds no field injection after construction.
        this.repositoryProvider = DoubleCheck.provider(ModelMembersFactory.create(MembersInjectors.<HealthFileModel>noOp(), getDataSourceProvider, getRemoteSourceProvider, getGsonProvider, getApplicationProvider));
        // Wraps the cached repository in a FileModel through the module, and that result is cached
        // too.
        this.modelProvider = DoubleCheck.provider(FileModelFactory.create(builder.componentModule, repositoryProvider));
        this.fileViewProvider = DoubleCheck.provider(FileRepositoryFactory.create(builder.componentModule));
        this.getErrorHandlerProvider = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The presenter is cached, so repeated injections through this component share one
        // FilePresenter.
        this.filePresenterProvider = DoubleCheck.provider(FilePresenterInjector.create(MembersInjectors.<FilePresenter>noOp(), modelProvider, fileViewProvider, getErrorHandlerProvider, getApplicationProvider));
        this.getAdapterProvider = DoubleCheck.provider(MultiTypeAdapterFactory.create(builder.componentModule));
        // This is the only view provider in this graph that is not wrapped in DoubleCheck, so
        // nothing is cached for it here.
        this.labelViewProvider = LabelViewProviderFactory.create(MembersInjectors.<LabelViewProvider>noOp());
        this.appManagerProvider = DoubleCheck.provider(AppConfigFactory.create(builder.componentModule));
        // Takes both appManagerProvider and getGsonProvider, as bmiViewProvider and
        // columnViewProvider also do.
        this.fileInfoViewProvider = DoubleCheck.provider(FileInfoViewProviderInjector.create(MembersInjectors.<FileInfoViewProvider>noOp(), appManagerProvider, getGsonProvider));
        this.fileBmiViewProvider = DoubleCheck.provider(FileBmiViewProviderFactory.create(MembersInjectors.<FileBmiViewProvider>noOp(), appManagerProvider));
        this.fileUaViewProvider = DoubleCheck.provider(FileUaViewProviderInjector.create(MembersInjectors.<FileUaViewProvider>noOp(), appManagerProvider));
        this.fileChecklistViewProvider = DoubleCheck.provider(FileChecklistViewProviderFactory.create(MembersInjectors.<FileChecklistViewProvider>noOp(), appManagerProvider));
        this.fileColumnViewProvider = DoubleCheck.provider(FileColumnViewProviderFactory.create(MembersInjectors.<FileColumnViewProvider>noOp(), appManagerProvider));
        this.bmiViewProvider = DoubleCheck.provider(BmiViewProvider_Factory.create(MembersInjectors.<BmiViewProvider>noOp(), appManagerProvider, getGsonProvider));
        // Has no provider dependencies, so its placement among the others is free.
        this.fileHeaderViewProvider = DoubleCheck.provider(FileHeaderViewProviderInjector.create(MembersInjectors.<FileHeaderViewProvider>noOp()));
        this.columnViewProvider = DoubleCheck.provider(ColumnViewProviderFactory.create(MembersInjectors.<ColumnViewProvider>noOp(), appManagerProvider, getGsonProvider));
        this.fileAddViewProvider = DoubleCheck.provider(FileAddViewProviderFactory.create(MembersInjectors.<FileAddViewProvider>noOp()));
        this.fileDateViewProvider = DoubleCheck.provider(FileDateViewProviderInjector.create(MembersInjectors.<FileDateViewProvider>noOp(), appManagerProvider));
        this.columnElementViewProvider = DoubleCheck.provider(ColumnElementViewProviderFactory.create(MembersInjectors.<ColumnElementViewProvider>noOp(), appManagerProvider));
        this.checklistViewProvider = DoubleCheck.provider(ChecklistViewProvider_Factory.create(MembersInjectors.<ChecklistViewProvider>noOp(), appManagerProvider));
        this.fileDetailItemViewProvider = DoubleCheck.provider(FileDetailItemViewProviderInjector.create(MembersInjectors.<FileDetailItemViewProvider>noOp()));
        // Declared first among the fields but assigned here. That is valid because
        // appManagerProvider is already set.
        this.fileDetailImageViewProvider = DoubleCheck.provider(FileDetailImageViewProviderInjector.create(MembersInjectors.<FileDetailImageViewProvider>noOp(), appManagerProvider));
        this.noteColumnViewProvider = DoubleCheck.provider(NoteColumnViewProviderInjector.create(MembersInjectors.<NoteColumnViewProvider>noOp()));
        this.noteStatusViewProvider = DoubleCheck.provider(NoteStatusViewProviderInjector.create(MembersInjectors.<NoteStatusViewProvider>noOp(), appManagerProvider));
        this.noteCalendarViewProvider = DoubleCheck.provider(NoteCalendarViewProviderInjector.create(MembersInjectors.<NoteCalendarViewProvider>noOp(), appManagerProvider));
        this.fileDataViewProvider = DoubleCheck.provider(FileDataViewProviderInjector.create(MembersInjectors.<FileDataViewProvider>noOp(), appManagerProvider));
        this.fileDataDividerViewBinderProvider = DoubleCheck.provider(FileDataDividerViewBinderFactory.create(MembersInjectors.<FileDataDividerViewBinder>noOp(), appManagerProvider));
        this.fileTipsViewProvider = DoubleCheck.provider(FileTipsViewProviderInjector.create(MembersInjectors.<FileTipsViewProvider>noOp(), appManagerProvider));
        this.fileDetailItemEditViewProvider = DoubleCheck.provider(FileDetailItemEditViewProviderInjector.create(MembersInjectors.<FileDetailItemEditViewProvider>noOp(), appManagerProvider));
        // Has no dependencies besides the noOp injector.
        this.fileBmiEditViewProvider = DoubleCheck.provider(FileBmiEditViewProviderFactory.create(MembersInjectors.<FileBmiEditViewProvider>noOp()));
        // The twenty-six arguments are positional and must follow the parameter order of
        // FileBaseActivityMembersInjector.create. Every one of them is assigned above, so this
        // line has to stay last.
        this.fileBaseActivityMembersInjector = com.altevan.ungout.presentation.file.FileBaseActivityMembersInjector.create(filePresenterProvider, getGsonProvider, getAdapterProvider, labelViewProvider, fileInfoViewProvider,
                fileBmiViewProvider, fileUaViewProvider, fileChecklistViewProvider, fileColumnViewProvider, bmiViewProvider, fileHeaderViewProvider, columnViewProvider, fileAddViewProvider, fileDateViewProvider, columnElementViewProvider,
                checklistViewProvider, fileDetailItemViewProvider, fileDetailImageViewProvider, noteColumnViewProvider, noteStatusViewProvider, noteCalendarViewProvider, fileDataViewProvider, fileDataDividerViewBinderProvider,
                fileTipsViewProvider, fileDetailItemEditViewProvider, fileBmiEditViewProvider);
    }

    /**
     * Fills FileBaseActivity's injected fields through the single injector built at the end of
     * initialize.
     */
    @Override
    public void inject(FileBaseActivity fileBaseActivity) {
        fileBaseActivityMembersInjector.injectMembers(fileBaseActivity);
    }

    /**
     * Collects the required FileModule and AppComponent. The setters reject null immediately, and
     * build() rejects any input that was never set.
     */
    public static final class Builder {
        private FileModule componentModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * The module is checked before the AppComponent. For example, calling build() after only
         * initialize(appComponent) throws IllegalStateException naming FileModule.
         */
        public FileActivityComponent build() {
            if (componentModule == null) {
                throw new IllegalStateException(FileModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FileComponent(this);
        }

        /**
         * A null argument throws NullPointerException here rather than at build(). A second call
         * replaces the earlier module.
         */
        public FileComponent.Builder fileModule(FileModule componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        /**
         * Despite its name, this only stores the AppComponent. Wiring happens in
         * FileComponent.initialize, which runs during build().
         */
        public FileComponent.Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
