/*
 * Holds one fruit entry as Gson reads it from JSON: its name and images, classification and level,
 * daily intake text, suitability and taboo notes, nutrient figures such as calories and purine,
 * alias names, and counters. Each field maps to its snake_case key through @SerializedName and is
 * kept by @Expose. Only fruitLevel is numeric, and every nutrient value and count stays a String
 * exactly as sent. RecipeData embeds one Fruit, and Serializable lets a Fruit be Java-serialized
 * along with that object.
 */
package com.altevan.ungout.model.entity.baike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fruit implements Serializable {

    /**
     * Pinned so that Java-serialized Fruit objects stay compatible after recompiling, as long as
     * the fields stay unchanged.
     */
    private static final long serialVersionUID = 8151185040764278093L;

    @SerializedName("fruit_id")
    @Expose
    private String fruitId;
    @SerializedName("fruit_name")
    @Expose
    private String fruitName;
    /**
     * fruit_thumb_image and fruit_image arrive as two separate strings, and nothing here falls
     * back from one to the other when either is null.
     */
    @SerializedName("fruit_thumb_image")
    @Expose
    private String fruitThumbImage;
    @SerializedName("fruit_image")
    @Expose
    private String fruitImage;
    @SerializedName("fruit_classification")
    @Expose
    private String fruitClassification;
    /**
     * The only numeric field. It is a boxed Integer, so a missing fruit_level gives null, and
     * unboxing it at a call site then throws NullPointerException.
     */
    @SerializedName("fruit_level")
    @Expose
    private Integer fruitLevel;
    /**
     * fruit_dayeat, fruit_dayeat_type and fruit_dayeat_view are stored as separate strings, and
     * this class never combines them into one value.
     */
    @SerializedName("fruit_dayeat")
    @Expose
    private String fruitDayeat;
    @SerializedName("fruit_dayeat_type")
    @Expose
    private String fruitDayeatType;
    @SerializedName("fruit_befit")
    @Expose
    private String fruitBefit;
    @SerializedName("fruit_tabu")
    @Expose
    private String fruitTabu;
    /**
     * The nutrient values from fruit_caloric through fruit_acidbase are strings, so any units or
     * ranges in the text are kept as sent, and arithmetic on them needs parsing first.
     */
    @SerializedName("fruit_caloric")
    @Expose
    private String fruitCaloric;
    @SerializedName("fruit_purine")
    @Expose
    private String fruitPurine;
    @SerializedName("fruit_carbohydrate")
    @Expose
    private String fruitCarbohydrate;
    @SerializedName("fruit_protein")
    @Expose
    private String fruitProtein;
    @SerializedName("fruit_fat")
    @Expose
    private String fruitFat;
    @SerializedName("fruit_fibre")
    @Expose
    private String fruitFibre;
    @SerializedName("fruit_acidbase")
    @Expose
    private String fruitAcidbase;
    /**
     * fruit_byname and fruit_byename are distinct JSON keys with nearly the same spelling. Each
     * SerializedName must stay exactly as written, or Gson leaves the field null without any
     * error.
     */
    @SerializedName("fruit_byname")
    @Expose
    private String fruitByname;
    @SerializedName("fruit_byename")
    @Expose
    private String fruitByename;
    /**
     * A read count kept as text, so a missing key leaves null rather than zero.
     */
    @SerializedName("fruit_readingquantity")
    @Expose
    private String fruitReadingquantity;
    /**
     * Stored as sent; no season value is checked or converted here.
     */
    @SerializedName("season_recommend")
    @Expose
    private String seasonRecommend;
    @SerializedName("fruit_eat")
    @Expose
    private String fruitEat;
    @SerializedName("fruit_info")
    @Expose
    private String fruitInfo;
    @SerializedName("fruit_nutrientvalue")
    @Expose
    private String fruitNutrientvalue;
    @SerializedName("fruit_suitablecrowd")
    @Expose
    private String fruitSuitablecrowd;
    @SerializedName("fruit_dayeat_view")
    @Expose
    private String fruitDayeatView;
    /**
     * Kept as a String even though it is a count, so a missing comment_count leaves null rather
     * than zero.
     */
    @SerializedName("comment_count")
    @Expose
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

    /**
     * Returns the boxed value as stored, including null.
     */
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

    /**
     * Like every setter here, it stores the argument as given with no checks, so null or empty
     * strings are accepted.
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

}
