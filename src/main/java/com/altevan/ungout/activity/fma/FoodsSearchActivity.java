/*
 * Lets the user look up foods by keyword. On open it asks for 10 past search keywords to show as
 * tappable tags and raises the soft keyboard. While the user types, each text change, except the
 * one caused by picking a keyword, sends a suggestion request whose results fill a list. A search
 * can start from the keyboard's search action, the search button, a suggestion row or a history
 * tag, and every path ends in requestFoods, which keeps the shared keyword and page counter and
 * asks for pages of 21 items. showSearchResult replaces or appends rows, or, when a fresh search
 * finds nothing, shows a panel that can send the keyword as an add-food request; every request is
 * queued under TAG so onStop cancels them together.
 */
package com.altevan.ungout.activity.fma;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.food.FoodListAdapter;
import com.altevan.ungout.adapter.food.SuggestAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.FoodJsonParser;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.altevan.ungout.view.tagview.OnTagClickListener;
import com.altevan.ungout.view.tagview.TagListView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class FoodsSearchActivity extends BaseFragmentActivity implements View.OnClickListener, me.maxwin.view.d {
    private static final String TAG = "FoodsSearchActivity";
    private TitleLayout titleLayout;
    EditText searchInput;
    private TextView searchButton;
    private ListView suggestList;
    SuggestAdapter suggestAdapter;

    LinearLayout suggestLayout;

    private XListView resultList;
    private FoodListAdapter foodAdapter;
    /**
     * Holds only the batch from the latest response, not every row the adapter is showing.
     */
    private List foods;
    private LinearLayout emptyLayout;
    private TextView emptyHintText;
    private TextView emptyKeywordText;
    private TextView addFoodButton;

    /**
     * Keyword of the current search; paging, the empty panel and the add-food request all read it,
     * so it can differ from the input text once the user edits the text without searching again.
     */
    private String keyword;
    /**
     * 1-based page of the results; requestFoods resets it to 1 for a new search and raises it by
     * one for each further page, and a failed further page takes it back down.
     */
    private int page = 1;

    LinearLayout historyLayout;
    TagListView tagList;
    AlertDialog dialog;
    InputMethodManager inputManager;

    /**
     * Local record of whether submitSearch last showed or hid the keyboard, so repeated search
     * taps with an empty input alternate between the two.
     */
    boolean inputVisible = false;
    /**
     * Cleared by searchByKeyword just before it writes into the input, so the text change caused
     * by that write skips the suggestion request; the watcher then sets it back so later typing
     * works again.
     */
    boolean textWatchEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);

        // 友盟统计 进入查询界面
        MobclickAgent.onEvent(getApplicationContext(), "clickFoodSearchBar");

        this.inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // 初始化标题
        titleLayout = (TitleLayout) this.findViewById(R.id.title_layout);
        this.initTitle(titleLayout);

        // 初始化搜索框
        searchInput = (EditText) this.findViewById(R.id.search_input);
        searchButton = (TextView) this.findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);

        // 初始化suggestList
        suggestLayout = (LinearLayout) this.findViewById(R.id.suggest_layout);
        suggestList = (ListView) this.findViewById(R.id.suggest_list);
        suggestAdapter = new SuggestAdapter(this);
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Ignores a click whose position is beyond the adapter's current count.
                if (suggestAdapter.getCount() > position) {
                    // 选择suggest
                    searchByKeyword((String) suggestAdapter.getItem(position));
                }
            }
        });

        searchInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }

        });
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(textWatchEnabled){
                    try {
                        // Trimming makes input of only spaces count as empty, which hides the
                        // suggestion list instead of sending a request.
                        requestSuggestions(s.toString().trim());
                    }catch (Exception e){}
                }else{
                    textWatchEnabled = true;
                }
            }
        });

        // 初始化空匹配
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        emptyHintText = (TextView) this.findViewById(R.id.empty_hint_text);
        emptyKeywordText = (TextView) this.findViewById(R.id.empty_keyword_text);
        addFoodButton = (TextView) this.findViewById(R.id.add_food_button);
        addFoodButton.setOnClickListener(this);

        // 初始化搜索结果列表
        resultList = (XListView) this.findViewById(R.id.foods_list);
        resultList.d(false);
        resultList.c(false);
        resultList.a(this);
        foodAdapter = new FoodListAdapter(this);
        resultList.a(foodAdapter);

        // 初始化history
        historyLayout = (LinearLayout) this.findViewById(R.id.history_layout);
        tagList = (TagListView) this.findViewById(R.id.tag_list);
        tagList.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(String keyword) {
                searchByKeyword(keyword);
            }
        });

        // 请求搜索历史
        int count = 10;// 取10条
        // The count 10 is formatted into the history URL; the parsed keywords become the tags
        // whose clicks run searchByKeyword.
        String url = String.format(ApiUrls.SEARCH_HISTORY, count);
        com.a.a.a.m request = new com.a.a.a.m(url,
                new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        List<String> keywords = FoodJsonParser.parseKeywords(jsonObject);
                        tagList.setTags(keywords, true);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToastUtils.show(FoodsSearchActivity.this, R.string.error_net_failed);
            }
        }, (byte) 0);
        MyApplication.getInstance().addToRequestQueue(request, TAG);

        // 延迟弹出软键盘
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs once on the timer's thread, 299 ms after onCreate schedules it; 2 is passed
                // as the flags value.
                inputManager.showSoftInput(searchInput, 2);
            }
        }, 299L);
    }

    // 提交搜索 关键字为空时切换输入法
    final void submitSearch() {
        // Stored even when empty, so a later refresh or load-more also stops at requestFoods'
        // empty check instead of paging an old keyword.
        keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            searchInput.requestFocus();
            // 输入法切换
            if (!inputVisible) {
                inputManager.showSoftInput(searchInput, 2);
            } else {
                inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
            // Flips the record on each empty submit: first tap shows the keyboard, second hides
            // it, third shows it again.
            inputVisible = !inputVisible;
        } else {

            // 友盟统计 点击搜索按钮
            MobclickAgent.onEvent(getApplicationContext(), "clickFoodSearchButton");

            // 隐藏输入法 隐藏suggest
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            historyLayout.setVisibility(View.GONE);
            // Clearing the adapter as well as hiding its layout leaves no stale suggestions if the
            // layout is shown again later.
            suggestAdapter.setSuggestions(null);
            suggestLayout.setVisibility(View.GONE);
            // 开始搜索
            requestFoods(1);
        }
    }

    // 下拉刷新
    @Override
    public final void a() {
        // Restarts the current keyword from page 1, the same as a new search.
        requestFoods(1);
    }

    private void requestFoods(final int what) {
        try {
            // With no keyword, nothing is sent and page keeps its value.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            // what 1 means a fresh search and any other value means the next page: from page 2, a
            // load-more asks for 3, while a new search asks for 1.
            if (what == 1) {
                page = 1;
            } else {
                page++;
            }
            // The keyword is UTF-8 URL-encoded before it is formatted into the search URL with the
            // page and the page size 21; if encoding throws, the catch below means no request is
            // sent.
            String encode = URLEncoder.encode(keyword, "utf-8");
            String url = String.format(ApiUrls.FOOD_SEARCH, encode, page,
                    21);
            com.a.a.a.m request = new com.a.a.a.m(url, new Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Loading is ended before the result is applied, using the same what flag the
                    // request was made with.
                    stopLoading(what);
                    showSearchResult(what, jsonObject);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    ToastUtils.show(FoodsSearchActivity.this,
                            R.string.error_net_failed);
                    // Undoes the increment for a failed further page: if page 3 fails, page goes
                    // back to 2, so the next load-more asks for 3 again; a failed fresh search
                    // leaves page at 1.
                    if (what != 1 && page > 1) {
                        page--;
                    }
                    stopLoading(what);
                }
            }, (byte) 0);
            MyApplication.getInstance().addToRequestQueue(request, TAG);
        } catch (Exception e) {
        }
    }

    public final void stopLoading(int what) {
        // Chooses between two list calls using the same what flag that requestFoods received.
        if (what == 1) {
            resultList.t();
        } else {
            resultList.u();
        }
    }

    public final void showSearchResult(int what, JSONObject jsonObject) {
        foods = FoodJsonParser.parseFoods(jsonObject);
        // 21 is the page size requested in requestFoods, so a missing or shorter batch passes
        // false to the list and a full batch passes true.
        if (foods == null || foods.size() < 21) {
            resultList.d(false);
        } else {
            resultList.d(true);
        }
        // Only an empty first page switches to the empty panel; an empty later page takes the else
        // branch, so the list stays visible and gains no rows.
        if (what == 1 && (foods == null || foods.size() == 0)) {
            // 空结果
            resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // The same keyword fills two views, the first wrapped in quotation marks.
            emptyHintText.setText("“" + keyword + "”");
            emptyKeywordText.setText(keyword);
            titleLayout.setTitle("添加新食物");
        } else {
            resultList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            titleLayout.setTitle("嘌呤查询");
            // A fresh page replaces the adapter's rows; later pages are appended after them.
            if (what == 1) {
                foodAdapter.setFoods(foods);
            } else {
                foodAdapter.addFoods(foods);
            }
        }
    }

    // 加载更多
    @Override
    public final void b() {
        // Asks requestFoods for the page after the current one.
        requestFoods(2);
    }

    public final void searchByKeyword(String keyword) {
        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        suggestAdapter.setSuggestions(null);
        suggestLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        // Must come before setText, since that call fires the watcher's onTextChanged.
        textWatchEnabled = false;
        this.keyword = keyword;
        searchInput.setText(this.keyword);
        // Puts the caret after the last character of the keyword.
        searchInput.setSelection(this.keyword.length());// 设置光标位置
        searchInput.requestFocus();
        // The keyboard hidden above is shown again 3000 ms later, with the keyword already in the
        // input.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                inputManager.showSoftInput(searchInput, 2);
            }
        }, 3000L);

        requestFoods(1);
    }

    /**
     * 友盟统计 输入某食物后 推荐类似的食物
     **/
    public final void requestSuggestions(String keyword1) {
        try {
            // Emptied input clears and hides the suggestions without a request.
            if (TextUtils.isEmpty(keyword1)) {
                // 无关键字
                suggestAdapter.setSuggestions(null);
                suggestLayout.setVisibility(View.GONE);
            } else {
                // 有数据 自动补全
                MobclickAgent.onEvent(getApplicationContext(), "typeFoodName");

                // The typed text goes out as the single parameter "name", encoded by
                // AppUtils.buildParams.
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", keyword1);
                String postParams = AppUtils.buildParams(params);
                String url = ApiUrls.FOOD_SUGGEST;

                com.a.a.a.m request = new com.a.a.a.m(url, new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        List<String> suggestions =
                                FoodJsonParser.parseSuggestions(jsonObject);
                        // A null or empty suggestion list hides the panel, so no empty box is left
                        // on screen.
                        if (suggestions == null || suggestions.size() == 0) {
                            // 不显示
                            suggestAdapter.setSuggestions(null);
                            suggestLayout.setVisibility(View.GONE);
                        } else {
                            // 显示
                            suggestAdapter.setSuggestions(suggestions);
                            suggestLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ToastUtils.show(FoodsSearchActivity.this,
                                R.string.error_net_failed);
                    }
                }, postParams);
                MyApplication.getInstance().addToRequestQueue(request,
                        TAG);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every request in this class is queued under TAG, so this one call covers the history,
        // search, suggestion and add-food requests alike.
        MyApplication.getInstance().cancelRequests(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
        //隐藏输入法
        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(final View v) {
        final int vid = v.getId();
        // The button runs the same submitSearch as the keyboard's search action.
        if (vid == R.id.search_button) {
            submitSearch();
        } else {
            try {
                if (vid == R.id.add_food_button) {
                    // 网络申请添加食物
                    if (!TextUtils.isEmpty(keyword)) {
                        String url = ApiUrls.FOOD_ADD;
                        Map<String, String> params = new HashMap<String, String>();
                        // uid and user_token are added only for a signed-in user; otherwise only
                        // content is sent.
                        if (UserSession.currentUser != null) {
                            // 用户数据
                            params.put("uid", UserSession.currentUser.getUid());
                            params.put("user_token",
                                    UserSession.currentUser.getUserToken());// 用户凭证
                        }
                        // 申请内容
                        params.put("content", keyword);
                        String postParams = AppUtils.buildParams(params);

                        com.a.a.a.m request = new com.a.a.a.m(url,
                                new Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject jsonObject) {
                                        ToastUtils.show(FoodsSearchActivity.this,
                                                R.string.add_food_request_success);
                                    }
                                }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(
                                    VolleyError arg0) {
                                ToastUtils.show(FoodsSearchActivity.this, R.string.error_net_failed);
                            }
                        }, postParams);
                        MyApplication.getInstance().addToRequestQueue(
                                request, TAG);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
