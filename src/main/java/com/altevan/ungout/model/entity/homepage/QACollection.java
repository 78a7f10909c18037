/*
 * Holds one question as the server sends it: title and content, the asker's name and avatar,
 * images, creation time and three counters, all as strings. QAColumn and QAHome.FeedQaBean extend
 * it without adding fields, so column lists, the Q&A feed and these rows share one shape.
 */
package com.altevan.ungout.model.entity.homepage;

/**
 * One question of a Q&A collection (also a search result and a user's question).
 */
public class QACollection {

    private String id;
    private String title;
    private String content;
    private String username;
    private String userhead;
    /**
     * Every image address of the question is kept in one string, unsplit.
     */
    private String image_urls;
    private String create_time;
    /**
     * Counts are numeric strings (parsed with Integer.parseInt by the screens).
     */
    private String like_count;
    /**
     * like_count and comment_count have getters only; they change only when a new answer is
     * mapped.
     */
    private String comment_count;
    /**
     * read_count is the one counter with a setter.
     */
    private String read_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String image_urls) {
        this.image_urls = image_urls;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getRead_count() {
        return read_count;
    }

    /**
     * Lets a screen store a new read count on the bean it already holds, without fetching the
     * question again.
     */
    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }
}
