/*
 * Handles clicks for the cost calculator screen by switching on the clicked view's id, then
 * reading or replacing fields of the CostCalculatorActivity it was given. The estimate button
 * saves the form text to session preferences and sends an estimate request. Reset clears the
 * selected repairs, the totals and the result views. Other branches open the spinner behind a text
 * field, start the add-repairs screen for a result, open service booking, or show the consumables
 * or email dialog. Several branches also log a click event under "Cost_Calculator_Screen".
 */
package com.rendania.customersocialapp.controller.activity.cost_calculator;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.App;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.RequestCodes;
import com.rendania.customersocialapp.api.api_body.cost_estimate.CostEstimateBody;
import com.rendania.customersocialapp.callback.CostEstimationService;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class CostCalculatorClickListener
implements View.OnClickListener {
    CostCalculatorClickListener(CostCalculatorActivity costCalculatorActivity) {
        this.activity = costCalculatorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cec: {
                SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
                // The service type text is stored under the spFreeDropdown key and the kms text
                // under spPaidDropdown. The city key below is the literal "ProfileCity" rather
                // than a string resource.
                sessionPreferences.setStringSb(this.activity, this.activity.getString(R.string.spFreeDropdown), ((EditText)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.et_service_type)).getText().toString());
                sessionPreferences = SessionPreferences.INSTANCE;
                sessionPreferences.setStringSb(this.activity, this.activity.getString(R.string.spPaidDropdown), ((EditText)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.et_kms)).getText().toString());
                sessionPreferences = SessionPreferences.INSTANCE;
                sessionPreferences.setStringSb(this.activity, this.activity.getString(R.string.spProfileState), ((AutoCompleteTextView)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.actvState)).getText().toString());
                sessionPreferences = SessionPreferences.INSTANCE;
                sessionPreferences.setStringSb(this.activity, "ProfileCity", ((AutoCompleteTextView)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.actvCity)).getText().toString());
                // Publishes the chosen vehicle app-wide before the request is built. That
                // vehicle's pl, ppl, chassis and registration values fill the first four fields of
                // the body.
                App.Companion.setSelectedVehicle(this.activity.selectedVehicle);
                CostEstimationService service = new CostEstimationService();
                String pl = this.activity.selectedVehicle.getPl();
                String ppl = this.activity.selectedVehicle.getPpl();
                String chassisNum = this.activity.selectedVehicle.getChassis_num();
                String registrationNum = this.activity.selectedVehicle.getRegistration_num();
                String selectedCityClass = this.activity.mSelectedCityClass;
                // Each Intrinsics.checkNotNull throws a NullPointerException while its selection
                // is still null. So no request is sent until city class, service type, kms and
                // labour rate have all been set on the activity.
                Intrinsics.checkNotNull(selectedCityClass);
                String serviceTypeValue = this.activity.mServiceTypeValue;
                Intrinsics.checkNotNull(serviceTypeValue);
                String selectedKms = this.activity.mSelectedKms;
                Intrinsics.checkNotNull(selectedKms);
                String labourRate = this.activity.mLabourRate;
                Intrinsics.checkNotNull(labourRate);
                // The trailing "0" and "500" are fixed literals, the same for every estimate. The
                // service receives the activity itself.
                service.callEstimateDetails(this.activity, new CostEstimateBody(pl, ppl, chassisNum, registrationNum, selectedCityClass, serviceTypeValue, selectedKms, labourRate, "0", "500"));
                break;
            }
            // This field and the two below work as display boxes for spinners. Clicking one calls
            // performClick on its paired spinner, which opens that spinner's choice list.
            case R.id.et_car: {
                ((Spinner)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.spinner_car)).performClick();
                break;
            }
            case R.id.et_kms: {
                ((Spinner)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.spinner_kms)).performClick();
                break;
            }
            case R.id.et_service_type: {
                ((Spinner)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.spinner_service_type)).performClick();
                break;
            }
            case R.id.iv_consumable_hint: {
                this.activity.showConsumableDialogue();
                break;
            }
            case R.id.ll_add_more_repair: {
                // Passes the vehicle's chassis, registration and ppl, plus the current labour and
                // parts selection lists. AddRepairsActivity returns those lists under the same two
                // keys through AddToRepairsClickListener.
                Intent intent = new Intent(this.activity, AddRepairsActivity.class);
                intent.putExtra("mChassisNum", this.activity.selectedVehicle.getChassis_num());
                intent.putExtra("mRegNum", this.activity.selectedVehicle.getRegistration_num());
                intent.putExtra("selectedPPL", this.activity.selectedVehicle.getPpl());
                intent.putParcelableArrayListExtra("tempLabourList", this.activity.tempLabourList);
                intent.putParcelableArrayListExtra("tempPartsList", this.activity.tempPartsList);
                // Because the screen is started for a result with the running-repair request code,
                // the result that AddToRepairsClickListener sets is delivered back to this
                // activity.
                this.activity.startActivityForResult(intent, RequestCodes.Companion.getREQUEST_RUNNING_REPAIR());
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Cost_Calculator_Screen", "add_more_repairs");
                break;
            }
            case R.id.tv_book_service: {
                // Only state and city are saved here, not service type or kms. The car field text
                // is then recorded as the car selection, and the vehicle is published app-wide
                // before booking opens.
                SessionPreferences sessionPreferences = SessionPreferences.INSTANCE;
                sessionPreferences.setStringSb(this.activity, this.activity.getString(R.string.spProfileState), ((AutoCompleteTextView)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.actvState)).getText().toString());
                sessionPreferences = SessionPreferences.INSTANCE;
                sessionPreferences.setStringSb(this.activity, "ProfileCity", ((AutoCompleteTextView)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.actvCity)).getText().toString());
                AppUtils.Companion companion = AppUtils.Companion;
                CostCalculatorActivity costCalculatorActivity = this.activity;
                EditText et_car = (EditText)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.et_car);
                companion.setCarSelection(costCalculatorActivity, et_car.getText().toString());
                App.Companion.setSelectedVehicle(this.activity.selectedVehicle);
                Intent intent = new Intent(this.activity, ServiceBookingActivity.class);
                // Started with plain startActivity, so no result comes back to the calculator.
                this.activity.startActivity(intent);
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Cost_Calculator_Screen", "book_service");
                break;
            }
            case R.id.tv_email: {
                this.activity.showEmailDialogue();
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Cost_Calculator_Screen", "email");
                break;
            }
            case R.id.tv_reset: {
                // These four lines replace the lists with new empty instances instead of clearing
                // them. Any object still holding the old lists keeps their contents.
                this.activity.tempLabourList = new ArrayList<>();
                this.activity.tempPartsList = new ArrayList<>();
                this.activity.labourListRunning = new ArrayList<>();
                this.activity.spareListRunning = new ArrayList<>();
                // The recyclers are rebound to the new empty running lists so the shown rows match
                // the reset state.
                this.activity.setLabourRecycler(this.activity.labourListRunning);
                this.activity.setSparesRecycler(this.activity.spareListRunning);
                // All four totals go back to 0.0f. The labour and spares containers, the estimated
                // cost card, the estimate button and the consumable row are then set to GONE,
                // which also removes them from the layout.
                this.activity.mTotalConsumable = 0.0f;
                this.activity.mTotalLabour = 0.0f;
                this.activity.mTotalSpare = 0.0f;
                this.activity.mTotalAmount = 0.0f;
                LinearLayout ll_container_labour = (LinearLayout)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.ll_container_labour);
                ll_container_labour.setVisibility(View.GONE);
                LinearLayout ll_container_spares = (LinearLayout)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.ll_container_spares);
                ll_container_spares.setVisibility(View.GONE);
                CardView card_estiamted_cost = (CardView)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.card_estiamted_cost);
                card_estiamted_cost.setVisibility(View.GONE);
                Button btn_cec = (Button)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.btn_cec);
                btn_cec.setVisibility(View.GONE);
                LinearLayout lin_consumable = (LinearLayout)this.activity.findViewById(com.rendania.customersocialapp.ViewIds.lin_consumable);
                lin_consumable.setVisibility(View.GONE);
                AnalyticsEvents.Companion.trackAnalyticsClickEvent("Cost_Calculator_Screen", "reset");
                break;
            }
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    /**
     * The screen whose views, lists, totals and selections every branch reads or replaces.
     */
    private final CostCalculatorActivity activity;
}
