package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's line data set interface (the library is not served); LineDataSet
 * implements it.
 */
public interface ILineDataSet {
    int getEntryCount();
}
