package com.altevan.ungout.model.entity.homepage;

import java.util.List;

/**
 * Q&A home response: the question columns and one page of the latest answered questions.
 */
public class QAHome {

    private List<QaColumnBean> qa_column;
    private List<FeedQaBean> feed_qa;
    private FeedQaPageBean feed_qa_page;

    public List<QaColumnBean> getQa_column() {
        return qa_column;
    }

    public void setQa_column(List<QaColumnBean> qa_column) {
        this.qa_column = qa_column;
    }

    public List<FeedQaBean> getFeed_qa() {
        return feed_qa;
    }

    public void setFeed_qa(List<FeedQaBean> feed_qa) {
        this.feed_qa = feed_qa;
    }

    public FeedQaPageBean getFeed_qa_page() {
        return feed_qa_page;
    }

    public void setFeed_qa_page(FeedQaPageBean feed_qa_page) {
        this.feed_qa_page = feed_qa_page;
    }

    /**
     * One question column (category).
     */
    public static class QaColumnBean {

        private String id;
        private String name;
        private String img_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * One answered question.
     */
    public static class FeedQaBean {

        private String id;
        private String title;
        private String content;
        private String username;
        private String userhead;
        private String image_urls;
        private String create_time;
        /**
         * Counts are numeric strings (parsed with Integer.parseInt by the screens).
         */
        private String like_count;
        private String comment_count;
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

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getRead_count() {
            return read_count;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }
    }

    /**
     * Paging state of feed_qa.
     */
    public static class FeedQaPageBean {

        private boolean lastPage;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }
}
