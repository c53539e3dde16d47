/*
 * Handles a tap on a place search result. It builds a Places details request address from the
 * tapped entry's place id and the maps key, then stores it on the activity together with
 * parserFlag. It then shows a progress dialog and requests service centers for the activity's
 * current latitude and longitude.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.api.api_body.breakdown.ServiceCenterRequest;
import com.rendania.customersocialapp.callback.ServiceRepository;
import com.rendania.customersocialapp.listeners.ItemClickListener;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.util.HashMap;

public final class PlaceResultClickListener implements ItemClickListener {

    final RSAActivity.PlacesParseTask task;

    PlaceResultClickListener(RSAActivity.PlacesParseTask placesParseTask) {
        this.task = placesParseTask;
    }

    //ItemClickListener
    @Override
    public void onItemClick(View view, int position) {
        // position indexes getSearchList(), so that list must follow the order of the displayed
        // results. Each entry's "place_id" key supplies the id.
        HashMap hmPlace = task.rsaActivity.getSearchList().get(position);
        String strPlaceId = (String) hmPlace.get("place_id");

        StringBuilder sbUrl = new StringBuilder();
        String key = task.rsaActivity.getString(R.string.google_maps_key);


        sbUrl.append("https://maps.googleapis.com/maps/api/place/details/json?");
        sbUrl.append("placeid=" + strPlaceId);
        sbUrl.append("&key=" + key);
        task.rsaActivity.url = sbUrl.toString();

        task.rsaActivity.parserFlag = "2";

        AppUtils.Companion.showDialog(task.rsaActivity.getMContext());
        new ServiceRepository().getServiceCentersAPI(task.rsaActivity,
                new ServiceCenterRequest(task.rsaActivity.strLatitude, task.rsaActivity.strLongitude));
    }
}
