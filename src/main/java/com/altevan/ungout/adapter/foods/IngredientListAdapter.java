/*
 * Fills a list with one row per ingredient. setData stores the RelatedFood list in the inherited
 * items, and each getView call takes the entry at position. It loads that entry's icon into the
 * row image through the image loader and writes its title and value into the row's two text views.
 */
package com.altevan.ungout.adapter.foods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.RelatedFood;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.List;

/**
 * 食物详情里的食物构成：一行一种，图标、名字和含量
 */
public class IngredientListAdapter extends RowsAdapter<RelatedFood> {

    /**
     * Fetched once in the constructor and shared by every row this adapter binds.
     */
    private final ImageLoader imageLoader;

    public IngredientListAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    public void setData(List<RelatedFood> ingredients) {
        setItems(ingredients);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 48, 2);
        RelatedFood ingredient = items.get(position);
        imageLoader.display(ingredient.getIconUrl(), row.image);
        row.texts[0].setText(ingredient.getTitle());
        row.texts[1].setText(ingredient.getValue());
        return row.view;
    }
}
