/*
 * Wraps one of three payloads (a HealthRecordDate, a NoteCalendar or a SignInformation) together
 * with a view-type code. Because it implements MultiItemEntity, a multi-item list adapter can
 * choose a layout for the row from getItemType.
 */
package com.altevan.ungout.model.entity.file;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HealthRecordMultiBean implements MultiItemEntity {
    private int itemType;

    /**
     * TYPE1 to TYPE4 are the codes callers pass as itemType. No constructor checks that the code
     * fits the payload it is given.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;

    public static final int TYPE4 = 4;

    private HealthRecordDate date;

    private NoteCalendar calender;

    private SignInformation information;


    /**
     * Each constructor fills only its own payload and leaves the other two null. Readers must use
     * the getter that matches the payload they stored.
     */
    public HealthRecordMultiBean(int itemType, HealthRecordDate date){
        this.itemType=itemType;
        this.date=date;
    }

    public HealthRecordMultiBean(int itemType, NoteCalendar calender){
        this.itemType=itemType;
        this.calender=calender;
    }

    public HealthRecordMultiBean(int itemType, SignInformation information){
        this.itemType=itemType;
        this.information=information;
    }

    public NoteCalendar getCalender() {
        return calender;
    }

    public void setCalender(NoteCalendar calender) {
        this.calender = calender;
    }

    public SignInformation getInformation() {
        return information;
    }

    public void setInformation(SignInformation information) {
        this.information = information;
    }

    public HealthRecordDate getDate() {
        return date;
    }

    public void setDate(HealthRecordDate date) {
        this.date = date;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
