package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (the library is not served): the horizontal axis of a
 * LineChart, its labels drawn at the bottom or the top; a(position) is the obfuscated setPosition.
 */
public class XAxis extends a_2 {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void a(XAxisPosition position) {
        setPosition(position);
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
