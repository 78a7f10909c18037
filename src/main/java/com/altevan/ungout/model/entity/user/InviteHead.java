/*
 * Plain holder for an invite count, an invite score and an invite code, all Strings set together
 * through the constructor and changeable by setters. It has no Gson annotations and is not
 * Serializable; InviteMultiBean wraps it as one kind of list entry.
 */
package com.altevan.ungout.model.entity.user;

public class InviteHead {
    private String inviteNum;
    private String inviteScore;
    private String inviteCode;

    public InviteHead(String inviteNum, String inviteScore, String inviteCode) {
        this.inviteNum = inviteNum;
        this.inviteScore = inviteScore;
        this.inviteCode = inviteCode;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getInviteScore() {
        return inviteScore;
    }

    public void setInviteScore(String inviteScore) {
        this.inviteScore = inviteScore;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
