/*
 * Cordova plugin that forwards JavaScript calls to a payment SDK. initialize prepares the SDK and
 * its colours when the plugin loads, and each execute call first registers the shared payment
 * callback through setupSDK. For payFormPayment, execute parses the JSON argument into fields
 * (shopData, paymentChannel, methodId, sessionId), keeps that call's callback context and starts
 * the payment; the result arrives later through paymentManagerCallback, which replies through the
 * kept context. The other handled actions answer at once with SDK data, and any other action
 * returns false.
 */
package com.gartevex.dotpay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mjson.Json;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.mobiltek.paymentsmobile.dotpay.AppSDK;
import pl.mobiltek.paymentsmobile.dotpay.Configuration;
import pl.mobiltek.paymentsmobile.dotpay.events.PaymentEndedEventArgs;
import pl.mobiltek.paymentsmobile.dotpay.events.PaymentManagerCallback;
import pl.mobiltek.paymentsmobile.dotpay.exeptions.NoConnectionException;
import pl.mobiltek.paymentsmobile.dotpay.exeptions.PaymentOperationException;
import pl.mobiltek.paymentsmobile.dotpay.managers.PaymentManager;
import pl.mobiltek.paymentsmobile.dotpay.model.Json.Currency;
import pl.mobiltek.paymentsmobile.dotpay.model.Json.Language;
import pl.mobiltek.paymentsmobile.dotpay.model.PaymentInformation;
import pl.mobiltek.paymentsmobile.dotpay.utils.Settings;

import elrevel.online.R;

public class ManageDotPay extends CordovaPlugin {

    /**
     * The context of the last payFormPayment call, which the payment callback replies through.
     * Other actions answer through their own context.
     */
    private CallbackContext callbackContext;
    /**
     * Set by each payFormPayment call and read by getPaymentInformation, so a payment uses the
     * values from the latest parse; shopData is null until the first payFormPayment.
     */
    private ShopData shopData;
    private String paymentChannel;
    private int methodId;
    private String sessionId;

    /**
     * Keys of the sender map that getPaymentInformation passes to the SDK.
     */
    private final String NAME = "firstname";
    private final String LAST_NAME = "lastname";
    private final String EMAIL = "email";

    /**
     * Set to true by either callback branch; nothing in this class sets it back to false.
     */
    public boolean paymentFinished = false;
    /**
     * Runs once when the plugin loads: initializes the SDK with the host activity and applies app
     * colour resources to its toolbar, buttons and payment info area.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        AppSDK.initialize(cordova.getActivity());
        Configuration.setToolBarBackgroundColor(R.color.colorPrimaryDark);
        Configuration.setButtonBackgroundColorResource(R.color.colorPrimaryDark);
        Configuration.setPaymentInfoBackgroundColor(R.color.desc);

    }

    /**
     * Every action first re-registers the callback and version through setupSDK, so the callback
     * is in place before a payment starts. Returns true for each handled action and false for
     * others.
     */
    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        setupSDK();

        if (action.equals("payFormPayment")) {
            this.callbackContext = callbackContext;
            // args[0] is JSON text, not an object, and numbers arrive as strings: "12.50" gives
            // amount 12.5 and "0" gives methodId 0. A missing key throws JSONException out of
            // execute, and non-numeric text throws NumberFormatException.
            String jsonData = args.getString(0);
            JSONObject object = new JSONObject(jsonData);
            double amount = Double.parseDouble(object.getString("amount"));
            String currency = object.getString("currency");
            String clientName = object.getString("clientName");
            String clientLastName = object.getString("clientLastName");
            String transactionDesc = object.getString("transactionDesc");
            String merchantId = object.getString("merchantId");
            String clientEmail = object.getString("clientEmail");
            paymentChannel = object.getString("channelGroup");
            methodId = Integer.parseInt(object.getString("methodId"));
            sessionId = object.getString("sessionId");
            String language = object.getString("language");
            // The language is set on the shared manager before the payment is started.
            PaymentManager.getInstance().setApplicationLanguage(language);
            shopData = new ShopData(
                    clientName,
                    clientLastName,
                    clientEmail,
                    merchantId,
                    amount,
                    transactionDesc,
                    currency,
                    language
            );

            if (action.equals("payFormPayment")) {
                // No reply is sent here; the callback answers when the SDK reports the payment's
                // end.
                payFormPayment();
            }
            return true;
        }
        if(action.equals("getSDKVersion")) {
            callbackContext.success(Settings.getSDKVersion());
            return true;
        }else if(action.equals("getAvaiableCurrencies")) {
            // SDK currencies are reduced to their code strings and sent as the text of a JSON
            // array, so two currencies give a two-element array. SDK errors reply with the
            // exception's class name as the message.
            ArrayList<Currency> currency = new ArrayList<>();
            try {
                currency.addAll(PaymentManager.getInstance().getCurrencies());
            } catch (PaymentOperationException e) {
                callbackContext.error("PaymentOperationException");
                return true;
            } catch (NoConnectionException e) {
                callbackContext.error("NoConnectionException");
                return true;
            }
            String[] array = new String[currency.size()];
            for(int i = 0; i < currency.size(); i++) {
                array[i] = currency.get(i).getCurrency();
            }
            callbackContext.success(Json.make(array).toString());
            return true;
        }else if(action.equals("getLanguages")) {
            ArrayList<Language> language = new ArrayList<>();
            try {
                language.addAll(PaymentManager.getInstance().getLanguages());
            } catch (PaymentOperationException e) {
                callbackContext.error("PaymentOperationException");
                return true;
            } catch (NoConnectionException e) {
                callbackContext.error("NoConnectionException");
                return true;
            }

            String[] array = new String[language.size()];
            for(int i = 0; i < language.size(); i++) {
                array[i] = language.get(i).getLang();
            }
            callbackContext.success(Json.make(array).toString());
            return true;
        }else if(action.equals("getChannels")) {
            // The reply is String.valueOf of the SDK's result, so its format is that object's
            // toString.
            callbackContext.success(String.valueOf(PaymentManager.getInstance().getChannels()));
            return true;
        }

