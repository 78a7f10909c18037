/*
 * Caches the x and y range of all entries; notifyDataChanged, or b(), recomputes it, and the
 * constructor runs it once.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (the library is not served): the data sets a LineChart
 * draws, with the range of their values. Obfuscated names as called: a(int) the set at an index,
 * d() the count, b() recomputes after a change, a(boolean) shows or hides value labels.
 */
public class LineData {
    private final List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineData(List<ILineDataSet> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public int d() {
        return getDataSetCount();
    }

    public LineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return (LineDataSet) dataSets.get(index);
    }

    public LineDataSet a(int index) {
        return getDataSetByIndex(index);
    }

    public void a(boolean drawValues) {
        for (ILineDataSet set : dataSets) {
            ((LineDataSet) set).b(drawValues);
        }
    }

    public void notifyDataChanged() {
        boolean any = false;
        for (ILineDataSet set : dataSets) {
            // Sets are cast to LineDataSet here and in a(boolean), so other ILineDataSet types
            // throw, unlike the library, which uses the interface.
            for (Entry e : ((LineDataSet) set).getValues()) {
                if (!any) {
                    xMin = xMax = e.l();
                    yMin = yMax = e.c();
                    any = true;
                } else {
                    xMin = Math.min(xMin, e.l());
                    xMax = Math.max(xMax, e.l());
                    yMin = Math.min(yMin, e.c());
                    yMax = Math.max(yMax, e.c());
                }
            }
        }
        if (!any) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    public void b() {
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
