/*
 * Lists the signed-in user's collected recipes a page at a time. request needs a signed-in uid,
 * and RecipeRows shows each recipe's picture, name and info. A tap starts the recipe screen with
 * the recipe's id, name and image path as extras.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.content.Intent;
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
 * 我的收藏 / 菜谱: the recipes the user collected, newest first; a row opens the recipe (fmb's RecipeInfoActivity).
 */
public class RecipeCollectFragment extends PagedListFragment {

    @Override
    Request<?> request(int page, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        String uid = signedInUid();
        // Without a signed-in user there is nothing to ask for, so load shows the sign-in prompt.
        if (uid == null) {
            return null;
        }
        // Size comes before page, as in FoodCollectFragment, so page 1 formats as (uid, 21, 1);
        // tokenQuery then appends the signed-in user's token.
        String url = String.format(ApiUrls.RECIPE_COLLECT_LIST_URL, uid, PAGE_SIZE, page) + tokenQuery();
        return new m(url, listener, error, (byte) 0);
    }

    @Override
    RowsAdapter<JSONObject> createAdapter() {
        return new RecipeRows(getActivity());
    }

    @Override
    String emptyText() {
        return "还没有收藏菜谱";
    }

    /** A recipe: its picture, name and introduction. */
    static final class RecipeRows extends RowsAdapter<JSONObject> {
        private final ImageLoader imageLoader;

        RecipeRows(Context context) {
            super(context);
            // Fetched once per adapter and shared by every row.
            imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = Row.of(convertView, context, 64, 2);
            final JSONObject recipe = items.get(position);
            // imgPath feeds both the row's picture and the Recipe_HEAD extra, so the opened screen
            // gets the same image path.
            imageLoader.display(recipe.optString("imgPath"), row.image);
            row.texts[0].setText(recipe.optString("name"));
            row.texts[1].setText(recipe.optString("info"));
            row.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the Intent here to pass three extras rather than one. The screen is
                    // named by a string, so it is resolved only when a row is tapped.
                    context.startActivity(new Intent()
                            .setClassName(context, "com.altevan.ungout.activity.fmb.RecipeInfoActivity")
                            .putExtra("Recipe_ID", recipe.optString("id"))
                            .putExtra("Recipe_TITLE", recipe.optString("name"))
                            .putExtra("Recipe_HEAD", recipe.optString("imgPath")));
                }
            });
            return row.view;
        }
    }
}
