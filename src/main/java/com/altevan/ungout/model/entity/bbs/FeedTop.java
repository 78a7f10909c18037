package com.altevan.ungout.model.entity.bbs;

import java.io.Serializable;

/**
 * A post pinned to the top of the forum home (id and title only).
 */
public class FeedTop implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only id and title are kept; a missing key leaves the field null.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
