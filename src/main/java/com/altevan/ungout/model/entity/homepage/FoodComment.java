package com.altevan.ungout.model.entity.homepage;

import com.altevan.ungout.model.entity.bbs.Comment;

import java.util.List;

/**
 * One page of the comments on a food, with the food's vote counts and the user's own vote.
 */
public class FoodComment {

    /**
     * Title of the food shown above the comments.
     */
    private String fruit_text;
    /**
     * The user's vote: an empty value when there is none, else a JSON object with a "vote" key
     * (read back as a Gson LinkedTreeMap).
     */
    private Object fruit_vote;
    private FruitBean fruit;
    private List<Comment> comment;
    private CommentpageBean commentpage;

    public String getFruit_text() {
        return fruit_text;
    }

    public void setFruit_text(String fruit_text) {
        this.fruit_text = fruit_text;
    }

    /**
     * Check the type before casting: an empty vote does not parse to a map, so a blind cast to
     * LinkedTreeMap throws ClassCastException.
     */
    public Object getFruit_vote() {
        return fruit_vote;
    }

    public FruitBean getFruit() {
        return fruit;
    }

    public void setFruit(FruitBean fruit) {
        this.fruit = fruit;
    }

    /**
     * Null, not empty, when the page has no "comment" key.
     */
    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public CommentpageBean getCommentpage() {
        // Null when the response lacks "commentpage"; check it before reading lastPage.
        return commentpage;
    }

    public void setCommentpage(CommentpageBean commentpage) {
        this.commentpage = commentpage;
    }

    /**
     * Vote counts of the food.
     */
    public static class FruitBean {

        /**
         * The counts arrive as strings; parse them before summing or comparing, since "+" on
         * strings concatenates.
         */
        private String vote_more_count;
        private String vote_less_count;
        private String vote_never_count;

        public String getVote_more_count() {
            return vote_more_count;
        }

        public String getVote_less_count() {
            return vote_less_count;
        }

        public String getVote_never_count() {
            return vote_never_count;
        }

    }

    /**
     * Paging state of the comments.
     */
    public static class CommentpageBean {

        private boolean lastPage;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }
}
