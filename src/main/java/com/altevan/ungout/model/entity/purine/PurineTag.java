package com.altevan.ungout.model.entity.purine;

/**
 * Row with the other names (aliases) of a food.
 */
public class PurineTag {

    private String[] tags;

    /**
     * Keeps the caller's array itself, so later changes to it show here.
     */
    public PurineTag(String[] tags) {
        this.tags = tags;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
