/*
 * Dagger component that adds MainModule to AppComponent under the framework scope annotation
 * shown, and injects only MainActivity.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.MainModule;
import com.altevan.ungout.presentation.main.MainActivity;

import dagger.Component;

@com.jess.arms.a.c.a_2
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {

    void injectMainActivity(MainActivity mainActivity);
}
