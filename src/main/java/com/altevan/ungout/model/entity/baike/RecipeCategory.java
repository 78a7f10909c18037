/*
 * Describes one recipe category as Gson maps it from JSON: an id, a large image path, a title, a
 * read count, a creation time and a recipe count, all kept as strings. RecipeData holds a list of
 * these together with its paging data.
 */
package com.altevan.ungout.model.entity.baike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipeCategory implements Serializable{

    private static final long serialVersionUID = -8035372909197048721L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("big_img_path")
    @Expose
    private String bigImgPath;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("readingquantity")
    @Expose
    private String readingquantity;
    @SerializedName("create_time")
    @Expose
    private String createTime;
    /**
     * The JSON key is spelled repice_count and must stay that way for Gson to fill this field; a
     * mismatched key leaves the field null.
     */
    @SerializedName("repice_count")
    @Expose
    private String repiceCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBigImgPath() {
        return bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReadingquantity() {
        return readingquantity;
    }

    public void setReadingquantity(String readingquantity) {
        this.readingquantity = readingquantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRepiceCount() {
        return repiceCount;
    }

    /**
     * Stores the string as given, with no check that it is numeric.
     */
    public void setRepiceCount(String repiceCount) {
        this.repiceCount = repiceCount;
    }
}
