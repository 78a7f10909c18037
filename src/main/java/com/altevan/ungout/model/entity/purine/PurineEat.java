/*
 * Pairs a text content with a boolean isFit flag, both set in the constructor and changeable
 * afterwards through setters.
 */
package com.altevan.ungout.model.entity.purine;

public class PurineEat {

    private boolean isFit;
    private String content;

    public PurineEat(boolean isFit, String content) {
        this.isFit = isFit;
        this.content = content;
    }

    public boolean isFit() {
        return isFit;
    }

    /**
     * The boolean property is exposed as isFit and setFit, the JavaBean naming for a boolean named
     * fit.
     */
    public void setFit(boolean fit) {
        isFit = fit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
