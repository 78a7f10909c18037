/*
 * Dagger component in InspectionScope that combines InspectionModule with AppComponent to inject
 * the base inspection fragment and the inspection detail base activity. A subclass passed in gets
 * only the fields declared on these base types injected.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.InspectionModule;
import com.altevan.ungout.di.scope.InspectionScope;
import com.altevan.ungout.presentation.inspection.BaseInspectionFragment;
import com.altevan.ungout.presentation.inspection.InspectionDetailBaseActivity;

import dagger.Component;

@InspectionScope
@Component(modules = InspectionModule.class, dependencies = AppComponent.class)
public interface InspectionComponent {

    void inject(BaseInspectionFragment baseInspectionFragment);

    void inject(InspectionDetailBaseActivity inspectionDetailBaseActivity);
}
