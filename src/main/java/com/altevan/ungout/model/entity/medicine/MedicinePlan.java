package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of one medicine plan (v2/alarm/list): the pill, its dose, the repeat rule and the
 * daily reminder times with today's status of each. Passed to the edit screen as JSON.
 */
public class MedicinePlan {

    /**
     * Every field is text as sent by the server, so parse pill_num, until and times before doing
     * arithmetic on them.
     */
    private String pill_id;
    private String pill_name;
    private String pill_img;
    private String pill_num;
    private String pill_unit;
    /** "0" daily, "1" on the weekdays in type_extra, "2" every type_extra days. */
    private String repeat_type;
    private String repeat_type_string;
    /** Weekday list ("0,2,4") or day gap, depending on repeat_type; empty when there is none. */
    private String type_extra;
    private String start_time;
    /** Plan duration in days. */
    private String until;
    private String times;
    private String how_many_days;
    /** Reminder times "HH:mm". */
    private List<String> time_init;
    /** Today's status per entry of time_init, in the same order. */
    private List<String> today_status;

    public String getPill_id() {
        return pill_id;
    }

    public String getPill_name() {
        return pill_name;
    }

    /**
     * Only the name, dose, unit and start time have setters. The other fields change only when
     * Gson fills them.
     */
    public void setPill_name(String pill_name) {
        this.pill_name = pill_name;
    }

    public String getPill_img() {
        return pill_img;
    }

    public String getPill_num() {
        return pill_num;
    }

    public void setPill_num(String pill_num) {
        this.pill_num = pill_num;
    }

    public String getPill_unit() {
        return pill_unit;
    }

    public void setPill_unit(String pill_unit) {
        this.pill_unit = pill_unit;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public String getRepeat_type_string() {
        return repeat_type_string;
    }

    public String getType_extra() {
        return type_extra;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUntil() {
        return until;
    }

    public String getTimes() {
        return times;
    }

    public String getHow_many_days() {
        return how_many_days;
    }

    public List<String> getTime_init() {
        return time_init;
    }

    /**
     * Indexes line up with getTime_init(). Either list is null when its key is missing, so check
     * both before pairing them by position.
     */
    public List<String> getToday_status() {
        return today_status;
    }

}
