/*
 * Dagger component in PurineScope that adds PurineModule to AppComponent to inject the purine
 * activity, fragment and fragment container. Scoped bindings live as long as the component
 * instance the caller keeps.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.PurineModule;
import com.altevan.ungout.di.scope.PurineScope;
import com.altevan.ungout.presentation.purine.PurineActivity;
import com.altevan.ungout.presentation.purine.PurineFragment;
import com.altevan.ungout.presentation.purine.PurineFragmentContainer;

import dagger.Component;

@PurineScope
@Component(modules = PurineModule.class, dependencies = AppComponent.class)
public interface PurineComponent {

    void inject(PurineActivity purineActivity);

    void inject(PurineFragment purineFragment);

    void inject(PurineFragmentContainer purineFragmentContainer);
}
