/*
 * Carries one article record as Gson maps it from JSON, with each field bound to its snake_case
 * key by @SerializedName and kept by @Expose. Every field is a String, including numeric-looking
 * ones such as the reading count and the isbigimage flag, so callers parse them themselves. The
 * class has no logic beyond getters and setters, and it implements Serializable so a record can be
 * stored or passed as a whole.
 */
package com.altevan.ungout.model.entity.baike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资讯
 */
public class Article implements Serializable {

    /**
     * Pinned so that Java-serialized Article objects stay compatible after recompiling, as long as
     * the fields stay unchanged.
     */
    private static final long serialVersionUID = -8701956972956294123L;

    @SerializedName("article_id")
    @Expose
    private String articleId;
    @SerializedName("article_title")
    @Expose
    private String articleTitle;
    @SerializedName("article_image")
    @Expose
    private String articleImage;
    @SerializedName("article_info")
    @Expose
    private String articleInfo;
    @SerializedName("article_author")
    @Expose
    private String articleAuthor;
    /**
     * Kept as the raw text of isbigimage. Nothing here turns it into a boolean, so any comparison
     * depends on the exact string the JSON sent.
     */
    @SerializedName("isbigimage")
    @Expose
    private String isbigimage;
    @SerializedName("article_classid")
    @Expose
    private String articleClassid;
    @SerializedName("article_column")
    @Expose
    private String articleColumn;
    /**
     * article_date and the later created key are both stored as unparsed strings, and no date
     * format is checked or imposed here.
     */
    @SerializedName("article_date")
    @Expose
    private String articleDate;
    @SerializedName("article_keystring")
    @Expose
    private String articleKeystring;
    /**
     * A read count held as a String: a non-numeric value reaches callers unchanged, and a missing
     * key gives null, not zero.
     */
    @SerializedName("article_readingquantity")
    @Expose
    private String articleReadingquantity;
    @SerializedName("created")
    @Expose
    private String created;

    /**
     * Mapped the same way as the fields above; article_class_name fills it next to
     * article_classid, and each stays null when its own key is missing.
     */
    @SerializedName("article_class_name")
    @Expose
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
