/*
 * Carries the detail of one feed: the Feed itself, its FeedTag list, two Comment lists read from
 * the keys newcomments and comment, and a Paging object for comments. Gson fills each field from
 * the key in its @SerializedName, and an absent key leaves its field null.
 */
package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Paging;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedDetailData implements Serializable{
    /**
     * Changing this ID makes previously serialized instances unreadable. Java serialization of an
     * instance also requires Feed, Comment, Paging and FeedTag to be Serializable.
     */
    private static final long serialVersionUID = -4920774214843900267L;
    @Expose
    @SerializedName(value = "newcomments")
    private List<Comment> newcomments = null;
    @Expose
    @SerializedName(value = "feed")
    private Feed feed;
    @Expose
    @SerializedName(value = "comment")
    private List<Comment> comment = null;
    @Expose
    @SerializedName(value = "commentpage")
    private Paging commentpage;
    @Expose
    @SerializedName(value = "feed_tag")
    private List<FeedTag> feedTag = null;

    public List<Comment> getNewcomments() {
        return newcomments;
    }

    public void setNewcomments(List<Comment> newcomments) {
        this.newcomments = newcomments;
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }


    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public List<FeedTag> getFeedTag() {
        return feedTag;
    }

    public void setFeedTag(List<FeedTag> feedTag) {
        this.feedTag = feedTag;
    }

    public Paging getCommentpage() {
        return commentpage;
    }

    public void setCommentpage(Paging commentpage) {
        this.commentpage = commentpage;
    }
}
