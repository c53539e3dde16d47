/*
 * Lets the user add a new reminder, or edit one passed in the launching intent, by choosing a
 * vehicle, a reminder type, a date and a time. onCreate reads the intent, wires the shared click
 * listener and sends the vehicle and reminder-type requests. The answers arrive later as EventBus
 * events, and the getMessage overloads handle them by filling the lists and building the spinners.
 * Spinner listeners and the date and time pickers write back into reminderType, reminderDate,
 * reminderTime and selectedVehicle, and validate checks those fields before saving. Add and update
 * responses dismiss the progress dialog, show the server message and close the screen.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.CommonBody;
import com.rendania.customersocialapp.callback.ReminderApiCalls;
import com.rendania.customersocialapp.callback.VehicleRepository;
import com.rendania.customersocialapp.model.ReminderModel;
import com.rendania.customersocialapp.model.responses.reminder.AddReminderResponse;
import com.rendania.customersocialapp.model.responses.reminder.ReminderTypesEvent;
import com.rendania.customersocialapp.model.responses.reminder.UpdateReminderResponse;
import com.rendania.customersocialapp.model.vehicle.VehicleDetail;
import com.rendania.customersocialapp.model.vehicle.VehicleModel;
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity to add or edit reminders
 */
public final class SetReminderActivity extends BusActivity {
    /**
     * One listener serves the car field, date, time, type field and save button. It is built with
     * this activity so it can reach its fields and pickers.
     */
    private final View.OnClickListener mClick = new ReminderButtonClickListener(this);
    /**
     * Spinner labels, each made of a vehicle's ppl value and registration number joined by a
     * space. The field stays null until a non-empty vehicle response arrives.
     */
    public ArrayList<String> vehicleList;
    /**
     * Once types arrive, index 0 holds the select-reminder-type prompt and the server's types
     * follow it.
     */
    private ArrayList<String> reminderTypes = new ArrayList<>();
    /**
     * Assigned only in update mode, from the intent. getReminderModel throws while this is null.
     */
    public ReminderModel reminderModel;
    /**
     * True when the launching intent carries the update flag. In that case both spinners are
     * preselected from reminderModel.
     */
    private boolean isUpdate;
    public ArrayList<VehicleDetail> vehicleDetailsList;
    /**
     * An empty string means "not chosen yet". validate tests type, date and time for length zero.
     */
    private String reminderDate = "";
    private String reminderTime = "";
    private String reminderType = "";
    /**
     * Assigned directly in getMessage(VehicleModel) when exactly one vehicle exists. With several
     * vehicles, the car spinner's listener handles the choice.
     */
    VehicleDetail selectedVehicle;

    /**
     * Returns the first item whose text contains myString, ignoring case, or 0 when none does. For
     * example, with items "Select" and "Pro AB12" and myString "ab12", it returns 1. Containment
     * is needed because each label puts another value before the registration number.
     */
    private int getCarIndex(final Spinner spinner, final String myString) {

        final int index = 0;
        final int size = spinner.getCount();

        for (int i = 0; i < size; i++) {

            if (StringsKt.contains(spinner.getItemAtPosition(i).toString(), myString, true)) {

                return i;

            }

        }

        return index;

    }

