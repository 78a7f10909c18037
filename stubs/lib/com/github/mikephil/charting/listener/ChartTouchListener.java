package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart's touch listener (the library is not served): only the gesture kinds
 * reported to an OnChartGestureListener.
 */
public class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
