/*
 * Orders TipDetail objects by their details sequence via Kotlin's compareValues, with null
 * sequences first; any other element type fails the cast.
 */
package com.rendania.customersocialapp.controller.activity.maintenance_tips;

import com.rendania.customersocialapp.model.responses.maintenance_tips.TipDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TipSeqComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
	  return ComparisonsKt.compareValues(((TipDetail)a).getTip_details_seq(), ((TipDetail)b).getTip_details_seq());
   }
}
