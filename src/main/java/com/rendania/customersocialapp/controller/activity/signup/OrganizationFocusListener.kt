/*
 * Validates the organization signup form as its fields lose focus, and hides or restores two
 * header views as any attached field gains or loses focus. State and city entries must match an
 * item in their autocomplete adapter. A valid pick clears the pincode; an invalid one shows an
 * error and wipes the field. A non-empty pincode starts an address lookup through
 * AddressLookupCaller and sets the activity's API-called flag first. While that flag is set, state
 * checking is skipped and a valid city no longer clears the pincode.
 */
package com.rendania.customersocialapp.controller.activity.signup

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import com.google.android.material.textfield.TextInputLayout
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.api.api_body.AddressBody
import com.rendania.customersocialapp.callback.AddressLookupCaller
import com.rendania.customersocialapp.utils.myText

/**
 * Keeps no view references of its own: every view is looked up on the activity each time focus
 * changes, so it always sees the current layout.
 */
class OrganizationFocusListener (private val activityOrganization: ActivityOrganization) :
    View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // There is no per-field check here, so every field this listener is attached to hides
            // these two views on focus and restores them on blur.
            if (hasFocus) {

                activityOrganization.findViewById<ImageView>(ViewIds.org_iv_aboutme).visibility =
                    View.GONE
                activityOrganization.findViewById<LinearLayout>(ViewIds.ll_view_type).visibility = View.GONE
            } else {
                activityOrganization.findViewById<ImageView>(ViewIds.org_iv_aboutme).visibility =
                    View.VISIBLE
                activityOrganization.findViewById<LinearLayout>(ViewIds.ll_view_type).visibility = View.VISIBLE

                // Compares by identity with the view found in the activity, so only the exact
                // state field takes this branch.
                if (v == activityOrganization.findViewById<AutoCompleteTextView>(ViewIds.et_org_state)){
                    // Returns before any state checking, so the state text is neither checked nor
                    // cleared while the flag is set. The other branches are exclusive, so they are
                    // unaffected.
                    if (activityOrganization.isAPICalled()) {
                        return
                    }
                    val editText: AutoCompleteTextView = activityOrganization.findViewById(ViewIds.et_org_state)
                    val text = editText.myText()
                    val adapter: ListAdapter? = editText.adapter
                    // A null adapter counts as no match, so the text is wiped and the error shown.
                    // Case is ignored, so typing "kerala" passes against an entry "Kerala".
                    if (adapter != null && containsItem(adapter, text)) {
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_state).isErrorEnabled = false
                        activityOrganization.findViewById<EditText>(ViewIds.et_org_pincode).setText("")
                    } else {
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_state).isErrorEnabled = true
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_state).error =
                            "Please select state from the listing."
                        // Clearing the text leaves the error message visible until a later valid
                        // pick turns it off.
                        activityOrganization.findViewById<AutoCompleteTextView>(ViewIds.et_org_state).setText("")
                    }
                }else if (v == activityOrganization.findViewById<EditText>(ViewIds.et_org_pincode)) {
                    // An empty pincode does nothing: no flag, no lookup, no error change. A value
                    // of " " is non-empty here but is trimmed to "" in the request body.
                    if ((activityOrganization.findViewById<EditText>(ViewIds.et_org_pincode)).myText() != "") {
                        // The flag is set before the call, so state and city blurs that follow see
                        // the lookup as started.
                        activityOrganization.setAPICalled(true)
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_pincode).isErrorEnabled = false
                        val caller = AddressLookupCaller()
                        caller.callAPI(activityOrganization, AddressBody((activityOrganization.findViewById<EditText>(ViewIds.et_org_pincode)).myText().trim()))
                    }
                } else if ((v == activityOrganization.findViewById<AutoCompleteTextView>(ViewIds.et_org_city))) {
                    val editText: AutoCompleteTextView = activityOrganization.findViewById(ViewIds.et_org_city)
                    val text = editText.myText()
                    val adapter: ListAdapter? = editText.adapter
                    if (adapter != null && containsItem(adapter, text)) {
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_city).isErrorEnabled = false
                        // As with state, a valid city clears the pincode so it cannot contradict
                        // the new selection, unless a pincode lookup has been started.
                        if (!activityOrganization.isAPICalled()) {
                            activityOrganization.findViewById<EditText>(ViewIds.et_org_pincode).setText("")
                        }
                    } else {
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_city).isErrorEnabled = true
                        activityOrganization.findViewById<TextInputLayout>(ViewIds.il_city).error = "Please select city from the listing."
                        activityOrganization.findViewById<AutoCompleteTextView>(ViewIds.et_org_city).setText("")
                    }

                }
            }
        }

        // True when the typed text matches one of the adapter's entries, ignoring case
        private fun containsItem(adapter: ListAdapter, text: String): Boolean {
            var contains = false
            // The item's toString() is what gets compared, so adapter items must render as their
            // display name. A count of 0 means no match.
            for (i in 0 until adapter.count) {
                if (text.equals(adapter.getItem(i).toString(), ignoreCase = true)) {
                    contains = true
                }
            }
            if (contains) {
                return true
            }
            return false
        }

    }
