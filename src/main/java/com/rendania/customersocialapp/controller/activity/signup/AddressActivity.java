/*
 * Runs the address step of sign-up: it reads the RegisterBody passed in the intent, asks
 * RegisterService for the state list, and fills state and city dropdowns from results that arrive
 * through the getMessage subscribers. A list of StateResponse feeds the state dropdown, and a list
 * of strings feeds the city dropdown. An AddressResponse fills the state and city fields and then
 * requests that state's cities. A MessageResponse shows its message and clears the fields. Field
 * edits and focus changes go to separate listener classes, and validate enables the continue
 * button only when the state text matches a dropdown entry.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.CityBody;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.callback.RegisterService;
import com.rendania.customersocialapp.listeners.VisibilityListener;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.model.responses.StateResponse;
import com.rendania.customersocialapp.model.responses.address.AddressResponse;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddressActivity extends BusActivity implements VisibilityListener {
    /**
     * Null until a list of StateResponse reaches getMessage; setAddressData searches it to find a
     * state's code.
     */
    public List<StateResponse> states;
    /**
     * State names in the same order as states; this is the list behind the state dropdown.
     */
    public ArrayList<String> statesString;
    /**
     * Replaced by each list of strings that getMessage receives, and shown in the city dropdown.
     */
    public List<String> citiesString;
    RegisterBody registerBody;
    /**
     * Cleared when a MessageResponse arrives; other classes read and set it through the accessors
     * below.
     */
    private boolean isAPICalled;

    /**
     * One listener instance serves the continue button, the help text and the skip button.
     */
    private final View.OnClickListener mClick = new AddressClickListener(this);

    private final void receiveIntent() {
        // getParcelableExtra returns null when the intent has no such extra, so registerBody can
        // be null.
        registerBody = getIntent().getParcelableExtra(AppConstants.Companion.getINTENT_REGISTER());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // The intent is read before the listeners are attached, and the state request is sent only
        // after both, so the state list can arrive into a fully wired screen.
        receiveIntent();
        setListners();
        new RegisterService().callStates(this);
    }

    /**
     * A threshold of 1 shows suggestions from the first typed character; each call replaces the
     * previous state adapter.
     */
    private void setAdapter() {
        /* Set the view data */
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, statesString);
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_state)).setAdapter(adapter);
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_state)).setThreshold(1);
    }

    /**
     * Replaces any earlier city adapter, so the dropdown offers only the latest list.
     */
    private void setCityAdapter(List<String> list) {
        /* Set the view data */
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, list);
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_city)).setAdapter(adapter);
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_city)).setThreshold(1);
    }

    /**
     * Setting the texts goes before the code lookup; the lookup only builds the city request and
     * does not change the fields.
     */
    private void setAddressData(AddressResponse response) {
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_state)).setText(response.getState().getName());
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_city)).setText(response.getCity());

        final String name = response.getState().getName();
        String code = "";
        // If the address arrives before the state list, states is null and the code stays
        // empty.
        for (int i = 0; states != null && i < states.size(); i++) {
            // The match ignores case, so "goa" matches a state named "Goa"; the first match wins.
            if (StringsKt.equals(name, states.get(i).getName(), true)) {
                code = states.get(i).getCode();
                break;
            }
        }
        // The request carries the state code and name; the code stays empty when no state matched.
        final CityBody cityBody = new CityBody(code, name);
        RegisterService service = new RegisterService();
        service.callCities(this, cityBody);
        ((EditText) findViewById(ViewIds.address_et_location)).requestFocus();
    }

    private void setListners() {
        AppUtils.Companion.setKeyboardVisibilityListener(this, this);
        setOnFocusChangeListener((EditText) findViewById(ViewIds.address_et_pincode));
        setOnFocusChangeListener((AutoCompleteTextView) findViewById(ViewIds.address_et_state));
        setOnFocusChangeListener((AutoCompleteTextView) findViewById(ViewIds.address_et_city));
        setOnFocusChangeListener((EditText) findViewById(ViewIds.address_et_location));

        // Each field gets its own change handler, and the four focus listeners attached above are
        // separate AddressFocusListener instances.
        ViewUtilsKt.onChange((EditText) findViewById(ViewIds.address_et_pincode), new AddressFieldValidatorOne(this)); // validate pincode

        ViewUtilsKt.onChange((AutoCompleteTextView) findViewById(ViewIds.address_et_state), new AddressFieldValidatorTwo(this));

        ViewUtilsKt.onChange((AutoCompleteTextView) findViewById(ViewIds.address_et_city), new AddressFieldValidatorThree(this));

        ViewUtilsKt.onChange((EditText) findViewById(ViewIds.address_et_location), new AddressFieldValidatorFour(this)); // validate location

        ((Button) findViewById(ViewIds.address_btn_continue)).setOnClickListener(mClick);
        ((TextView) findViewById(ViewIds.about_tv_help)).setOnClickListener(mClick);
        ((Button) findViewById(ViewIds.add_btnSkip)).setOnClickListener(mClick);

        // City and State Selection Listeners
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_state)).setOnItemClickListener(new AddressStateSelectListener(this));
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_city)).setOnItemClickListener(new AddressCitySelectListener(this));
    }

    private void setOnFocusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new AddressFocusListener(this));
    }

    /**
     * Returns true on every path; the effect that matters is the enabled state of the continue
     * button.
     */
    boolean validate() {

        // pincode holds the state field's text, not the pincode field's, and it is read again
        // before the check.
        String pincode = ViewUtilsKt.myText((AutoCompleteTextView) findViewById(ViewIds.address_et_state));
        String dist = ViewUtilsKt.myText((AutoCompleteTextView) findViewById(ViewIds.address_et_city));
        String city = ViewUtilsKt.myText((EditText) findViewById(ViewIds.address_et_location));

        boolean flag1 = false;

        pincode = ViewUtilsKt.myText((AutoCompleteTextView) findViewById(ViewIds.address_et_state));
        EditText ltf = (EditText) findViewById(ViewIds.address_et_state);
        AutoCompleteTextView listAdapter_state = (AutoCompleteTextView) ltf;
        ListAdapter listAdapter;
        // With no adapter, because states have not loaded yet, flag1 stays false and the button is
        // disabled.
        if (listAdapter_state.getAdapter() != null) {
            listAdapter = ((AutoCompleteTextView) findViewById(ViewIds.address_et_state)).getAdapter();
            int count = listAdapter.getCount();
            int i = 0;
            if (count > 0) {
                do {
                    // Example: typed "goa" against the item "Goa" matches, clears the state error
                    // and sets flag1.
                    if (StringsKt.equals(pincode, listAdapter.getItem(i).toString(), true)) {
                        ((TextInputLayout) findViewById(ViewIds.address_il_state)).setErrorEnabled(false);
                        flag1 = true;

                        break;
                    }
                    ++i;
                } while (i < count);
            }
        }

        dist = ViewUtilsKt.myText((AutoCompleteTextView) findViewById(ViewIds.address_et_city));
        EditText aut = findViewById(ViewIds.address_et_city);
        AutoCompleteTextView listAdapter_city = (AutoCompleteTextView) aut;

        // A city match only clears the city error; it does not affect the button.
        if (listAdapter_city.getAdapter() != null) {
            listAdapter = ((AutoCompleteTextView) findViewById(ViewIds.address_et_city)).getAdapter();
            int count = listAdapter.getCount();
            int i = 0;

            if (count > 0) {

                do {
                    if (StringsKt.equals(dist, listAdapter.getItem(i).toString(), true)) {
                        ((TextInputLayout) findViewById(ViewIds.address_il_city)).setErrorEnabled(false);

                        break;
                    }

                    ++i;
                } while (i < count);
            }
        }

        Button button = (Button) findViewById(ViewIds.address_btn_continue);
        boolean enabled;
        // Enabled only when the state text is non-empty and matched an adapter item; every other
        // case disables the button.
        if (pincode.length() > 0) {
            if (flag1) {
                enabled = true;

                button.setEnabled(enabled);
                return true;
            }
        }
        enabled = false;
        button.setEnabled(enabled);
        return true;
    }

    @Subscribe
    public final void getMessage(List<? extends Object> event) {
        // The Kotlin runtime check throws NullPointerException for a null event.
        Intrinsics.checkNotNullParameter(event, "event");
        // The first element decides what the whole list is, and the loop breaks after it; an empty
        // list updates nothing.
        for (Object i : event) {
            if (i instanceof StateResponse) {
                // The cast assumes every element is a StateResponse, just as the branch below
                // assumes every element is a String.
                List<StateResponse> list = (List<StateResponse>) event;
                states = list;
                statesString = new ArrayList<>();
                for (StateResponse j : states) {
                    statesString.add(j.getName());
                }
                setAdapter();
                break;
            } else if (i instanceof String) {
                citiesString = (List<String>) event;
                setCityAdapter(citiesString);
                break;
            }
        }

        // The progress dialog is dismissed whatever the list contained, including an empty list.
        AppUtils.Companion.dismissDialog();

    }

    @Subscribe
    public final void getMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ViewUtilsKt.showToast(this, msg);
    }

    @Subscribe
    public final void getMessage(AddressResponse event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The address is applied before the dialog is dismissed, and applying it sends a new
        // cities request.
        setAddressData(event);
        AppUtils.Companion.dismissDialog();
    }

    @Subscribe
    public final void getMessage(MessageResponse event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ViewUtilsKt.showToast(this, event.getMsg());
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_state)).setText("");
        ((AutoCompleteTextView) findViewById(ViewIds.address_et_city)).setText("");
        ((EditText) findViewById(ViewIds.address_et_location)).setText("");
        // Cleared together with the state, city and location fields.
        isAPICalled = false;
    }

    /**
     * These accessors expose the lists, the click listener and the flag to the listener classes
     * and other callers.
     */
    public final List<String> getCitiesString() {
        return citiesString;
    }

    public final void setCitiesString(List<String> citiesString) {
        this.citiesString = citiesString;
    }

    public final View.OnClickListener getMClick() {
        return mClick;
    }

    public final List<StateResponse> getStates() {
        return states;
    }

    public final void setStates(List<StateResponse> states) {
        this.states = states;
    }

    public final ArrayList<String> getStatesString() {
        return statesString;
    }

    public final void setStatesString(ArrayList<String> statesString) {
        this.statesString = statesString;
    }

    public final boolean isAPICalled() {
        return isAPICalled;
    }

    public final void setAPICalled(boolean isAPICalled) {
        this.isAPICalled = isAPICalled;
    }

    @Override
    public void onVisibilityChanged(boolean visibleOrGone) {
        // keyboard hidden: drop focus from the form fields
        if (!visibleOrGone) {
            // Clearing focus on the layout that holds the fields removes focus from whichever
            // field had it.
            AppUtils.Companion.clearFocus((LinearLayout) findViewById(ViewIds.address_lin_Views));
        }
    }

}
