package com.rendania.customersocialapp.utils.places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesNearbyParser {


    /** Receives a JSONObject and returns a map */
    private HashMap<String, String> getPlace(
            JSONObject placeObject) {
        // A map is returned even when parsing fails, holding only the entries put before the
        // failure.
        HashMap<String, String> placeMap = new HashMap<>();
        // Name and address default to "-NA-" and stay optional; lat, lng and reference must be
        // present.
        String placeNameString = "-NA-";
        String placeAddressString = "-NA-";
        String placeLatString = "";
        String placeLngString = "";
        String placeReferenceString = "";

        try {
            /** Extract place name, if available in the JSONObject */
            if (!placeObject.isNull("name")) {
                placeNameString = placeObject.getString("name");
            }

            /** Extract address of the place, if available */
            if (!placeObject.isNull("vicinity")) {
                placeAddressString = placeObject.getString("vicinity");
            }

            /** Extract latitude of the place */
            placeLatString = placeObject.getJSONObject("geometry").getJSONObject("location").getString("lat");

            /** Extract longitude of the place */
            placeLngString = placeObject.getJSONObject("geometry").getJSONObject("location").getString("lng");

            /** Extract reference of the place */
            placeReferenceString = placeObject.getString("reference");

            /** Store the extracted values */
            placeMap.put("place_name", placeNameString);
            // The puts run only after every read succeeds, so a failed place yields an empty map,
            // not a partial one.
            placeMap.put("vicinity", placeAddressString);
            placeMap.put("lat", placeLatString);
            placeMap.put("lng", placeLngString);
            placeMap.put("reference", placeReferenceString);
            placeMap.put("type","google_places"); // setting google places as type
        } catch (JSONException e) {
        }

        return placeMap;
    }

    /** Executes parsing from an array that is extracted from the root JSON object */
    private List<HashMap<String, String>> getPlaces(JSONArray placesArray) {
        // parse returns early when the "results" array is missing, so this is never null.
        int placesCount = placesArray.length();

        List<HashMap<String, String>> placesList = new ArrayList<>();

        // Each element is parsed separately, so one bad entry does not stop the rest.
        for(int i = 0; i < placesCount; ++i) {
            try {
                // An element that is not a JSONObject throws ClassCastException, which this catch
                // does not handle.
                HashMap<String, String> place = this.getPlace((JSONObject) placesArray.get(i));
                // Empty maps from failed places are still added, so the list size matches the
                // array length.
                placesList.add(place);
            } catch (JSONException e) {
            }
        }

        return placesList;
    }

    /** Executes parsing the Google Places nearby response */
    public List<HashMap<String, String>> parse(JSONObject responseObject) {
        JSONArray resultsArray = null;

        try {
            resultsArray = responseObject.getJSONArray("results");
        } catch (JSONException e) {
            return new ArrayList<>();
        }

        // A parse failure yields an empty list above, so only a real array is passed on.
        return this.getPlaces(resultsArray);
    }
}
