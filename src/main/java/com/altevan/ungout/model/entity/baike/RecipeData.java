/*
 * Groups one recipe response as Gson maps it: a Fruit, a page of RecipeCategory entries with its
 * Paging data, and a list of Recipe objects. The getters return the stored lists themselves, so
 * changes made through them alter this object.
 */
package com.altevan.ungout.model.entity.baike;

import com.altevan.ungout.model.entity.Paging;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecipeData implements Serializable {

    private static final long serialVersionUID = 7051978505228087235L;

    @SerializedName("fruit")
    @Expose
    private Fruit fruit;
    @SerializedName("category_list")
    @Expose
    private List<RecipeCategory> categoryList = null;
    /**
     * Paging data that goes with categoryList; this class has no paging field for the recipes
     * list.
     */
    @SerializedName("category_page")
    @Expose
    private Paging categoryPage;
    @SerializedName("recipes")
    @Expose
    private List<Recipe> recipes = null;

    /**
     * @return The fruit
     */
    public Fruit getFruit() {
        return fruit;
    }

    /**
     * @param fruit The fruit
     */
    public void setFruit(Fruit fruit) {
        this.fruit = fruit;
    }

    /**
     * @return The categoryList
     */
    public List<RecipeCategory> getCategoryList() {
        return categoryList;
    }

    /**
     * @param categoryList The category_list
     */
    public void setCategoryList(List<RecipeCategory> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * @return The categoryPage
     */
    public Paging getCategoryPage() {
        return categoryPage;
    }

    /**
     * @param categoryPage The category_page
     */
    public void setCategoryPage(Paging categoryPage) {
        this.categoryPage = categoryPage;
    }

    /**
     * @return The recipes
     */
    public List<Recipe> getRecipes() {
        return recipes;
    }

    /**
     * @param recipes The recipes
     */
    public void setRecipes(List<Recipe> recipes) {
        // Replaces the stored reference and keeps the passed list itself rather than a copy.
        this.recipes = recipes;
    }

}
