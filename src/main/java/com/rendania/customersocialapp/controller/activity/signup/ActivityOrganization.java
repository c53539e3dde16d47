/*
 * Collects an organization's contact and address details for sign-up and sends them through
 * RegisterService, inside the register body that arrives with the launching intent. onCreate reads
 * that intent, wires the focus, text and click listeners, then requests the state list. The
 * EventBus subscriber methods take the lists, address and messages that come back: they fill the
 * state and city dropdowns, fill in an address, or reset the form after a message. Picking a state
 * asks for its cities, picking a city asks for its address, and typing a pincode empties state,
 * city and location. Field errors appear when a field loses focus, validate gates the continue
 * button, and isAPICalled blocks a second submission until a MessageResponse arrives.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.CityBody;
import com.rendania.customersocialapp.controller.activity.Customer_support;
import com.rendania.customersocialapp.api.api_body.FetchAddressBody;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.callback.RegisterService;
import com.rendania.customersocialapp.listeners.VisibilityListener;
import com.rendania.customersocialapp.model.responses.StateResponse;
import com.rendania.customersocialapp.model.responses.address.AddressResponse;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Acts as its own keyboard visibility listener and as the text watcher of the pincode field only;
 * the other fields get separate focus and change listeners in setListners.
 */
public final class ActivityOrganization extends BusActivity implements VisibilityListener, TextWatcher {
   /**
    * The last list of city names handled by the List subscriber; it backs the city dropdown.
    */
   public List<String> citiesString;
   /**
    * Filled from the form on continue and passed to callAPI. Because it comes from the intent, any
    * field the form does not set keeps the value it arrived with.
    */
   RegisterBody registerBody;
    /**
     * states and statesString are built together in the List handler in the same order, so an
     * index into one selects the same state in the other.
     */
    public List<StateResponse> states;
    public ArrayList<String> statesString;

    /**
     * Guards continue against a second submission. It is set just before callAPI and is cleared by
     * the MessageResponse handler or through setAPICalled.
     */
    private boolean isAPICalled = false;

    /**
     * Reads the body stored under the INTENT_REGISTER key. It must run before a continue click,
     * which writes into registerBody.
     */
    private void receiveIntent() {
        registerBody = getIntent().getParcelableExtra(AppConstants.Companion.getINTENT_REGISTER());
    }

