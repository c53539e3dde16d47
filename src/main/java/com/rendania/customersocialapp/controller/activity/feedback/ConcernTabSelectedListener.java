/*
 * Switches the concern form between showroom mode (tab 0) and workshop mode (tab 1). Each switch
 * resets the activity's data, sets mConcernRelatedTo, shows or hides the purchase radio group and
 * relabels the dealer name and city hints. Showroom mode fills the car spinner at once. Workshop
 * mode preselects "already purchased" and asks in a Yes/No dialog whether the dealer attended the
 * concern; DealerConfirmDialogueListener then fills the spinner or finishes the activity. Reselect
 * and unselect only check that the tab is not null.
 */
package com.rendania.customersocialapp.controller.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConcernTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final RaiseConcernActivity concernActivity;

    ConcernTabSelectedListener(RaiseConcernActivity raiseConcernActivity) {
        this.concernActivity = raiseConcernActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        TabLayout tabLayout = (TabLayout) concernActivity.findViewById(ViewIds.tablayout);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tablayout");
        // The position is read from the TabLayout, not from tab. Positions other than 0 and 1
        // leave the form untouched.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition != 0) {
            if (selectedTabPosition == 1) {
                concernActivity.resetAllData();
                ((RadioButton) concernActivity.findViewById(ViewIds.rb_already_purchase)).setChecked(true);
                ((EditText) concernActivity.findViewById(ViewIds.et_car)).setText(concernActivity.mSelectedCar);
                concernActivity.mConcernRelatedTo = "Workshop";
                RadioGroup radioGroup = (RadioGroup) concernActivity.findViewById(ViewIds.rg_purchased);
                Intrinsics.checkNotNullExpressionValue(radioGroup, "rg_purchased");
                // The purchase choice is hidden because workshop mode has just fixed it to already
                // purchased.
                radioGroup.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) concernActivity.findViewById(ViewIds.ll_my_car);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_my_car");
                linearLayout.setVisibility(View.VISIBLE);
                TextInputLayout textInputLayout = (TextInputLayout) concernActivity.findViewById(ViewIds.til_dealer_name);
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "til_dealer_name");
                textInputLayout.setHint((CharSequence) "Service center\u2019s name");
                TextInputLayout dealerCityLayout = (TextInputLayout) concernActivity.findViewById(ViewIds.til_dealer_city);
                Intrinsics.checkNotNullExpressionValue(dealerCityLayout, "til_dealer_city");
                dealerCityLayout.setHint((CharSequence) "Service center\u2019s city");
                // The car spinner is filled only after a Yes answer; No closes the activity.
                new DialogHelper(new DealerConfirmDialogueListener(this)).showDialogue(concernActivity, "Was your concern attended by our dealer?", true, "Yes", "No");
            }
        } else {
            concernActivity.resetAllData();
            concernActivity.mConcernRelatedTo = "Showroom";
            RadioGroup purchasedGroup = (RadioGroup) concernActivity.findViewById(ViewIds.rg_purchased);
            Intrinsics.checkNotNullExpressionValue(purchasedGroup, "rg_purchased");
            purchasedGroup.setVisibility(View.VISIBLE);
            TextInputLayout dealerCityLayout = (TextInputLayout) concernActivity.findViewById(ViewIds.til_dealer_city);
            Intrinsics.checkNotNullExpressionValue(dealerCityLayout, "til_dealer_city");
            dealerCityLayout.setHint((CharSequence) "Dealer\u2019s city");
            TextInputLayout dealerNameLayout = (TextInputLayout) concernActivity.findViewById(ViewIds.til_dealer_name);
            Intrinsics.checkNotNullExpressionValue(dealerNameLayout, "til_dealer_name");
            dealerNameLayout.setHint((CharSequence) "Dealer\u2019s name");
            // Showroom mode needs no dealer question, so the spinner is filled right away.
            concernActivity.setMyCarSpinner();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
