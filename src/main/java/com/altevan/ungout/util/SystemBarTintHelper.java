package com.altevan.ungout.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.altevan.ungout.R;

/**
 * Colours the system bars of a window that draws under them (translucent status / navigation
 * bar): a view in the app's main colour is laid behind each such bar.
 */
public class SystemBarTintHelper {

    private final Activity activity;

    public SystemBarTintHelper(Activity activity) {
        this.activity = activity;
    }

    public void enableStatusBarTint() {
        addTint(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, "status_bar_height", Gravity.TOP);
    }

    public void enableNavigationBarTint() {
        addTint(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, "navigation_bar_height", Gravity.BOTTOM);
    }

    /** Only a bar the window draws under is tinted; a bar of no height gets nothing. */
    private void addTint(int translucentFlag, String heightName, int gravity) {
        // Call this after the window's translucent flag is set; otherwise nothing is added.
        if ((activity.getWindow().getAttributes().flags & translucentFlag) == 0) {
            return;
        }
        // The height comes from the platform's own dimen. When the platform does not define it,
        // the height is 0 and nothing is added.
        int id = activity.getResources().getIdentifier(heightName, "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        if (height <= 0) {
            return;
        }
        View tint = new View(activity);
        tint.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, gravity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tint, params);
    }
}
