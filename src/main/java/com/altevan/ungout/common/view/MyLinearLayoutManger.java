/*
 * Layout manager that only passes its context to LinearLayoutManager, so it keeps that class's
 * default vertical layout.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖向列表的 LinearLayoutManager
 */
public class MyLinearLayoutManger extends LinearLayoutManager {

    public MyLinearLayoutManger(Context context) {
        super(context);
    }
}
