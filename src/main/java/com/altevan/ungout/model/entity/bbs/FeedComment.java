/*
 * Pairs one Comment with a score kept as a string. The accessors are named ScoreAcquired, while
 * the field itself is score_acquired.
 */
package com.altevan.ungout.model.entity.bbs;

public class FeedComment {

    private Comment comment;

    private String score_acquired;

    public String getScoreAcquired() {
        return score_acquired;
    }

    public void setScoreAcquired(String scoreAcquired) {
        this.score_acquired = scoreAcquired;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
