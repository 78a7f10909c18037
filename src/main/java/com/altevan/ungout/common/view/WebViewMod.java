/*
 * A WebView whose scrollTo override discards the requested coordinates and passes 0, 0 to the base
 * WebView instead.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewMod extends WebView {

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void scrollTo(int x, int y) {
        // 忽略滚动目标，始终停在顶部
        super.scrollTo(0, 0);

    }
}
