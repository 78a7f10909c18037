/*
 * Shows a paged list of recipe categories under a header of recommended recipes. loadRecipes
 * starts a RecipeListTask on the thread pool. The task fetches JSON over HttpURLConnection and,
 * back on the main thread, closes the list's loading state, fills the header when the response
 * carries a recommendation, then replaces or appends adapter rows and advances page. Action 1 is a
 * refresh from the first page and action 2 is the next page; RecipeRefreshListener maps pull-down
 * and load-more to them. Only one task runs at a time, tracked in task.
 */
package com.altevan.ungout.activity.fmb;

import android.os.AsyncTask;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.recipe.RecipeAdapter;
import com.altevan.ungout.bean.RecipeDetail;
import com.altevan.ungout.bean.RecipeItem;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.RecipeParser;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.view.TitleLayout;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import me.maxwin.view.XListView;

public class RecipeListActivity extends BaseFragmentActivity {

    XListView listView;
    RecipeAdapter adapter;

    /**
     * The next page to request. It starts at 1 and each successful load adds one, so after a
     * refresh succeeds it points at 2 and the first load-more asks for page 2.
     */
    int page = 1;
    /**
     * The latest task started, kept so overlapping loads can be refused.
     */
    private RecipeListTask task;

    public final void loadRecipes(int action) {

        // While a load is running no second request starts. If the new request is of the other
        // kind, its own loading state is closed at once, because no task will close it; a request
        // of the same kind is left for the running task to finish.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {

            if (task.action != action) {

                finishLoading(action);
            }
            return;
        }

        // A refresh resets the counter, so after it succeeds the count continues from 2 again.
        if (action == 1) {

            page = 1;
        }

        String urlFormat = ApiUrls.RECIPE_LIST_URL;

        // 21 is the page size handed to the format together with the page number.
        String url = String.format(urlFormat, 21,
                page);

        // a refresh loads the first page from its own url
        if (action == 1) {

            // The refresh URL takes only the page size, no page number.
            url = String.format(ApiUrls.RECIPE_FIRST_PAGE_URL,
                    21);
        }