    /**
     * Returns the first item equal to myString, ignoring case, or 0 when none matches. A stored
     * type that is missing from the server list therefore falls back to position 0, the prompt.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {

            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {

                index = i;

                break;
            }

        }

        return index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reminder);

        // receiveIntent runs first so that isUpdate, reminderModel and the prefilled fields are
        // set before the response handlers build the spinners and read them.
        receiveIntent();
        setViews();
        setToolbar();
    }

    private void getReminderTypes() {
        ReminderApiCalls calls = new ReminderApiCalls();
        // Uses the same body as getVehicleDetails, with only the fifth argument, 15, set. The
        // types come back through getMessage(ReminderTypesEvent).
        CommonBody commonBody = new CommonBody(null, null, null, null, 15, null);
        calls.callReminderTypes(this, commonBody);
    }

    private void getVehicleDetails() {
        // Shows the progress dialog. In getMessage(VehicleModel) it is dismissed only when no
        // vehicles come back; the add and update handlers also dismiss it.
        AppUtils.Companion.showDialog(SetReminderActivity.this);
        VehicleRepository vehicleRepository = new VehicleRepository();
        CommonBody commonBody = new CommonBody(null, null, null, null, 15, null);
        vehicleRepository.callVehicleDetails(this, commonBody);
    }

    private void receiveIntent() {
        isUpdate = getIntent().getBooleanExtra(AppConstants.Companion.getINTENT_REMINDER_FLAG(), false);

        // In edit mode the passed reminder supplies the date, the time and its title, which is
        // used as the reminder type and later matched against the type spinner. Callers that set
        // the flag must also put the reminder extra, since getDate is called on it directly.
        if (isUpdate) {
            reminderModel = (ReminderModel) getIntent().getParcelableExtra(AppConstants.Companion.getINTENT_REMINDER());
            reminderDate = reminderModel.getDate();
            reminderTime = reminderModel.getTime();
            reminderType = reminderModel.getTitle();
            TextView tvDate = findViewById(ViewIds.tvDate);
            Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
            tvDate.setText(reminderDate);
            TextView tvTime = findViewById(ViewIds.tvTime);
            Intrinsics.checkNotNullExpressionValue(tvTime, "tvTime");
            tvTime.setText(reminderTime);
        }

    }

    /**
     * Called only when more than one vehicle is listed. It binds vehicleList to the car spinner
     * and restores the remembered car from AppUtils into the car field and the spinner, then
     * attaches the selection listener.
     */
    private void setMyCarSpinner() {
        VehicleSpinnerAdapter cAdapter = new VehicleSpinnerAdapter(this, vehicleList);
        Spinner spinner_car = findViewById(ViewIds.spinner_car);
        Intrinsics.checkNotNullExpressionValue(spinner_car, "spinner_car");
        spinner_car.setAdapter(cAdapter);

        CharSequence carSelection = AppUtils.Companion.getCarSelection(SetReminderActivity.this);
        // A null or empty remembered selection leaves the spinner on its first item.
        if (carSelection != null && carSelection.length() != 0) {
            ((EditText) findViewById(ViewIds.et_car)).setText(
                    AppUtils.Companion.getCarSelection(SetReminderActivity.this));
            ((Spinner) findViewById(ViewIds.spinner_car)).setSelection(AppUtils.Companion
                    .getIndex((Spinner) findViewById(ViewIds.spinner_car), AppUtils.Companion
                            .getCarSelection(SetReminderActivity.this)));
        }

        spinner_car = findViewById(ViewIds.spinner_car);
        Intrinsics.checkNotNullExpressionValue(spinner_car, "spinner_car");
        spinner_car.setOnItemSelectedListener(new VehicleSelectedListener(this));

        // In edit mode the spinner moves to the reminder's vehicle, found by registration number.
        // This selection comes last, so it overrides the restored car.
        if (isUpdate) {
            Spinner spinner = findViewById(ViewIds.spinner_car);
            Intrinsics.checkNotNullExpressionValue(spinner, "spinner_car");
            int spinnerPosition = getCarIndex(spinner, reminderModel.getRegistrationNumber());
            ((Spinner) findViewById(ViewIds.spinner_car)).setSelection(spinnerPosition);
        }
    }

