/*
 * Shows the signed-in user's collected foods in pages. request asks for a page only when someone
 * is signed in. FoodRows draws each food's thumbnail, name and purine figure, and a tap opens that
 * food's screen.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.m;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 我的收藏 / 食物: the foods the user collected, newest first; a row opens the food (fma's FoodsInfoActivity).
 */
public class FoodCollectFragment extends PagedListFragment {

    @Override
    Request<?> request(int page, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        String uid = signedInUid();
        // With no signed-in user, returning null tells load to show the sign-in prompt instead of
        // sending a request.
        if (uid == null) {
            return null;
        }
        // Page size comes before page here, so the second page formats as (uid, 21, 2). This is
        // the reverse of PostListFragment's order, and each order is bound to its own template's
        // placeholders.
        String url = String.format(ApiUrls.FOOD_COLLECT_LIST_URL, uid, PAGE_SIZE, page) + tokenQuery();
        return new m(url, listener, error, (byte) 0);
    }

    @Override
    RowsAdapter<JSONObject> createAdapter() {
        return new FoodRows(getActivity());
    }

    @Override
    String emptyText() {
        return "还没有收藏食物";
    }

    /** A food: its picture, name and purine. */
    static final class FoodRows extends RowsAdapter<JSONObject> {
        private final ImageLoader imageLoader;

        FoodRows(Context context) {
            super(context);
            // One loader is created per adapter and reused by every row's display call.
            imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = Row.of(convertView, context, 48, 2);
            final JSONObject food = items.get(position);
            imageLoader.display(food.optString("fruit_thumb_image"), row.image);
            row.texts[0].setText(food.optString("fruit_name"));
            // optString gives "" for a missing key, so a food without fruit_purine reads "嘌呤
            // mg/100g", while "150" gives "嘌呤 150 mg/100g".
            row.texts[1].setText("嘌呤 " + food.optString("fruit_purine") + " mg/100g");
            row.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // food is final, so this listener keeps its own row's item; that item's
                    // fruit_id is passed under FOODS_ID.
                    open("com.altevan.ungout.activity.fma.FoodsInfoActivity", "FOODS_ID", food.optString("fruit_id"));
                }
            });
            return row.view;
        }
    }
}
