/*
 * Declares a FileScope component that injects FileBaseActivity from FileModule and the parent
 * AppComponent; scoped bindings last as long as one component instance.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.FileModule;
import com.altevan.ungout.di.scope.FileScope;
import com.altevan.ungout.presentation.file.FileBaseActivity;

import dagger.Component;

@FileScope
@Component(modules = FileModule.class, dependencies = AppComponent.class)
public interface FileActivityComponent {
    void inject(FileBaseActivity fileBaseActivity);
}
