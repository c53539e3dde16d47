/*
 * Orders ServiceDealer objects by getDistance() in ascending order using Double.compare. The
 * shared INSTANCE avoids creating a new comparator for each sort.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;

import java.util.Comparator;

public final class DealerDistanceComparator<T> implements Comparator<ServiceDealer> {
   public static final DealerDistanceComparator INSTANCE = new DealerDistanceComparator();

   @Override
   public final int compare(ServiceDealer first, ServiceDealer second) {
      return Double.compare(first.getDistance(), second.getDistance());
   }
}
