package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of one reminder of a history day: its time text, status ("0" taken) and pills.
 */
public class RemindHistory {

    private String timestr;
    /**
     * Text, not a number. Test for taken with "0".equals(status), not with == or a numeric
     * compare.
     */
    private String status;
    private List<UserPill> userPills;

    public String getTimestr() {
        return timestr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserPill> getUserPills() {
        return userPills;
    }

    public void setUserPills(List<UserPill> userPills) {
        this.userPills = userPills;
    }
}
