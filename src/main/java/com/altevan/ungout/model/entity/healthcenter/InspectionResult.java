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

    public void setReturntype(String returntype) {
        this.returntype = returntype;
    }

    public String getReturnstatus() {
        return returnstatus;
    }

    public void setReturnstatus(String returnstatus) {
        this.returnstatus = returnstatus;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getNeed_todo() {
        return need_todo;
    }

    public void setNeed_todo(String need_todo) {
        this.need_todo = need_todo;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }
}
