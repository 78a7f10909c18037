package com.altevan.ungout.model.entity.purine;

/**
 * A text section of the food detail (description or eating advice).
 */
public class PurineContent {

    /**
     * The constructor accepts null or empty content without checking.
     */
    private String content;

    public PurineContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
