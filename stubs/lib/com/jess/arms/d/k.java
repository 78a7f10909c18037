package com.jess.arms.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Map;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** UiUtils: resources, messages and screen starts, all through the running app. */
public final class k {
    private k() {
    }

    private static Context context() {
        return com.jess.arms.base.d.get().getApplication();
    }

    /** configRecyclerView: the layout manager and the default item animator. */
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** startActivity: from the top activity, or from the app as a new task. */
    public static void a(Intent intent) {
        Activity top = com.jess.arms.base.d.get().getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }

    /** dip2px */
    public static int a(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** isEmpty: null, an empty text, collection or map. */
    public static boolean a(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return value instanceof Map && ((Map<?, ?>) value).isEmpty();
    }

    /** bmpToByteArray: the bitmap as PNG bytes, recycled afterwards if asked. */
    public static byte[] a(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** getString */
    public static String d(int resId) {
        return context().getString(resId);
    }

    /** makeText: shows the message to the user. */
    public static void d(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }

    /** toast */
    public static void e(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }

    /** getDimens, in pixels */
    public static float c(int dimenRes) {
        return context().getResources().getDimension(dimenRes);
    }

    /** getColor */
    public static int g(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    /** getDrawablebyResource */
    public static Drawable f(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }
}
