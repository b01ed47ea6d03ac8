/*
 * Cordova plugin that runs a Przelewy24 bank transfer through the P24 library and reports the
 * outcome to JavaScript. execute parses a JSON string of payment details, setClientData turns them
 * into TrnDirectParams held in a field, startPayment launches the library's TransferActivity, and
 * onActivityResult answers on the callback stored by execute. A user cancel is a success reply
 * with "payment" false, while a library error is an error reply carrying "errCode".
 */
package com.gartevex.przelewy;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.przelewy24.p24lib.google_pay.GooglePayActivity;
import pl.przelewy24.p24lib.google_pay.GooglePayResult;
import pl.przelewy24.p24lib.transfer.TransferActivity;
import pl.przelewy24.p24lib.transfer.TransferResult;
import pl.przelewy24.p24lib.transfer.direct.TransactionParams;
import pl.przelewy24.p24lib.transfer.direct.TrnDirectParams;

public class Przelewy extends CordovaPlugin {
    private static final String TAG = "Przelewy";
    private TrnDirectParams params;
    /**
     * Request codes that onActivityResult uses to tell transfer results from Google Pay results; a
     * result under any other code gets no reply.
     */
    private static final int REQUEST_CODE_NORMAL = 28;
    private static final int REQUEST_CODE_GPAY = 29;
    private TransactionParams transactionParams;
    private CallbackContext callbackContext;

    @Override
    public void initialize(CordovaInterface cordovaInterface, CordovaWebView webView) {
        super.initialize(cordovaInterface, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("pay")) {
            String paymentInfo = args.getString(0);
            JSONObject jsonPaymentInfo = new JSONObject(paymentInfo);

            // The amount arrives as a decimal string and is scaled to hundredths with rounding to
            // absorb floating-point error, so "12.34" gives 1234; a missing key makes getString
            // throw JSONException.
            int price = (int) Math.round(Double.parseDouble(jsonPaymentInfo.getString("amount")) * 100);
            String currency = jsonPaymentInfo.getString("currency");
            String language = jsonPaymentInfo.getString("language");
            String clientCountry = jsonPaymentInfo.getString("clientCountry");
            String clientEmail = jsonPaymentInfo.getString("clientEmail");
            String transactionDesc = jsonPaymentInfo.getString("transactionDesc");
            // methodId and merchantId must be numeric strings, otherwise Integer.parseInt throws
            // NumberFormatException out of execute.
            int methodId = Integer.parseInt(jsonPaymentInfo.getString("methodId"));
            int merchantId = Integer.parseInt(jsonPaymentInfo.getString("merchantId"));
            String crcKey = jsonPaymentInfo.getString("crcKey");
            String sessionId = jsonPaymentInfo.getString("sessionId");


            // The callback is stored only after every field parsed, so a failed parse leaves the
            // earlier call's callback in place.
            this.callbackContext = callbackContext;
            ClientData clientData = new ClientData(price, currency, language, clientCountry, clientEmail, transactionDesc);
            setClientData(clientData, sessionId, crcKey, merchantId, methodId);
            startPayment();
            return true;
        }


        return false;
    }

    /**
     * A positive methodId is passed to the builder as the payment method; zero or a negative value
     * leaves the method out, and both branches otherwise set the same fields.
     */
    private void setClientData(ClientData clientData, String sessionId, String crcKey, int merchantId, int methodId) {
        if (methodId > 0) {
            transactionParams = new TransactionParams.Builder()
                    .merchantId(merchantId)
                    .crc(crcKey).sessionId(sessionId).amount(clientData.price)
                    .currency(clientData.currency).description(clientData.transactionDesc)
                    .email(clientData.clientEmail).country(clientData.clientCountry)
                    .language(clientData.language).urlStatus("https://epay.shop.example/p24_bg.aspx")
                    .timeLimit(0)
                    .channel(3)
                    .method(methodId)
                    .build();
        } else {
            transactionParams = new TransactionParams.Builder()
                    .merchantId(merchantId)
                    .crc(crcKey).sessionId(sessionId).amount(clientData.price)
                    .currency(clientData.currency).description(clientData.transactionDesc)
                    .email(clientData.clientEmail).country(clientData.clientCountry)
                    .language(clientData.language).urlStatus("https://epay.shop.example/p24_bg.aspx")
                    .timeLimit(0)
                    .channel(3)
                    .build();
        }

        params = TrnDirectParams.create(transactionParams);
        // Turns the library's sandbox mode off for these parameters.
        params.setSandbox(false);
    }

    /**
     * Any exception while building the intent or starting the activity becomes an error reply
     * {"success":false}; otherwise the reply comes later through onActivityResult, since
     * cordova.startActivityForResult registers this plugin for the result.
     */
    private void startPayment() throws JSONException {
        try {
            Intent intentForTrnDirect = TransferActivity.getIntentForTrnDirect(cordova.getActivity().getApplicationContext(), params);
            cordova.startActivityForResult(this, intentForTrnDirect, REQUEST_CODE_NORMAL);
        } catch (Exception ex) {
            JSONObject option = new JSONObject();
            option.put("success", false);
            callbackContext.error(option);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent resultData) {
        // One reply object per result; a JSONException while filling it is swallowed, in which
        // case JavaScript gets no reply.
        JSONObject option = new JSONObject();

        try {
            if (requestCode == REQUEST_CODE_GPAY) {
                // Anything other than RESULT_OK, such as the user backing out, is a success reply
                // with payment false.
                if (resultCode != Activity.RESULT_OK) {
                    option.put("success", true);
                    option.put("payment", false);
                    callbackContext.success(option);
                } else {
                    GooglePayResult result = GooglePayActivity.parseResult(resultData);
                    // isError and isCompleted are checked separately, each sending its own reply
                    // when true.
                    if (result.isError()) {
                        Log.i(TAG, "Google Pay error. Code: " + result.getErrorCode());
                        String errorCode = result.getErrorCode();
                        option.put("success", false);
                        option.put("errCode", errorCode);
                        callbackContext.error(option);
                    }
                    if (result.isCompleted()) {
                        option.put("success", true);
                        option.put("payment", true);
                        callbackContext.success(option);
                    }
                }
            }

            if (requestCode == REQUEST_CODE_NORMAL) {
                if (resultCode != Activity.RESULT_OK) {
                    option.put("success", true);
                    option.put("payment", false);
                    callbackContext.success(option);
                } else {
                    // With RESULT_OK the library's parsed result decides: success gives payment
                    // true, otherwise its error code is passed on in an error reply.
                    TransferResult transferResult = TransferActivity.parseResult(resultData);

                    if (transferResult.isSuccess()) {
                        option.put("success", true);
                        option.put("payment", true);
                        callbackContext.success(option);
                    } else {
                        String errorCode = transferResult.getErrorCode();
                        option.put("success", false);
                        option.put("errCode", errorCode);
                        callbackContext.error(option);
                    }
                }
            }
        } catch (JSONException err) {

        }
    }
}
