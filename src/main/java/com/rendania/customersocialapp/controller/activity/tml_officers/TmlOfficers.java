/*
 * Activity that lets a user pick a region and then a city, and shows the matching officer's names
 * and phone numbers. onCreate binds the views, wires a shared click listener, starts the officer
 * request and sets up the toolbar. The officer list is installed later by getMessage, which then
 * attaches RegionSelectedListener. A region choice rebuilds cityList and calls setCitySpinner,
 * which attaches CitySelectedListener, so both listeners work on the region, city, cityList and
 * data fields kept here. View getters throw if their field is still null.
 */
package com.rendania.customersocialapp.controller.activity.tml_officers;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.callback.TmlOfficerService;
import com.rendania.customersocialapp.model.responses.officer.AccountResponse;
import com.rendania.customersocialapp.model.responses.officer.TmlOfficerData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public final class TmlOfficers extends BusActivity {
    /**
     * Officer entries received through getMessage. The field is null until then, and both
     * selection listeners skip filtering while it is null.
     */
    private ArrayList<TmlOfficerData> data;
    public EditText edittextcity;
    public EditText edittextregion;
    public FrameLayout frameCity;
    public View line;
    public LinearLayout linearlayout_statadata;
    public ArrayList<String> regionList;
    public TextView region_state;
    public TextView regional_head;
    public TextView regional_head_no;
    /**
     * Bound in onCreate to the view with id state_head_no and used as a clickable phone number.
     */
    public TextView sate_head_no;
    public Spinner spinner_city;
    public Spinner spinner_region;
    public TextView state_head;
    /**
     * City names for the city spinner. onCreate adds a "Select City" placeholder, and
     * RegionSelectedListener replaces the whole list on each region choice.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    /**
     * Region and city hold the last spinner selections as text and start empty, so the listeners'
     * comparisons never meet null.
     */
    private String region = "";
    private String city = "";
    /**
     * One listener instance serves the region and city fields and both phone-number views,
     * dispatching on the clicked view's id.
     */
    private final View.OnClickListener mClick = new TmlOfficersClickListener(this);

    /**
     * Fires the officer request and returns at once. The list reaches this activity only when
     * getMessage is called with an AccountResponse.
     */
    private final void CallApi() {
        new TmlOfficerService().callTmlOfficerAPI(this, new CommonBody(null, null, null, null, 15, null));
    }

    /**
     * Shows the city frame, puts the current cityList into a new adapter on the city spinner, then
     * attaches CitySelectedListener. RegionSelectedListener calls it after rebuilding cityList, so
     * the adapter gets the new city names. Each call replaces the spinner's previous adapter and
     * listener.
     */
    final void setCitySpinner() {
        FrameLayout frameLayout = this.frameCity;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
            // The two numbers are passed as the item layout resource and, below, as the drop-down
            // layout resource for the adapter.
            ArrayAdapter adp = new ArrayAdapter(this, 17367048, this.cityList);
            adp.setDropDownViewResource(17367049);
            Spinner citySpinner = this.spinner_city;
            if (citySpinner != null) {
                citySpinner.setAdapter(adp);
                adp.notifyDataSetChanged();
                Spinner spinner = this.spinner_city;
                if (spinner != null) {
                    spinner.setOnItemSelectedListener(new CitySelectedListener(this));
                } else {
                    // Reaching this branch, or the other uninitialized-property branches, means
                    // setCitySpinner ran before onCreate bound the views.
                    Intrinsics.throwUninitializedPropertyAccessException("spinner_city");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("spinner_city");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("frameCity");
            throw null;
        }
    }

    /**
     * Attaches the region listener. It is called from getMessage, so region selections are acted
     * on only after an officer list has been received.
     */
    private final void setSpinner() {
        Spinner spinner = this.spinner_region;
        if (spinner != null) {
            spinner.setOnItemSelectedListener(new RegionSelectedListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("spinner_region");
            throw null;
        }
    }

    /**
     * Sets the toolbar title from a string resource and routes the back icon to BackClickListener.
     */
    private final void setToolbar() {
        TextView toolbar_tv_title = (TextView) findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(toolbar_tv_title, "toolbar_tv_title");
        toolbar_tv_title.setText(getString(R.string.tt_tml_officer));
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new BackClickListener(this));
    }

    /**
     * getCity and getRegion return the last selection text, which is empty until a choice is made.
     */
    public final String getCity() {
        return this.city;
    }

    public final ArrayList<String> getCityList() {
        return this.cityList;
    }

    /**
     * May return null before getMessage runs or after setData(null).
     */
    public final ArrayList<TmlOfficerData> getData() {
        return this.data;
    }

    /**
     * Each view getter returns its field or throws an uninitialized-property exception named after
     * the field, so callers never receive null.
     */
    public final EditText getEdittextcity() {
        EditText editText = this.edittextcity;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edittextcity");
        throw null;
    }

    public final EditText getEdittextregion() {
        EditText editText = this.edittextregion;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edittextregion");
        throw null;
    }

    public final FrameLayout getFrameCity() {
        FrameLayout frameLayout = this.frameCity;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("frameCity");
        throw null;
    }

    public final View getLine() {
        View view = this.line;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("line");
        throw null;
    }

    public final LinearLayout getLinearlayout_statadata() {
        LinearLayout linearLayout = this.linearlayout_statadata;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("linearlayout_statadata");
        throw null;
    }

    /**
     * Exposes the shared click listener created with the activity.
     */
    public final View.OnClickListener getMClick() {
        return this.mClick;
    }

    /**
     * EventBus subscriber that stores the delivered AccountResponse directly as the officer list,
     * replacing any earlier one. The region listener is attached afterwards, so its callbacks find
     * the data already set.
     */
    @Subscribe
    public final void getMessage(AccountResponse event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.data = event;
        this.setSpinner();
    }

    public final String getRegion() {
        return this.region;
    }

    public final ArrayList<String> getRegionList() {
        ArrayList<String> arrayList = this.regionList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("regionList");
        throw null;
    }

    public final TextView getRegion_state() {
        TextView textView = this.region_state;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("region_state");
        throw null;
    }

    public final TextView getRegional_head() {
        TextView textView = this.regional_head;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("regional_head");
        throw null;
    }

    public final TextView getRegional_head_no() {
        TextView textView = this.regional_head_no;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("regional_head_no");
        throw null;
    }

    public final TextView getSate_head_no() {
        TextView textView = this.sate_head_no;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sate_head_no");
        throw null;
    }

    public final Spinner getSpinner_city() {
        Spinner spinner = this.spinner_city;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spinner_city");
        throw null;
    }

    public final Spinner getSpinner_region() {
        Spinner spinner = this.spinner_region;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spinner_region");
        throw null;
    }

    public final TextView getState_head() {
        TextView textView = this.state_head;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("state_head");
        throw null;
    }

    /**
     * Binds every view before any listener or getter uses it. Each lookup throws if the id is
     * absent from the layout, and each cast fails if the view has another type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups would find nothing.
        setContentView(R.layout.activity_tml_officers);
        View findViewById = findViewById(R.id.spinner_tml_1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.spinner_tml_1)");
        this.spinner_region = (Spinner) findViewById;
        View findViewById2 = findViewById(R.id.spinner_tml_2);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.spinner_tml_2)");
        this.spinner_city = (Spinner) findViewById2;
        View findViewById3 = findViewById(R.id.state_head);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.state_head)");
        this.state_head = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.state_head_no);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.state_head_no)");
        // The state_head_no view is stored in the field named sate_head_no.
        this.sate_head_no = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.regional_head);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.regional_head)");
        this.regional_head = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.regional_head_no);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.regional_head_no)");
        this.regional_head_no = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.linServiceCenter);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.linServiceCenter)");
        this.linearlayout_statadata = (LinearLayout) findViewById7;
        View findViewById8 = findViewById(R.id.region_state);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.region_state)");
        this.region_state = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.v1);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.v1)");
        // Stored as the line field. The listeners show it through getLine but hide the divider by
        // looking up ViewIds.v1 themselves.
        this.line = findViewById9;
        View findViewById10 = findViewById(R.id.resion_text);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.resion_text)");
        this.edittextregion = (EditText) findViewById10;
        View findViewById11 = findViewById(R.id.city_text);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.city_text)");
        this.edittextcity = (EditText) findViewById11;
        View findViewById12 = findViewById(R.id.frame_select_city);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.frame_select_city)");
        this.frameCity = (FrameLayout) findViewById12;
        // These null checks follow the bindings above, so the throwing branches at the end are not
        // reached once the lookups succeed.
        EditText edittextregion2 = this.edittextregion;
        if (edittextregion2 != null) {
            edittextregion2.setOnClickListener(this.mClick);
            EditText edittextcity2 = this.edittextcity;
            if (edittextcity2 != null) {
                edittextcity2.setOnClickListener(this.mClick);
                TextView textView = this.sate_head_no;
                if (textView != null) {
                    textView.setOnClickListener(this.mClick);
                    TextView textView2 = this.regional_head_no;
                    if (textView2 != null) {
                        textView2.setOnClickListener(this.mClick);
                        // The request starts only after all click targets are wired. The
                        // placeholder is added after it, so cityList holds "Select City" until a
                        // region choice replaces the list.
                        CallApi();
                        setToolbar();
                        this.cityList.add("Select City");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("regional_head_no");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sate_head_no");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("edittextcity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edittextregion");
        throw null;
    }

    /**
     * Each setter rejects null by throwing before it assigns, except setData below.
     */
    public final void setCity(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.city = str;
    }

    public final void setCityList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.cityList = arrayList;
    }

    /**
     * Accepts null; with a null list both selection listeners skip their filtering.
     */
    public final void setData(ArrayList<TmlOfficerData> arrayList) {
        this.data = arrayList;
    }

    public final void setEdittextcity(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.edittextcity = editText;
    }

    public final void setEdittextregion(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.edittextregion = editText;
    }

    /**
     * This frame is made visible by setCitySpinner and set to GONE by RegionSelectedListener on
     * the placeholder.
     */
    public final void setFrameCity(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.frameCity = frameLayout;
    }

    public final void setLine(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.line = view;
    }

    public final void setLinearlayout_statadata(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.linearlayout_statadata = linearLayout;
    }

    /**
     * Together with setCity, this writes the selection text the listeners filter on.
     * RegionSelectedListener calls it on every region choice, including the placeholder.
     */
    public final void setRegion(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.region = str;
    }

    public final void setRegionList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.regionList = arrayList;
    }

    public final void setRegion_state(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.region_state = textView;
    }

    public final void setRegional_head(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.regional_head = textView;
    }

    public final void setRegional_head_no(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.regional_head_no = textView;
    }

    public final void setSate_head_no(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.sate_head_no = textView;
    }

    /**
     * Replacing a spinner here does not move listeners or adapters set on the previous one.
     * setSpinner and setCitySpinner attach them to whatever the field holds at that time.
     */
    public final void setSpinner_city(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<set-?>");
        this.spinner_city = spinner;
    }

    public final void setSpinner_region(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<set-?>");
        this.spinner_region = spinner;
    }

    public final void setState_head(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.state_head = textView;
    }
}
