/*
 * Reacts to the purchased or willing-to-purchase radio choice. It resets the concern activity's
 * data, shows or hides the my-car section, and sets mConcernParameter to "already purchased" or
 * "willing to purchase". Only the willing branch calls the check-by-chassis API here, with an
 * empty chassis number. In purchased mode, the car spinner listener makes that call when a car is
 * selected.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.feedback.CheckByChassisBody;
import com.rendania.customersocialapp.callback.FeedbackService;

import kotlin.jvm.internal.Intrinsics;

final class ConcernRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RaiseConcernActivity concernActivity;

    ConcernRadioCheckedListener(RaiseConcernActivity raiseConcernActivity) {
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id, such as -1 when the group is cleared, changes no data but still
        // reaches the card reveal at the end.
        if (i != R.id.rb_already_purchase) {
            if (i == R.id.rb_willing_to_purchase) {
                concernActivity.resetAllData();
                ((EditText) concernActivity.findViewById(ViewIds.et_car)).setText("");
                LinearLayout linearLayout = (LinearLayout) concernActivity.findViewById(ViewIds.ll_my_car);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_my_car");
                linearLayout.setVisibility(View.GONE);
                concernActivity.mConcernParameter = "willing to purchase";
                CheckByChassisBody checkByChassisBody = new CheckByChassisBody("", concernActivity.mConcernParameter, concernActivity.mConcernRelatedTo);
                new FeedbackService().callCheckByChassisAPI(concernActivity, checkByChassisBody);
            }
        } else {
            concernActivity.resetAllData();
            ((EditText) concernActivity.findViewById(ViewIds.et_car)).setText(concernActivity.mSelectedCar);
            LinearLayout myCarLayout = (LinearLayout) concernActivity.findViewById(ViewIds.ll_my_car);
            Intrinsics.checkNotNullExpressionValue(myCarLayout, "ll_my_car");
            myCarLayout.setVisibility(View.VISIBLE);
            concernActivity.mConcernParameter = "already purchased";
        }
        CardView cardView = (CardView) concernActivity.findViewById(ViewIds.card_main_container);
        Intrinsics.checkNotNullExpressionValue(cardView, "card_main_container");
        cardView.setVisibility(View.VISIBLE);
    }
}
