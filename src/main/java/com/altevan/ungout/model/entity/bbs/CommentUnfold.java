/*
 * Holds a single mutable isAll flag, which is set at construction and changed through setAll.
 */
package com.altevan.ungout.model.entity.bbs;

public class CommentUnfold {
    boolean isAll;

    public CommentUnfold(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
