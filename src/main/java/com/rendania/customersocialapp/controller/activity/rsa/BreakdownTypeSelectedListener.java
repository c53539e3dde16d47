/*
 * Reacts to the breakdown-type spinner on the details activity. It copies the chosen item into the
 * text field, stores it in strType and strComment, and enables or disables both submit buttons.
 * Position 0 resets everything and disables submitting. "Other" shows the comment box and leaves
 * enabling to the comment text. Any other item hides the box and enables submitting at once.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

public final class BreakdownTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final RSADetailsActivity activity;

    BreakdownTypeSelectedListener(RSADetailsActivity rsadetailsActivity) {
        this.activity = rsadetailsActivity;
    }

    // AdapterView.OnItemSelectedListener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The toString() of the adapter item is the text that both the field and strType receive,
        // and it is compared with "Other" below.
        String selectedItem = parent.getItemAtPosition(position).toString();

        // Position 0 acts as the unselected entry: the field and both strings are cleared and
        // neither button can submit.
        if (position == 0) {
            ((EditText) activity.findViewById(ViewIds.et_breakdown_type)).setText("");
            activity.strType = "";
            activity.strComment = "";
            Button btnSubmit = activity.findViewById(ViewIds.rsa_submit);
            btnSubmit.setEnabled(false);
            Button btnSubmitAndCall = activity.findViewById(ViewIds.rsa_submit_and_call);
            btnSubmitAndCall.setEnabled(false);
        } else {
            ((EditText) activity.findViewById(ViewIds.et_breakdown_type)).setText(selectedItem);
            activity.strType = selectedItem;

            // "Other" must match the item text exactly. It shows the comment box and keeps the
            // buttons disabled until a comment is present; the comment listener enables them once
            // text is typed.
            if (selectedItem.equals("Other")) {
                TextInputLayout til_comment = activity.findViewById(ViewIds.rsa_il_comment);
                til_comment.setVisibility(View.VISIBLE);
                // A comment still in the box from an earlier "Other" counts again.
                activity.strComment = ViewUtilsKt.myText((EditText) activity.findViewById(ViewIds.rsa_et_comment));
                // Example: switching away and back to "Other" with "engine noise" still typed
                // gives hasComment true, so both buttons are enabled without a new keystroke.
                boolean hasComment = !TextUtils.isEmpty(activity.strComment);
                Button btnSubmit = activity.findViewById(ViewIds.rsa_submit);
                btnSubmit.setEnabled(hasComment);
                Button btnSubmitAndCall = activity.findViewById(ViewIds.rsa_submit_and_call);
                btnSubmitAndCall.setEnabled(hasComment);
            } else {
                TextInputLayout til_comment = activity.findViewById(ViewIds.rsa_il_comment);
                til_comment.setVisibility(View.GONE);
                // Clearing strComment means a comment typed earlier under "Other" does not stay
                // attached to this type.
                activity.strComment = "";
                Button btnSubmit = activity.findViewById(ViewIds.rsa_submit);
                btnSubmit.setEnabled(true);
                Button btnSubmitAndCall = activity.findViewById(ViewIds.rsa_submit_and_call);
                btnSubmitAndCall.setEnabled(true);
            }
        }
    }

    // AdapterView.OnItemSelectedListener
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