    /**
     * Called once types arrive. It binds reminderTypes, prompt first, to the type spinner and
     * attaches the listener for type choices. In edit mode it selects the reminder's title, or the
     * prompt at 0 when no item matches.
     */
    private void setReminderTypesSpinner() {
        VehicleSpinnerAdapter adapter = new VehicleSpinnerAdapter(this, reminderTypes);
        Spinner spinner_reminder_type = findViewById(ViewIds.spinner_reminder_type);
        Intrinsics.checkNotNullExpressionValue(spinner_reminder_type, "spinner_reminder_type");
        spinner_reminder_type.setAdapter(adapter);

        spinner_reminder_type = findViewById(ViewIds.spinner_reminder_type);
        Intrinsics.checkNotNullExpressionValue(spinner_reminder_type, "spinner_reminder_type");
        spinner_reminder_type.setOnItemSelectedListener(new ReminderTypeSelectedListener(this));

        if (isUpdate) {
            Spinner spinner = findViewById(ViewIds.spinner_reminder_type);
            Intrinsics.checkNotNullExpressionValue(spinner, "spinner_reminder_type");
            int spinnerPosition = getIndex(spinner, reminderType);
            ((Spinner) findViewById(ViewIds.spinner_reminder_type)).setSelection(spinnerPosition);
        }
    }

