/*
 * Supplies InspectionDetailBaseActivity with its presenter, its MultiTypeAdapter and the nine row
 * binders it registers on that adapter. The component passes one Provider per field to create.
 * injectMembers takes a value from each Provider and writes it directly into the activity's
 * @Inject fields; because of that direct assignment from another class in the package, those
 * fields cannot be private. The presenter is handled differently: its Provider goes, together with
 * the activity, to com.jess.arms.base.g.a instead of being assigned here.
 */
package com.altevan.ungout.presentation.inspection;

import com.altevan.ungout.presentation.common.LabelIndicatorViewBinder;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Fills the injected fields of InspectionDetailBaseActivity, the presenter first, from one Provider
 * each.
 */
public final class InspectionDetailActivityMembersInjector
        implements MembersInjector<InspectionDetailBaseActivity> {
    /**
     * Unlike the other ten, this Provider is never read with get() in this class; it is passed on
     * whole in injectMembers.
     */
    private final Provider<InspectionPresenter> presenterProvider;
    private final Provider<MultiTypeAdapter> adapterProvider;
    private final Provider<InspectionDetailHeaderViewBinder> detailHeaderViewBinderProvider;
    private final Provider<LabelIndicatorViewBinder> labelIndicatorViewBinderProvider;
    private final Provider<InspectionDetailRemarkViewBinder> detailRemarkViewBinderProvider;
    private final Provider<InspectionDetailErrorViewBinder> detailErrorViewBinderProvider;
    private final Provider<InspectionDetailLabelViewBinder> detailLabelViewBinderProvider;
    private final Provider<InspectionDetailViewBinder> detailViewBinderProvider;
    private final Provider<InspectionDetailUserViewBinder> detailUserViewBinderProvider;
    private final Provider<InspectionDetailQrcodeViewBinder> detailQrcodeViewBinderProvider;
    private final Provider<InspectionDelViewBinder> delViewBinderProvider;

    /**
     * The asserts check only when assertions are enabled. Without them, a null Provider is stored
     * and fails later when injectMembers uses it.
     */
    public InspectionDetailActivityMembersInjector(
            Provider<InspectionPresenter> presenterProvider,
            Provider<MultiTypeAdapter> adapterProvider,
            Provider<InspectionDetailHeaderViewBinder> detailHeaderViewBinderProvider,
            Provider<LabelIndicatorViewBinder> labelIndicatorViewBinderProvider,
            Provider<InspectionDetailRemarkViewBinder> detailRemarkViewBinderProvider,
            Provider<InspectionDetailErrorViewBinder> detailErrorViewBinderProvider,
            Provider<InspectionDetailLabelViewBinder> detailLabelViewBinderProvider,
            Provider<InspectionDetailViewBinder> detailViewBinderProvider,
            Provider<InspectionDetailUserViewBinder> detailUserViewBinderProvider,
            Provider<InspectionDetailQrcodeViewBinder> detailQrcodeViewBinderProvider,
            Provider<InspectionDelViewBinder> delViewBinderProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert detailHeaderViewBinderProvider != null;
        this.detailHeaderViewBinderProvider = detailHeaderViewBinderProvider;
        assert labelIndicatorViewBinderProvider != null;
        this.labelIndicatorViewBinderProvider = labelIndicatorViewBinderProvider;
        assert detailRemarkViewBinderProvider != null;
        this.detailRemarkViewBinderProvider = detailRemarkViewBinderProvider;
        assert detailErrorViewBinderProvider != null;
        this.detailErrorViewBinderProvider = detailErrorViewBinderProvider;
        assert detailLabelViewBinderProvider != null;
        this.detailLabelViewBinderProvider = detailLabelViewBinderProvider;
        assert detailViewBinderProvider != null;
        this.detailViewBinderProvider = detailViewBinderProvider;
        assert detailUserViewBinderProvider != null;
        this.detailUserViewBinderProvider = detailUserViewBinderProvider;
        assert detailQrcodeViewBinderProvider != null;
        this.detailQrcodeViewBinderProvider = detailQrcodeViewBinderProvider;
        assert delViewBinderProvider != null;
        this.delViewBinderProvider = delViewBinderProvider;
    }

    /**
     * Static entry point the component uses; it does the same as the constructor and returns the
     * result typed as MembersInjector.
     */
    public static MembersInjector<InspectionDetailBaseActivity> create(
            Provider<InspectionPresenter> presenterProvider,
            Provider<MultiTypeAdapter> adapterProvider,
            Provider<InspectionDetailHeaderViewBinder> detailHeaderViewBinderProvider,
            Provider<LabelIndicatorViewBinder> labelIndicatorViewBinderProvider,
            Provider<InspectionDetailRemarkViewBinder> detailRemarkViewBinderProvider,
            Provider<InspectionDetailErrorViewBinder> detailErrorViewBinderProvider,
            Provider<InspectionDetailLabelViewBinder> detailLabelViewBinderProvider,
            Provider<InspectionDetailViewBinder> detailViewBinderProvider,
            Provider<InspectionDetailUserViewBinder> detailUserViewBinderProvider,
            Provider<InspectionDetailQrcodeViewBinder> detailQrcodeViewBinderProvider,
            Provider<InspectionDelViewBinder> delViewBinderProvider) {
        return new InspectionDetailActivityMembersInjector(
                presenterProvider,
                adapterProvider,
                detailHeaderViewBinderProvider,
                labelIndicatorViewBinderProvider,
                detailRemarkViewBinderProvider,
                detailErrorViewBinderProvider,
                detailLabelViewBinderProvider,
                detailViewBinderProvider,
                detailUserViewBinderProvider,
                detailQrcodeViewBinderProvider,
                delViewBinderProvider);
    }

    @Override
    public void injectMembers(InspectionDetailBaseActivity instance) {
        // Rejects null with an explicit message before any Provider is touched, so no field is
        // half-filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Hands over the activity and the Provider object itself, not a value taken from it.
        com.jess.arms.base.g.a(instance, presenterProvider);
        // Each get() may return a new or a shared object, depending on the Provider. The activity
        // registers the binders below on whichever adapter lands here, so initViews would hit null
        // fields if it ran before this method.
        instance.adapter = adapterProvider.get();
        instance.detailHeaderViewBinder = detailHeaderViewBinderProvider.get();
        instance.labelIndicatorViewBinder = labelIndicatorViewBinderProvider.get();
        instance.detailRemarkViewBinder = detailRemarkViewBinderProvider.get();
        instance.detailErrorViewBinder = detailErrorViewBinderProvider.get();
        instance.detailLabelViewBinder = detailLabelViewBinderProvider.get();
        instance.detailViewBinder = detailViewBinderProvider.get();
        instance.detailUserViewBinder = detailUserViewBinderProvider.get();
        instance.detailQrcodeViewBinder = detailQrcodeViewBinderProvider.get();
        // The activity later sets its delete listener on this exact instance, so the listener
        // lives on the binder stored here.
        instance.delViewBinder = delViewBinderProvider.get();
    }
}
