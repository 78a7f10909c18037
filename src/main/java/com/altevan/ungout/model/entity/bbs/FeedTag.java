package com.altevan.ungout.model.entity.bbs;

import java.io.Serializable;

/**
 * One tag shown under a post.
 */
public class FeedTag implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by deserialization; there is no setter or constructor taking a name.
     */
    private String tagName;

    public String getTagName() {
        return tagName;
    }

}
