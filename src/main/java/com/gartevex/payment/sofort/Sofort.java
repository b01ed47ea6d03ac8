/*
 * Cordova plugin that takes a JSON transaction from JavaScript, opens SofortPaymentActivity for it
 * and reports whether payment went through. execute stores the callback and the parsed Transaction
 * in fields, payForPayment copies the Transaction into intent extras and starts the activity, and
 * onActivityResult turns the activity's result code into one JSON reply on that stored callback.
 * Every outcome goes through the success callback, and only the "payment" flag tells paid from not
 * paid.
 */
package com.gartevex.payment.sofort;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sofort extends CordovaPlugin {
    /**
     * Tags the launched activity so onActivityResult can pick out its own result and hand any
     * other code to the base class.
     */
    private static int REQUEST_CODE = 1234;
    private Transaction transaction;
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        if (action.equals("payForOrder")) {
            if (args.getString(0) != null && !args.getString(0).isEmpty()) {
                this.transaction = new Gson().fromJson(args.getString(0), Transaction.class);
                payForPayment();
                return true;
            } else {
                // An empty argument sends {"success":true,"payment":false} and makes execute
                // return false.
                return finishActivity(false);
            }
        }

        return false;
    }

    private boolean finishActivity(boolean success) {
        try {
            JSONObject option = new JSONObject();
            if (success) {
                option.put("success", true);
                option.put("payment", true);
                this.callbackContext.success(option);
            } else {
                option.put("success", true);
                option.put("payment", false);
                this.callbackContext.success(option);
            }
        } catch (JSONException e) {
        }
        return success;
    }

    private void payForPayment() {
        if (transaction == null) {
            finishActivity(false);
            return;
        }

        Intent intent = new Intent(this.cordova.getActivity(), SofortPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("payment_url", transaction.getPaymentUrl());
        bundle.putString("return_url", transaction.getReturnUrl());
        bundle.putString("http_method", transaction.getHttpMethod());
        bundle.putString("body", transaction.getBody());
        intent.putExtras(bundle);

        // Registering this plugin first is what routes the result to onActivityResult below,
        // because the activity is started directly on the Cordova activity.
        this.cordova.setActivityResultCallback(this);
        this.cordova.getActivity().startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // RESULT_OK, set by the return URL or the done button, maps to payment true;
            // RESULT_CANCELED from back or a missing payment URL maps to payment false.
            if (Activity.RESULT_OK != resultCode) {
                finishActivity(false);
            } else {
                finishActivity(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
