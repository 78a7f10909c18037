/*
 * Adds no behaviour of its own; both constructors pass straight through. The one with AttributeSet
 * is the one used when the view is inflated from XML.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 健康档案信息输入框：带清除按钮的输入框
 */
public class FileInfoEditTextWithClear extends EditTextWithClear {

    public FileInfoEditTextWithClear(Context context) {
        super(context);
    }

    public FileInfoEditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
