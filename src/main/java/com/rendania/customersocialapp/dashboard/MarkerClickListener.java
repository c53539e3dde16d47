/*
 * Opens a detail screen for a tapped map marker by matching its title against the fragment's
 * service-center and guru lists. The marker carrying the fragment's current-position title is
 * ignored. A match on a dealer's common name opens ServiceCenterDetailActivity and a match on a
 * mechanic's name opens GuruDetailsActivity, each after the fragment's closeView() and with the
 * matched object plus a screen title as extras. Every path returns false, so the map's default
 * marker handling also runs.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.controller.activity.servicecenterlocator.GuruDetailsActivity;
import com.rendania.customersocialapp.controller.activity.servicecenterlocator.ServiceCenterDetailActivity;
import com.rendania.customersocialapp.model.responses.guru.Guru;
import com.rendania.customersocialapp.model.responses.servicebooking.ServiceDealer;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final ServiceCenterLocatorFragment locatorFragment;

    MarkerClickListener(ServiceCenterLocatorFragment serviceCenterLocatorFragment) {
        this.locatorFragment = serviceCenterLocatorFragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Intrinsics.checkNotNull(marker);
        // The title is compared with String.equals here, so case matters for the current-position
        // marker, unlike the list searches below.
        boolean isOtherMarker = !marker.getTitle().toString().equals(this.locatorFragment.getCURRENT_POSITION_TITLE());
        if (isOtherMarker) {
            // Find whether the tapped marker belongs to a service center or a guru, and its index
            String serviceCenterOrGuru = "";
            int currentMarkerPosition = -1;
            Iterator it = this.locatorFragment.getAllserviceCenters().iterator();
            int i = 0;
            // Case-insensitive linear search that stops at the first dealer whose common name
            // equals the title, leaving that index in currentMarkerPosition.
            while (true) {
                if (it.hasNext()) {
                    if (StringsKt.equals(((ServiceDealer) it.next()).getDiv_common_name(), marker.getTitle().toString(), true)) {
                        serviceCenterOrGuru = "ServiceCenters";
                        currentMarkerPosition = i;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // The guru search always runs, so a guru match overrides a dealer match: with a dealer
            // 'Pune Depot' at index 2 and a guru 'pune depot' at index 0, the result is Gurus with
            // index 0.
            Iterator it2 = this.locatorFragment.getAllGurus().iterator();
            int i2 = 0;
            while (it2.hasNext()) {
                if (StringsKt.equals(((Guru) it2.next()).getMechanic_name(), marker.getTitle().toString(), true)) {
                    serviceCenterOrGuru = "Gurus";
                    currentMarkerPosition = i2;
                    break;
                }
                i2++;
            }
            // If neither list matches, the tag stays empty and the index stays -1, which fails the
            // check in the else branch and falls through to the toast.
            if (serviceCenterOrGuru.equals("ServiceCenters")) {
                if (currentMarkerPosition >= 0) {
                    ServiceDealer serviceDealer = (ServiceDealer) this.locatorFragment.getAllserviceCenters().get(currentMarkerPosition);
                    this.locatorFragment.closeView();
                    FragmentActivity activity = this.locatorFragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intent intent2 = new Intent(activity, ServiceCenterDetailActivity.class);
                    intent2.putExtra(AppConstants.Companion.getINTENT_SERVICE_CENTER_DETAILS(), serviceDealer);
                    intent2.putExtra(AppConstants.Companion.getINTENT_SERVICE_CENTER_DETAILS_TITLE(), this.locatorFragment.getString(R.string.ttl_service_center_locator));
                    this.locatorFragment.startActivity(intent2);
                    return false;
                }
            } else if (currentMarkerPosition >= 0) {
                Guru guru = (Guru) this.locatorFragment.getAllGurus().get(currentMarkerPosition);
                this.locatorFragment.closeView();
                FragmentActivity activity2 = this.locatorFragment.getActivity();
                Intrinsics.checkNotNull(activity2);
                Intent intent3 = new Intent(activity2, GuruDetailsActivity.class);
                intent3.putExtra(AppConstants.Companion.getINTENT_GURU_DETAILS(), guru);
                intent3.putExtra(AppConstants.Companion.getINTENT_GURU_DETAILS_TITLE(), this.locatorFragment.getString(R.string.ttl_bandhu_guru_locator));
                this.locatorFragment.startActivity(intent3);
                return false;
            }
            // Shown only when the title matched no dealer and no guru.
            FragmentActivity activity3 = this.locatorFragment.getActivity();
            Intrinsics.checkNotNull(activity3);
            Toast.makeText(activity3, "Something went wrong!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return false;
    }
}
