/*
 * Holds a notification summary (a count, the latest title and a type) in a serializable bean whose
 * three String fields are read and written through plain getters and setters.
 */
package com.altevan.ungout.model.entity.user;

import java.io.Serializable;

public class NotificationCenter implements Serializable {
    private String count;
    private String lasttitle;
    private String type;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLasttitle() {
        return lasttitle;
    }

    public void setLasttitle(String lasttitle) {
        this.lasttitle = lasttitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
