package com.altevan.ungout.model.entity.medicine;

import java.io.Serializable;

/**
 * The user's reminder switches, kept in the preferences ("remindstate"): reminders on, and the
 * follow-up reminder 30 minutes later on.
 */
public class RemindState implements Serializable {

    /**
     * Keep this fixed. Java deserialization rejects stored data whose class has a different
     * serialVersionUID.
     */
    private static final long serialVersionUID = 2218633640165183213L;

    private boolean remind;
    private boolean thirtyremind;

    public RemindState(boolean remind, boolean thirtyremind) {
        this.remind = remind;
        this.thirtyremind = thirtyremind;
    }

    public boolean isRemind() {
        return remind;
    }

    public boolean isThirtyremind() {
        return thirtyremind;
    }
}
