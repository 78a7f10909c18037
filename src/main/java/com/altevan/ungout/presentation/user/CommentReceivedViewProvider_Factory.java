/*
 * Builds CommentReceivedViewProvider for Dagger. get() asks activityProvider for the activity
 * object and constructs the provider with it. It then passes the new instance through
 * membersInjector before returning it.
 */
package com.altevan.ungout.presentation.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentReceivedViewProvider_Factory implements Factory<CommentReceivedViewProvider> {
    private final MembersInjector<CommentReceivedViewProvider> membersInjector;
    private final Provider<com.jess.arms.base.f> activityProvider;

    public CommentReceivedViewProvider_Factory(MembersInjector<CommentReceivedViewProvider> membersInjector,
                                               Provider<com.jess.arms.base.f> activityProvider) {
        this.membersInjector = membersInjector;
        this.activityProvider = activityProvider;
    }

    @Override
    public CommentReceivedViewProvider get() {
        // Returns a fresh instance on every call. The constructor runs before members injection,
        // so the activity field is already set when injection happens.
        return MembersInjectors.injectMembers(membersInjector,
                new CommentReceivedViewProvider(activityProvider.get()));
    }

    public static Factory<CommentReceivedViewProvider> create(
            MembersInjector<CommentReceivedViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> activityProvider) {
        return new CommentReceivedViewProvider_Factory(membersInjector, activityProvider);
    }
}
