package com.rendania.customersocialapp.controller.activity.signup

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import com.rendania.customersocialapp.ViewIds.address_et_city
import com.rendania.customersocialapp.ViewIds.address_et_pincode
import com.rendania.customersocialapp.ViewIds.address_et_state
import com.rendania.customersocialapp.ViewIds.address_il_city
import com.rendania.customersocialapp.ViewIds.address_il_pincode
import com.rendania.customersocialapp.ViewIds.address_il_state
import com.rendania.customersocialapp.ViewIds.address_iv_aboutme
import com.rendania.customersocialapp.api.api_body.AddressBody
import com.rendania.customersocialapp.callback.AddressLookupCaller
import com.rendania.customersocialapp.utils.myText

/**
 * Handles focus changes for the state, pincode and city fields of AddressActivity; validation only
 * runs when a field loses focus.
 */
class AddressFocusListener (private val activity: AddressActivity):View.OnFocusChangeListener{
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        if(hasFocus){
            activity.findViewById<ImageView>(address_iv_aboutme).visibility = View.GONE
        }else{
            activity.findViewById<ImageView>(address_iv_aboutme).visibility = View.VISIBLE

            if (v == activity.findViewById<AutoCompleteTextView>(address_et_state)) {

                // State is checked only while isAPICalled is false; once a pincode lookup has been
                // started, the state field is no longer cleared or flagged here.
                if (activity.isAPICalled == false) {

                    var stateText = activity.findViewById<AutoCompleteTextView>(address_et_state).myText()    // get the text from autotextviewEdittext
                    var texAdapter = activity.findViewById<AutoCompleteTextView>(address_et_state).adapter      // get the adaptertable from autotextview

                    if(texAdapter != null) {        // checking if the adaptertable is not null and than we find out the stated by user is present in state list or not

                        // With an adapter of zero items the range is empty, so the loop is skipped
                        // and the entry is treated as invalid.
                        for(i in 0..(texAdapter.count - 1)) {
                            var k = texAdapter.getItem(i).toString()                                        // get the item from listing

                            // Matching ignores case, so typed text must equal a listed item apart
                            // from letter case; a partial match is rejected.
                            if(stateText.equals(k,ignoreCase = true)) {                                      // compare if stated state matched with listing states

                                activity.findViewById<TextInputLayout>(address_il_state).isErrorEnabled = false     // if state exist remove the error

                                // A valid state clears the pincode so that a stale pincode is not
                                // kept alongside a newly chosen state.
                                activity.findViewById<EditText>(address_et_pincode).setText("")
                                return
                            }
                        }
                    }
/// second case
                    activity.findViewById<TextInputLayout>(address_il_state).isErrorEnabled = true           // enable error for invalid message

                    activity.findViewById<TextInputLayout>(address_il_state).error =
                        "Please select state from the listing."                         // message

                    activity.findViewById<AutoCompleteTextView>(address_et_state).setText("")     // for blank the text entry from edittext in case of invalid entry
                }


            }
/// third case

            else if(v == activity.findViewById<EditText>(address_et_pincode)) {

                var pincode = activity.findViewById<EditText>(address_et_pincode)           // find the pincode for validation

                // An empty pincode skips the lookup and leaves any previous error state unchanged.
                if (pincode.myText() != "") {                                                   // if pincode is not empty

                    // Set before the call so that the state field's blur check stops overriding
                    // the values filled in from the lookup.
                    activity.isAPICalled = true

                    activity.findViewById<TextInputLayout>(address_il_pincode).isErrorEnabled = false

                    var caller = AddressLookupCaller()

                    // The value is trimmed before it is sent, though the emptiness check above
                    // uses the untrimmed text, so a blank of spaces still triggers a call.
                    val t = activity.findViewById<EditText>(address_et_pincode).myText().trim()

                    caller.callAPI(
                        activity,
                        AddressBody(
                            t
                        )
                    )
                }
            }


            /// forth case
            else if(v == activity.findViewById<AutoCompleteTextView>(address_et_city)) {

                // Same rule as the state field; the match check runs regardless of isAPICalled, but
                // the pincode is kept once a lookup has started.
                var stateText = activity.findViewById<AutoCompleteTextView>(address_et_city).myText()    // get the text from autotextviewEdittext
                var texAdapter = activity.findViewById<AutoCompleteTextView>(address_et_city).adapter      // get the adaptertable from autotextview

                if(texAdapter != null) {        // checking if the adaptertable is not null and than we find out the city entered by user is present in city list or not

                    for(i in 0..(texAdapter.count - 1)) {
                        var k = texAdapter.getItem(i).toString()                                        // get the item from listing

                        if(stateText.equals(k,ignoreCase = true)) {  // compare if entered city matched with listing cities

                            activity.findViewById<TextInputLayout>(address_il_city).isErrorEnabled = false

                            // A valid city also clears the pincode, unless a pincode lookup has been started.
                            if (activity.isAPICalled == false) {
                                activity.findViewById<EditText>(address_et_pincode).setText("")
                            }
                            return
                        }
                    }
                }

/// second case
                activity.findViewById<TextInputLayout>(address_il_city).isErrorEnabled = true

                activity.findViewById<TextInputLayout>(address_il_city).error =
                    "Please select city from the listing."

                activity.findViewById<AutoCompleteTextView>(address_et_city).setText("")     // for blank the text entry from edittext in case of invalid entry
            }
        }
    }
}
