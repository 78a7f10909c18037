/*
 * Bundles a page of recommended articles as Gson maps it: Pagingrand paging data, a list of
 * Article records and a list of ArticleClass entries. Both lists start as null and stay null when
 * their keys are missing from the JSON.
 */
package com.altevan.ungout.model.entity.baike;

import com.altevan.ungout.model.entity.Pagingrand;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendArticle {

    private static final long serialVersionUID = 745033831406417250L;

    @SerializedName("article_page")
    @Expose
    private Pagingrand articlePage;
    @SerializedName("article_list")
    @Expose
    private List<Article> articleList = null;
    @SerializedName("class_list")
    @Expose
    private List<ArticleClass> classList = null;

    /**
     * @return The articlePage
     */
    public Pagingrand getArticlePage() {
        return articlePage;
    }

    /**
     *
     * @param articlePage
     * The article_page
     */
    public void setArticlePage(Pagingrand articlePage) {
        this.articlePage = articlePage;
    }

    public List<Article> getArticleList() {
        return articleList;
    }

    /**
     * Stores the given list reference itself, so later edits to that list show through
     * getArticleList.
     */
    public void setArticleList(List<Article> articleList) {
        this.articleList = articleList;
    }

    public List<ArticleClass> getClassList() {
        return classList;
    }

    public void setClassList(List<ArticleClass> classList) {
        this.classList = classList;
    }
}
