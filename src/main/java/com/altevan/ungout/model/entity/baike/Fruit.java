package com.altevan.ungout.model.entity.baike;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Gson-mapped fruit detail; apart from fruitLevel every value, nutrient figures included, stays as
 * server text.
 */
public class Fruit implements Serializable {

    /**
     * Pinned so that serialized fruit objects stay compatible across field changes.
     */
    private static final long serialVersionUID = 8151185040764278093L;

    @c(a="fruit_id")
    @a_2
    private String fruitId;
    @c(a="fruit_name")
    @a_2
    private String fruitName;
    @c(a="fruit_thumb_image")
    @a_2
    private String fruitThumbImage;
    @c(a="fruit_image")
    @a_2
    private String fruitImage;
    @c(a="fruit_classification")
    @a_2
    private String fruitClassification;
    /**
     * The only numeric field, and it is boxed, so it is null when fruit_level is absent; unboxing
     * it without a check throws.
     */
    @c(a="fruit_level")
    @a_2
    private Integer fruitLevel;
    /**
     * fruitDayeat, fruitDayeatType and fruitDayeatView come from three separate keys, and none is
     * computed from another, so each must be read on its own.
     */
    @c(a="fruit_dayeat")
    @a_2
    private String fruitDayeat;
    @c(a="fruit_dayeat_type")
    @a_2
    private String fruitDayeatType;
    @c(a="fruit_befit")
    @a_2
    private String fruitBefit;
    @c(a="fruit_tabu")
    @a_2
    private String fruitTabu;
    /**
     * The nutrient values from here down to fruitAcidbase are strings, so units or extra text may
     * be included; parse them before comparing or summing.
     */
    @c(a="fruit_caloric")
    @a_2
    private String fruitCaloric;
    @c(a="fruit_purine")
    @a_2
    private String fruitPurine;
    @c(a="fruit_carbohydrate")
    @a_2
    private String fruitCarbohydrate;
    @c(a="fruit_protein")
    @a_2
    private String fruitProtein;
    @c(a="fruit_fat")
    @a_2
    private String fruitFat;
    @c(a="fruit_fibre")
    @a_2
    private String fruitFibre;
    @c(a="fruit_acidbase")
    @a_2
    private String fruitAcidbase;
    /**
     * fruit_byname and fruit_byename are separate keys; keep each field paired with its own key.
     */
    @c(a="fruit_byname")
    @a_2
    private String fruitByname;
    @c(a="fruit_byename")
    @a_2
    private String fruitByename;
    /**
     * A reading count delivered as text; null when absent, so check before parsing.
     */
    @c(a="fruit_readingquantity")
    @a_2
    private String fruitReadingquantity;
    @c(a="season_recommend")
    @a_2
    private String seasonRecommend;
    @c(a="fruit_eat")
    @a_2
    private String fruitEat;
    @c(a="fruit_info")
    @a_2
    private String fruitInfo;
    @c(a="fruit_nutrientvalue")
    @a_2
    private String fruitNutrientvalue;
    @c(a="fruit_suitablecrowd")
    @a_2
    private String fruitSuitablecrowd;
    @c(a="fruit_dayeat_view")
    @a_2
    private String fruitDayeatView;
    /**
     * A count delivered as a string, like the other counters in this package.
     */
    @c(a="comment_count")
    @a_2
    private String commentCount;

    public String getFruitId() {
        return fruitId;
    }

    public void setFruitId(String fruitId) {
        this.fruitId = fruitId;
    }

    public String getFruitName() {
        return fruitName;
    }

    public void setFruitName(String fruitName) {
        this.fruitName = fruitName;
    }

    public String getFruitThumbImage() {
        return fruitThumbImage;
    }

    public void setFruitThumbImage(String fruitThumbImage) {
        this.fruitThumbImage = fruitThumbImage;
    }

    public String getFruitImage() {
        return fruitImage;
    }

    public void setFruitImage(String fruitImage) {
        this.fruitImage = fruitImage;
    }

    public String getFruitClassification() {
        return fruitClassification;
    }

