/*
 * Does the same job as LabourSelectionListener, but for spare parts. Each callback looks up the
 * RunningPartsResult with the given id in the supplied list, using a new empty result if none
 * matches. It then adds that item to, or removes it from, the activity's tempPartsList.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import com.rendania.customersocialapp.listeners.SelectionListener;
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningPartsResult;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PartsSelectionListener
implements SelectionListener {
    PartsSelectionListener(AddRepairsActivity addRepairsActivity, ArrayList arrayList) {
        this.activity = addRepairsActivity;
        this.list = arrayList;
    }

    @Override
    public void onSelected(String id) {
        RunningPartsResult result = new RunningPartsResult();
        Iterator iterator = this.list.iterator();
        while (iterator.hasNext()) {
            RunningPartsResult item = (RunningPartsResult)iterator.next();
            if (!item.getId().equals(id)) continue;
            result = item;
            break;
        }
        // add the part only if it is not already selected
        boolean alreadyAdded = false;
        Iterator iterator2 = this.activity.tempPartsList.iterator();
        while (iterator2.hasNext()) {
            // Ids are compared null-safely, and two nulls count as equal. A repeat selection of an
            // id already in tempPartsList is therefore skipped.
            if (Intrinsics.areEqual(((RunningPartsResult)iterator2.next()).getId(), result.getId())) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            this.activity.tempPartsList.add(result);
        }
    }

    @Override
    public void onUnselected(String id) {
        RunningPartsResult result = new RunningPartsResult();
        Iterator iterator = this.list.iterator();
        while (iterator.hasNext()) {
            RunningPartsResult item = (RunningPartsResult)iterator.next();
            if (!item.getId().equals(id)) continue;
            result = item;
            break;
        }
        int index = 0;
        Iterator iterator2 = this.activity.tempPartsList.iterator();
        while (iterator2.hasNext()) {
            RunningPartsResult item = (RunningPartsResult)iterator2.next();
            if (Intrinsics.areEqual(item.getId(), result.getId())) {
                // remove(index) changes the list underneath the iterator. This works only because
                // break comes next; another call to next() would throw
                // ConcurrentModificationException. Only the first matching entry is dropped.
                this.activity.tempPartsList.remove(index);
                break;
            }
            index++;
        }
    }

    final AddRepairsActivity activity;
    /**
     * Lookup source for parts by id. It is read here and never modified.
     */
    final ArrayList list;
}
