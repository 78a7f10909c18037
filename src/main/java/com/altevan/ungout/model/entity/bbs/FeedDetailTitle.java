package com.altevan.ungout.model.entity.bbs;

/**
 * Title row above a comment list: the caption, the chosen sort order and whether any comment
 * exists.
 */
public class FeedDetailTitle {

    private String title;
    /**
     * Sort order of the list below, passed on to the sort listener.
     */
    private int sortType;
    /**
     * There is no setter, so a new instance is needed when the first comment appears or the last
     * one goes.
     */
    private boolean commentIsExist;

    /**
     * sortType is stored as given; no range is checked here.
     */
    public FeedDetailTitle(String title, int sortType, boolean commentIsExist) {
        this.title = title;
        this.sortType = sortType;
        this.commentIsExist = commentIsExist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortType() {
        return sortType;
    }

    public boolean isCommentIsExist() {
        return commentIsExist;
    }

}
