/*
 * Reads whether the current user has favourited a recipe; a null response or a missing data object
 * counts as not favourited.
 */
package com.altevan.ungout.util;

import org.json.JSONObject;

/**
 * 读菜谱详情里本人的收藏状态（data.favorite 为 "1" 即已收藏）
 */
public class RecipeJsonParser {

    public static boolean parseFavorite(JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        return data != null && "1".equals(data.optString("favorite"));
    }
}
