/*
 * Handles the navigateTo action by reading a latitude and longitude from a JSON string, building a
 * google.navigation URI from them and starting an ACTION_VIEW intent, then reporting success.
 */
package com.gartevex.course;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.gartevex.course.modules.maps.models.GCoordinates;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class GMapsPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        if (action.equals("navigateTo")) {
            String target = args.getString(0);
            this.launchToTarget(target);

            return true;
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    private void launchToTarget(String target) {
        GCoordinates coor = new GsonBuilder().create()
                .fromJson(target, GCoordinates.class);

        // Gson returns null for empty input, and in that case no success or error is sent.
        if (coor == null) {
            return;
        }

        // Commas in each number become dots so that the single comma in the query separates
        // latitude from longitude, as in q=40.5, -3.7.
        Uri gmmIntentUri = Uri.parse(String.format("google.navigation:q=%s, %s"
                , String.valueOf(coor.getLatitude()).replace(",", ".")
                , String.valueOf(coor.getLongitude()).replace(",", ".")));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        this.cordova.getActivity().startActivity(mapIntent);
        callbackContext.success();
    }
}
