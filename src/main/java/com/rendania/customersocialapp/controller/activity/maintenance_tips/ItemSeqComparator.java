/*
 * Orders MaintenanceTipsResponse objects by tip sequence via Kotlin's compareValues, so a null
 * sequence sorts first; any other element type fails the cast.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import com.rendania.customersocialapp.model.responses.maintenance_tips.MaintenanceTipsResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemSeqComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
	  return ComparisonsKt.compareValues(((MaintenanceTipsResponse)a).getTip_seq(), ((MaintenanceTipsResponse)b).getTip_seq());
   }
}
