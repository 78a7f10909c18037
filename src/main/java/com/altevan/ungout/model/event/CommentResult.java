/*
 * getComment returns null when the event is built with the one-argument constructor. success is
 * stored but has no getter in this class.
 */
package com.altevan.ungout.model.event;

import com.altevan.ungout.model.entity.bbs.Comment;

/**
 * 发表评论结果的 RxBus 事件，成功时可带上新发表的评论
 */
public class CommentResult {

    private boolean success;
    private Comment comment;

    public CommentResult(boolean success) {
        this.success = success;
    }

    public CommentResult(boolean success, Comment comment) {
        this.success = success;
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
