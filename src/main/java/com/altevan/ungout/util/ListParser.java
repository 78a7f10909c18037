/*
 * Turns a page of articles from the server's JSON into BbsItem beans, one per object in the data
 * array, kept in the array's order.
 */
package com.altevan.ungout.util;

import com.altevan.ungout.bean.BbsItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 读一页文章（data 里的 article_id、article_title、article_info、article_image）
 */
public class ListParser {

    public static List<BbsItem> parse(JSONObject json) {
        List<BbsItem> items = new ArrayList<BbsItem>();
        // A null response, or one with no data array, yields an empty list and never null.
        JSONArray data = json == null ? null : json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject article = data.optJSONObject(i);
            if (article == null) {
                continue;
            }
            BbsItem item = new BbsItem();
            // optString gives an empty string for a missing key, so every field is set even when
            // the server leaves it out.
            item.setId(article.optString("article_id"));
            item.setTitle(article.optString("article_title"));
            item.setDescription(article.optString("article_info"));
            item.setImageUrl(article.optString("article_image"));
            items.add(item);
        }
        return items;
    }
}
