/*
 * Routes taps on the service-center detail screen by view id: call, directions, favourite, share
 * and book service, each reading the dealer held in the activity's serviceDealer field. Call,
 * share and directions hand off to other apps through intents or AppUtils helpers. The favourite
 * branch flips the icon and the dealer's fav flag, then sends one of two preferred-dealer
 * requests. Any other id is ignored.
 */
package com.rendania.customersocialapp.controller.activity.servicecenterlocator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.api.api_body.servicebooking.SetPreferredDealerBody;
import com.rendania.customersocialapp.api.api_body.servicebooking.UpdatePreferredBody;
import com.rendania.customersocialapp.callback.ServiceBookingApiCalls;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class ServiceCenterDetailClickListener implements View.OnClickListener {
    final ServiceCenterDetailActivity detailActivity;

    ServiceCenterDetailClickListener(ServiceCenterDetailActivity serviceCenterDetailActivity) {
        this.detailActivity = serviceCenterDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        // The nested negated checks form an id dispatch, so each branch is reached only when every
        // earlier id test failed; the outermost else handles ivCall.
        int id = v.getId();
        if (id != R.id.ivCall) {
            if (id != R.id.ivDirection) {
                if (id != R.id.ivFavourite) {
                    if (id == R.id.ivShare) {
                        AppUtils.Companion.shareDetailsIntent(this.detailActivity, this.detailActivity.serviceDealer.getDiv_common_name() + " \n" + AppUtils.Companion.toTitleCase(this.detailActivity.serviceDealer.getLocation_details().getAddress().getAddrs_line_1() + ' ' + this.detailActivity.serviceDealer.getLocation_details().getAddress().getAddrs_line_2() + ' ' + this.detailActivity.serviceDealer.getLocation_details().getAddress().getCity()));
                        return;
                    } else if (id != R.id.tvBookService) {
                        // Ids other than the five handled here end without any action.
                        return;
                    }
                    ServiceCenterDetailActivity serviceCenterDetailActivity = this.detailActivity;
                    // Opens the booking screen with no extras, so this intent does not pass along
                    // the dealer shown here.
                    serviceCenterDetailActivity.startActivity(new Intent(serviceCenterDetailActivity, ServiceBookingActivity.class));
                } else if (!this.detailActivity.serviceDealer.isFav()) {
                    ((ImageView) this.detailActivity.findViewById(ViewIds.ivFavourite)).setImageDrawable(this.detailActivity.getDrawable(R.drawable.ic_favourite_filled));
                    // Not yet a favourite: the icon and the local flag switch before the request
                    // is even sent.
                    this.detailActivity.serviceDealer.setFav(true);
                    // The request carries the dealer's common name, division id, division name and
                    // city.
                    SetPreferredDealerBody setPreferredDealerBody = new SetPreferredDealerBody();
                    setPreferredDealerBody.getDealer_info().setDiv_common_name(this.detailActivity.serviceDealer.getDiv_common_name());
                    setPreferredDealerBody.getDealer_info().setDiv_id(this.detailActivity.serviceDealer.getDiv_id());
                    setPreferredDealerBody.getDealer_info().setDiv_name(this.detailActivity.serviceDealer.getDivision_details().getDiv_name());
                    setPreferredDealerBody.getDealer_info().setCity_name(this.detailActivity.serviceDealer.getLocation_details().getAddress().getCity());
                    new ServiceBookingApiCalls().callSetPreferredDealerAPI(this.detailActivity, setPreferredDealerBody);
                } else {
                    ((ImageView) this.detailActivity.findViewById(ViewIds.ivFavourite)).setImageDrawable(this.detailActivity.getDrawable(R.drawable.ic_favorite));
                    // Already a favourite: the icon and the flag are reset, and the update request
                    // receives only the division id.
                    this.detailActivity.serviceDealer.setFav(false);
                    new ServiceBookingApiCalls().callUpdatePreferredDealerAPI(this.detailActivity, new UpdatePreferredBody(this.detailActivity.serviceDealer.getDiv_id()));
                }
            } else {
                // Uses the same address text as sharing: for parts A, B and city C, the query is
                // the title-cased text of A + ' ' + B + ' ' + C.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + AppUtils.Companion.toTitleCase(this.detailActivity.serviceDealer.getLocation_details().getAddress().getAddrs_line_1() + ' ' + this.detailActivity.serviceDealer.getLocation_details().getAddress().getAddrs_line_2() + ' ' + this.detailActivity.serviceDealer.getLocation_details().getAddress().getCity())));
                try {
                    // Without the catch, a device with no app for this URI scheme would crash with
                    // ActivityNotFoundException.
                    this.detailActivity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No installed app handles the navigation URI; nothing to open.
                }
            }
        } else if (!this.detailActivity.serviceDealer.getDivision_details().getDiv_phnum_sms().equals("")) {
            // Reached only for ivCall with a non-empty SMS phone number; an empty number makes the
            // tap a no-op.
            AppUtils.Companion.callingIntent(this.detailActivity, this.detailActivity.serviceDealer.getDivision_details().getDiv_phnum_sms());
        }
    }
}
