/*
 * Stacks a zoomable image view under a border mask, both filling the layout and using one border
 * width, and returns the crop from the image view.
 */
package com.altevan.ungout.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView clipView;
	private ClipBorderView maskView;

	private int borderWidth = 20;
	public ClipImageLayout(Context context)
	{
		super(context);
		initViews(context);
	}
	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		clipView = new ClipZoomImageView(context);
		maskView = new ClipBorderView(context);

		android.widget.RelativeLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The mask is added second, so it draws on top of the image.
		addView(clipView, layoutParams);
		addView(maskView, layoutParams);

		// Converts the 20 dp default to pixels once per instance, so at density 2.0 both views get
		// 40 px.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				borderWidth, getResources().getDisplayMetrics());

		clipView.setBorderWidth(borderWidth);
		maskView.setBorderWidth(borderWidth);
	}

	public final Bitmap getClippedBitmap()
	{
		return clipView.clip();
	}

	public final void setBitmap(Bitmap bitmap)
	{
		clipView.setImageBitmap(bitmap);
	}

}
