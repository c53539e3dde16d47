/*
 * Sorts service dealers nearest first by comparing their distances with Double.compare, which also
 * puts -0.0 before 0.0 and NaN last; INSTANCE is a shared stateless instance.
 */
package com.rendania.customersocialapp.dashboard;

import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;

import java.util.Comparator;

final class ServiceDealerDistanceComparator<T> implements Comparator<ServiceDealer> {
    public static final ServiceDealerDistanceComparator INSTANCE = new ServiceDealerDistanceComparator();

    @Override
    public final int compare(ServiceDealer serviceDealer, ServiceDealer serviceDealer2) {
        return Double.compare(serviceDealer.getDistance(), serviceDealer2.getDistance());
    }
}