        return false;
    }

    /**
     * One callback instance serves every payment and always replies through the callbackContext
     * field, the context of the most recent payFormPayment.
     */
    private PaymentManagerCallback paymentManagerCallback = new PaymentManagerCallback() {
        @Override
        public void onPaymentSuccess(PaymentEndedEventArgs result) {
            paymentFinished = true;
            try {
                JSONObject jsonObject = new JSONObject();
                // An interrupted transaction still reports success true, with payment false; only
                // a completed one gives payment true.
                if (result.getPaymentResult().isTransactionInterrupted()) {
                    jsonObject.put("success", true);
                    jsonObject.put("payment", false);
                    callbackContext.success(jsonObject);
                } else {
                    jsonObject.put("success", true);
                    jsonObject.put("payment", true);
                    callbackContext.success(jsonObject);
                }
            } catch (JSONException e) {
            }
        }

        // Reports the SDK's error message through the error channel with success false.
        @Override
        public void onPaymentFailure(PaymentEndedEventArgs result) {
            paymentFinished = true;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("success", false);
                jsonObject.put("errMessage", result.getErrorResult().getErrorMessage());
                callbackContext.error(jsonObject);
            } catch (JSONException e) {
            }
        }
    };

    /**
     * A methodId above zero goes straight to that payment method; zero or a negative value opens
     * the SDK's general flow through initialize instead.
     */
    public void payFormPayment() {
        if (methodId > 0) {
            PaymentManager.getInstance().payment(cordova.getActivity(), methodId, getPaymentInformation());
        } else {
            PaymentManager.getInstance().initialize(cordova.getActivity(), getPaymentInformation());
        }

    }

    /**
     * Builds a new PaymentInformation from the stored fields on every call, so shopData must have
     * been set by payFormPayment first. The session id is passed as the control value.
     */
    public PaymentInformation getPaymentInformation() {
        PaymentInformation paymentInformation = new PaymentInformation(
                shopData.getMerchantId(),
                shopData.getProductPrice(),
                shopData.getDescription(),
                shopData.getCurrency()
        );

        Map<String, String> sender = new HashMap<>();
        sender.put(NAME, shopData.getName());
        sender.put(LAST_NAME, shopData.getLastName());
        sender.put(EMAIL, shopData.getEmail());

        paymentInformation.setSenderInformation(sender);

        Map<String, String> additionalInfo = new HashMap<>();
        // A null or empty channel group leaves the additional information map empty instead of
        // sending an empty value.
        if (paymentChannel != null && !paymentChannel.equals("")) {
            additionalInfo.put("channel_groups", paymentChannel);
        }
        paymentInformation.setAdditionalInformation(additionalInfo);

        paymentInformation.setControl(sessionId);
        return paymentInformation;
    }

    /**
     * Called at the start of every execute, so the callback is registered again on each call.
     */
    public void setupSDK() {
        PaymentManager.getInstance().setPaymentManagerCallback(paymentManagerCallback);
        PaymentManager.getInstance().setApplicationVersion("Release version");
    }


}
