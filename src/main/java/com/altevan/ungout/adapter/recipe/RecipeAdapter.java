/*
 * Fills a list with recipe rows: each getView call takes the RecipeItem at position from the
 * inherited items, loads its image through the image loader and writes its name and description
 * into the row's two texts. It then binds a click that passes the item's id to the inherited open
 * call.
 */
package com.altevan.ungout.adapter.recipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.bean.RecipeItem;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

/**
 * 菜谱分类列表：图和分类名；点一行打开这个分类的菜谱（RecipeListFoodsActivity，Recipe_ID）
 */
public class RecipeAdapter extends RowsAdapter<RecipeItem> {

    private final ImageLoader imageLoader;

    public RecipeAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = Row.of(convertView, context, 64, 2);
        final RecipeItem item = items.get(position);
        imageLoader.display(item.getImageUrl(), row.image);
        row.texts[0].setText(item.getName());
        row.texts[1].setText(item.getDescription());
        // A new listener is set on every bind, so a row view reused for another position clicks
        // through with its current item's id and never with an earlier one.
        row.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open("com.altevan.ungout.activity.fmb.RecipeListFoodsActivity", "Recipe_ID", item.getId());
            }
        });
        return row.view;
    }
}
