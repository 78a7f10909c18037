/*
 * Binds food search results into Rows with a 48dp image, the name, and a line of purine content
 * and eating advice. setFoods and addFoods just forward to setItems and addItems. A click opens
 * FoodsInfoActivity through open, with the food's id as FOODS_ID.
 */
package com.altevan.ungout.adapter.food;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.FoodInfo;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.List;

/**
 * 食物搜索结果：图、名字、嘌呤含量和能不能吃；点一行打开这种食物的详情（FoodsInfoActivity，FOODS_ID）
 */
public class FoodListAdapter extends RowsAdapter<FoodInfo> {

    private final ImageLoader imageLoader;

    public FoodListAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    public void setFoods(List<FoodInfo> foods) {
        setItems(foods);
    }

    public void addFoods(List<FoodInfo> foods) {
        addItems(foods);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 48, 2);
        final FoodInfo food = items.get(position);
        imageLoader.display(food.getImageUrl(), row.image);
        row.texts[0].setText(food.getName());
        // Level "2" gives 谨慎食用, "1" gives 少量食用, and anything else, null included, gives 放心食用;
        // purine 150 with level "2" reads "嘌呤 150mg/100g · 谨慎食用".
        String level = "2".equals(food.getLevel()) ? "谨慎食用" : "1".equals(food.getLevel()) ? "少量食用" : "放心食用";
        row.texts[1].setText("嘌呤 " + food.getPurine() + "mg/100g · " + level);
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open("com.altevan.ungout.activity.fma.FoodsInfoActivity", "FOODS_ID", food.getId());
            }
        });
        return row.view;
    }
}
