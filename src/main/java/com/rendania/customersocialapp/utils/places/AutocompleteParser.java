package com.rendania.customersocialapp.utils.places;

import com.rendania.customersocialapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutocompleteParser {


    /**
     * Parses a single prediction into a map of its description, reference and place id
     */
    private HashMap<String, String> getPlace(JSONObject predictionObject) {
        // A prediction missing any of the three keys yields an empty map, since all puts follow
        // all reads.
        HashMap<String, String> predictionsMap = new HashMap<>();
        String predictionDescriptionString = "";
        String predictionReferenceString = "";
        String predictionPlaceIdString = "";
        try {
            /** Fetching prediction description */
            predictionDescriptionString = predictionObject.getString("description");
            /** Fetching reference */
            predictionReferenceString = predictionObject.getString("reference");
            // All three values are required; the first missing one aborts the puts.
            predictionPlaceIdString = predictionObject.getString("place_id");
            /** Creating a data map for predictions */
            predictionsMap.put("description", predictionDescriptionString);
            predictionsMap.put("place_id", predictionPlaceIdString);
            predictionsMap.put("reference", predictionReferenceString);
        } catch (JSONException e) {
            // Failures are logged and the empty map is still returned.
            LogUtils.printLogs(AutocompleteParser.class, e.getMessage());
        }
        return predictionsMap;
    }

    /**
     * Executes parsing an array of prediction JSON objects
     */
    private List<HashMap<String, String>> getPlaces(JSONArray predictionsArray) {
        // parse returns early when "predictions" is missing, so this is never null.
        int placesCount = predictionsArray.length();
        List<HashMap<String, String>> placesList = new ArrayList<>();
        for (int i = 0; i < placesCount; ++i) {
            try {
                // A non-object element throws ClassCastException, which escapes this loop.
                HashMap<String, String> predictionsMap = this.getPlace((JSONObject) predictionsArray.get(i));
                // Empty maps from bad predictions are kept, so list positions follow the array.
                placesList.add(predictionsMap);
            } catch (JSONException e) {
                LogUtils.printLogs(AutocompleteParser.class, e.getMessage());
            }
        }
        return placesList;
    }

    /**
     * Executes parsing the Google Places Autocomplete JSON response place list
     */
    public List<HashMap<String, String>> parse(JSONObject responseObject) {
        JSONArray predictionsArray = null;
        try {
            // When "predictions" is missing, the failure is logged and an empty list is
            // returned.
            predictionsArray = responseObject.getJSONArray("predictions");
        } catch (JSONException e) {
            LogUtils.printLogs(AutocompleteParser.class, e.getMessage());
            return new ArrayList<>();
        }
        return this.getPlaces(predictionsArray);
    }
}