    /**
     * Shows the state names in a one-line dropdown; a threshold of 1 makes suggestions appear
     * after a single typed character.
     */
    private void setAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, statesString);
        AutoCompleteTextView et_org_state = findViewById(ViewIds.et_org_state);
        et_org_state.setAdapter(adapter);
        et_org_state.setThreshold(1);

    }

    // Fills in the looked-up state and city, then loads the cities of that state
    private void setAddressData(AddressResponse addressResponse) {
        ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).setText(addressResponse.getState().getName());
        ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).setText(addressResponse.getCity());

        String stateCode = null;
        final String stateName = addressResponse.getState().getName();
        // For an address whose state reads "KARNATAKA", the case-insensitive equals matches a
        // loaded "Karnataka" and takes its code.
        for (int i = 0; states != null && i < states.size(); i++) {
            if (StringsKt.equals(stateName, states.get(i).getName(), true)) {
                stateCode = states.get(i).getCode();
                break;
            }
        }
        // If no loaded state matches the returned name, ignoring case, or the state list has not
        // arrived yet, the state field is flagged, and no city request goes out.
        if (stateCode == null) {
            ((TextInputLayout) findViewById(ViewIds.il_state)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(ViewIds.il_state)).setError(getString(R.string.populate_state));
            return;
        }
        // The request carries the matched code together with the name as the address returned it;
        // focus then moves on to location, since state and city are already filled.
        final CityBody requestBody = new CityBody(stateCode, stateName);
        new RegisterService().callCities(this, requestBody);

        ((EditText) findViewById(ViewIds.et_org_location)).requestFocus();
    }

    /**
     * Replaces the city adapter as a whole. The city checks in validate and the focus listener
     * compare the typed text against these items.
     */
    private void setCityAdapter(List<String> cities) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cities);
        AutoCompleteTextView et_org_city = findViewById(ViewIds.et_org_city);
        et_org_city.setAdapter(adapter);
        et_org_city.setThreshold(1);
    }

    /**
     * Called once from onCreate after setContentView, because every findViewById here needs the
     * inflated layout.
     */
    private void setListners() {
        AppUtils.Companion.setKeyboardVisibilityListener(this, this);

        setOnFocusChangeListener(findViewById(ViewIds.et_org_name));
        setOnFocusChangeListener(findViewById(ViewIds.et_org_phone));
        setOnFocusChangeListener(findViewById(ViewIds.et_email_id));
        setOnFocusChangeListener(findViewById(ViewIds.et_org_pincode));
        setOnFocusChangeListener(findViewById(ViewIds.et_org_state));
        setOnFocusChangeListener(findViewById(ViewIds.et_org_city));
        setOnFocusChangeListener(findViewById(ViewIds.et_org_location));

        ((EditText) findViewById(ViewIds.et_org_pincode)).addTextChangedListener(this);


        // Every change re-runs validate, which enables continue once state, city and location fit.
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_org_name))), new OrganizationFieldValidatorOne(this));
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_org_phone))), new OrganizationFieldValidatorTwo(this));
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_email_id))), new OrganizationFieldValidatorThree(this));
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_org_pincode))), new OrganizationFieldValidatorFour(this));
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_org_state))), new OrganizationFieldValidatorFive(this));
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_org_city))), new OrganizationFieldValidatorSix(this));
        ViewUtilsKt.onChange(((findViewById(ViewIds.et_org_location))), new OrganizationFieldValidatorSeven(this));

        // Continue, the account-type switch and skip share one OrganizationClickListener type,
        // while the help link uses mClick.
        findViewById(ViewIds.org_btn_continue).setOnClickListener(new OrganizationClickListener(this));
        findViewById(ViewIds.switch_aacount_type).setOnClickListener(new OrganizationClickListener(this));
        findViewById(ViewIds.org_tv_help).setOnClickListener(mClick);
        findViewById(ViewIds.org_btn_skip).setOnClickListener(new OrganizationClickListener(this));

        ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).setOnItemClickListener((parent, view, position, id) -> {
            ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).setText("");
            ((EditText) findViewById(ViewIds.et_org_location)).setText("");
            // Picking "Others" or "All India" still empties city and location first, but sends no
            // city request, so the city dropdown keeps its previous list.
            if ((((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).getText().toString().equalsIgnoreCase("Others")) || (((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).getText().toString().equalsIgnoreCase("All India")))
                return;
            // The picked entry of the (filtered) dropdown, found in the states list by name.
            StateResponse picked = states.get(statesString.indexOf(parent.getItemAtPosition(position).toString()));
            String code = picked.getCode();
            String stateName = picked.getName();
            final CityBody requestBody = new CityBody(code, stateName);
            // A list of strings reaching the List handler later replaces the city adapter.
            new RegisterService().callCities(ActivityOrganization.this, requestBody);
        });

        ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).setOnItemClickListener((parent, view, position, id) -> {
            ((EditText) findViewById(ViewIds.et_org_location)).setText("");
            // As for states, "Others" or "All India" leaves location empty and skips the address
            // request.
            if ((((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).getText().toString().equalsIgnoreCase("Others")) || (((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).getText().toString().equalsIgnoreCase("All India")))
                return;

            // The picked entry of the (filtered) dropdown.
            String cityName = parent.getItemAtPosition(position).toString();
            // Only the text before a hyphen is sent, so "Nagpur-MH" sends "Nagpur"; a plain name is sent whole.
            cityName = cityName.split("-")[0];
            // Asks for the address of the picked city; setAddressData is the code that applies an
            // AddressResponse to the form.
            final FetchAddressBody requestBody = new FetchAddressBody(cityName);
            new RegisterService().callFindAddress(ActivityOrganization.this, requestBody);
        });
    }

    /**
     * Gives each field the shared focus listener plus its own check. The checks in the switch run
     * only when focus is lost (b is false).
     */
    private void setOnFocusChangeListener(EditText view) {
        view.setOnFocusChangeListener((view1, b) -> {
            // The list checks and the PIN code look-up, then the field's own check below.
            new OrganizationFocusListener(this).onFocusChange(view1, b);
            if (!b) {
                switch (view1.getId()) {
                    case ViewIds.et_org_name:
                        // Names shorter than 3 characters are flagged: "Al" fails and "Acme"
                        // passes.
                        if (ViewUtilsKt.myText((EditText) view1).length() < 3) {
                            ((TextInputLayout) findViewById(ViewIds.il_name)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_name)).setError(getString(R.string.your_name));
                        } else {
                            ((TextInputLayout) findViewById(ViewIds.il_name)).setErrorEnabled(false);
                        }
                        break;
                    case ViewIds.et_org_phone:
                        // Uses the anchored regex in isValidMobileNumber, so anything other than
                        // exactly ten digits starting with 7, 8 or 9 raises the phone error.
                        if (!isValidMobileNumber(ViewUtilsKt.myText((EditText) view1))) {
                            ((TextInputLayout) findViewById(ViewIds.il_phone)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_phone)).setError(getString(R.string.your_phone));
                        } else {
                            ((TextInputLayout) findViewById(ViewIds.il_phone)).setErrorEnabled(false);
                        }
                        break;
                    case ViewIds.et_email_id:
                        if (!isValidEmail(ViewUtilsKt.myText((EditText) view1))) {
                            ((TextInputLayout) findViewById(ViewIds.il_email)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_email)).setError(getString(R.string.enter_valid_email));
                        } else {
                            ((TextInputLayout) findViewById(ViewIds.il_email)).setErrorEnabled(false);
                        }
                        break;
                    case ViewIds.et_org_pincode:
                        // Exactly 6 characters are required: "40001" and "4000011" both raise the
                        // error.
                        if (ViewUtilsKt.myText((EditText) view1).length() != 6) {
                            ((TextInputLayout) findViewById(ViewIds.il_pincode)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_pincode)).setError(getString(R.string.your_pincode_error));
                        } else {
                            ((TextInputLayout) findViewById(ViewIds.il_pincode)).setErrorEnabled(false);
                        }
                        break;
                    case ViewIds.et_org_state:
                        // The typed text is compared against every adapter item, ignoring case.
                        // With no adapter yet, the state always counts as missing. This branch
                        // only raises the error; validate clears it once the text matches.
                        boolean isPresent = false;
                        if (((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).getAdapter() != null) {
                            final String name = ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).getText().toString();
                            ListAdapter list = ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).getAdapter();
                            for (int i = 0; i < list.getCount(); i++) {
                                String temp = list.getItem(i).toString();
                                if (name.compareToIgnoreCase(temp) == 0) {
                                    isPresent = true;
                                    break;
                                }
                            }
                        }
                        if (!isPresent) {
                            ((TextInputLayout) findViewById(ViewIds.il_state)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_state)).setError(getString(R.string.populate_state));
                        }
                        break;
                    case ViewIds.et_org_city:
                        // Same rule as the state branch, against the city adapter; with no cities
                        // loaded, any city text is flagged.
                        boolean isCityPresent = false;
                        if (((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).getAdapter() != null) {
                            final String cityName = ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).getText().toString();
                            ListAdapter listAdapter = ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).getAdapter();
                            for (int i = 0; i < listAdapter.getCount(); i++) {
                                String temp = listAdapter.getItem(i).toString();
                                if (cityName.compareToIgnoreCase(temp) == 0) {
                                    isCityPresent = true;
                                    break;
                                }
                            }
                        }
                        if (!isCityPresent) {
                            ((TextInputLayout) findViewById(ViewIds.il_city)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_city)).setError(getString(R.string.populate_city));
                        }
                        break;
                    case ViewIds.et_org_location:
                        // Location needs at least 10 characters, so "MG Road" (7) is flagged.
                        if (ViewUtilsKt.myText((EditText) view1).length() < 10) {
                            ((TextInputLayout) findViewById(ViewIds.il_location)).setErrorEnabled(true);
                            ((TextInputLayout) findViewById(ViewIds.il_location)).setError(getString(R.string.your_location_error));
                        } else {
                            ((TextInputLayout) findViewById(ViewIds.il_location)).setErrorEnabled(false);
                        }
                        break;
                }
            }
        });
    }

    // Enables the continue button only when state, city and location are filled and state and city match the lists
    final boolean validate() {
        // Unlike the focus checks, this method only clears the state and city errors and never
        // raises them.
        AutoCompleteTextView stateView = findViewById(ViewIds.et_org_state);
        AutoCompleteTextView cityView = findViewById(ViewIds.et_org_city);
        EditText locationView = findViewById(ViewIds.et_org_location);

        final String state = ViewUtilsKt.myText(stateView);
        final String city = ViewUtilsKt.myText(cityView);
        final String location = ViewUtilsKt.myText(locationView);

        boolean isStateCorrect = false;
        // The state counts as correct only if it equals an adapter item, ignoring case. For
        // example, "maharashtra" matches an item "Maharashtra", and with no adapter the flag stays
        // false.
        if (stateView.getAdapter() != null) {
            ListAdapter listAdapter = stateView.getAdapter();
            for (int i = 0; i < listAdapter.getCount(); i++) {
                if (StringsKt.equals(state, listAdapter.getItem(i).toString(), true)) {
                    ((TextInputLayout) findViewById(ViewIds.il_state)).setErrorEnabled(false);
                    isStateCorrect = true;
                    break;
                }
            }
        }

        // City is checked the same way. Both flags, together with non-empty state, city and
        // location, decide whether the continue button is enabled below; name, phone, email and
        // pincode play no part in that condition.
        boolean isCityCorrect = false;
        if (cityView.getAdapter() != null) {
            ListAdapter listAdapter = cityView.getAdapter();
            for (int i = 0; i < listAdapter.getCount(); i++) {
                if (StringsKt.equals(city, listAdapter.getItem(i).toString(), true)) {
                    ((TextInputLayout) findViewById(ViewIds.il_city)).setErrorEnabled(false);
                    isCityCorrect = true;
                    break;
                }
            }
        }

        ((Button) findViewById(ViewIds.org_btn_continue)).setEnabled(state.length() > 0 && city.length() > 0
                && location.length() > 0 && isStateCorrect && isCityCorrect);
        return true;
    }

    private final View.OnClickListener mClick = v -> {
        switch (v.getId()) {
            case ViewIds.org_btn_continue:
                // While a submission waits for its reply, further taps do nothing.
                if (isAPICalled) {
                    return;
                }
                if (validate()) {
                    // Every value is trimmed, so surrounding spaces never reach registerBody.
                    String name = ((EditText) findViewById(ViewIds.et_org_name)).getText().toString().trim();
                    String email = ((EditText) findViewById(ViewIds.et_email_id)).getText().toString().trim();
                    String phone = ((EditText) findViewById(ViewIds.et_org_phone)).getText().toString().trim();

                    String pincode = ((EditText) findViewById(ViewIds.et_org_pincode)).getText().toString().trim();
                    String state = ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).getText().toString().trim();
                    String city = ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).getText().toString().trim();
                    String location = ((EditText) findViewById(ViewIds.et_org_location)).getText().toString().trim();

                    // A checked switch sends "O" as the account type and an unchecked one sends
                    // "I".
                    String accountType = ((SwitchCompat) findViewById(ViewIds.switch_aacount_type)).isChecked() ? "O" : "I";

                    String gstNumber = ((EditText) findViewById(ViewIds.et_gst_number)).getText().toString().trim();
                    String companyName = ((EditText) findViewById(ViewIds.et_com_name)).getText().toString().trim();


                    registerBody.setName(name);
                    registerBody.setPhoneNumber(phone);
                    registerBody.setEmailId(email);
                    registerBody.setState(state);
                    registerBody.setCity(city);
                    registerBody.setLocation(location);
                    registerBody.setPincode(pincode);
                    registerBody.setAccountType(accountType);

                    // GST number and company name are written only when non-empty, so blank fields
                    // leave whatever registerBody already held.
                    if (!ViewUtilsKt.isNullOrEmpty(gstNumber))
                        registerBody.setGstNumber(gstNumber);
                    if (!ViewUtilsKt.isNullOrEmpty(companyName))
                        registerBody.setCompanyName(companyName);

                    // Set before the call so that a tap arriving before the reply returns early at
                    // the isAPICalled check.
                    isAPICalled = true;

                    new RegisterService().callAPI(ActivityOrganization.this, registerBody);
                }
                break;
            case ViewIds.org_tv_help:
                // Opens the Customer_support screen without finishing this one.
                Intent intent = new Intent(ActivityOrganization.this, Customer_support.class);
                startActivity(intent);
                break;
            case ViewIds.org_btn_skip:
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before receiveIntent and setListners, and the
        // states request goes last, once the listeners are ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        receiveIntent();
        setListners();
        new RegisterService().callStates(this);
    }

    /**
     * Null or empty input returns false before Android's EMAIL_ADDRESS pattern is tried.
     */
    public final boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Must be 10 digit and start with either 7, 8 or 9
     */
    public final boolean isValidMobileNumber(String registrationNum) {
        // Anchored at both ends, so "9876543210" matches while "+919876543210", "6876543210" and
        // "987654321" do not.
        String regex = "^[789]\\d{9}$";
        return Pattern.matches(regex, registrationNum);
    }

    @Override
    public void onVisibilityChanged(boolean isKeyboardOn) {
        // set focus to nowhere
        if (!isKeyboardOn) {
            // When the keyboard closes, focus is cleared inside the form container org_lin_Views.
            AppUtils.Companion.clearFocus(findViewById(ViewIds.org_lin_Views));
        }
    }

    @Subscribe
    public final void getMessage(MessageResponse msg) {
        // A message shows as a toast, then state, city and location are emptied and isAPICalled is
        // reset, so continue can submit again.
        ViewUtilsKt.showToast(this, msg.getMsg());
        ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).setText("");
        ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).setText("");
        ((EditText) findViewById(ViewIds.et_org_location)).setText("");
        isAPICalled = false;
    }

    @Subscribe
    public final void getMessage(String event) {
        // Plain string events only show a toast; no field or flag changes.
        ViewUtilsKt.showToast(this, event);
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public final void getMessage(List<? extends Object> event) {
        // The first element whose type is recognised decides what the whole list is. A
        // StateResponse rebuilds states, statesString and the state adapter; a String replaces the
        // city list and adapter. An empty list changes nothing.
        for (Object object: event) {
            if (object instanceof StateResponse){
                states = (List<StateResponse>) event;
                statesString = new ArrayList<>();
                for (StateResponse mStates: states) {
                    statesString.add(mStates.getName());
                }
                setAdapter();
                break;
            }else if (object instanceof String){
                citiesString = (List<String>) event;
                setCityAdapter(citiesString);
                break;
            }
        }
        // The progress dialog is dismissed whatever the list held.
        AppUtils.Companion.dismissDialog();
    }

    @Subscribe
    public final void getMessage(AddressResponse addressResponse) {
        // The address is applied first, then the dialog is dismissed, so a state that cannot be
        // matched still ends the wait.
        setAddressData(addressResponse);
        AppUtils.Companion.dismissDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only the pincode field has this watcher. A pincode typed in clears the address picked for the
     * previous pincode and disables continue until state, city and location are filled again; the
     * pincode emptied when a state or city is picked (OrganizationFocusListener) keeps them.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Emptying the field returns here, so deleting the pincode leaves state, city and location
        // untouched.
        if (editable.length() == 0) return;
        ((AutoCompleteTextView) findViewById(ViewIds.et_org_state)).setText("");
        ((AutoCompleteTextView) findViewById(ViewIds.et_org_city)).setText("");
        ((EditText) findViewById(ViewIds.et_org_location)).setText("");
        ((Button) findViewById(ViewIds.org_btn_continue)).setEnabled(false);
    }

    /**
     * The List handler assigns citiesString directly; this getter exposes that same list.
     */
    public final List<String> getCitiesString() {
        return citiesString;
    }

    /**
     * Setting the list here does not rebuild the city adapter.
     */
    public final void setCitiesString(List<String> citiesString) {
        this.citiesString = citiesString;
    }

    public final View.OnClickListener getMClick() {
        return mClick;
    }

    /**
     * Returns the states last set by the List handler or by setStates.
     */
    public final List<StateResponse> getStates() {
        return states;
    }

    /**
     * Setting states here does not rebuild statesString or the adapter. The state click handler
     * relies on both lists sharing one order.
     */
    public final void setStates(List<StateResponse> states) {
        this.states = states;
    }

    public final ArrayList<String> getStatesString() {
        return statesString;
    }

    /**
     * Replacing statesString alone leaves states and the dropdown as they were.
     */
    public final void setStatesString(ArrayList<String> statesString) {
        this.statesString = statesString;
    }

    /**
     * Lets other code read the double-submit guard that blocks continue while a registration is
     * pending.
     */
    public final boolean isAPICalled() {
        return isAPICalled;
    }

    /**
     * Clearing this flag lets the continue branch in mClick call the API again without waiting for
     * a MessageResponse.
     */
    public final void setAPICalled(boolean isAPICalled) {
        this.isAPICalled = isAPICalled;
    }
}
