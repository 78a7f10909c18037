/*
 * Turns the server's food JSON into plain lists and FoodInfo objects using org.json's opt*
 * getters, so missing keys read as empty strings or null instead of throwing. The three list
 * parsers walk the data array and keep only usable entries. parseFoodInfo builds the base food
 * with the shared food helper, then adds the alias list, the texts and two RelatedFood lists
 * through related.
 */
package com.altevan.ungout.util;

import android.text.TextUtils;

import com.altevan.ungout.bean.FoodInfo;
import com.altevan.ungout.bean.RelatedFood;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 读服务器关于食物的回答（{"status","msg","data"}）：搜索提示、热门搜索词、搜索结果、食物详情。
 * 回答出错或没有数据时给出空表（详情给 null）。
 */
public class FoodJsonParser {

    /** 输入时的提示：匹配的食物名 */
    public static List<String> parseSuggestions(JSONObject json) {
        List<String> names = new ArrayList<String>();
        JSONArray data = json == null ? null : json.optJSONArray("data");
        // The null check sits in the loop condition, so a missing or non-array data ends the loop
        // at once and the empty list is returned.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject food = data.optJSONObject(i);
            // Each entry may be an object or a bare value. For ["apple", {"fruit_name":"pear"},
            // {}] the result is [apple, pear], because the empty name from {} is dropped.
            String name = food == null ? data.optString(i) : food.optString("fruit_name");
            if (!TextUtils.isEmpty(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** 热门搜索词 */
    public static List<String> parseKeywords(JSONObject json) {
        List<String> words = new ArrayList<String>();
        JSONArray data = json == null ? null : json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject word = data.optJSONObject(i);
            // Follows the same rule as the suggestions: a word object gives its word field, any
            // other entry gives its string form, and empty results are skipped.
            String text = word == null ? data.optString(i) : word.optString("word");
            if (!TextUtils.isEmpty(text)) {
                words.add(text);
            }
        }
        return words;
    }

    /** 搜索结果的一页食物 */
    public static List<FoodInfo> parseFoods(JSONObject json) {
        List<FoodInfo> foods = new ArrayList<FoodInfo>();
        JSONArray data = json == null ? null : json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject fruit = data.optJSONObject(i);
            // Non-object entries are skipped, so the result may be shorter than data.
            if (fruit != null) {
                foods.add(food(fruit));
            }
        }
        return foods;
    }

    /** 食物详情：data.fruit 是食物，data.collocations 是搭配的食物 */
    public static FoodInfo parseFoodInfo(JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        JSONObject fruit = data == null ? null : data.optJSONObject("fruit");
        // Returns null rather than an empty FoodInfo when there is no data or no data.fruit, so
        // callers must check for null.
        if (fruit == null) {
            return null;
        }
        FoodInfo food = food(fruit);
        List<String> names = new ArrayList<String>();
        // The alias text is split on ASCII commas, full-width commas and enumeration commas, and
        // each piece is trimmed. "a, b，，c" gives [a, b, c] because empty pieces are dropped.
        for (String name : fruit.optString("fruit_byname").split("[,，、]")) {
            if (!TextUtils.isEmpty(name.trim())) {
                names.add(name.trim());
            }
        }
        food.setFoodsByName(names);
        // The unsplit alias text is kept as well, alongside the list.
        food.setAlias(fruit.optString("fruit_byname"));
        food.setDescription(fruit.optString("fruit_info"));
        food.setNotes(fruit.optString("fruit_eat"));
        food.setTips(fruit.optString("fruit_tabu"));
        // Ingredients are read inside fruit, while collocations sit beside fruit in data. A
        // missing array gives an empty list.
        food.setIngredients(related(fruit.optJSONArray("ingredients")));
        food.setRelatedFoods(related(data.optJSONArray("collocations")));
        return food;
    }

    private static FoodInfo food(JSONObject fruit) {
        FoodInfo food = new FoodInfo();
        food.setId(fruit.optString("fruit_id"));
        food.setName(fruit.optString("fruit_name"));
        // The thumbnail is used only when fruit_image is absent. A fruit_image that is present but
        // empty still wins and gives an empty URL.
        food.setImageUrl(fruit.optString("fruit_image", fruit.optString("fruit_thumb_image")));
        food.setLevel(fruit.optString("fruit_level"));
        food.setPurine(fruit.optString("fruit_purine"));
        food.setNutrientValue1(fruit.optString("fruit_caloric"));
        food.setNutrientValue3(fruit.optString("fruit_protein"));
        food.setNutrientValue4(fruit.optString("fruit_fat"));
        food.setNutrientValue5(fruit.optString("fruit_carbohydrate"));
        food.setNutrientValue6(fruit.optString("fruit_fibre"));
        return food;
    }

    private static List<RelatedFood> related(JSONArray array) {
        List<RelatedFood> list = new ArrayList<RelatedFood>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Non-object entries are skipped. Each object maps name, info, imgPath and type to
            // title, value, icon URL and level.
            if (item == null) {
                continue;
            }
            RelatedFood related = new RelatedFood();
            related.setTitle(item.optString("name"));
            related.setValue(item.optString("info"));
            related.setIconUrl(item.optString("imgPath"));
            related.setLevel(item.optString("type"));
            list.add(related);
        }
        return list;
    }
}
