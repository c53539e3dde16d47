/*
 * Checks the state and city dropdown fields of both the personal and organisation forms when they
 * lose focus, and starts an address lookup when a pin-code field loses focus. activity.isAPICalled
 * links the two parts: a pin-code lookup sets it, after which state text is neither checked nor
 * cleared, and a city match no longer clears the pin code. cityOnFocus is stored when a city field
 * gains focus and compared when it loses focus, so leaving a city unchanged keeps the pin code.
 * Every view is found again through activity.findViewById on each event; this class holds no view
 * references.
 */
package com.rendania.customersocialapp.controller.activity.profile

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.api.api_body.AddressBody
import com.rendania.customersocialapp.callback.AddressLookupCaller
import com.rendania.customersocialapp.utils.myText

// On focus loss, checks state/city input against the dropdown entries and looks up the address for an entered pin code.
internal class ProfileEditFocusListener(private val activity: ProfileEditActivity) : View.OnFocusChangeListener {
    /**
     * Set only when a city field gains focus and null until then; one value serves both city
     * fields, and each loss compares against the most recent capture.
     */
    private var cityOnFocus: String? = null

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && (v === activity.findViewById<View>(ViewIds.et_city) || v === activity.findViewById<View>(ViewIds.org_et_city))) {
            cityOnFocus = (v as AutoCompleteTextView).myText()
        }
        if (!hasFocus) {
            if (v === activity.findViewById<View>(ViewIds.et_state)) {
                // While a lookup is pending, the typed state is kept as it is, valid or not.
                if (!activity.isAPICalled) {
                    val sState = activity.findViewById<AutoCompleteTextView>(ViewIds.et_state).myText()
                    if (activity.findViewById<AutoCompleteTextView>(ViewIds.et_state).adapter != null) {
                        val ad = activity.findViewById<AutoCompleteTextView>(ViewIds.et_state).adapter
                        // Linear, case-insensitive scan of the dropdown entries, e.g. "kerala"
                        // matches "Kerala"; a match clears the error and the pin code, then
                        // returns before the reset below.
                        for (i in 0 until ad.count) if (sState.equals(ad.getItem(i).toString(), ignoreCase = true)) {
                            activity.findViewById<TextInputLayout>(ViewIds.li_state).isErrorEnabled = false
                            activity.findViewById<EditText>(ViewIds.et_pinCode).setText("")
                            return
                        }
                    }
                    // Reached when there is no adapter or no entry matches: the text is wiped, but
                    // unlike the city branches no error message is set.
                    activity.findViewById<AutoCompleteTextView>(ViewIds.et_state).setText("")
                }
            } else if (v === activity.findViewById<View>(ViewIds.org_et_state)) {
                // Same state rule for the organisation form, using its own layout and pin-code
                // field.
                if (!activity.isAPICalled) {
                    val sState = activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_state).myText()
                    if (activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_state).adapter != null) {
                        val ad = activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_state).adapter
                        for (i in 0 until ad.count) if (sState.equals(ad.getItem(i).toString(), ignoreCase = true)) {
                            activity.findViewById<TextInputLayout>(ViewIds.org_li_state).isErrorEnabled = false
                            activity.findViewById<EditText>(ViewIds.org_et_pinCode).setText("")
                            return
                        }
                    }
                    activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_state).setText("")
                }
            } else if (v === activity.findViewById<View>(ViewIds.et_pinCode)) {
                // Empty text starts no lookup; the text is trimmed only when building the request
                // body, so whitespace-only input still starts a call, with a blank pin.
                if (!activity.findViewById<EditText>(ViewIds.et_pinCode).myText().equals("")) {
                    // Set before the call so that the state checks above skip while the lookup is
                    // pending; this listener only sets the flag and never resets it.
                    activity.isAPICalled = true
                    AddressLookupCaller().callAPI(activity, AddressBody(activity.findViewById<EditText>(ViewIds.et_pinCode).myText().trim()))
                }
            } else if (v === activity.findViewById<View>(ViewIds.org_et_pinCode)) {
                if (!activity.findViewById<EditText>(ViewIds.org_et_pinCode).myText().equals("")) {
                    activity.isAPICalled = true
                    // The organisation pin code uses OrgcallAPI on a new caller instead of
                    // callAPI.
                    AddressLookupCaller().OrgcallAPI(activity, AddressBody(activity.findViewById<EditText>(ViewIds.org_et_pinCode).myText().trim()))
                }
            } else if (v === activity.findViewById<View>(ViewIds.et_city)) {
                val sCity = activity.findViewById<AutoCompleteTextView>(ViewIds.et_city).myText()
                if (activity.findViewById<AutoCompleteTextView>(ViewIds.et_city).adapter != null) {
                    val ad = activity.findViewById<AutoCompleteTextView>(ViewIds.et_city).adapter
                    // Unlike state, city is checked even while a lookup is pending; the pin code is then kept.
                    for (i in 0 until ad.count) if (sCity.equals(ad.getItem(i).toString(), ignoreCase = true)) {
                        activity.findViewById<TextInputLayout>(ViewIds.li_city).isErrorEnabled = false
                        // The pin code is cleared only if no lookup is pending and the city
                        // differs, case-sensitively, from the focus-time text: entering on "Pune"
                        // and leaving on "Pune" keeps it, while leaving on "Mumbai" clears it.
                        if (!activity.isAPICalled && sCity != cityOnFocus) activity.findViewById<EditText>(ViewIds.et_pinCode).setText("")
                        return
                    }
                }
                // No adapter or no match: the error is shown and the free text is wiped, so only
                // listed cities survive focus loss.
                activity.findViewById<TextInputLayout>(ViewIds.li_city).isErrorEnabled = true
                activity.findViewById<TextInputLayout>(ViewIds.li_city).error = "Please select city from the listing."
                activity.findViewById<AutoCompleteTextView>(ViewIds.et_city).setText("")
            } else if (v === activity.findViewById<View>(ViewIds.org_et_city)) {
                val sCity = activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_city).myText()
                if (activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_city).adapter != null) {
                    val ad = activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_city).adapter
                    for (i in 0 until ad.count) if (sCity.equals(ad.getItem(i).toString(), ignoreCase = true)) {
                        activity.findViewById<TextInputLayout>(ViewIds.org_li_city).isErrorEnabled = false
                        if (!activity.isAPICalled && sCity != cityOnFocus) activity.findViewById<EditText>(ViewIds.org_et_pinCode).setText("")
                        return
                    }
                }
                // Same city rule for the organisation form, clearing the organisation pin code on
                // a match that changed the city.
                activity.findViewById<TextInputLayout>(ViewIds.org_li_city).isErrorEnabled = true
                activity.findViewById<TextInputLayout>(ViewIds.org_li_city).error = "Please select city from the listing."
                activity.findViewById<AutoCompleteTextView>(ViewIds.org_et_city).setText("")
            }
        }
    }
}
