package com.altevan.ungout.model.entity.baike;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

import java.io.Serializable;

/**
 * 资讯
 */
public class Article implements Serializable {

    /**
     * Pinned so that serialized articles stay compatible across field changes.
     */
    private static final long serialVersionUID = -8701956972956294123L;

    /**
     * Every field is a String, including the date, the reading count and the big-image flag, so
     * callers must parse these themselves and handle null when a key is missing.
     */
    @c(a="article_id")
    @a_2
    private String articleId;
    @c(a="article_title")
    @a_2
    private String articleTitle;
    @c(a="article_image")
    @a_2
    private String articleImage;
    @c(a="article_info")
    @a_2
    private String articleInfo;
    @c(a="article_author")
    @a_2
    private String articleAuthor;
    /**
     * Kept as the raw text sent by the server, not a boolean; callers compare its string value.
     */
    @c(a="isbigimage")
    @a_2
    private String isbigimage;
    @c(a="article_classid")
    @a_2
    private String articleClassid;
    @c(a="article_column")
    @a_2
    private String articleColumn;
    @c(a="article_date")
    @a_2
    private String articleDate;
    @c(a="article_keystring")
    @a_2
    private String articleKeystring;
    /**
     * A count delivered as text, so it may be null or non-numeric and must be parsed with care
     * before doing arithmetic.
     */
    @c(a="article_readingquantity")
    @a_2
    private String articleReadingquantity;
    @c(a="created")
    @a_2
    private String created;

    /**
     * Comes from its own JSON key and is not derived from articleClassid, so the two can disagree
     * if the server sends inconsistent data.
     */
    @c(a="article_class_name")
    @a_2
    private String articleClassName;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public String getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(String articleInfo) {
        this.articleInfo = articleInfo;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public String getIsbigimage() {
        return isbigimage;
    }

    public void setIsbigimage(String isbigimage) {
        this.isbigimage = isbigimage;
    }

    public String getArticleClassid() {
        return articleClassid;
    }

    public void setArticleClassid(String articleClassid) {
        this.articleClassid = articleClassid;
    }

    public String getArticleColumn() {
        return articleColumn;
    }

    public void setArticleColumn(String articleColumn) {
        this.articleColumn = articleColumn;
    }

    public String getArticleDate() {
        return articleDate;
    }

    public void setArticleDate(String articleDate) {
        this.articleDate = articleDate;
    }

    public String getArticleKeystring() {
        return articleKeystring;
    }

    public void setArticleKeystring(String articleKeystring) {
        this.articleKeystring = articleKeystring;
    }

    public String getArticleReadingquantity() {
        return articleReadingquantity;
    }

    public void setArticleReadingquantity(String articleReadingquantity) {
        this.articleReadingquantity = articleReadingquantity;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getArticleClassName() {
        return articleClassName;
    }

    public void setArticleClassName(String articleClassName) {
        this.articleClassName = articleClassName;
    }
}
