/*
 * Holds the food detail answer: the food, its recipes and its pairings. Java serialization of it
 * also writes these fields, so Fruit, Recipe and Collocation objects must be serializable too.
 */
package com.altevan.ungout.model.entity.purine;

import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.baike.Recipe;

import java.io.Serializable;
import java.util.List;

/**
 * Food detail response: the food, its recipes and its pairings.
 */
public class PurineDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Fruit fruit;
    /**
     * May be null.
     */
    private List<Recipe> recipes;
    /**
     * Has no setter: Gson fills this list, and it is null when the key is absent.
     */
    private List<Collocation> collocations;

    public Fruit getFruit() {
        return fruit;
    }

    public void setFruit(Fruit fruit) {
        this.fruit = fruit;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<Recipe> recipes) {
        this.recipes = recipes;
    }

    public List<Collocation> getCollocations() {
        return collocations;
    }

}
