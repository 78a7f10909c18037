package com.altevan.ungout.util;

import org.json.JSONObject;

/**
 * 读菜谱的收藏状态：服务器回答成功（status 200）即已收藏
 */
public class RecipeJsonParser {

    public static boolean parseFavorite(JSONObject json) {
        return json != null && "200".equals(json.optString("status"));
    }
}
