package com.altevan.ungout.model.entity.medicine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the medicine plan list: item type 1 is a plan, 2 the empty placeholder (Null). Each
 * constructor sets one payload; the other stays null.
 */
public class PlanMulti implements MultiItemEntity {

    private int itemType;
    private MedicinePlan plan;
    /**
     * Only selects the constructor. No getter reads it.
     */
    private Null empty;

    /**
     * itemType is not checked. Pass 1 so plan rows have a non-null getPlan().
     */
    public PlanMulti(int itemType, MedicinePlan plan) {
        this.itemType = itemType;
        this.plan = plan;
    }

    public PlanMulti(int itemType, Null empty) {
        this.itemType = itemType;
        this.empty = empty;
    }

    public MedicinePlan getPlan() {
        return plan;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** Payload of the "no plans" placeholder row; it carries no data. */
    public static class Null {
        public Null() {
        }
    }
}
