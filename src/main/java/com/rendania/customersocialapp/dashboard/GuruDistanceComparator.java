/*
 * Orders gurus by ascending distance using Double.compare, so a NaN distance sorts after all
 * numbers; the shared INSTANCE holds no state.
 */
package com.rendania.customersocialapp.dashboard;

import com.rendania.customersocialapp.model.responses.guru.Guru;

import java.util.Comparator;

final class GuruDistanceComparator<T> implements Comparator<Guru> {
    public static final GuruDistanceComparator INSTANCE = new GuruDistanceComparator();

    @Override
    public final int compare(Guru guru, Guru guru1) {
        return Double.compare(guru.getDistance(), guru1.getDistance());
    }
}
