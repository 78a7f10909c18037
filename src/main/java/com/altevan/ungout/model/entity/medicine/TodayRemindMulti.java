package com.altevan.ungout.model.entity.medicine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Row of today's reminder list. Item types: 1 a reminder time, 2 a pill to take, 3 the take/give-up
 * buttons for the alarms of that time, 4 the empty placeholder (Null). Each constructor sets one
 * payload; the others stay null.
 */
public class TodayRemindMulti implements MultiItemEntity {

    /**
     * Not checked against the payload given. A type 3 row built from a Time would carry no alarm
     * ids.
     */
    private int itemType;
    private Time time;
    private TodayRemind.DatelistBean.UserPillsBean pillsBean;
    /** The alarm ids of the time, comma separated, as sent when they are marked. */
    private String alarmId;
    /** The same alarm ids one by one. */
    private List<String> listAlramId;
    /** Number of rows that belong to the time and go once it is marked. */
    private int delNum;
    /**
     * Only selects the constructor. No getter reads it.
     */
    private Null empty;

    public TodayRemindMulti(int itemType, Time time) {
        this.itemType = itemType;
        this.time = time;
    }

    public TodayRemindMulti(int itemType, TodayRemind.DatelistBean.UserPillsBean pillsBean) {
        this.itemType = itemType;
        this.pillsBean = pillsBean;
    }

    /**
     * Nothing here checks that alarmId and listAlramId name the same ids, or that delNum matches
     * the rows built. Callers keep them in step.
     */
    public TodayRemindMulti(int itemType, String alarmId, List<String> listAlramId, int delNum) {
        this.itemType = itemType;
        this.alarmId = alarmId;
        this.listAlramId = listAlramId;
        this.delNum = delNum;
    }

    public TodayRemindMulti(int itemType, Null empty) {
        this.itemType = itemType;
        this.empty = empty;
    }

    public Time getTime() {
        return time;
    }

    public TodayRemind.DatelistBean.UserPillsBean getPillsBean() {
        return pillsBean;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public List<String> getListAlramId() {
        return listAlramId;
    }

    /**
     * A stored count that is not recomputed if rows for that time are added or removed later.
     */
    public int getDelNum() {
        return delNum;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** Payload of a time row, e.g. "14:30". */
    public static class Time {
        private String time;

        public Time(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }

    /** Payload of the "nothing to take today" placeholder row; it carries no data. */
    public static class Null {
        public Null() {
        }
    }
}
