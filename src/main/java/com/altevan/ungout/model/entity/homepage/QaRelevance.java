package com.altevan.ungout.model.entity.homepage;

import java.io.Serializable;

/**
 * One suggested sentence for a Q&A search.
 */
public class QaRelevance implements Serializable {

    /**
     * Kept fixed, so cached copies still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String sentence;

    public String getSentence() {
        return sentence;
    }

}
