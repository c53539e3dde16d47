/*
 * Keeps the activity's tempLabourList in step with selection of labour items. Both callbacks first
 * search the supplied list for the RunningLabourResult whose id equals the given id, falling back
 * to a new empty result if none matches. The item is then added to or removed from tempLabourList,
 * matched by id.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import com.rendania.customersocialapp.listeners.SelectionListener;
import com.rendania.customersocialapp.model.responses.cost_calculator.RunningLabourResult;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LabourSelectionListener
implements SelectionListener {
    LabourSelectionListener(AddRepairsActivity addRepairsActivity, ArrayList arrayList) {
        this.activity = addRepairsActivity;
        this.list = arrayList;
    }

    @Override
    public void onSelected(String id) {
        RunningLabourResult result = new RunningLabourResult();
        Iterator iterator = this.list.iterator();
        while (iterator.hasNext()) {
            RunningLabourResult item = (RunningLabourResult)iterator.next();
            if (!item.getId().equals(id)) continue;
            result = item;
            break;
        }
        // add the labour item only if it is not already selected
        boolean alreadyAdded = false;
        Iterator iterator2 = this.activity.tempLabourList.iterator();
        while (iterator2.hasNext()) {
            // Intrinsics.areEqual compares ids null-safely and treats two null ids as equal.
            // Selecting the same id twice therefore leaves a single entry.
            if (Intrinsics.areEqual(((RunningLabourResult)iterator2.next()).getId(), result.getId())) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            this.activity.tempLabourList.add(result);
        }
    }

    @Override
    public void onUnselected(String id) {
        RunningLabourResult result = new RunningLabourResult();
        Iterator iterator = this.list.iterator();
        while (iterator.hasNext()) {
            RunningLabourResult item = (RunningLabourResult)iterator.next();
            if (!item.getId().equals(id)) continue;
            result = item;
            break;
        }
        int index = 0;
        Iterator iterator2 = this.activity.tempLabourList.iterator();
        while (iterator2.hasNext()) {
            RunningLabourResult item = (RunningLabourResult)iterator2.next();
            if (Intrinsics.areEqual(item.getId(), result.getId())) {
                // Calling remove(index) during the iterator loop works only because break follows
                // at once; continuing would make the iterator throw
                // ConcurrentModificationException. Only the first entry with a matching id is
                // removed.
                this.activity.tempLabourList.remove(index);
                break;
            }
            index++;
        }
    }

    final AddRepairsActivity activity;
    /**
     * Source list searched by id. Neither callback changes it.
     */
    final ArrayList list;
}
