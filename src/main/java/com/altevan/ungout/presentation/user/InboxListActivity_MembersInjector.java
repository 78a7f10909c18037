/*
 * Holds one Provider per injected member. On injectMembers it first hands the instance and the
 * presenter provider to com.jess.arms.base.g.a. It then assigns adapter and the two row providers
 * from their providers' get().
 */
package com.altevan.ungout.presentation.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Fills the presenter, the list adapter and the two inbox row providers of an InboxListActivity.
 */
public final class InboxListActivity_MembersInjector implements MembersInjector<InboxListActivity> {
    /**
     * Each provider is read once per injectMembers call, so the provider's own scope decides
     * whether screens share an instance.
     */
    private final Provider<UserPresenter> presenter;
    private final Provider<MultiTypeAdapter> adapter;
    private final Provider<CommentReceivedViewProvider> commentReceivedViewProvider;
    private final Provider<ZanReceivedViewProvider> zanReceivedViewProvider;

    public InboxListActivity_MembersInjector(Provider<UserPresenter> presenter,
                                             Provider<MultiTypeAdapter> adapter,
                                             Provider<CommentReceivedViewProvider> commentReceivedViewProvider,
                                             Provider<ZanReceivedViewProvider> zanReceivedViewProvider) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.commentReceivedViewProvider = commentReceivedViewProvider;
        this.zanReceivedViewProvider = zanReceivedViewProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking its arguments in the same order.
     */
    public static MembersInjector<InboxListActivity> create(Provider<UserPresenter> presenter,
                                                            Provider<MultiTypeAdapter> adapter,
                                                            Provider<CommentReceivedViewProvider> commentReceivedViewProvider,
                                                            Provider<ZanReceivedViewProvider> zanReceivedViewProvider) {
        return new InboxListActivity_MembersInjector(presenter, adapter, commentReceivedViewProvider,
                zanReceivedViewProvider);
    }

    @Override
    public void injectMembers(InboxListActivity instance) {
        // Fails fast with a NullPointerException instead of writing into a missing target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed here, not an instance taken from get().
        com.jess.arms.base.g.a(instance, presenter);
        instance.adapter = adapter.get();
        instance.commentReceivedViewProvider = commentReceivedViewProvider.get();
        instance.zanReceivedViewProvider = zanReceivedViewProvider.get();
    }
}
