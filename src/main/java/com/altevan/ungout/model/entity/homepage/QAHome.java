/*
 * Maps the Q&A home answer to a column list, a feed list and the feed's paging flag. All three
 * have getters only, so they are set when the answer is mapped. FeedQaBean reuses every field of
 * QACollection, so feed rows are handled like other question rows.
 */
package com.altevan.ungout.model.entity.homepage;

import java.util.List;

/**
 * Q&A home response: the question columns and one page of the latest answered questions.
 */
public class QAHome {

    /**
     * Each column has an id, a name and an icon address.
     */
    private List<QaColumnBean> qa_column;
    private List<FeedQaBean> feed_qa;
    /**
     * Null when the answer omits the paging object, so check it before calling isLastPage.
     */
    private FeedQaPageBean feed_qa_page;

    public List<QaColumnBean> getQa_column() {
        return qa_column;
    }

    public List<FeedQaBean> getFeed_qa() {
        return feed_qa;
    }

    public FeedQaPageBean getFeed_qa_page() {
        return feed_qa_page;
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
    public static class FeedQaBean extends QACollection {
    }

    /**
     * Paging state of feed_qa.
     */
    public static class FeedQaPageBean {

        /**
         * True when the feed has no further page to request.
         */
        private boolean lastPage;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }
}
