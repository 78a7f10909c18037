/*
 * Holds one match of the food name search as Gson reads it: purine content, level, name, other
 * name, id and two image URLs. Each field also carries @Expose, so it stays bound even when the
 * Gson in use skips fields that lack that mark.
 */
package com.altevan.ungout.model.entity.purine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A food found by the name search (search suggestions). Every field is bound to a snake_case JSON
 * key. The level is boxed, so a missing "fruit_level" stays null rather than 0.
 */
public class FruitSearch {

    /**
     * Purine content stays text as sent, and nothing here parses it.
     */
    @SerializedName("fruit_purine")
    @Expose
    private String fruitPurine;
    /**
     * Callers that unbox this must handle null, or they get a NullPointerException.
     */
    @SerializedName("fruit_level")
    @Expose
    private Integer fruitLevel;
    @SerializedName("fruit_name")
    @Expose
    private String fruitName;
    @SerializedName("fruit_byname")
    @Expose
    private String fruitByname;
    /**
     * The id is kept as a string, so compare it with equals, not ==.
     */
    @SerializedName("fruit_id")
    @Expose
    private String fruitId;
    /**
     * The full image and the thumbnail come as two separate URLs, and either may be null if its
     * key is missing.
     */
    @SerializedName("fruit_image")
    @Expose
    private String fruitImage;
    @SerializedName("fruit_thumb_image")
    @Expose
    private String fruitThumbImage;

    public String getFruitPurine() {
        return fruitPurine;
    }

    public void setFruitPurine(String fruitPurine) {
        this.fruitPurine = fruitPurine;
    }

    public Integer getFruitLevel() {
        return fruitLevel;
    }

    public void setFruitLevel(Integer fruitLevel) {
        this.fruitLevel = fruitLevel;
    }

    public String getFruitName() {
        return fruitName;
    }

    public void setFruitName(String fruitName) {
        this.fruitName = fruitName;
    }

    public String getFruitByname() {
        return fruitByname;
    }

    public void setFruitByname(String fruitByname) {
        this.fruitByname = fruitByname;
    }

    public String getFruitId() {
        return fruitId;
    }

    public void setFruitId(String fruitId) {
        this.fruitId = fruitId;
    }

    public String getFruitImage() {
        return fruitImage;
    }

    public void setFruitImage(String fruitImage) {
        this.fruitImage = fruitImage;
    }

    public String getFruitThumbImage() {
        return fruitThumbImage;
    }

    public void setFruitThumbImage(String fruitThumbImage) {
        this.fruitThumbImage = fruitThumbImage;
    }

}