        task = new RecipeListTask(this, action);
        // Run on the thread pool so the fetch does not wait behind other AsyncTasks on the serial
        // default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url,
                String.valueOf(action));
    }

    /**
     * Picks which of two list calls closes the loading state: one for action 1, the other for any
     * other action.
     */
    public final void finishLoading(int action) {

        if (action == 1) {

            listView.t();
        } else {

            listView.u();
        }
    }

    TextView recommendTitle;
    LinearLayout recommendContainer;
    ImageLoader imageLoader;
    View recommendView;

    /**
     * The recommendation parsed from a first-page response; null hides the header.
     */
    RecipeDetail detail;

    // Fills the header with the recommended recipes, or hides it when there is no recommendation.
    static void showRecommend(RecipeListActivity activity) {

        if (activity.detail == null) {

            activity.recommendView.setVisibility(View.GONE);
        } else {

            activity.recommendView.setVisibility(View.VISIBLE);
            activity.recommendTitle.setText("时令推荐｜" + activity.detail.getName());
            // Old rows are removed first, so each refresh that carries a recommendation rebuilds
            // the header instead of stacking rows.
            activity.recommendContainer.removeAllViews();

            // With no items the header still shows its title, just without rows.
            if (activity.detail.getItems() != null) {

                for (RecipeItem item : (List<RecipeItem>) activity.detail.getItems()) {

                    View view = LayoutInflater.from(activity).inflate(R.layout.recipe_list_recommend_item, null);

                    ImageView coverView = (ImageView) view
                            .findViewById(R.id.imageCover);
                    TextView nameView = (TextView) view.findViewById(R.id.textName);
                    TextView descView = (TextView) view
                            .findViewById(R.id.textDescription);

                    activity.imageLoader.display(item.getImageUrl(), coverView);
                    nameView.setText(item.getName());
                    descView.setText(item.getDescription());

                    // Each row gets its own listener holding its item, so a press opens that
                    // recipe.
                    view.setOnClickListener(new RecommendItemClickListener(activity, item));

                    activity.recommendContainer.addView(view);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.layoutTitle);
        initTitle(titleLayout);

        listView = (XListView) findViewById(R.id.listView);
        listView.d(false);
        listView.c(true);
        listView.a(new RecipeRefreshListener(this));

        LayoutInflater inflater = LayoutInflater.from(this);

        // The header is attached to the list below; its recommendation part stays unfilled until
        // showRecommend runs.
        View view = inflater.inflate(R.layout.recipe_list_header, null);

        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(this);
        recommendView = (View) view.findViewById(R.id.boxRecommend);

        recommendTitle = (TextView) view.findViewById(R.id.recommendTitle);
        recommendContainer = (LinearLayout) view
                .findViewById(R.id.recommend_container);

        listView.c(view);

        adapter = new RecipeAdapter(this);

        listView.a(adapter);

        // The first load is a refresh, so page is reset and the first-page URL is used.
        loadRecipes(1);
    }


    /**
     * Loads one page of recipe categories (params: url, action). The first page also carries the
     * recommended food and its recipes for the header.
     */
    static final class RecipeListTask extends AsyncTask<String, Void, JSONObject> {

        /**
         * Held for the whole fetch; onPostExecute writes the activity's fields and views.
         */
        private final RecipeListActivity activity;

        /**
         * Decides in onPostExecute whether rows replace or extend the adapter.
         */
        private final int action;

        RecipeListTask(RecipeListActivity activity, int action) {
            this.activity = activity;
            this.action = action;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                // params[0] is the URL; the 10-second connect and read timeouts bound each stage
                // of the fetch.
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the body in 4 KB chunks until the stream ends.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // The body is decoded as UTF-8 whatever charset the response declares.
                return new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                // Any failure, whether I/O, an HTTP error status raised by getInputStream, or
                // unparsable JSON, becomes null, which onPostExecute reports with the network
                // message.
                return null;
            } finally {
                // Runs on every path, the return inside try included, so the connection is always
                // released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // The loading state is closed first, so it ends even when the response is refused.
            activity.finishLoading(action);
            // Null shows the network message and a status other than "200" shows the server's msg.
            // In both cases page is not advanced, so a retry asks for the same page.
            if (json == null || !"200".equals(json.optString("status"))) {
                ToastUtils.showText(activity, json == null ? "网络不给力，请稍后再试" : json.optString("msg"));
                return;
            }
            // The top-level paging applies when there is no data object.
            JSONObject paging = json.optJSONObject("paging");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // The first page: the recommendation, then the first categories.
                if (data.has("fruit")) {
                    activity.detail = RecipeParser.parse(json);
                    showRecommend(activity);
                }
                // When data exists its category_page replaces paging, even when missing, which
                // leaves null and so no further pages.
                paging = data.optJSONObject("category_page");
            }
            // Categories are read from the whole response in both shapes.
            List<RecipeItem> items = RecipeParser.parseCategories(json);
            if (action == 1) {
                activity.adapter.setItems(items);
            } else {
                activity.adapter.addItems(items);
            }
            // Load-more stays possible only when paging says nextPage is true; a missing paging
            // counts as false.
            boolean more = paging != null && paging.optBoolean("nextPage");
            activity.listView.d(more);
            // Advanced after every successful load, refreshes included.
            activity.page = activity.page + 1;
        }
    }

    /** Pull-down reloads the first page; reaching the end loads the next one. */
    static final class RecipeRefreshListener implements XListView.IXListViewListener {

        private final RecipeListActivity activity;

        RecipeRefreshListener(RecipeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            activity.loadRecipes(1);
        }

        @Override
        public void onLoadMore() {
            activity.loadRecipes(2);
        }
    }

    /** Opens the recommended recipe's page. */
    static final class RecommendItemClickListener implements View.OnClickListener {

        private final RecipeListActivity activity;

        private final RecipeItem item;

        RecommendItemClickListener(RecipeListActivity activity, RecipeItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, RecipeInfoActivity.class);
            // The same three extras that FoodItemClickListener sends.
            intent.putExtra("Recipe_ID", item.getId());
            intent.putExtra("Recipe_TITLE", item.getName());
            intent.putExtra("Recipe_HEAD", item.getImageUrl());
            activity.startActivity(intent);
        }
    }
}
