/*
 * Fills every injected field of a FileBaseActivity from a fixed set of 26 providers. injectMembers
 * first checks the instance for null, then hands the instance and the presenter provider to g.a,
 * then sets the other 25 fields one by one from their providers. The static inject helpers each
 * refill a single view helper field when only that one needs setting. create is a plain wrapper
 * around the constructor with the same parameter order.
 */
package com.altevan.ungout.presentation.file;

import com.altevan.ungout.presentation.FileDataDividerViewBinder;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileBaseActivityMembersInjector implements MembersInjector<FileBaseActivity> {
    /**
     * The presenter is kept as a Provider rather than a value, and injectMembers passes the
     * provider itself along without calling get on it here.
     */
    private final Provider<FilePresenter> presenterProvider;

    /**
     * Each remaining field holds the provider for one injected field of FileBaseActivity. Each is
     * asked for a value on every injectMembers call, so whether two activities share an object
     * depends on how that provider is bound.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider;

    private final Provider<LabelViewProvider> labelViewProvider;

    private final Provider<FileInfoViewProvider> fileInfoViewProvider;

    private final Provider<FileBmiViewProvider> fileBmiViewProvider;

    private final Provider<FileUaViewProvider> fileUaViewProvider;

    private final Provider<FileChecklistViewProvider> fileChecklistViewProvider;

    private final Provider<FileColumnViewProvider> fileColumnViewProvider;

    private final Provider<BmiViewProvider> bmiViewProvider;

    private final Provider<FileHeaderViewProvider> fileHeaderViewProvider;

    private final Provider<ColumnViewProvider> columnViewProvider;

    private final Provider<FileAddViewProvider> fileAddViewProvider;

    private final Provider<FileDateViewProvider> fileDateViewProvider;

    private final Provider<ColumnElementViewProvider> columnElementViewProvider;

    private final Provider<ChecklistViewProvider> checklistViewProvider;

    private final Provider<FileDetailItemViewProvider> fileDetailItemViewProvider;

    private final Provider<FileDetailImageViewProvider> fileDetailImageViewProvider;

    private final Provider<NoteColumnViewProvider> noteColumnViewProvider;

    private final Provider<NoteStatusViewProvider> noteStatusViewProvider;

    private final Provider<NoteCalendarViewProvider> noteCalendarViewProvider;

    private final Provider<FileDataViewProvider> fileDataViewProvider;

    /**
     * Backs the appPresenter field, whose type is FileDataDividerViewBinder.
     */
    private final Provider<FileDataDividerViewBinder> appPresenterProvider;

    private final Provider<FileTipsViewProvider> fileTipsViewProvider;

    private final Provider<FileDetailItemEditViewProvider> detailItemEditViewProvider;

    private final Provider<FileBmiEditViewProvider> bmiEditViewProvider;

    /**
     * The parameter order is fixed and must match create and its callers. Every parameter has a
     * distinct generic type, so swapping two of them fails to compile rather than silently
     * crossing fields.
     */
    public FileBaseActivityMembersInjector(Provider<FilePresenter> presenterProvider, Provider<Gson> gsonProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider, Provider<LabelViewProvider> labelViewProvider, Provider<FileInfoViewProvider> fileInfoViewProvider, Provider<FileBmiViewProvider> fileBmiViewProvider, Provider<FileUaViewProvider> fileUaViewProvider, Provider<FileChecklistViewProvider> fileChecklistViewProvider, Provider<FileColumnViewProvider> fileColumnViewProvider, Provider<BmiViewProvider> bmiViewProvider, Provider<FileHeaderViewProvider> fileHeaderViewProvider, Provider<ColumnViewProvider> columnViewProvider, Provider<FileAddViewProvider> fileAddViewProvider, Provider<FileDateViewProvider> fileDateViewProvider, Provider<ColumnElementViewProvider> columnElementViewProvider, Provider<ChecklistViewProvider> checklistViewProvider, Provider<FileDetailItemViewProvider> fileDetailItemViewProvider, Provider<FileDetailImageViewProvider> fileDetailImageViewProvider, Provider<NoteColumnViewProvider> noteColumnViewProvider, Provider<NoteStatusViewProvider> noteStatusViewProvider, Provider<NoteCalendarViewProvider> noteCalendarViewProvider, Provider<FileDataViewProvider> fileDataViewProvider, Provider<FileDataDividerViewBinder> appPresenterProvider, Provider<FileTipsViewProvider> fileTipsViewProvider, Provider<FileDetailItemEditViewProvider> detailItemEditViewProvider, Provider<FileBmiEditViewProvider> bmiEditViewProvider) {
        // Each assert guards one provider against null only when assertions are enabled at run
        // time. With assertions off, a null provider is stored and fails later, when it is first
        // used.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert multiTypeAdapterProvider != null;
        this.multiTypeAdapterProvider = multiTypeAdapterProvider;
        assert labelViewProvider != null;
        this.labelViewProvider = labelViewProvider;
        assert fileInfoViewProvider != null;
        this.fileInfoViewProvider = fileInfoViewProvider;
        assert fileBmiViewProvider != null;
        this.fileBmiViewProvider = fileBmiViewProvider;
        assert fileUaViewProvider != null;
        this.fileUaViewProvider = fileUaViewProvider;
        assert fileChecklistViewProvider != null;
        this.fileChecklistViewProvider = fileChecklistViewProvider;
        assert fileColumnViewProvider != null;
        this.fileColumnViewProvider = fileColumnViewProvider;
        assert bmiViewProvider != null;
        this.bmiViewProvider = bmiViewProvider;
        assert fileHeaderViewProvider != null;
        this.fileHeaderViewProvider = fileHeaderViewProvider;
        assert columnViewProvider != null;
        this.columnViewProvider = columnViewProvider;
        assert fileAddViewProvider != null;
        this.fileAddViewProvider = fileAddViewProvider;
        assert fileDateViewProvider != null;
        this.fileDateViewProvider = fileDateViewProvider;
        assert columnElementViewProvider != null;
        this.columnElementViewProvider = columnElementViewProvider;
        assert checklistViewProvider != null;
        this.checklistViewProvider = checklistViewProvider;
        assert fileDetailItemViewProvider != null;
        this.fileDetailItemViewProvider = fileDetailItemViewProvider;
        assert fileDetailImageViewProvider != null;
        this.fileDetailImageViewProvider = fileDetailImageViewProvider;
        assert noteColumnViewProvider != null;
        this.noteColumnViewProvider = noteColumnViewProvider;
        assert noteStatusViewProvider != null;
        this.noteStatusViewProvider = noteStatusViewProvider;
        assert noteCalendarViewProvider != null;
        this.noteCalendarViewProvider = noteCalendarViewProvider;
        assert fileDataViewProvider != null;
        this.fileDataViewProvider = fileDataViewProvider;
        assert appPresenterProvider != null;
        this.appPresenterProvider = appPresenterProvider;
        assert fileTipsViewProvider != null;
        this.fileTipsViewProvider = fileTipsViewProvider;
        assert detailItemEditViewProvider != null;
        this.detailItemEditViewProvider = detailItemEditViewProvider;
        assert bmiEditViewProvider != null;
        this.bmiEditViewProvider = bmiEditViewProvider;
    }

    @Override
    public void injectMembers(FileBaseActivity instance) {
        // Rejects a null activity up front, before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is handled first, by passing the instance and the presenter provider to
        // g.a, before any view helper field is set.
        com.jess.arms.base.g.a(instance, presenterProvider);
        // Fields are set in declaration order with one get call each. If a provider throws, the
        // fields assigned before it keep their new values and the later ones keep their old
        // values.
        instance.gson = gsonProvider.get();
        // multiTypeAdapter is set right after gson, and nothing in this method registers the view
        // helpers on the adapter.
        instance.multiTypeAdapter = multiTypeAdapterProvider.get();
        instance.labelView = labelViewProvider.get();
        // Each line from here pairs a field with the provider of the same name stem. A missing
        // line leaves its field null with no error raised.
        instance.fileInfoView = fileInfoViewProvider.get();
        instance.fileBmiView = fileBmiViewProvider.get();
        instance.fileUaView = fileUaViewProvider.get();
        instance.fileChecklistView = fileChecklistViewProvider.get();
        instance.fileColumnView = fileColumnViewProvider.get();
        instance.bmiView = bmiViewProvider.get();
        instance.fileHeaderView = fileHeaderViewProvider.get();
        instance.columnView = columnViewProvider.get();
        instance.fileAddView = fileAddViewProvider.get();
        instance.fileDateView = fileDateViewProvider.get();
        instance.columnElementView = columnElementViewProvider.get();
        instance.checklistView = checklistViewProvider.get();
        instance.fileDetailItemView = fileDetailItemViewProvider.get();
        instance.fileDetailImageView = fileDetailImageViewProvider.get();
        instance.noteColumnView = noteColumnViewProvider.get();
        instance.noteStatusView = noteStatusViewProvider.get();
        instance.noteCalendarView = noteCalendarViewProvider.get();
        instance.fileDataView = fileDataViewProvider.get();
        instance.appPresenter = appPresenterProvider.get();
        instance.fileTipsView = fileTipsViewProvider.get();
        instance.detailItemEditView = detailItemEditViewProvider.get();
        // This is the last assignment. A new @Inject field in FileBaseActivity needs its own
        // provider field, constructor parameter, assignment here and create parameter, or it stays
        // null.
        instance.bmiEditView = bmiEditViewProvider.get();
    }

    /**
     * Sets only labelView and queries its provider once. Unlike injectMembers, it has no null
     * check on the instance; with a null instance, Java still evaluates labelViewProvider.get()
     * before throwing a NullPointerException on the field write.
     */
    public static void injectLabelView(FileBaseActivity instance, Provider<LabelViewProvider> labelViewProvider) {
        instance.labelView = labelViewProvider.get();
    }

    /**
     * Each helper below follows the same pattern as injectLabelView for one field. No helper
     * exists for the presenter, gson or multiTypeAdapter fields.
     */
    public static void injectFileInfoView(FileBaseActivity instance, Provider<FileInfoViewProvider> fileInfoViewProvider) {
        instance.fileInfoView = fileInfoViewProvider.get();
    }

    public static void injectFileBmiView(FileBaseActivity instance, Provider<FileBmiViewProvider> fileBmiViewProvider) {
        instance.fileBmiView = fileBmiViewProvider.get();
    }

    public static void injectFileUaView(FileBaseActivity instance, Provider<FileUaViewProvider> fileUaViewProvider) {
        instance.fileUaView = fileUaViewProvider.get();
    }

    public static void injectFileChecklistView(FileBaseActivity instance, Provider<FileChecklistViewProvider> fileChecklistViewProvider) {
        instance.fileChecklistView = fileChecklistViewProvider.get();
    }

    public static void injectFileColumnView(FileBaseActivity instance, Provider<FileColumnViewProvider> fileColumnViewProvider) {
        instance.fileColumnView = fileColumnViewProvider.get();
    }

    public static void injectBmiView(FileBaseActivity instance, Provider<BmiViewProvider> bmiViewProvider) {
        instance.bmiView = bmiViewProvider.get();
    }

    public static void injectFileHeaderView(FileBaseActivity instance, Provider<FileHeaderViewProvider> fileHeaderViewProvider) {
        instance.fileHeaderView = fileHeaderViewProvider.get();
    }

    public static void injectColumnView(FileBaseActivity instance, Provider<ColumnViewProvider> columnViewProvider) {
        instance.columnView = columnViewProvider.get();
    }

    public static void injectFileAddView(FileBaseActivity instance, Provider<FileAddViewProvider> fileAddViewProvider) {
        instance.fileAddView = fileAddViewProvider.get();
    }

    public static void injectFileDateView(FileBaseActivity instance, Provider<FileDateViewProvider> fileDateViewProvider) {
        instance.fileDateView = fileDateViewProvider.get();
    }

    public static void injectColumnElementView(FileBaseActivity instance, Provider<ColumnElementViewProvider> columnElementViewProvider) {
        instance.columnElementView = columnElementViewProvider.get();
    }

    /**
     * Calling a helper twice replaces the field with the result of a second get call, and the
     * activity keeps no reference to the earlier object.
     */
    public static void injectChecklistView(FileBaseActivity instance, Provider<ChecklistViewProvider> checklistViewProvider) {
        instance.checklistView = checklistViewProvider.get();
    }

    public static void injectFileDetailItemView(FileBaseActivity instance, Provider<FileDetailItemViewProvider> fileDetailItemViewProvider) {
        instance.fileDetailItemView = fileDetailItemViewProvider.get();
    }

    public static void injectFileDetailImageView(FileBaseActivity instance, Provider<FileDetailImageViewProvider> fileDetailImageViewProvider) {
        instance.fileDetailImageView = fileDetailImageViewProvider.get();
    }

    /**
     * The three note helpers set noteColumnView, noteStatusView and noteCalendarView
     * independently, while injectMembers sets them one after another in that order.
     */
    public static void injectNoteColumnView(FileBaseActivity instance, Provider<NoteColumnViewProvider> noteColumnViewProvider) {
        instance.noteColumnView = noteColumnViewProvider.get();
    }

    public static void injectNoteStatusView(FileBaseActivity instance, Provider<NoteStatusViewProvider> noteStatusViewProvider) {
        instance.noteStatusView = noteStatusViewProvider.get();
    }

    public static void injectNoteCalendarView(FileBaseActivity instance, Provider<NoteCalendarViewProvider> noteCalendarViewProvider) {
        instance.noteCalendarView = noteCalendarViewProvider.get();
    }

    public static void injectFileDataView(FileBaseActivity instance, Provider<FileDataViewProvider> fileDataViewProvider) {
        instance.fileDataView = fileDataViewProvider.get();
    }

    /**
     * Fills appPresenter, whose type is FileDataDividerViewBinder, from the provider of that type.
     */
    public static void injectAppPresenter(FileBaseActivity instance, Provider<FileDataDividerViewBinder> appPresenterProvider) {
        instance.appPresenter = appPresenterProvider.get();
    }

    public static void injectFileTipsView(FileBaseActivity instance, Provider<FileTipsViewProvider> fileTipsViewProvider) {
        instance.fileTipsView = fileTipsViewProvider.get();
    }

    /**
     * The helper name says FileDetailItemEditView, but the field it writes is detailItemEditView.
     */
    public static void injectFileDetailItemEditView(FileBaseActivity instance, Provider<FileDetailItemEditViewProvider> detailItemEditViewProvider) {
        instance.detailItemEditView = detailItemEditViewProvider.get();
    }

    /**
     * Likewise, this writes bmiEditView, which is a separate field from fileBmiView and bmiView.
     */
    public static void injectFileBmiEditView(FileBaseActivity instance, Provider<FileBmiEditViewProvider> bmiEditViewProvider) {
        instance.bmiEditView = bmiEditViewProvider.get();
    }

    /**
     * Returns a new injector on each call, passing the providers straight through in the same
     * order. It keeps no cache, so a caller that wants a single injector must hold on to the
     * result.
     */
    public static MembersInjector<FileBaseActivity> create(Provider<FilePresenter> presenterProvider, Provider<Gson> gsonProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider, Provider<LabelViewProvider> labelViewProvider, Provider<FileInfoViewProvider> fileInfoViewProvider, Provider<FileBmiViewProvider> fileBmiViewProvider, Provider<FileUaViewProvider> fileUaViewProvider, Provider<FileChecklistViewProvider> fileChecklistViewProvider, Provider<FileColumnViewProvider> fileColumnViewProvider, Provider<BmiViewProvider> bmiViewProvider, Provider<FileHeaderViewProvider> fileHeaderViewProvider, Provider<ColumnViewProvider> columnViewProvider, Provider<FileAddViewProvider> fileAddViewProvider, Provider<FileDateViewProvider> fileDateViewProvider, Provider<ColumnElementViewProvider> columnElementViewProvider, Provider<ChecklistViewProvider> checklistViewProvider, Provider<FileDetailItemViewProvider> fileDetailItemViewProvider, Provider<FileDetailImageViewProvider> fileDetailImageViewProvider, Provider<NoteColumnViewProvider> noteColumnViewProvider, Provider<NoteStatusViewProvider> noteStatusViewProvider, Provider<NoteCalendarViewProvider> noteCalendarViewProvider, Provider<FileDataViewProvider> fileDataViewProvider, Provider<FileDataDividerViewBinder> appPresenterProvider, Provider<FileTipsViewProvider> fileTipsViewProvider, Provider<FileDetailItemEditViewProvider> detailItemEditViewProvider, Provider<FileBmiEditViewProvider> bmiEditViewProvider) {
        return new FileBaseActivityMembersInjector(presenterProvider, gsonProvider, multiTypeAdapterProvider, labelViewProvider, fileInfoViewProvider, fileBmiViewProvider, fileUaViewProvider, fileChecklistViewProvider, fileColumnViewProvider, bmiViewProvider, fileHeaderViewProvider, columnViewProvider, fileAddViewProvider, fileDateViewProvider, columnElementViewProvider, checklistViewProvider, fileDetailItemViewProvider, fileDetailImageViewProvider, noteColumnViewProvider, noteStatusViewProvider, noteCalendarViewProvider, fileDataViewProvider, appPresenterProvider, fileTipsViewProvider, detailItemEditViewProvider, bmiEditViewProvider);
    }
}
