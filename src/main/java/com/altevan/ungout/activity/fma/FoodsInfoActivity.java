/*
 * Food detail screen built as a zooming list: its header shows the food's picture and level icon,
 * followed by an info view with nutrients, description, alias, ingredients, notes, tips and
 * related foods. onCreate sizes the header from the screen width, finds all views, and queues a
 * detail request for the FOODS_ID extra under the tag "FoodsInfoActivity". The response listener
 * hands the JSON to bindFood, which parses it into food and fills or hides each section, while a
 * failed request only shows a network error toast. onStop cancels the tagged request, and
 * onRestart sends it again while no food has been bound. Scrolling fades the title bar in through
 * FoodsInfoScrollListener, and both share buttons build a share text from the bound food.
 */
package com.altevan.ungout.activity.fma;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.FoodsInfoAdapter;
import com.altevan.ungout.adapter.foods.IngredientListAdapter;
import com.altevan.ungout.bean.FoodInfo;
import com.altevan.ungout.bean.RelatedFood;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.FoodJsonParser;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.view.FoodsByNameLayout;
import com.altevan.ungout.view.OnZoomScrollListener;
import com.altevan.ungout.view.PullToZoomListView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class FoodsInfoActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	LinearLayout titleBar;
	private String foodsId;
	private LayoutInflater inflater;

	/**
	 * imageLoader draws the images in the related-food rows, and headerImageLoader draws only the
	 * header picture.
	 */
	private ImageLoader imageLoader, headerImageLoader;

	private int screenWidth;
	/**
	 * Pixel sizes set in onCreate; headerHeight and titleBarHeight also drive the title bar fade.
	 */
	int headerHeight, bottomBarHeight;
	private int titleBarHeight;

	private View headerView;
	private View infoView;
	private ImageView headerImage, typeIcon;

	private TextView titleView, bottomShareButton;
	private RelativeLayout tagsLayout;
	private FoodsByNameLayout tagsView;

	private TextView nutrientValue1, nutrientValue2, nutrientValue3,
			nutrientValue4, nutrientValue5, nutrientValue6, nutrientLabel1,
			nutrientLabel2, nutrientLabel3, nutrientLabel4, nutrientLabel5,
			nutrientLabel6;
	private TextView descriptionView, aliasView;

	private LinearLayout aliasLayout, ingredientsLayout, extraLayout,
			relatedLayout, relatedContainer;

	private RelativeLayout extraLayout1, extraLayout2;
	private TextView extraText1, extraText2;

	private ListView ingredientsList;

	private FoodInfo food;

	private PullToZoomListView listView;

	private OnZoomScrollListener scrollListener = new FoodsInfoScrollListener(
			this);

	/**
	 * Does nothing until bindFood has set food. The message wording is chosen by level ("2", "1",
	 * or anything else), and each version carries the name and the purine value in mg; it is
	 * shared with FOOD_SHARE filled with foodsId, plus the food's image.
	 */
	private void share() {
		if (food != null) {
			final String url = String.format(ApiUrls.FOOD_SHARE,
					foodsId);
			String imgUrl = food.getImageUrl();
			String common = "";
			String customContent = null;
			if ("2".equals(food.getLevel())) {
				customContent = "“"
						+ food.getName()
						+ "”要谨慎食用，嘌呤含量是"
						+ food.getPurine()
						+ "mg！得了痛风就要管住嘴！——别痛风";
			} else if ("1".equals(food.getLevel())) {
				customContent = "“"
						+ food.getName()
						+ "”只能少量食用，嘌呤含量是"
						+ food.getPurine()
						+ "mg！得了痛风就要管住嘴！——别痛风";
			} else {
				customContent = "“"
						+ food.getName()
						+ "”可以放心食用，嘌呤含量是"
						+ food.getPurine()
						+ "mg！——别痛风";
			}
			ShareHelper shareHandler = new ShareHelper(FoodsInfoActivity.this,
					customContent, common, url, imgUrl);
			shareHandler.share();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.shareButton:
			// The two share buttons log different analytics events but share the same content.
			MobclickAgent.onEvent(getApplicationContext(), "clickFoodShareButton");
			share();
			break;
		case R.id.shareButtonBottom:
			MobclickAgent.onEvent(getApplicationContext(), "clickbottomFoodShareButton");
			share();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_info);
		MobclickAgent.onEvent(getApplicationContext(), "goFoodDetails");
		foodsId = this.getIntent().getStringExtra("FOODS_ID");

		inflater = LayoutInflater.from(this);
		imageLoader = ImageLoaderProvider.getInstance().getImageLoader(this);
		headerImageLoader = ImageLoaderProvider.getInstance().getImageLoaderForDetail(this);

		screenWidth = AppUtils.getScreenWidth(this);
		// Gives a 4:3 header; for example, a width of 1080 px gives a height of 810 px.
		headerHeight = screenWidth * 3 / 4;
		titleBarHeight = AppUtils.dpToPx(this, 44);
		bottomBarHeight = AppUtils.dpToPx(this, 45);

		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		findViewById(R.id.backButton).setOnClickListener(this);

		findViewById(R.id.shareButton).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);

		listView = (PullToZoomListView) findViewById(R.id.listView);

		// init header view
		headerView = inflater.inflate(R.layout.nut_list_header, null);
		headerImage = (ImageView) headerView.findViewById(R.id.headerImage);
		typeIcon = (ImageView) headerView.findViewById(R.id.typeIcon);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Puts the level icon's top at headerHeight minus titleBarHeight; for example, 810 - 132 =
		// 678 px at a density of 3, where the 44 dp title bar is 132 px.
		frameParams.setMargins(0, headerHeight - titleBarHeight, 0, 0);
		typeIcon.setLayoutParams(frameParams);

		// header info
		infoView = inflater.inflate(R.layout.nut_list_header_view, null);

		tagsLayout = (RelativeLayout) infoView.findViewById(R.id.tagsLayout);
		tagsView = (FoodsByNameLayout) infoView.findViewById(R.id.foods_names);

		nutrientValue1 = (TextView) infoView
				.findViewById(R.id.fooddetail_value1);
		nutrientValue2 = (TextView) infoView
				.findViewById(R.id.fooddetail_value2);
		nutrientValue3 = (TextView) infoView
				.findViewById(R.id.fooddetail_value3);
		nutrientValue4 = (TextView) infoView
				.findViewById(R.id.fooddetail_value4);
		nutrientValue5 = (TextView) infoView
				.findViewById(R.id.fooddetail_value5);
		nutrientValue6 = (TextView) infoView
				.findViewById(R.id.fooddetail_value6);

		nutrientLabel1 = (TextView) infoView
				.findViewById(R.id.fooddetail_label1);
		nutrientLabel2 = (TextView) infoView
				.findViewById(R.id.fooddetail_label2);
		nutrientLabel3 = (TextView) infoView
				.findViewById(R.id.fooddetail_label3);
		nutrientLabel4 = (TextView) infoView
				.findViewById(R.id.fooddetail_label4);
		nutrientLabel5 = (TextView) infoView
				.findViewById(R.id.fooddetail_label5);
		nutrientLabel6 = (TextView) infoView
				.findViewById(R.id.fooddetail_label6);

		descriptionView = (TextView) infoView
				.findViewById(R.id.ingredients_item_text);

		aliasLayout = (LinearLayout) infoView
				.findViewById(R.id.infoText_alias_tags_layout);
		aliasView = (TextView) infoView
				.findViewById(R.id.infoText_alias_tags_text);

		ingredientsLayout = (LinearLayout) infoView
				.findViewById(R.id.info_ingredients_layout);
		ingredientsList = (ListView) infoView
				.findViewById(R.id.ingredients_list);

		extraLayout = (LinearLayout) infoView.findViewById(R.id.extra_layout);
		extraLayout1 = (RelativeLayout) infoView.findViewById(R.id.layout1);
		extraLayout2 = (RelativeLayout) infoView.findViewById(R.id.layout2);
		extraText1 = (TextView) infoView
				.findViewById(R.id.fooddetail_notes_text0);
		extraText2 = (TextView) infoView
				.findViewById(R.id.fooddetail_tips_text_0);

		bottomShareButton = (TextView) infoView
				.findViewById(R.id.shareButtonBottom);
		bottomShareButton.setOnClickListener(this);

		relatedLayout = (LinearLayout) infoView
				.findViewById(R.id.related_fruit_layout);
		relatedContainer = (LinearLayout) infoView
				.findViewById(R.id.related_list_layout);

		// setup listview
		listView.setHeaderView(headerView);
		// headerView is the zooming picture at headerHeight, and infoView goes in as an ordinary
		// list header that cannot be selected.
		listView.setHeaderHeight(headerHeight);

		// Added before setAdapter, which ListView required on releases before 4.4.
		listView.addHeaderView(infoView, null, false);
		listView.setupHeader();
		listView.setOnZoomScrollListener(scrollListener);

		FoodsInfoAdapter adapter = new FoodsInfoAdapter(this);
		listView.setAdapter(adapter);

		// begin 请求数据
		if (!TextUtils.isEmpty(foodsId)) {
			// Without a FOODS_ID no request is sent and the screen stays unbound.
			String url = String.format(ApiUrls.FOOD_INFO,
					foodsId);
			// Both listeners hold this activity; the tag given to addToRequestQueue is the one
			// onStop cancels by.
			com.a.a.a.m req = new com.a.a.a.m(url,
					new FoodsInfoResponseListener(this),
					new FoodsInfoErrorListener(this), (byte) 0);
			MyApplication.getInstance()
					.addToRequestQueue(req, "FoodsInfoActivity");
		}
		// end 请求数据
	}

	private static String valueOrDash(String value) {
		// Both "0.00" and an empty value show "----"; for example, "0.00" gives "----" while
		// "12.5" stays "12.5".
		return "0.00".equals(value) || TextUtils.isEmpty(value) ? "----" : value;
	}

	/**
	 * Uses the same test as valueOrDash; true means the matching label is hidden.
	 */
	private static boolean isEmptyValue(String value) {
		if ("0.00".equals(value) || TextUtils.isEmpty(value)) {
			return true;
		}
		return false;
	}

	public final void bindFood(JSONObject obj) {
		// If parsing gives null, nothing on screen changes.
		this.food = FoodJsonParser.parseFoodInfo(obj);
		if (this.food != null) {
			titleView.setText(food.getName());
			
			//设置头图
			if(!TextUtils.isEmpty(food.getImageUrl())){
				headerImageLoader.display(food.getImageUrl(), headerImage);
			}
			
			if(food.getFoodsByName() != null && food.getFoodsByName().size() > 0){
				tagsLayout.setVisibility(View.VISIBLE);
				tagsView.setFoods(food.getFoodsByName());
			}else{
				tagsLayout.setVisibility(View.GONE);
			}
			
			//value值
			nutrientValue2.setTextColor(getResources().getColor(R.color.top_bg_white));
			// Level "2" gets the avoid icon and a red purine value, "1" gets the eat-in-little
			// icon, and any other level gets the eat icon.
			if ("2".equals(food.getLevel())) {
				typeIcon.setImageResource(R.drawable.avoid);
				nutrientValue2.setTextColor(getResources().getColor(R.color.red));
			} else if ("1".equals(food.getLevel())) {
				typeIcon.setImageResource(R.drawable.eatinlittle);
			} else {
				typeIcon.setImageResource(R.drawable.eat);
			}
			// 营养值 值为空或0.00时隐藏对应标签
			nutrientValue1.setText(valueOrDash(food.getNutrientValue1()));
			if(isEmptyValue(food.getNutrientValue1())){
				nutrientLabel1.setVisibility(View.GONE);
			}
			nutrientValue2.setText(valueOrDash(food.getPurine()));
			if(isEmptyValue(food.getPurine())){
				nutrientLabel2.setVisibility(View.GONE);
			}
			nutrientValue3.setText(valueOrDash(food.getNutrientValue3()));
			if(isEmptyValue(food.getNutrientValue3())){
				nutrientLabel3.setVisibility(View.GONE);
			}
			nutrientValue4.setText(valueOrDash(food.getNutrientValue4()));
			if(isEmptyValue(food.getNutrientValue4())){
				nutrientLabel4.setVisibility(View.GONE);
			}
			nutrientValue5.setText(valueOrDash(food.getNutrientValue5()));
			if(isEmptyValue(food.getNutrientValue5())){
				nutrientLabel5.setVisibility(View.GONE);
			}
			nutrientValue6.setText(valueOrDash(food.getNutrientValue6()));
			if(isEmptyValue(food.getNutrientValue6())){
				nutrientLabel6.setVisibility(View.GONE);
			}

			
			// 绑定描述
			descriptionView.setText(food.getDescription());
			// 绑定别名
			if (TextUtils.isEmpty(food.getAlias())) {
				aliasLayout.setVisibility(View.GONE);
			} else {
				aliasLayout.setVisibility(View.VISIBLE);
				aliasView.setText(food.getAlias());
			}

			// 绑定食物构成
			if (food.getIngredients() != null && food.getIngredients().size() > 0) {
				ingredientsLayout.setVisibility(View.VISIBLE);
				IngredientListAdapter adapter = new IngredientListAdapter(
						this);
				ingredientsList.setAdapter(adapter);
				adapter.setData(food.getIngredients());
				// 调整高度
				ViewGroup.LayoutParams lps = ingredientsList.getLayoutParams();
				// Each row is taken as 68 dp, so the nested list is made tall enough to show every
				// ingredient at once; for example, 3 rows at a density of 3 give 3 × 204 = 612 px.
				lps.height = AppUtils.dpToPx(this, 68)
						* food.getIngredients().size();
				ingredientsList.setLayoutParams(lps);
			} else {
				ingredientsLayout.setVisibility(View.GONE);
			}

			// 绑定备注与建议
			if (TextUtils.isEmpty(food.getNotes())
					&& TextUtils.isEmpty(food.getTips())) {
				// The section hides only when both notes and tips are empty; otherwise each row
				// shows or hides by its own text.
				extraLayout.setVisibility(View.GONE);
			} else {
				extraLayout.setVisibility(View.VISIBLE);

				if (TextUtils.isEmpty(food.getNotes())) {
					extraLayout1.setVisibility(View.GONE);
				} else {
					extraLayout1.setVisibility(View.VISIBLE);
					extraText1.setText(food.getNotes());
				}
				if (TextUtils.isEmpty(food.getTips())) {
					extraLayout2.setVisibility(View.GONE);
				} else {
					extraLayout2.setVisibility(View.VISIBLE);
					extraText2.setText(food.getTips());
				}
			}

			// 绑定同类水果
			if (food.getRelatedFoods() != null && food.getRelatedFoods().size() > 0) {
				relatedLayout.setVisibility(View.VISIBLE);
				// Cleared first so that binding again does not add the rows twice.
				relatedContainer.removeAllViews();
				for (int i = 0; i < food.getRelatedFoods().size(); i++) {
					View v = inflater.inflate(R.layout.nut_list_item_foods_try,
							null);

					ImageView levelIcon = (ImageView) v
							.findViewById(R.id.item_type_icon);
					ImageView foodImage = (ImageView) v
							.findViewById(R.id.item_food_image);

					TextView food_txt = (TextView) v
							.findViewById(R.id.allfoods_item_text);
					ImageView icon = (ImageView) v
							.findViewById(R.id.ingredients_item_icon);
					TextView mazture = (TextView) v
							.findViewById(R.id.ingredients_item_maz);
					TextView ingredients_text = (TextView) v
							.findViewById(R.id.ingredients_item_text);

					RelatedFood item = (RelatedFood) food.getRelatedFoods().get(i);

					// Only level "0" gets the small eat icon; every other level gets the small
					// eat-in-little icon.
					if ("0".equals(item.getLevel())) {
						levelIcon.setImageResource(R.drawable.eat_small);
					} else {
						levelIcon.setImageResource(R.drawable.eatinlittle_small);
					}
					food_txt.setText(food.getName());
					mazture.setText(item.getTitle());
					ingredients_text.setText(item.getValue()); // value值

					imageLoader.display(food.getImageUrl(), foodImage);
					imageLoader.display(item.getIconUrl(), icon);

					relatedContainer.addView(v);
				}
			} else {
				relatedLayout.setVisibility(View.GONE);
			}
		}
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels every request carrying this screen's tag, so a response arriving after the stop
		// is not delivered.
		MyApplication.getInstance().cancelRequests(
				"FoodsInfoActivity");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Requests the detail again if the earlier request was cancelled in onStop.
		if (food == null && !TextUtils.isEmpty(foodsId)) {
			String url = String.format(ApiUrls.FOOD_INFO,
					foodsId);
			com.a.a.a.m req = new com.a.a.a.m(url,
					new FoodsInfoResponseListener(this),
					new FoodsInfoErrorListener(this), (byte) 0);
			MyApplication.getInstance()
					.addToRequestQueue(req, "FoodsInfoActivity");
		}
	}

	/** Fades the title bar in as the header scrolls off the top: clear over the header, solid once it is gone. */
	static final class FoodsInfoScrollListener implements OnZoomScrollListener {
		private final FoodsInfoActivity activity;

		FoodsInfoScrollListener(FoodsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onHeaderScroll(float offset) {
			float range = activity.headerHeight - activity.titleBarHeight;
			// The fade fraction is offset over range, clamped to 0..1; for example, range 678 and
			// offset 339 give 0.5, so the background alpha is 127. A range of 0 or less shows the
			// bar fully instead of dividing by it.
			float shown = range <= 0 ? 1f : Math.max(0f, Math.min(1f, offset / range));
			if (activity.titleBar.getBackground() != null) {
				// mutate gives this view its own drawable state, so the alpha change does not
				// reach other views that share the same background drawable.
				activity.titleBar.getBackground().mutate().setAlpha((int) (shown * 255));
			}
			activity.titleView.setAlpha(shown);
		}
	}

	static final class FoodsInfoResponseListener implements Response.Listener<JSONObject> {
		private final FoodsInfoActivity activity;

		FoodsInfoResponseListener(FoodsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(JSONObject response) {
			// Passes the raw JSON on, and bindFood does the parsing.
			activity.bindFood(response);
		}
	}

	static final class FoodsInfoErrorListener implements Response.ErrorListener {
		private final FoodsInfoActivity activity;

		FoodsInfoErrorListener(FoodsInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// There is no retry here; the screen stays as it was until onRestart sends the request
			// again if food is still null.
			ToastUtils.show(activity, R.string.error_net_failed);
		}
	}
}