    private void setToolbar() {
        TextView toolbar_tv_title = findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(toolbar_tv_title, "toolbar_tv_title");
        toolbar_tv_title.setText(getString(R.string.reminders));

        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new BackClickListener(this));
    }

    /**
     * All five controls share mClick, which tells them apart by view id.
     */
    private void setViews() {
        ((EditText) findViewById(ViewIds.et_car)).setOnClickListener(mClick);
        ((TextView) findViewById(ViewIds.tvDate)).setOnClickListener(mClick);
        ((TextView) findViewById(ViewIds.tvTime)).setOnClickListener(mClick);
        ((EditText) findViewById(ViewIds.et_reminder_type)).setOnClickListener(mClick);
        ((Button) findViewById(ViewIds.btnSave)).setOnClickListener(mClick);

        // Both requests are sent without waiting for each other. Their answers can arrive in
        // either order, because each handler builds only its own spinner.
        getVehicleDetails();
        getReminderTypes();
    }

    @Subscribe
    public final void getMessage(AddReminderResponse addReminderResponse) {
        Intrinsics.checkNotNullParameter(addReminderResponse, "event");
        AppUtils.Companion.dismissDialog();
        ViewUtilsKt.showToast(this, addReminderResponse.getMsg());
        finish();
    }

    @Subscribe
    public final void getMessage(ReminderTypesEvent reminderTypesEvent) {
        Intrinsics.checkNotNullParameter(reminderTypesEvent, "event");
        // An empty type list leaves reminderTypes empty and the spinner unbound. In add mode no
        // type can then be chosen, and validate stops at the type check.
        if (reminderTypesEvent.getReminderTypes().size() > 0) {
            // The prompt goes first so that position 0 never names a real type.
            reminderTypes.add(getString(R.string.select_reminder_type));
            reminderTypes.addAll(reminderTypesEvent.getReminderTypes());
            setReminderTypesSpinner();
        } else {
            ViewUtilsKt.showToast(this, "No reminder types");
        }
    }

    @Subscribe
    public final void getMessage(UpdateReminderResponse updateReminderResponse) {
        Intrinsics.checkNotNullParameter(updateReminderResponse, "event");
        AppUtils.Companion.dismissDialog();
        ViewUtilsKt.showToast(this, updateReminderResponse.getMsg());
        finish();
    }

    @Subscribe
    public final void getMessage(VehicleModel vehicleModel) {
        Intrinsics.checkNotNullParameter(vehicleModel, "model");
        // With at least one vehicle, both lists are recreated, so a repeated event replaces their
        // entries instead of appending to them.
        if (vehicleModel.getVehicle_details().size() > 0) {
            vehicleList = new ArrayList();
            vehicleDetailsList = new ArrayList();
            // Each list was just assigned, so the null checks pass here and the
            // uninitialized-property branches below do not run.
            ArrayList<VehicleDetail> vehicleDetailsList = this.vehicleDetailsList;
            if (vehicleDetailsList != null) {
                vehicleDetailsList.addAll(vehicleModel.getVehicle_details());
                ArrayList<VehicleDetail> vehicleDetailsList2 = this.vehicleDetailsList;
                ArrayList<String> arrayList;
                ArrayList<VehicleDetail> arrayList2;
                if (vehicleDetailsList2 != null) {
                    for (VehicleDetail vehicleDetail : vehicleDetailsList2) {
                        arrayList = vehicleList;
                        if (arrayList != null) {

                            // The label is the ppl value, a space, then the registration number;
                            // for example "Pro" and "AB12" give "Pro AB12". getCarIndex depends on
                            // the registration number appearing inside this label.
                            StringBuilder sb = new StringBuilder();
                            sb.append(vehicleDetail.getPpl());
                            sb.append(" ");
                            sb.append(vehicleDetail.getRegistration_num());
                            arrayList.add(sb.toString());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(
                                    "vehicleList");
                        }
                    }

                    arrayList = vehicleList;
                    if (arrayList != null) {
                        // Two or more vehicles show the car picker. A single vehicle hides it and
                        // becomes selectedVehicle directly, so no user choice is needed.
                        if (arrayList.size() > 1) {
                            setMyCarSpinner();
                            FrameLayout frame_my_car = findViewById(ViewIds.frame_my_car);
                            Intrinsics.checkNotNullExpressionValue(frame_my_car, "frame_my_car");
                            frame_my_car.setVisibility(View.VISIBLE);
                        } else {

                            FrameLayout frame_my_car = findViewById(ViewIds.frame_my_car);
                            Intrinsics.checkNotNullExpressionValue(frame_my_car, "frame_my_car");
                            frame_my_car.setVisibility(View.GONE);

                            arrayList2 = this.vehicleDetailsList;
                            if (arrayList2 != null) {
                                Object firstVehicle = arrayList2.get(0);
                                Intrinsics.checkNotNullExpressionValue(firstVehicle, "vehicleDetailsList[0]");
                                this.selectedVehicle = (VehicleDetail) firstVehicle;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("vehicleDetailsList");
                            }


                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vehicleList");
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vehicleDetailsList");
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vehicleDetailsList");
            }

        } else {

            // With no vehicles, the dialog from getVehicleDetails is dismissed here and the car
            // spinner is never built. vehicleList and vehicleDetailsList stay null, so their
            // getters throw.
            AppUtils.Companion.dismissDialog();
            ViewUtilsKt.showToast(this, "No vehicle registered for user");
        }

    }

    @Subscribe
    public final void getMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        ViewUtilsKt.showToast(this, message);
    }

    public final String getReminderDate() {
        return reminderDate;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no reminder was
     * passed, so it is usable only in update mode. The trailing return is not reached.
     */
    public final ReminderModel getReminderModel() {
        ReminderModel reminderModel = this.reminderModel;
        if (reminderModel != null) {
            return reminderModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reminderModel");

        return null;
    }

    public final String getReminderTime() {
        return reminderTime;
    }

    public final String getReminderType() {
        return reminderType;
    }

    public final ArrayList<String> getReminderTypeList() {
        return reminderTypes;
    }

    /**
     * Follows the same throwing rule as getReminderModel. It is valid only after a vehicle
     * response with at least one entry.
     */
    public final ArrayList<VehicleDetail> getVehicleDetailsList() {
        ArrayList<VehicleDetail> vehicleDetailsList = this.vehicleDetailsList;
        if (vehicleDetailsList != null) {
            return vehicleDetailsList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleDetailsList");

        return null;
    }

    public final ArrayList<String> getVehicleList() {
        ArrayList<String> vehicleList = this.vehicleList;
        if (vehicleList != null) {
            return vehicleList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleList");

        return null;
    }

    public final boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Opens a date picker set to today. Calendar.MONTH is zero-based, which is also what
     * DatePickerDialog expects, so no adjustment is made. ReminderDateSetListener receives the
     * chosen date.
     */
    public final void pickDate() {
        Calendar c = Calendar.getInstance();

        int mYear = c.get(c.YEAR);
        int mMonth = c.get(c.MONTH);
        int mDay = c.get(c.DATE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new ReminderDateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    public final void pickTime() {
        Calendar c = Calendar.getInstance();
        int mHour = c.get(c.HOUR_OF_DAY);
        int mMinute = c.get(c.MINUTE);

        // The final false argument selects a 12-hour clock. ReminderTimeSetListener receives the
        // chosen time.
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new ReminderTimeSetListener(this), mHour, mMinute, false);
        mTimePicker.show();
    }

    public final void setReminderDate(String reminderDate) {
        // Rejecting null here keeps the empty-string meaning of "unset" that validate relies on.
        Intrinsics.checkNotNullParameter(reminderDate, "<set-?>");
        this.reminderDate = reminderDate;
    }

    public final void setReminderModel(ReminderModel reminderModel) {
        Intrinsics.checkNotNullParameter(reminderModel, "<set-?>");
        this.reminderModel = reminderModel;
    }

    public final void setReminderTime(String reminderTime) {
        Intrinsics.checkNotNullParameter(reminderTime, "<set-?>");
        this.reminderTime = reminderTime;
    }

    public final void setReminderType(String reminderType) {
        Intrinsics.checkNotNullParameter(reminderType, "<set-?>");
        this.reminderType = reminderType;
    }

    public final void setReminderTypes(ArrayList<String> reminderTypes) {
        Intrinsics.checkNotNullParameter(reminderTypes, "<set-?>");
        this.reminderTypes = reminderTypes;
    }

    public final void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public final void setVehicleDetailsList(ArrayList<VehicleDetail> vehicleDetailsList) {
        Intrinsics.checkNotNullParameter(vehicleDetailsList, "<set-?>");
        this.vehicleDetailsList = vehicleDetailsList;
    }

    public final void setVehicleList(ArrayList<String> vehicleList) {
        Intrinsics.checkNotNullParameter(vehicleList, "<set-?>");
        this.vehicleList = vehicleList;
    }

    public final View.OnClickListener getMClick() {
        return mClick;
    }

    /**
     * Checks the fields in a fixed order (type, then date, then time) and reports only the first
     * missing one in tv_reminder_error. It returns true only when all three are set and checkTime
     * accepts them, and in that case it hides the error label.
     */
    final boolean validate() {
        if (reminderType.length() == 0) {
            TextView tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
            tv_reminder_error.setVisibility(View.VISIBLE);
            tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
            tv_reminder_error.setText("Please select reminder type");

            return false;
        } else if (reminderDate.length() == 0) {
            TextView tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
            tv_reminder_error.setVisibility(View.VISIBLE);
            tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
            tv_reminder_error.setText("Please select reminder date");

            return false;
        } else if (reminderTime.length() == 0) {
            TextView tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
            tv_reminder_error.setVisibility(View.VISIBLE);
            tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
            Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
            tv_reminder_error.setText("Please select reminder time");

            return false;
        } else {

            // Date and time are joined with one space, e.g. "<date> <time>". They must therefore
            // be in whatever format checkTime parses. A false result shows the past-time message.
            boolean timeFlag = AppUtils.Companion.checkTime(new StringBuilder().append(reminderDate).append(' ').append(reminderTime).toString());
            TextView tv_reminder_error;
            if (timeFlag) {
                tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
                Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
                tv_reminder_error.setVisibility(View.GONE);
                tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
                Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
                tv_reminder_error.setVisibility(View.GONE);
                return true;
            } else {
                tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
                Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
                tv_reminder_error.setVisibility(View.VISIBLE);
                tv_reminder_error = findViewById(ViewIds.tv_reminder_error);
                Intrinsics.checkNotNullExpressionValue(tv_reminder_error, "tv_reminder_error");
                tv_reminder_error.setText("You can not select past time");
                return false;
            }
        }
    }
}
