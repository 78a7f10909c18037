/*
 * Dagger component in UrineScope that adds UrineModule to AppComponent to inject the urine base
 * fragment and base activity, filling the fields declared on those base types.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.UrineModule;
import com.altevan.ungout.di.scope.UrineScope;
import com.altevan.ungout.presentation.urine.UrineBaseActivity;
import com.altevan.ungout.presentation.urine.UrineBaseFragment;

import dagger.Component;

@UrineScope
@Component(modules = UrineModule.class, dependencies = AppComponent.class)
public interface UrineComponent {

    void inject(UrineBaseFragment urineBaseFragment);

    void inject(UrineBaseActivity urineBaseActivity);
}
