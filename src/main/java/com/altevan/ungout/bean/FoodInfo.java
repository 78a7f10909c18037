/*
 * Plain holder for one food's details, with a getter and setter for each field and no checks or
 * conversions. Numeric-looking values such as level, purine and the nutrient values are kept as
 * the text they were given. Each setter stores exactly the reference it receives, including lists,
 * so a list read from a getter is the same object the filler set, and changes to it show through.
 * Anything never set stays null, so screens reading this must handle null text and null lists.
 */
package com.altevan.ungout.bean;

import java.util.List;

/**
 * 旧食物详情界面的一种食物（FoodJsonParser.parseFoodInfo 从食物详情的回答读出）
 */
public class FoodInfo {

    private String id;
    private String name;
    private String imageUrl;
    /**
     * Kept as text, not parsed; RelatedFood carries a level string of the same kind for each
     * related row.
     */
    private String level;
    private String purine;
    /**
     * The nutrient values are unparsed strings; their names are used as they stand.
     */
    private String nutrientValue1;
    private String nutrientValue3;
    private String nutrientValue4;
    private String nutrientValue5;
    private String nutrientValue6;
    private String description;
    private String alias;
    /**
     * Null until set; an empty list and a null list are different states here.
     */
    private List<String> foodsByName;
    /**
     * Holds the same RelatedFood row type that IngredientListAdapter takes in its setData.
     */
    private List<RelatedFood> ingredients;
    private String notes;
    private String tips;
    private List<RelatedFood> relatedFoods;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPurine() {
        return purine;
    }

    public void setPurine(String purine) {
        this.purine = purine;
    }

    public String getNutrientValue1() {
        return nutrientValue1;
    }

    public void setNutrientValue1(String nutrientValue1) {
        this.nutrientValue1 = nutrientValue1;
    }

    public String getNutrientValue3() {
        return nutrientValue3;
    }

    public void setNutrientValue3(String nutrientValue3) {
        this.nutrientValue3 = nutrientValue3;
    }

    public String getNutrientValue4() {
        return nutrientValue4;
    }

    public void setNutrientValue4(String nutrientValue4) {
        this.nutrientValue4 = nutrientValue4;
    }

    public String getNutrientValue5() {
        return nutrientValue5;
    }

    public void setNutrientValue5(String nutrientValue5) {
        this.nutrientValue5 = nutrientValue5;
    }

    public String getNutrientValue6() {
        return nutrientValue6;
    }

    public void setNutrientValue6(String nutrientValue6) {
        this.nutrientValue6 = nutrientValue6;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<String> getFoodsByName() {
        return foodsByName;
    }

    public void setFoodsByName(List<String> foodsByName) {
        this.foodsByName = foodsByName;
    }

    public List<RelatedFood> getIngredients() {
        return ingredients;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list also change this food.
     */
    public void setIngredients(List<RelatedFood> ingredients) {
        this.ingredients = ingredients;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<RelatedFood> getRelatedFoods() {
        return relatedFoods;
    }

    public void setRelatedFoods(List<RelatedFood> relatedFoods) {
        this.relatedFoods = relatedFoods;
    }
}
