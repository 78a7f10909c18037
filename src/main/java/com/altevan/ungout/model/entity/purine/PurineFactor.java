package com.altevan.ungout.model.entity.purine;

/**
 * One nutrient row of the food detail: a label and its value as sent by the server.
 */
public class PurineFactor {

    private String name;
    /**
     * "0.00" or empty means no value.
     */
    private String value;

    public PurineFactor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returned exactly as sent. "0.00" and empty mean no value, while "0" is a different string
     * and needs its own check.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
