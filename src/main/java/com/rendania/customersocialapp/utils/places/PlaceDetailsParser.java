package com.rendania.customersocialapp.utils.places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDetailsParser {


    /** Receives a JSONObject and returns a list */
    private List<HashMap<String, String>> getPlace(
            JSONObject placeObject) {
        // The list holds at most one map; it is empty when any required field is missing.
        List<HashMap<String, String>> placeList = new ArrayList<>();
        HashMap<String, String> placeMap = new HashMap<>();
        // Name and address fall back to "-NA-" when absent or JSON null, while the other fields
        // have no fallback.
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
            placeMap.put("vicinity", placeAddressString);
            placeMap.put("lat", placeLatString);
            placeMap.put("lng", placeLngString);
            placeMap.put("reference", placeReferenceString);
            // Every map is tagged so callers can tell these entries apart from other sources.
            placeMap.put("type","google_places");

            placeList.add(placeMap);
        } catch (JSONException e) {
        }

        return placeList;
    }

    /** Executes parsing the Google Places Detail response */
    public List<HashMap<String, String>> parse(JSONObject responseObject) {
        // A missing "result" yields an empty list, as getPlace does for missing fields.
        JSONObject resultObject = null;

        try {
            resultObject = responseObject.getJSONObject("result");
        } catch (JSONException e) {
            return new ArrayList<>();
        }

        return this.getPlace(resultObject);
    }
}
