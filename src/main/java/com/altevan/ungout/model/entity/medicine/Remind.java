package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of one medicine reminder ("alarm" list of alarm/list): its times, repeat rule, state
 * tag and pills. Passed to the edit screen as JSON.
 */
public class Remind {

    private int id;
    private String tag;
    /** 3 due (skip, delay or take), 2 delayed to delayTime (skip or take); other values show no action row. */
    private int tagType;
    /** 0 every day, 1 custom (on week), 2 every interval days. */
    private int repeatType;
    /**
     * Used when repeatType is 1. It is read through Week.Adapter as a number, Sunday 0 to Saturday
     * 6.
     */
    private Week week;
    /**
     * The day gap used when repeatType is 2.
     */
    private int interval;
    private String timeInitStr;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String nextTime;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String delayTime;
    private List<UserPill> userPills;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagType() {
        return tagType;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    public int getInterval() {
        return interval;
    }

    public String getTimeInitStr() {
        return timeInitStr;
    }

    public String getNextTime() {
        return nextTime;
    }

    /**
     * Meaningful only when tagType is 2. It stays text, so parse it with the "yyyy-MM-dd HH:mm:ss"
     * pattern.
     */
    public String getDelayTime() {
        return delayTime;
    }

    public List<UserPill> getUserPills() {
        return userPills;
    }

    public void setUserPills(List<UserPill> userPills) {
        this.userPills = userPills;
    }
}
