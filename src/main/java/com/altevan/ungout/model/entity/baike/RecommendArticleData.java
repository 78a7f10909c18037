package com.altevan.ungout.model.entity.baike;

/**
 * Response wrapper of the recommended-article feed; the feed itself is in data.
 */
public class RecommendArticleData {

    /**
     * Null when the response lacks data, so check it before reading the feed.
     */
    private RecommendArticle data;

    public RecommendArticle getData() {
        return data;
    }

    public void setData(RecommendArticle data) {
        this.data = data;
    }
}
