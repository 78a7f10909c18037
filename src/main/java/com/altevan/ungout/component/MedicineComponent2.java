/*
 * Dagger component in MedicineScope that combines MedicineModule with AppComponent to inject the
 * medicine fragment, the medicine activity and RemindBaseActivity. Only fields declared on these
 * exact types are filled.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.MedicineModule;
import com.altevan.ungout.di.scope.MedicineScope;
import com.altevan.ungout.presentation.medicine.RemindBaseActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MedicineFragment;

import dagger.Component;

@MedicineScope
@Component(modules = MedicineModule.class, dependencies = AppComponent.class)
public interface MedicineComponent2 {

    void inject(MedicineFragment medicineFragment);

    void inject(MedicineActivity medicineActivity);

    void inject(RemindBaseActivity remindBaseActivity);
}
