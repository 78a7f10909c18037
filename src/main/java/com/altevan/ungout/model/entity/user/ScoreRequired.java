/*
 * Wraps a single acquired-score value, kept as a String, behind a getter and setter.
 */
package com.altevan.ungout.model.entity.user;

public class ScoreRequired {
    private String score_acquired;

    public String getScore_acquired() {
        return score_acquired;
    }

    public void setScore_acquired(String score_acquired) {
        this.score_acquired = score_acquired;
    }
}
