/*
 * Orders service dealers by ascending distance with Double.compare, placing NaN distances last; it
 * gives the same order as ServiceDealerDistanceComparator, and its stateless INSTANCE can be
 * shared.
 */
package com.rendania.customersocialapp.dashboard;

import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;

import java.util.Comparator;

final class ServiceDealerByDistanceComparator<T> implements Comparator<ServiceDealer> {
    public static final ServiceDealerByDistanceComparator INSTANCE = new ServiceDealerByDistanceComparator();

    @Override
    public final int compare(ServiceDealer serviceDealer, ServiceDealer serviceDealer2) {
        return Double.compare(serviceDealer.getDistance(), serviceDealer2.getDistance());
    }
}
