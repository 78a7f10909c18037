/*
 * Shows one recipe category, with its cover, name, recipe count and a row per recipe, and shares
 * it. The category id arrives in the Recipe_ID extra. onStart queues a request tagged with the
 * class name; FoodsResponseListener passes a "200" response to showDetail, which fills the views
 * and the share fields, and onStop cancels whatever is still pending under that tag. detailLoaded
 * keeps later onStart calls from fetching again once the detail is shown, and onPrepare shares
 * with the fields showDetail set.
 */
package com.altevan.ungout.activity.fmb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.bean.RecipeDetail;
import com.altevan.ungout.bean.RecipeItem;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.util.RecipeParser;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.view.TitleLayout;

import java.util.List;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class RecipeListFoodsActivity extends BaseFragmentActivity {

    private String recipeId;
    private TitleLayout titleLayout;
    private ImageView coverView;
    private TextView titleView;
    private TextView countView;
    private LinearLayout itemContainer;
    private ImageLoader imageLoader;
    /**
     * Empty until showDetail runs, so sharing before the detail arrives sends an empty title and
     * image.
     */
    private String shareTitle = "";
    private String shareImage = "";
    /**
     * Set only in showDetail; a failed, refused or cancelled load leaves it false, so the next
     * onStart tries again.
     */
    private boolean detailLoaded = false;

    public final void showDetail(JSONObject json) {

        // Parsed from the whole response, not from its data part.
        RecipeDetail detail = RecipeParser.parse(json);

        shareTitle = detail.getName();
        shareImage = detail.getImageUrl();
        detailLoaded = true;

        titleLayout.setTitle(detail.getName());
        imageLoader.display(detail.getImageUrl(), coverView);
        titleView.setText(detail.getName());
        countView.setText(detail.getCount() + "道菜谱");

        // Cleared first so a repeated showDetail does not duplicate rows.
        itemContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);

        List<RecipeItem> items = detail.getItems();

        for (int i = 0; i < items.size(); i++) {

            final RecipeItem item = items.get(i);

            View view = inflater.inflate(R.layout.recipe_list_foods_item, null);

            // This local coverView shadows the field and is the row's own image.
            ImageView coverView = (ImageView) view
                    .findViewById(R.id.imageCover);
            TextView nameView = (TextView) view.findViewById(R.id.textName);
            TextView descView = (TextView) view
                    .findViewById(R.id.textDescription);

            imageLoader.display(item.getImageUrl(), coverView);
            nameView.setText(item.getName());
            descView.setText(item.getDescription());

            view.setOnClickListener(new FoodItemClickListener(this, item));

            itemContainer.addView(view);
        }
    }

    @Override
    public final void onPrepare() {

        // The share link is built from the category id alone, not from the loaded detail.
        String articleUrl = String.format(ApiUrls.RECIPE_SHARE_URL,
                recipeId);

        new ShareHelper(this, shareTitle, "", articleUrl, shareImage).share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list_foods);

        recipeId = getIntent().getStringExtra("Recipe_ID");
        imageLoader = ImageLoaderProvider.getInstance().getImageLoaderForDetail(
                this);

        titleLayout = (TitleLayout) findViewById(R.id.layoutTitle);
        initTitle(titleLayout);

        coverView = (ImageView) findViewById(R.id.imageTop);
        titleView = (TextView) findViewById(R.id.textTitle);
        countView = (TextView) findViewById(R.id.textCount);
        itemContainer = (LinearLayout) findViewById(R.id.foodsContainer);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Once shown, coming back to the screen keeps the current content instead of reloading it.
        if (detailLoaded) {
            return;
        }

        String url = String.format(ApiUrls.RECIPE_FOODS_URL,
                recipeId);

        // The answer goes to FoodsResponseListener and failures to FoodsErrorListener.
        com.a.a.a.m signRequest =
                new com.a.a.a.m(
                url,
                        new FoodsResponseListener(this),
                        new FoodsErrorListener(this),
                        (byte) 0);

        // Queued under the class name so onStop can cancel it by that tag.
        MyApplication.getInstance().addToRequestQueue(
                signRequest, "RecipeListFoodsActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancels what onStart queued under this tag; if the detail had not arrived, detailLoaded
        // is still false and the next onStart fetches again.
        MyApplication.getInstance().cancelRequests("RecipeListFoodsActivity");
    }

    /** Opens the pressed recipe's page. */
    static final class FoodItemClickListener implements View.OnClickListener {

        private final RecipeListFoodsActivity activity;

        private final RecipeItem item;

        FoodItemClickListener(RecipeListFoodsActivity activity, RecipeItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, RecipeInfoActivity.class);
            intent.putExtra("Recipe_ID", item.getId());
            intent.putExtra("Recipe_TITLE", item.getName());
            intent.putExtra("Recipe_HEAD", item.getImageUrl());
            activity.startActivity(intent);
        }
    }

    /** Shows the category, or the server's message when it has none. */
    static final class FoodsResponseListener implements Response.Listener<JSONObject> {

        private final RecipeListFoodsActivity activity;

        FoodsResponseListener(RecipeListFoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject json) {
            // A refused response shows the server's msg and leaves detailLoaded false.
            if ("200".equals(json.optString("status"))) {
                activity.showDetail(json);
            } else {
                ToastUtils.showText(activity, json.optString("msg"));
            }
        }
    }

    static final class FoodsErrorListener implements Response.ErrorListener {

        private final RecipeListFoodsActivity activity;

        FoodsErrorListener(RecipeListFoodsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed request shows the plain network message; detailLoaded is unchanged, so a
            // later onStart retries.
            ToastUtils.showText(activity, "网络不给力，请稍后再试");
        }
    }
}
