/*
 * Dagger component in HealthCenterScope that uses HealthModule plus AppComponent to inject
 * HealthCenterFragment and CitySelectActivity. MedicineComponent carries the same scope annotation
 * but uses a different module.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.HealthModule;
import com.altevan.ungout.di.scope.HealthCenterScope;
import com.altevan.ungout.presentation.healthcenter.CitySelect.CitySelectActivity;
import com.altevan.ungout.presentation.healthcenter.HealthCenterFragment;

import dagger.Component;

@HealthCenterScope
@Component(modules = HealthModule.class, dependencies = AppComponent.class)
public interface HealthCenterComponent {

    void inject(HealthCenterFragment healthCenterFragment);

    void inject(CitySelectActivity citySelectActivity);
}
