/*
 * Handles the add-to-repairs button on AddRepairsActivity. It passes the activity's current labour
 * and parts selections back to the screen that opened it, then closes this screen.
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.content.Intent;
import android.view.View;

import com.tatamotors.cvcustomercare.R;

final class AddToRepairsClickListener
implements View.OnClickListener {
    AddToRepairsClickListener(AddRepairsActivity addRepairsActivity) {
        this.activity = addRepairsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_add_to_repairs) {
            Intent i = new Intent();
            i.putParcelableArrayListExtra("tempLabourList", this.activity.tempLabourList);
            i.putParcelableArrayListExtra("tempPartsList", this.activity.tempPartsList);
            // -1 is Activity.RESULT_OK. The two extras use the same keys that
            // CostCalculatorClickListener uses when it starts this screen.
            this.activity.setResult(-1, i);
            this.activity.finish();
        }
    }

    final AddRepairsActivity activity;
}
