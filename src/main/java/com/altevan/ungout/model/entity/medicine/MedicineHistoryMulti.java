/*
 * Gives the list adapter each row's view type through getItemType, which returns itemType.
 */
package com.altevan.ungout.model.entity.medicine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the medicine-taking history list.
 */
public class MedicineHistoryMulti implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
