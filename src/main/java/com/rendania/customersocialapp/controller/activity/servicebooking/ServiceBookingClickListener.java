/*
 * Routes clicks from the service booking screen to the activity, keyed by view id. The next button
 * is the main path: once the activity's validation passes, it copies the selected vehicle, city,
 * dates, service center, kilometres, service type and problems into a fresh request body. That
 * body is then handed to the contact information screen. Other ids open the spinners, the problem
 * picker, the cost calculator, or the two time pickers, and the booking time picker is gated on a
 * chosen date.
 */
package com.rendania.customersocialapp.controller.activity.servicebooking;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.servicebooking.OfTmCustomerComplaint;
import com.rendania.customersocialapp.api.api_body.servicebooking.ServiceBookingBody;
import com.rendania.customersocialapp.controller.activity.cost_calculator.CostCalculatorActivity;
import com.rendania.customersocialapp.model.ProblemAreaModel;
import com.rendania.customersocialapp.model.ProblemDescriptionModel;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ServiceBookingClickListener implements View.OnClickListener {
  final ServiceBookingActivity activity;

  ServiceBookingClickListener(ServiceBookingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_next:
        if (activity.validation()) {
          // A new body is built on every successful click, so pressing next again never reuses
          // fields from an earlier attempt.
          activity.serviceBookingBody = new ServiceBookingBody();

          // An empty pickup/drop choice is written back to the activity as the not-required value.
          // This means the field is never sent empty, and the pickup check below sees that value.
          if (activity.TMPickupDrop.equals("")) {
            activity.TMPickupDrop = AppConstants.Companion.getBOOKING_NOT_REQUIRED();
          }
          activity.serviceBookingBody.getService_request().setChassis_number(activity.selectedVehicle.getChassis_num());
          activity.serviceBookingBody.getService_request().setDealer_city(activity.selectedCity.getName());
          activity.serviceBookingBody.getService_request().setRegistration_number(activity.selectedVehicle.getRegistration_num());
          // Date and time are joined with one space, giving the date string, a space, then the
          // server-format time set by BookingTimeSetListener.
          activity.serviceBookingBody.getService_request().setTMBookingDate(activity.selectedBookingDate + " " + activity.selectedBookingTime);

          activity.serviceBookingBody.getService_request().setTMMSVRequired(activity.TMMSVRequired);
          activity.serviceBookingBody.getService_request().setTMPickupDrop(activity.TMPickupDrop);

          // A pickup time is only sent when a pickup was requested
          if (activity.TMPickupDrop.equals(AppConstants.Companion.getBOOKING_PICKDROP()) || activity.TMPickupDrop.equals(AppConstants.Companion.getBOOKING_PICK()))
            activity.serviceBookingBody.getService_request().setTMPickupDateTime(activity.selectedBookingDate + " " + activity.selectedBookingPickTime);

          // Division_details is dereferenced for several fields here, so the selected service
          // center must carry it.
          activity.serviceBookingBody.getService_request().setCommon_name(activity.selectedServiceCenter.getDiv_common_name());
          activity.serviceBookingBody.getService_request().setDiv_phnum_sms(activity.selectedServiceCenter.getDivision_details().getDiv_phnum_sms());

          activity.serviceBookingBody.getService_request().setDivision_id(activity.selectedServiceCenter.getDiv_id());
          activity.serviceBookingBody.getService_request().setDivision_name(activity.selectedServiceCenter.getDivision_details().getDiv_name());
          activity.serviceBookingBody.getService_request().setDivision_type(activity.selectedServiceCenter.getDivision_details().getType());
          activity.serviceBookingBody.getService_request().setOrg_id(activity.selectedServiceCenter.getDivision_details().getOrg_id());
          activity.serviceBookingBody.getService_request().setOrg_name(activity.selectedServiceCenter.getDivision_details().getOrg_name());

          activity.serviceBookingBody.getService_request().setCurrent_km(activity.currentKms);
          activity.serviceBookingBody.getService_request().setSr_type(activity.selectedServiceType);
          // When the listing is null, no complaint list is set on the request at all; an empty
          // listing still sets an empty list.
          if (activity.getListingProblemView() != null) {
            ArrayList<OfTmCustomerComplaint> listOfTmCustomerComplaint = new ArrayList<OfTmCustomerComplaint>();
            List<ProblemAreaModel> listProb = activity.getListingProblemView();
            Iterator<ProblemAreaModel> problemAreaIterator = listProb.iterator();

            // Flattens areas into complaints: each description under each area becomes one entry,
            // so two areas with three and one descriptions give four complaints. The description
            // field is filled from getProblem_area and the customer voice from getCommnet.
            while (problemAreaIterator.hasNext()) {
              ProblemAreaModel problemAreaModel = problemAreaIterator.next();
              Iterator<ProblemDescriptionModel> problemDescIterator = problemAreaModel.getProblemDescList().iterator();

              while (problemDescIterator.hasNext()) {
                ProblemDescriptionModel problemDescModel = problemDescIterator.next();
                OfTmCustomerComplaint ofTmCustomerComplaint = new OfTmCustomerComplaint();
                ofTmCustomerComplaint.setCustomer_complaint_code(problemDescModel.getProblem_code());
                ofTmCustomerComplaint.setCustomer_complaint_desc(problemDescModel.getProblem_area());
                ofTmCustomerComplaint.setCustomer_voice(problemDescModel.getCommnet());
                listOfTmCustomerComplaint.add(ofTmCustomerComplaint);
              }
            }
            activity.serviceBookingBody.getService_request().setListOfTmCustomerComplaint(listOfTmCustomerComplaint);
          }
          Intent intent = new Intent(activity, ContactInformationActivity.class);
          // The whole body goes as one intent extra, so ServiceBookingBody must be a type an
          // Intent can carry, such as Serializable or Parcelable.
          intent.putExtra(AppConstants.Companion.getINTENT_SERVICE_BOOKING(), activity.serviceBookingBody);
          activity.startActivity(intent);
        }
        break;
      // These fields forward the click to their spinner, whose performClick opens its selection
      // list.
      case R.id.et_car:
        ((Spinner) activity.findViewById(ViewIds.spinner_car)).performClick();
        break;
      case R.id.et_ServiceTypes:
        ((Spinner) activity.findViewById(ViewIds.spinner_ServiceTypes)).performClick();

        break;
      case R.id.lin_add_problem: {
        Intent intent =
            new Intent(activity,
                AddProblemsActivity.class);
        // Passes the current areas and descriptions so the problem screen opens with the existing
        // choices. RESULT_CODE is used as the request code, so the activity's result handler must
        // match it.
        intent.putParcelableArrayListExtra(AppConstants.Companion.getINTENT_PROBLEM_AREA(), activity.getListProblemsArea());
        intent.putParcelableArrayListExtra(AppConstants.Companion.getINTENT_PROBLEM_DESC(), activity.getListProblemDesc());
        activity.startActivityForResult(intent, activity.RESULT_CODE);
        AnalyticsEvents.Companion.trackAnalyticsClickEvent("Service_Booking_Screen", "add_problem");
        break;
      }
      case R.id.tvCostEstimateCalculator: {
        Intent intent =
            new Intent(activity,
                CostCalculatorActivity.class);
        activity.startActivity(intent);
        AnalyticsEvents.Companion.trackAnalyticsClickEvent("Service_Booking_Screen", "cost_estimate_calculator");
        break;
      }
      // The booking time needs a date first; the pickup time picker below opens with no such
      // check.
      case R.id.ll_time_picker:
        if (!activity.selectedBookingDate.equals(""))
          activity.openTimePicker();
        else if (activity.selectedBookingDate.equals("")) {
          ViewUtilsKt.showToast(activity, activity.getString(R.string.please_select_booking_date));
        }
        break;
      case R.id.ll_picktime_picker:
        activity.openPickTimePicker();
        break;
    }

  }
}
