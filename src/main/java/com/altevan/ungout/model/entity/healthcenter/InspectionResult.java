/*
 * Holds the self-test outcome as six strings: return type and status, period, what to do next,
 * instructions and probability. It has getters only, so every value comes from the parsed answer.
 */
package com.altevan.ungout.model.entity.healthcenter;

/**
 * Result of the gout self-test (userselftest/add); passed between screens as JSON.
 */
public class InspectionResult {

    private String returntype;

    private String returnstatus;

    private String period;

    private String need_todo;

    private String instructions;

    private String probability;

    public String getReturntype() {
        return returntype;
    }

    public String getReturnstatus() {
        return returnstatus;
    }

    public String getPeriod() {
        return period;
    }

    public String getNeed_todo() {
        return need_todo;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getProbability() {
        return probability;
    }

}
