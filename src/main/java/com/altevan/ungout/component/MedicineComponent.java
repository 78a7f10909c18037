/*
 * Dagger component that combines HealthCenterModule with AppComponent to inject the health center
 * base activity and fragment and MedicineInfoActivity. HealthCenterComponent carries the same
 * scope annotation, yet scoped objects live per component instance, so none are shared between the
 * two.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.HealthCenterModule;
import com.altevan.ungout.di.scope.HealthCenterScope;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseFragment;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivity;

import dagger.Component;

/**
 * Uses HealthCenterScope with HealthCenterModule. It is separate from MedicineComponent2,
 * which has its own scope and module.
 */
@HealthCenterScope
@Component(modules = HealthCenterModule.class, dependencies = AppComponent.class)
public interface MedicineComponent {

    void inject(HealthCenterBaseActivity healthCenterBaseActivity);

    void inject(HealthCenterBaseFragment healthCenterBaseFragment);

    void inject(MedicineInfoActivity medicineInfoActivity);
}
