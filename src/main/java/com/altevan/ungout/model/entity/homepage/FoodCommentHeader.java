/*
 * Holds one header record for food comments: a type string and three vote counts, all set together
 * by the constructor and then read or replaced through matching getters and setters.
 */
package com.altevan.ungout.model.entity.homepage;

public class FoodCommentHeader {

    private String type;
    /**
     * The three counts are kept as strings, so callers must parse them before any arithmetic or
     * comparison; a null or non-numeric value is stored and returned unchanged.
     */
    private String voteMoreCount;
    private String voteLessCount;
    private String voteNeverCount;

    public FoodCommentHeader(String type, String voteMoreCount, String voteLessCount, String voteNeverCount) {
        this.type = type;
        this.voteMoreCount = voteMoreCount;
        this.voteLessCount = voteLessCount;
        this.voteNeverCount = voteNeverCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoteMoreCount() {
        return voteMoreCount;
    }

    public void setVoteMoreCount(String voteMoreCount) {
        this.voteMoreCount = voteMoreCount;
    }

    public String getVoteLessCount() {
        return voteLessCount;
    }

    public void setVoteLessCount(String voteLessCount) {
        this.voteLessCount = voteLessCount;
    }

    public String getVoteNeverCount() {
        return voteNeverCount;
    }

    public void setVoteNeverCount(String voteNeverCount) {
        this.voteNeverCount = voteNeverCount;
    }
}
