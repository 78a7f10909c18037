/*
 * Pairs a HealthCenterNet.CardsBean with a view-type code, so one adapter can lay out cards
 * differently by itemType. Unlike MultiBean, every item shares the same payload type.
 */
package com.altevan.ungout.model.entity.healthcenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultisBean implements MultiItemEntity {

    private int itemType;

    /**
     * Codes callers pass as itemType; the constructor accepts any int.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;

    private HealthCenterNet.CardsBean data;

    public HealthCenterNet.CardsBean getData() {
        return data;
    }

    public void setData(HealthCenterNet.CardsBean data) {
        this.data = data;
    }

    public MultisBean(int itemType, HealthCenterNet.CardsBean data){
        this.itemType=itemType;
        this.data=data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
