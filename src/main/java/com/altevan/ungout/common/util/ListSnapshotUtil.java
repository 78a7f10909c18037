/*
 * Renders every adapter item of a RecyclerView off-screen and stacks the images into one tall
 * bitmap, scaled by scaleRate. A first pass binds, measures and draws each item into its own
 * bitmap, keeps it in an LruCache and sums the heights. A second pass draws the cached bitmaps top
 * to bottom and recycles them. Without an adapter the method returns null.
 */
package com.altevan.ungout.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListSnapshotUtil {

    /**
     * 创建RecyclerView屏幕快照
     */
    @SuppressWarnings("unchecked")
    public static Bitmap createListBitmap(RecyclerView listView, float scaleRate) {
        RecyclerView.Adapter adapter = listView.getAdapter();
        if (adapter==null)
            return null;

        int count = adapter.getItemCount();
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // The budget is in kilobytes and is a quarter of the heap limit: with a 256 MB limit,
        // maxMemory is 262144 and the cache holds 65536 KB.
        int cacheSize = maxMemory / 4;
        // Create LruCache for bitmaps, we will later use this to store
        LruCache<Integer, Bitmap> bitmapCache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Sizes are counted in kilobytes to match cacheSize; once the total is over
                // budget, the oldest items are evicted.
                return value.getByteCount() / 1024;
            }
        };

        int height = 0;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(listView, type);
            adapter.onBindViewHolder(holder, i);
            // Width is fixed to the list's width and height is unconstrained, so each item takes
            // its natural height.
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight());
            Bitmap itemBitmap = Bitmap.createBitmap((int) (holder.itemView.getMeasuredWidth() * scaleRate),
                    (int) (holder.itemView.getMeasuredHeight() * scaleRate),
                    Bitmap.Config.RGB_565);
            // scale canvas
            Canvas canvas = new Canvas(itemBitmap);
            // The full-size view is drawn through a scaled canvas into the smaller bitmap; the
            // white fill comes first because RGB_565 has no alpha.
            canvas.scale(scaleRate, scaleRate);
            itemBitmap.eraseColor(Color.WHITE);
            holder.itemView.draw(canvas);
            // 缓存每个ItemView截图
            if (itemBitmap != null) {
                bitmapCache.put(i, itemBitmap);
            }
            // The total needs at least one item of non-zero height, since Bitmap.createBitmap
            // rejects a zero height.
            height += (holder.itemView.getMeasuredHeight() * scaleRate);
        }

        Bitmap consBitmap = Bitmap.createBitmap((int) (listView.getMeasuredWidth() * scaleRate),
                height, Bitmap.Config.RGB_565);
        Canvas bigCanvas = new Canvas(consBitmap);
        bigCanvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        int iHeight = 0;
        for (int i = 0; i < count; i++) {
            // An evicted item comes back null and is skipped without advancing iHeight, so the
            // items below it move up.
            Bitmap bitmap = bitmapCache.get(i);
            if (bitmap != null) {
                bigCanvas.drawBitmap(bitmap, 0, iHeight, paint);
                iHeight += (bitmap.getHeight());
                // Each item bitmap is freed as soon as it is copied; the caller owns the returned
                // bitmap.
                bitmap.recycle();
            }
        }

        return consBitmap;
    }
}
