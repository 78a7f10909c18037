package com.altevan.ungout.model.entity.purine;

/**
 * Search result row shown when no food matches: holds the keyword, or "网络异常" when the search
 * failed.
 */
public class FruitEmpty {

    /**
     * Shown as is, so the caller chooses between the keyword and the error text.
     */
    private String name;

    public FruitEmpty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
