/*
 * A Cordova plugin that exposes three JavaScript actions. Two actions open SearchCourseActivity
 * for a result, one of them in a change mode that also passes a token and a customer id, and they
 * answer with the cartItem string the activity returns. The third action runs an HTTP call through
 * HttpClientService and answers with the response body, optionally re-serialised as a string map.
 * Every reply goes through the callbackContext field, which each execute call overwrites, so
 * replies always reach the context stored last.
 */
package com.gartevex.course;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gartevex.course.modules.general.interfaces.IHttpClientCallback;
import com.gartevex.course.modules.general.models.HttpPluginRequest;
import com.gartevex.course.modules.general.models.HttpRequestMethods;
import com.gartevex.course.modules.general.models.SendHttpRequest;
import com.gartevex.course.modules.general.services.GeneralParamsService;
import com.gartevex.course.modules.general.services.HttpClientService;
import com.gartevex.course.ui.activities.courses.SearchCourseActivity;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CourseSearchPlugin extends CordovaPlugin {

    /**
     * Tags the activity launch so onActivityResult can tell this plugin's result apart from
     * others.
     */
    private static int REQUEST_CODE = 1234;
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Kept in a field because the HTTP callbacks and onActivityResult reply later, outside
        // this call.
        this.callbackContext = callbackContext;

        if (action.equals("searchCourse")) {
            String request = args.getString(0);
            this.searchCourseMethod(request);
            return true;
        } else if(action.equals("httpGet")) {
            String request = args.getString(0);
            this.getRequest(request);
            return true;
        }else if(action.equals("searchChangeCourse")){

            String request = args.getString(0);
            // Arguments are positional: request JSON, customer id, auth token; getInt throws
            // JSONException when index 1 is not numeric, and that escapes execute.
            int idCustomer = args.getInt(1);
            String auth = args.getString(2);
            this.searchChangeCourseMethod(request,idCustomer,auth);
            return true;
        }

        // Returning false tells Cordova the action is unknown, which it reports back to JavaScript
        // as an error.
        return false;
    }

    /**
     * Gson maps the request JSON onto HttpPluginRequest, whose method name is turned into an enum
     * by HttpRequestMethods.getRequestEnum and whose parse flag decides the reply shape below.
     */
    private void getRequest(String request){
        if(request == null || request.isEmpty()) {
            callbackContext.error("invalid_request");
            return;
        }

        Gson gson = new GsonBuilder().create();
        final HttpPluginRequest pluginRequest = gson.fromJson(request, HttpPluginRequest.class);

        SendHttpRequest<String> httpRequest = new SendHttpRequest<String>(
                pluginRequest.getEndpointAddress(), HttpRequestMethods.getRequestEnum(pluginRequest.getMethod())
        );

        new HttpClientService<String, String>(new IHttpClientCallback<String>() {
            @Override
            public void handleSuccessCallback(final String response) {
                // The response arrives off the UI thread, so the reply is posted back to the
                // activity's UI thread before the callback is answered.
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null || response.isEmpty()) {
                            callbackContext.error("invalid_response");
                        } else {
                            // With parse set, the response must be a flat JSON object of string
                            // values. Any other shape is an invalid_response.
                            if (pluginRequest.isParse()) {
                                Gson gson = new GsonBuilder().create();
                                try {
                                    // Gson reads numbers into String values, so a body of {"id":5}
                                    // is answered as {"id":"5"}.
                                    HashMap<String, String> map = gson.fromJson(
                                            response,
                                            new TypeToken<HashMap<String, String>>() {
                                            }.getType()
                                    );
                                    callbackContext.success(gson.toJson(map));
                                } catch (JsonSyntaxException e) {
                                    callbackContext.error("invalid_response");
                                }
                            } else {
                                callbackContext.success(response);
                            }
                        }
                    }
                });
            }

            @Override
            public void handleErrorCallback(final String errMessage,
                                            @SuppressWarnings("unused") final Exception e) {

                // Only the message reaches JavaScript; the exception is dropped.
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callbackContext.error(errMessage);
                    }
                });
            }
        }, String.class)
                .setCastResult(false)
                .setRequest(httpRequest)
                .setHeaders(GeneralParamsService.getPlainTextHeaders().getHeaders())
                .start();
    }

    private void searchCourseMethod(String request) {

        if (request != null && request.length() > 0) {
            Intent intent = new Intent(this.cordova.getActivity(), SearchCourseActivity.class);
            intent.putExtra("request",request);
            // Registering the plugin as the result callback makes Cordova route the activity's
            // result to onActivityResult here.
            this.cordova.setActivityResultCallback(this);
            this.cordova.getActivity().startActivityForResult(intent, CourseSearchPlugin.REQUEST_CODE);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private void searchChangeCourseMethod(String request, int idCustomer, String auth) {

        if (request != null && request.length() > 0) {
            Intent intent = new Intent(this.cordova.getActivity(), SearchCourseActivity.class);
            // Same launch as searchCourseMethod, plus the change flag, auth token and customer id
            // as extras for the activity to read.
            intent.putExtra("request",request);
            intent.putExtra("change",true);
            intent.putExtra("token",auth);
            intent.putExtra("idCustomer",idCustomer);
            this.cordova.setActivityResultCallback(this);
            this.cordova.getActivity().startActivityForResult(intent, CourseSearchPlugin.REQUEST_CODE);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, intent);
        }

        // A cancelled activity, or a RESULT_OK intent without a cartItem extra, leaves the
        // JavaScript call without any reply.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String rawCartItem = intent.getStringExtra("cartItem");
        if (rawCartItem == null) {
            return;
        }

        callbackContext.success(rawCartItem);

    }
}
