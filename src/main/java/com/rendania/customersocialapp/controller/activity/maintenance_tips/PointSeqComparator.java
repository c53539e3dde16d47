/*
 * Orders TipDetailsPoint objects by point sequence via Kotlin's compareValues, with null sequences
 * first; the activity uses it to list a tip's points in order.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetailsPoint;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PointSeqComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
	  return ComparisonsKt.compareValues(((TipDetailsPoint)a).getTip_details_point_seq(), ((TipDetailsPoint)b).getTip_details_point_seq());
   }
}
