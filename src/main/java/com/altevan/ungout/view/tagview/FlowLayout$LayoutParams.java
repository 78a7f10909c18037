/*
 * Per-child parameters for FlowLayout. They carry the top-left position that FlowLayout's measure
 * pass computes and its layout pass applies, optional right and bottom spacing that replaces the
 * layout-wide spacing, and a marker flag that forces the child onto a new line.
 */
package com.altevan.ungout.view.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.altevan.ungout.R;

public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {

	/**
	 * -1 means "not set", so hasExtraRight and hasExtraBottom fall back to the parent's spacing.
	 */
	private static int NO_VALUE = -1;
	int posX;
	int posY;
	int extraRight = NO_VALUE;
	int extraBottom = NO_VALUE;
	boolean hasMarker = false;

	public FlowLayout$LayoutParams() {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public FlowLayout$LayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
		try {
			extraRight = a.getDimensionPixelSize(1, NO_VALUE);
			extraBottom = a.getDimensionPixelSize(2, NO_VALUE);
			hasMarker  = a.getBoolean(0, false);
		} finally {
			a.recycle();
		}
	}

	/**
	 * Only the width and height are copied, so the extra spacing stays unset and the marker stays
	 * off.
	 */
	public FlowLayout$LayoutParams(ViewGroup.LayoutParams lp) {
		super(lp);
	}

	public final void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public final boolean hasExtraRight() {
		return extraRight != NO_VALUE;
	}

	public final boolean hasExtraBottom() {
		return extraBottom != NO_VALUE;
	}
}
