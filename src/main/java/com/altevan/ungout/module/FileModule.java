/*
 * Holds the health file page's view and f instance from its constructor and provides them as
 * FileScope bindings, together with a new MultiTypeAdapter per call and the injected
 * HealthFileModel, so that one component of that scope shares each of them.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.di.scope.FileScope;
import com.altevan.ungout.model.HealthFileModel;
import com.altevan.ungout.presentation.file.FileContract;
import com.jess.arms.base.f;

import dagger.Module;
import dagger.Provides;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 提供档案页的View,Adapter,Model,以及View层所依赖的引用
 */
@Module
public class FileModule {

    private FileContract.FileView view;
    private f appManager;

    public FileModule(FileContract.FileView view, f baseActivity) {
        this.view = view;
        this.appManager = baseActivity;
    }

    @FileScope
    @Provides
    FileContract.FileView provideView() {
        return view;
    }

    @FileScope
    @Provides
    FileContract.FileModel providePresenter(HealthFileModel model) {
        // Returns the injected HealthFileModel unchanged as the FileModel binding.
        return model;
    }

    @FileScope
    @Provides
    MultiTypeAdapter provideAdapter() {
        return new MultiTypeAdapter();
    }

    @FileScope
    @Provides
    f provideAppManager() {
        return appManager;
    }

}
