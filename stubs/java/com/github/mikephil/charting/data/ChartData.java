/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * The data sets of one kind of chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets = new ArrayList<>();

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** The largest x over all data sets; -Float.MAX_VALUE when there are no entries. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }
}
