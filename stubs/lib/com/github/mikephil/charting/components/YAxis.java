package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's YAxis (the library is not served): a vertical axis of a LineChart
 * (left or right). Besides the axis setters of a_2: a(LimitLine) adds a limit line, m() removes them, k(boolean) the
 * zero line, f(boolean) draws limit lines behind the data.
 */
public class YAxis extends a_2 {
    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();
    /**
     * Never drawn here; the library draws a zero line when set.
     */
    private boolean drawZeroLine = true;
    private boolean limitLinesBehindData = false;

    public void a(LimitLine line) {
        limitLines.add(line);
    }

    public void m() {
        limitLines.clear();
    }

    public void k(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public void f(boolean behind) {
        this.limitLinesBehindData = behind;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }

    public boolean isLimitLinesBehindData() {
        return limitLinesBehindData;
    }
}
