/*
 * A ViewGroup that places children one after another along a flow direction and wraps them into a
 * new line when the next child would pass the available length, or when its params set the marker
 * flag. onMeasure does all of the placement and stores each child's top-left corner in its
 * FlowLayout$LayoutParams; onLayout only applies those stored positions, so it relies on a measure
 * pass having run first. The space after a child comes from that child's own extra values when
 * set, and otherwise from the layout-wide spacing. With showMarkers on, drawChild draws debugging
 * marks over each child.
 */
package com.altevan.ungout.view.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;

public class FlowLayout extends ViewGroup {

	/**
	 * Only 0 is named here; every other orientation value is treated as vertical flow, because the
	 * code tests only for equality with HORIZONTAL.
	 */
	private static final int HORIZONTAL = 0;

	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	private int orientation = HORIZONTAL;
	private boolean showMarkers = false;

	public FlowLayout(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	private static Paint createPaint(final int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2f);
		return paint;
	}

	/**
	 * Indexes follow the FlowLayout styleable. Missing attributes fall back to zero spacing,
	 * horizontal flow and no markers.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		try {
			horizontalSpacing = a.getDimensionPixelSize(0, 0);
			verticalSpacing = a.getDimensionPixelSize(1, 0);
			orientation = a.getInteger(2, HORIZONTAL);
			showMarkers = a.getBoolean(3, false);
		} finally {
			a.recycle();
		}
	}

	/**
	 * If this rejects a child's params, ViewGroup replaces them through generateLayoutParams(p),
	 * so the casts in the measure, layout and draw code can rely on this type.
	 */
	@Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof FlowLayout$LayoutParams;
	}

	@Override protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);

		// Yellow arrows show a child's own extra spacing, green arrows show the layout-wide
		// spacing, and a red tick marks a forced line break. Each arrow is a shaft plus two
		// 4-pixel strokes that form the head.
		if (showMarkers) {
			final Paint space = createPaint(Color.YELLOW);
			final Paint margin = createPaint(Color.GREEN);
			final Paint newLine = createPaint(Color.RED);

			FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
			// A zero or unset extraRight falls through to the layout-wide arrow.
			if (lp.extraRight > 0) {
				float x = child.getRight();
				float y = child.getTop() + child.getHeight() / 2.0f;
				canvas.drawLine(x, y, x + lp.extraRight, y, space);
				canvas.drawLine(x + lp.extraRight - 4.0f, y - 4.0f, x + lp.extraRight, y, space);
				canvas.drawLine(x + lp.extraRight - 4.0f, y + 4.0f, x + lp.extraRight, y, space);
			} else if (horizontalSpacing > 0) {
				float x = child.getRight();
				float y = child.getTop() + child.getHeight() / 2.0f;
				canvas.drawLine(x, y, x + horizontalSpacing, y, margin);
				canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, margin);
				canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, margin);
			}
			if (lp.extraBottom > 0) {
				float x = child.getLeft() + child.getWidth() / 2.0f;
				float y = child.getBottom();
				canvas.drawLine(x, y, x, y + lp.extraBottom, space);
				canvas.drawLine(x - 4.0f, y + lp.extraBottom - 4.0f, x, y + lp.extraBottom, space);
				canvas.drawLine(x + 4.0f, y + lp.extraBottom - 4.0f, x, y + lp.extraBottom, space);
			} else if (verticalSpacing > 0) {
				float x = child.getLeft() + child.getWidth() / 2.0f;
				float y = child.getBottom();
				canvas.drawLine(x, y, x, y + verticalSpacing, margin);
				canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, margin);
				canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, margin);
			}
			// The red tick crosses the child's leading edge at right angles to the flow.
			if (lp.hasMarker) {
				if (orientation == HORIZONTAL) {
					float x = child.getLeft();
					float y = child.getTop() + child.getHeight() / 2.0f;
					canvas.drawLine(x, y - 6.0f, x, y + 6.0f, newLine);
				} else {
					float x = child.getLeft() + child.getWidth() / 2.0f;
					float y = child.getTop();
					canvas.drawLine(x - 6.0f, y, x + 6.0f, y, newLine);
				}
			}
		}

		return more;
	}

	@Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new FlowLayout$LayoutParams();
	}

	@Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new FlowLayout$LayoutParams(getContext(), attrs);
	}

	@Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new FlowLayout$LayoutParams(p);
	}

	@Override protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
			// The positions already include padding, because onMeasure adds getPaddingLeft and
			// getPaddingTop to them.
			child.layout(lp.posX, lp.posY,
					lp.posX + child.getMeasuredWidth(),
					lp.posY + child.getMeasuredHeight());
		}
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Space left inside the padding. Under UNSPECIFIED this size is not used as a limit,
		// because wrapping is switched off in that mode.
		final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) -
				getPaddingRight() - getPaddingLeft();
		final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) -
				getPaddingTop() - getPaddingBottom();
		final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// "length" runs along the flow direction, "thickness" across it
		final int controlMaxLength = orientation == HORIZONTAL ? sizeWidth : sizeHeight;
		final int controlMode = orientation == HORIZONTAL ? modeWidth : modeHeight;

		// Thickest child in the current line plus its cross-axis spacing; this becomes the step to
		// the next line.
		int lineThicknessWithSpacing = 0;
		int lineThickness = 0;
		// Where the next child would start along the current line.
		int lineLengthWithSpacing = 0;
		// Cross-axis offset at which the current line begins.
		int prevLinePosition = 0;
		int maxLineLength = 0;
		int totalThickness = 0;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) { continue; }

			FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();

			// Each child is measured against this view's own specs less padding, using the child's
			// requested width and height.
			child.measure(
					getChildMeasureSpec(
							widthMeasureSpec,
							getPaddingLeft() + getPaddingRight(),
							lp.width
							),
					getChildMeasureSpec(
							heightMeasureSpec,
							getPaddingTop() + getPaddingBottom(),
							lp.height
							)
					);

			int spacingRight = lp.hasExtraRight() ? lp.extraRight : horizontalSpacing;
			int spacingBottom = lp.hasExtraBottom() ? lp.extraBottom : verticalSpacing;

			int measuredWidth = child.getMeasuredWidth();
			int measuredHeight = child.getMeasuredHeight();

			int childLength;
			int childThickness;
			int spacingLength;
			int spacingThickness;
			if (orientation == HORIZONTAL) {
				childLength = measuredWidth;
				childThickness = measuredHeight;
				spacingLength = spacingRight;
				spacingThickness = spacingBottom;
			} else {
				childLength = measuredHeight;
				childThickness = measuredWidth;
				spacingLength = spacingBottom;
				spacingThickness = spacingRight;
			}

			// lineLength is where this child would end if it stayed on the current line; its
			// trailing spacing is added only afterwards, so it never counts toward the wrap test.
			// With a width of 300, spacing of 10 and children 100 wide, the children end at 100,
			// 210 and 320, and the third wraps because 320 > 300.
			int lineLength = lineLengthWithSpacing + childLength;
			lineLengthWithSpacing = lineLength + spacingLength;

			// For the first child the line length is just its own length, so wrapping it adds
			// nothing to prevLinePosition and it stays at the top. A child longer than the whole
			// line still sits alone on its line and overflows.
			boolean newLine = lp.hasMarker ||
					(controlMode != MeasureSpec.UNSPECIFIED && lineLength > controlMaxLength);
			if (newLine) {
				// The new line begins past the previous line's thickest child plus that child's
				// spacing.
				prevLinePosition += lineThicknessWithSpacing;
				lineThickness = childThickness;
				lineThicknessWithSpacing = childThickness + spacingThickness;
				lineLength = childLength;
				lineLengthWithSpacing = childLength + spacingLength;
			}

			// Right after a wrap these max calls just keep the reset values.
			lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, childThickness + spacingThickness);
			lineThickness = Math.max(lineThickness, childThickness);

			int posX;
			int posY;
			if (orientation == HORIZONTAL) {
				// lineLength - childLength is the child's start along the line; in the example
				// above the wrapped child lands at 0.
				posX = getPaddingLeft() + lineLength - childLength;
				posY = getPaddingTop() + prevLinePosition;
			} else {
				posX = getPaddingLeft() + prevLinePosition;
				posY = getPaddingTop() + lineLength - childLength;
			}
			lp.setPosition(posX, posY);

			maxLineLength = Math.max(maxLineLength, lineLength);
			// The total leaves out the last line's trailing spacing.
			totalThickness = prevLinePosition + lineThickness;
		}

		// resolveSize uses the spec's size under EXACTLY, caps the content size under AT_MOST and
		// keeps the content size under UNSPECIFIED.
		if (orientation == HORIZONTAL) {
			setMeasuredDimension(
					resolveSize(
							maxLineLength + getPaddingLeft() + getPaddingRight(),
							widthMeasureSpec
							),
					resolveSize(
							totalThickness + getPaddingTop() + getPaddingBottom(),
							heightMeasureSpec
							)
					);
		} else {
			setMeasuredDimension(
					resolveSize(
							totalThickness + getPaddingLeft() + getPaddingRight(),
							widthMeasureSpec
							),
					resolveSize(
							maxLineLength + getPaddingTop() + getPaddingBottom(),
							heightMeasureSpec
							)
					);
		}
	}
}
