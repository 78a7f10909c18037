/*
 * Reads recipe JSON into beans. parse fills one RecipeDetail with a name, an image, a count and
 * its list of recipes, taking either the seasonal-food shape or the category shape.
 * parseCategories gives a flat list of categories as RecipeItems. Both skip array entries that are
 * not objects, and both return empty lists rather than null.
 */
package com.altevan.ungout.util;

import com.altevan.ungout.bean.RecipeDetail;
import com.altevan.ungout.bean.RecipeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 读一组菜谱：菜谱首页（data.fruit 时令推荐的食物和 data.recipes 用它做的菜）或一个分类
 * （data.title、repice_count、imgPath、repiceList）；菜谱分类（一页分类，或首页的 data.category_list）。
 */
public class RecipeParser {

    public static RecipeDetail parse(JSONObject json) {
        RecipeDetail detail = new RecipeDetail();
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // Without a data object the detail has only an empty item list; its name, image and count
        // are left unset.
        if (data == null) {
            detail.setItems(new ArrayList<RecipeItem>());
            return detail;
        }
        JSONArray recipes;
        JSONObject fruit = data.optJSONObject("fruit");
        // The shape is chosen by whether data holds a fruit object. The recipes then come from
        // recipes in that case, or from repiceList otherwise.
        if (fruit != null) {
            detail.setName(fruit.optString("fruit_name"));
            detail.setImageUrl(fruit.optString("fruit_image"));
            recipes = data.optJSONArray("recipes");
        } else {
            detail.setName(data.optString("title"));
            detail.setImageUrl(data.optString("imgPath"));
            recipes = data.optJSONArray("repiceList");
        }
        List<RecipeItem> items = new ArrayList<RecipeItem>();
        for (int i = 0; recipes != null && i < recipes.length(); i++) {
            JSONObject recipe = recipes.optJSONObject(i);
            if (recipe == null) {
                continue;
            }
            RecipeItem item = new RecipeItem();
            item.setId(recipe.optString("id"));
            item.setName(recipe.optString("name"));
            item.setDescription(recipe.optString("info"));
            item.setImageUrl(recipe.optString("imgPath"));
            items.add(item);
        }
        detail.setItems(items);
        // repice_count is read from data in both shapes. When the key is missing it falls back to
        // the number of items parsed, so three recipe objects give "3".
        detail.setCount(data.optString("repice_count", String.valueOf(items.size())));
        return detail;
    }

    /** 菜谱分类：id、标题、大图 */
    public static List<RecipeItem> parseCategories(JSONObject json) {
        List<RecipeItem> items = new ArrayList<RecipeItem>();
        JSONArray categories = json == null ? null : json.optJSONArray("data");
        // When data is an object rather than an array, the categories come from its category_list;
        // a response with neither gives an empty list.
        if (categories == null && json != null && json.optJSONObject("data") != null) {
            categories = json.optJSONObject("data").optJSONArray("category_list");
        }
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category == null) {
                continue;
            }
            RecipeItem item = new RecipeItem();
            item.setId(category.optString("id"));
            item.setName(category.optString("title"));
            item.setImageUrl(category.optString("big_img_path"));
            items.add(item);
        }
        return items;
    }
}
