/*
 * Fills a RemindBaseActivity's injected members. The constructor or create stores one Provider per
 * dependency, and injectMembers later calls get() on each and writes the value into the matching
 * field. Building the injector calls no provider, so no dependency is created until injectMembers
 * runs, and whether repeated calls share instances is up to each provider. The presenter is the
 * exception: its provider itself, not a value from it, is handed to g.a.
 */
package com.altevan.ungout.presentation.medicine;

import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.google.gson.Gson;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Sets the presenter and the list parts of a RemindBaseActivity.
 */
public final class RemindBaseActivity_MembersInjector implements MembersInjector<RemindBaseActivity> {
  /**
   * Kept unresolved; injectMembers passes this provider object on instead of calling get().
   */
  private final Provider<MedicineRemindPresenter> presenterProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MultiTypeAdapter> adapterProvider;
  private final Provider<RemindViewProvider> remindViewProvider;
  private final Provider<RemindTimeViewProvider> remindTimeViewProvider;
  private final Provider<RemindLabelViewProvider> remindLabelViewProvider;
  private final Provider<RemindMedicineViewProvider> remindMedicineViewProvider;
  private final Provider<RemindFooterViewProvider> remindFooterViewProvider;
  private final Provider<RemindRecordViewProvider> remindRecordViewProvider;
  private final Provider<ItemEmptyViewProvider> itemEmptyViewProvider;

  /**
   * Only stores the providers, with no null checks; a null provider fails later in injectMembers.
   */
  public RemindBaseActivity_MembersInjector(Provider<MedicineRemindPresenter> presenterProvider,
      Provider<Gson> gsonProvider, Provider<MultiTypeAdapter> adapterProvider,
      Provider<RemindViewProvider> remindViewProvider,
      Provider<RemindTimeViewProvider> remindTimeViewProvider,
      Provider<RemindLabelViewProvider> remindLabelViewProvider,
      Provider<RemindMedicineViewProvider> remindMedicineViewProvider,
      Provider<RemindFooterViewProvider> remindFooterViewProvider,
      Provider<RemindRecordViewProvider> remindRecordViewProvider,
      Provider<ItemEmptyViewProvider> itemEmptyViewProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.adapterProvider = adapterProvider;
    this.remindViewProvider = remindViewProvider;
    this.remindTimeViewProvider = remindTimeViewProvider;
    this.remindLabelViewProvider = remindLabelViewProvider;
    this.remindMedicineViewProvider = remindMedicineViewProvider;
    this.remindFooterViewProvider = remindFooterViewProvider;
    this.remindRecordViewProvider = remindRecordViewProvider;
    this.itemEmptyViewProvider = itemEmptyViewProvider;
  }

  /**
   * Takes the same providers in the same order as the constructor.
   */
  public static MembersInjector<RemindBaseActivity> create(
      Provider<MedicineRemindPresenter> presenterProvider, Provider<Gson> gsonProvider,
      Provider<MultiTypeAdapter> adapterProvider, Provider<RemindViewProvider> remindViewProvider,
      Provider<RemindTimeViewProvider> remindTimeViewProvider,
      Provider<RemindLabelViewProvider> remindLabelViewProvider,
      Provider<RemindMedicineViewProvider> remindMedicineViewProvider,
      Provider<RemindFooterViewProvider> remindFooterViewProvider,
      Provider<RemindRecordViewProvider> remindRecordViewProvider,
      Provider<ItemEmptyViewProvider> itemEmptyViewProvider) {
    return new RemindBaseActivity_MembersInjector(presenterProvider, gsonProvider, adapterProvider,
        remindViewProvider, remindTimeViewProvider, remindLabelViewProvider,
        remindMedicineViewProvider, remindFooterViewProvider, remindRecordViewProvider,
        itemEmptyViewProvider);
  }

  @Override
  public void injectMembers(RemindBaseActivity instance) {
    // Null is rejected up front with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order: g.a first, then the fields in their declaration order, with one get() each.
    g.a(instance, presenterProvider);
    // Direct field writes work because this class is in the activity's package and the fields are
    // package-private.
    instance.gson = gsonProvider.get();
    instance.adapter = adapterProvider.get();
    instance.remindViewProvider = remindViewProvider.get();
    instance.remindTimeViewProvider = remindTimeViewProvider.get();
    instance.remindLabelViewProvider = remindLabelViewProvider.get();
    instance.remindMedicineViewProvider = remindMedicineViewProvider.get();
    instance.remindFooterViewProvider = remindFooterViewProvider.get();
    instance.remindRecordViewProvider = remindRecordViewProvider.get();
    instance.itemEmptyViewProvider = itemEmptyViewProvider.get();
  }
}
