package com.altevan.ungout.model.entity.medicine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the add/edit medicine plan form. Item types: 1 title, 2 labelled field, 3 reminder time,
 * 4 "add time" row, 5 commit buttons. Each constructor sets one payload; the others stay null.
 */
public class AddMedicineMulti implements MultiItemEntity {

    /**
     * Whatever the caller passes. Nothing checks that it matches the payload: a Title with type 3
     * makes a time row whose getTime returns null.
     */
    private int itemType;
    private AddMedicine.Title title;
    private AddMedicine.NormalItem normalItem;
    private AddMedicine.Time time;
    /**
     * There is no getter, since the "add time" row carries no data.
     */
    private AddMedicine.AddTime addTime;
    /** "add" for the add button, "change" for the change/give-up pair. */
    private String commit;

    public AddMedicineMulti(AddMedicine.Title title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public AddMedicineMulti(AddMedicine.NormalItem normalItem, int itemType) {
        this.normalItem = normalItem;
        this.itemType = itemType;
    }

    public AddMedicineMulti(AddMedicine.Time time, int itemType) {
        this.time = time;
        this.itemType = itemType;
    }

    public AddMedicineMulti(AddMedicine.AddTime addTime, int itemType) {
        this.addTime = addTime;
        this.itemType = itemType;
    }

    /**
     * The constructor for the commit row (type 5); the string picks which buttons show.
     */
    public AddMedicineMulti(String commit, int itemType) {
        this.commit = commit;
        this.itemType = itemType;
    }

    public AddMedicine.Title getTitle() {
        return title;
    }

    public AddMedicine.NormalItem getNormalItem() {
        return normalItem;
    }

    public AddMedicine.Time getTime() {
        return time;
    }

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
