/*
 * Shows the details of a user's vehicles across five tabs. On create it opens a loading dialog and
 * requests the vehicle list. The @Subscribe handler for VehicleModel builds the spinner labels.
 * With several vehicles it offers the car spinner; with exactly one it requests that vehicle's
 * details directly. The handler for VehicleDetailsResponse stores the reply and closes the dialog.
 * On the first reply it builds the tabs and shows the info fragment; later replies go to the
 * fragment refresh listener instead. The isFirst flag is what separates these two paths.
 */
package com.rendania.customersocialapp.controller.activity.vehicledetails;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.api.api_body.VehicleDetailsBody;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.listeners.VehicleDetailsResponseListener;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.model.vehicle.VehicleDetailsResponse;
import com.rendania.customersocialapp.model.vehicle.VehicleModel;
import com.rendania.customersocialapp.ui.vehicledetails.VehicleInfoFragment;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public final class VehicleDetailsActivity extends BusActivity {
    /**
     * A single instance, attached to the car text field in setViews and exposed through getMClick.
     */
    private final View.OnClickListener mClick = new CarClickListener(this);
    public VehicleDetailsResponse vehicleDetails;
    public ArrayList<String> vehicleList;
    public ArrayList<VehicleDetail> vehicleDetailsList;
    public ArrayList<String> categories;
    /**
     * False until the first VehicleDetailsResponse is handled, then true for the rest of the
     * activity's life. It decides between building tabs and refreshing the shown fragment, and
     * whether a car switch shows a dialog.
     */
    private boolean isFirst;
    public Fragment fragment;
    /**
     * The vehicle whose details were last requested. It is set here when only one vehicle exists,
     * otherwise by CarSpinnerItemSelectedListener.
     */
    VehicleDetail selectedVehicle;
    /**
     * Must be registered through setFragmentRefreshListener before a second detail reply arrives.
     * Otherwise getFragmentRefreshListener throws UninitializedPropertyAccessException inside the
     * response handler.
     */
    private VehicleDetailsResponseListener fragmentRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details);
        setViews();
    }

    /**
     * Runs for each VehicleDetailsResponse delivered on the bus. The reply is stored first, so
     * getVehicleDetails returns it to the tab listener and to the fragments.
     */
    @Subscribe
    public final void getMessage(VehicleDetailsResponse vehicleDetailsResponse) {
        Intrinsics.checkNotNullParameter(vehicleDetailsResponse, "vehicleDetailsResponse");
        vehicleDetails = vehicleDetailsResponse;
        AppUtils.Companion.dismissDialog();
        // On the first reply the tabs are built. A later reply, for a car picked in the spinner,
        // goes to the refresh listener, so the tabs and the current fragment are kept.
        if (!isFirst)
            setTabs();
        else
            getFragmentRefreshListener().onRefresh(vehicleDetails);
        isFirst = true;
    }

    /**
     * Handles the vehicle list reply. For example, two vehicles give two labels of the form ppl, a
     * space, then registration number, and the spinner frame is shown. One vehicle hides the frame
     * and requests details at once. An empty list closes the dialog and shows a toast.
     */
    @Subscribe
    public final void getMessage(VehicleModel vehicleModel) {
        Intrinsics.checkNotNullParameter(vehicleModel, "model");
        if (vehicleModel.getVehicle_details().size() > 0) {
            vehicleList = new ArrayList<>();
            vehicleDetailsList = new ArrayList<>();
            vehicleDetailsList.addAll(vehicleModel.getVehicle_details());
            for (VehicleDetail vehicleDetail : vehicleDetailsList) {
                vehicleList.add(vehicleDetail.getPpl() + " " + vehicleDetail.getRegistration_num());
            }
            if (vehicleList.size() > 1) {
                setMyCarSpinner();
                FrameLayout frame_my_car = (FrameLayout) findViewById(ViewIds.frame_my_car);
                frame_my_car.setVisibility(View.VISIBLE);
            } else {
                FrameLayout frame_my_car = (FrameLayout) findViewById(ViewIds.frame_my_car);
                frame_my_car.setVisibility(View.GONE);
                // A single vehicle has no spinner selection to start the detail request, so the
                // request is made here.
                selectedVehicle = vehicleDetailsList.get(0);
                new VehicleRepository().callVehicleDetailsV2(this, new VehicleDetailsBody(selectedVehicle.getChassis_num()));
            }
        } else {
            AppUtils.Companion.dismissDialog();
            ViewUtilsKt.showToast(this, getString(R.string.no_vehicle_register));
        }
    }

    /**
     * The tabs are cleared first, so a repeated call still leaves five labels. The labels are
     * added in the order TabSelectedListener expects, from position 0 (info) to position 4 (24X7).
     */
    private void setTabs() {
        ((TabLayout) findViewById(ViewIds.tabVehicle)).removeAllTabs();
        categories = new ArrayList<String>();
        categories.add("Info");
        categories.add("Insurance");
        categories.add("Extended warranty");
        categories.add("AMC");
        categories.add("24X7");
        for (String category : categories) {
            ((TabLayout) findViewById(ViewIds.tabVehicle)).addTab(
                    ((TabLayout) findViewById(ViewIds.tabVehicle)).newTab().setText(category));
        }
        Bundle bundle;
        bundle = new Bundle();
        Fragment fragment = new VehicleInfoFragment(); //set default fragment
        bundle.putParcelable("list", vehicleDetails);
        // The info fragment is placed directly because the tab listener is attached only
        // afterwards. Selecting the first added tab therefore never reaches TabSelectedListener.
        replaceFragment(getSupportFragmentManager(), fragment);

        fragment.setArguments(bundle);
        ((TabLayout) findViewById(ViewIds.tabVehicle)).addOnTabSelectedListener(new TabSelectedListener(this));
    }

    /**
     * The dialog is shown before the list request so that the response handlers' dismissDialog
     * calls close it.
     */
    private void setViews() {
        ((EditText) findViewById(ViewIds.et_car)).setOnClickListener(mClick);
        AppUtils.Companion.showDialog(this);
        new VehicleRepository().callVehicleDetails(this, new CommonBody(null,null,null,null,15,null));
        setToolbar();
    }

    /**
     * If a car was stored earlier, it is shown in the text field and the spinner is moved to its
     * index before the listener is attached. The spinner then reports its current selection to the
     * listener after layout, and that report sends the first detail request when there are several
     * vehicles.
     */
    private void setMyCarSpinner() {
        VehicleSpinnerAdapter adapter;
        adapter = new VehicleSpinnerAdapter(this, vehicleList);
        ((Spinner) findViewById(ViewIds.spinner_car)).setAdapter(adapter);
        if (AppUtils.Companion.getCarSelection(VehicleDetailsActivity.this) != null && !AppUtils.Companion.getCarSelection(
                VehicleDetailsActivity.this).isEmpty()) {
            ((EditText) findViewById(ViewIds.et_car)).setText(AppUtils.Companion.getCarSelection(VehicleDetailsActivity.this));
            ((Spinner) findViewById(ViewIds.spinner_car)).setSelection(AppUtils.Companion.getIndex(
                    (Spinner) findViewById(ViewIds.spinner_car),
                    AppUtils.Companion.getCarSelection(VehicleDetailsActivity.this)));
        }
        ((Spinner) findViewById(ViewIds.spinner_car)).setOnItemSelectedListener(new CarSpinnerItemSelectedListener(this));
    }

    private void setToolbar() {
        ((TextView) findViewById(ViewIds.toolbar_tv_title)).setText(getString(R.string.vehicle_details));
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Replaces the container's content without adding to the back stack, so Back leaves the
     * activity instead of stepping back through tabs.
     */
    public final void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        transaction.replace(R.id.vehicle_fragment_container, fragment);
        transaction.commit();
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    /**
     * Each getter of this kind throws UninitializedPropertyAccessException when its field is still
     * null. The return null after the throw is never reached.
     */
    public final Fragment getFragment() {
        Fragment fragment = this.fragment;
        Fragment result;
        if (fragment != null) {
            result = fragment;
            return result;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            return null;
        }
    }

    /**
     * Non-null only after setTabs has run.
     */
    public final ArrayList<String> getCategories() {
        ArrayList<String> arrayList = this.categories;
        ArrayList<String> result;

        if(arrayList != null){
            result = arrayList;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("categories");
            result=null;
        }
        return result;
    }

    /**
     * Setters of this kind reject null through checkNotNullParameter.
     */
    public final void setFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<set-?>");
        this.fragment = fragment;
    }

    public final void setCategories(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.categories = arrayList;
    }

    /**
     * Changes the flag outside the response handler. Setting it to true before any reply makes the
     * next reply go to the refresh listener instead of building the tabs.
     */
    public final void setFirst(boolean isFirst) {
      this.isFirst = isFirst;
    }

    public final void setVehicleList(ArrayList<String> vehicleList) {
        Intrinsics.checkNotNullParameter(vehicleList, "<set-?>");
        this.vehicleList = vehicleList;
    }

    /**
     * Null until the first VehicleDetailsResponse is handled. TabSelectedListener reads it to
     * build each tab's arguments.
     */
    public final VehicleDetailsResponse getVehicleDetails() {
        VehicleDetailsResponse vehicleDetailsResponse = this.vehicleDetails;
        VehicleDetailsResponse response;
        if (vehicleDetailsResponse != null) {
            response = vehicleDetailsResponse;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleDetails");
            response = null;
        }
        return response;
    }

    public final void setVehicleDetails(VehicleDetailsResponse vehicleDetails) {
        Intrinsics.checkNotNullParameter(vehicleDetails, "<set-?>");
        this.vehicleDetails = vehicleDetails;
    }

    /**
     * Null until a non-empty VehicleModel arrives. A new list replaces the old one each time such
     * a VehicleModel arrives.
     */
    public final ArrayList<String> getVehicleList() {
        ArrayList<String> list = vehicleList;
        if (list != null) {
            return list;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleList");
            return null;
        }
    }

    public final VehicleDetailsResponseListener getFragmentRefreshListener() {
        VehicleDetailsResponseListener vehicleDetailsResponseListener = this.fragmentRefreshListener;
        VehicleDetailsResponseListener listener;
        if(vehicleDetailsResponseListener!=null){
            listener = vehicleDetailsResponseListener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRefreshListener");
            listener=null;
        }
        return listener;
    }

    public final void setFragmentRefreshListener(VehicleDetailsResponseListener fragmentRefreshListener) {
        Intrinsics.checkNotNullParameter(fragmentRefreshListener, "fragmentRefreshListener");
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    /**
     * Indexed by CarSpinnerItemSelectedListener with the spinner index, which matches because
     * vehicleList was built from this list in the same order.
     */
    public final ArrayList<VehicleDetail> getVehicleDetailsList() {
        ArrayList<VehicleDetail> list = this.vehicleDetailsList;
        ArrayList<VehicleDetail> arrayList;
        if (list != null) {
            arrayList = list;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleDetailsList");
            arrayList = null;
        }
        return arrayList;
    }

    public final void setVehicleDetailsList(ArrayList<VehicleDetail> vehicleDetailsList) {
        Intrinsics.checkNotNullParameter(vehicleDetailsList, "<set-?>");
        this.vehicleDetailsList = vehicleDetailsList;
    }

    /**
     * Returns the same listener instance that setViews attaches to et_car.
     */
    public final View.OnClickListener getMClick() {
        return this.mClick;
    }
}