    public void setFruitClassification(String fruitClassification) {
        this.fruitClassification = fruitClassification;
    }

    public Integer getFruitLevel() {
        return fruitLevel;
    }

    public void setFruitLevel(Integer fruitLevel) {
        this.fruitLevel = fruitLevel;
    }

    public String getFruitDayeat() {
        return fruitDayeat;
    }

    public void setFruitDayeat(String fruitDayeat) {
        this.fruitDayeat = fruitDayeat;
    }

    public String getFruitDayeatType() {
        return fruitDayeatType;
    }

    public void setFruitDayeatType(String fruitDayeatType) {
        this.fruitDayeatType = fruitDayeatType;
    }

    public String getFruitBefit() {
        return fruitBefit;
    }

    public void setFruitBefit(String fruitBefit) {
        this.fruitBefit = fruitBefit;
    }

    public String getFruitTabu() {
        return fruitTabu;
    }

    public void setFruitTabu(String fruitTabu) {
        this.fruitTabu = fruitTabu;
    }

    public String getFruitCaloric() {
        return fruitCaloric;
    }

    public void setFruitCaloric(String fruitCaloric) {
        this.fruitCaloric = fruitCaloric;
    }

    public String getFruitPurine() {
        return fruitPurine;
    }

    public void setFruitPurine(String fruitPurine) {
        this.fruitPurine = fruitPurine;
    }

    public String getFruitCarbohydrate() {
        return fruitCarbohydrate;
    }

    public void setFruitCarbohydrate(String fruitCarbohydrate) {
        this.fruitCarbohydrate = fruitCarbohydrate;
    }

    public String getFruitProtein() {
        return fruitProtein;
    }

    public void setFruitProtein(String fruitProtein) {
        this.fruitProtein = fruitProtein;
    }

    public String getFruitFat() {
        return fruitFat;
    }

    public void setFruitFat(String fruitFat) {
        this.fruitFat = fruitFat;
    }

    public String getFruitFibre() {
        return fruitFibre;
    }

    public void setFruitFibre(String fruitFibre) {
        this.fruitFibre = fruitFibre;
    }

    public String getFruitAcidbase() {
        return fruitAcidbase;
    }

    public void setFruitAcidbase(String fruitAcidbase) {
        this.fruitAcidbase = fruitAcidbase;
    }

    public String getFruitByname() {
        return fruitByname;
    }

    public void setFruitByname(String fruitByname) {
        this.fruitByname = fruitByname;
    }

    public String getFruitByename() {
        return fruitByename;
    }

    public void setFruitByename(String fruitByename) {
        this.fruitByename = fruitByename;
    }

    public String getFruitReadingquantity() {
        return fruitReadingquantity;
    }

    public void setFruitReadingquantity(String fruitReadingquantity) {
        this.fruitReadingquantity = fruitReadingquantity;
    }

    public String getSeasonRecommend() {
        return seasonRecommend;
    }

    public void setSeasonRecommend(String seasonRecommend) {
        this.seasonRecommend = seasonRecommend;
    }

    public String getFruitEat() {
        return fruitEat;
    }

    public void setFruitEat(String fruitEat) {
        this.fruitEat = fruitEat;
    }

    public String getFruitInfo() {
        return fruitInfo;
    }

    public void setFruitInfo(String fruitInfo) {
        this.fruitInfo = fruitInfo;
    }

    public String getFruitNutrientvalue() {
        return fruitNutrientvalue;
    }

    public void setFruitNutrientvalue(String fruitNutrientvalue) {
        this.fruitNutrientvalue = fruitNutrientvalue;
    }

    public String getFruitSuitablecrowd() {
        return fruitSuitablecrowd;
    }

    public void setFruitSuitablecrowd(String fruitSuitablecrowd) {
        this.fruitSuitablecrowd = fruitSuitablecrowd;
    }

    public String getFruitDayeatView() {
        return fruitDayeatView;
    }

    public void setFruitDayeatView(String fruitDayeatView) {
        this.fruitDayeatView = fruitDayeatView;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

}
