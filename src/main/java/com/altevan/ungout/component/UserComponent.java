/*
 * Dagger component in UserScope that combines UserModule with AppComponent to inject UserFragment,
 * InboxListActivity and UserCollectionFragment. Dagger picks the inject overload by the argument's
 * static type.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.UserModule;
import com.altevan.ungout.di.scope.UserScope;
import com.altevan.ungout.presentation.user.InboxListActivity;
import com.altevan.ungout.presentation.user.UserCollectionFragment;
import com.altevan.ungout.presentation.user.UserFragment;

import dagger.Component;

@UserScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(UserFragment activity);
    void inject(InboxListActivity activity);
    void inject(UserCollectionFragment activity);
}
