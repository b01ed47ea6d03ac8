/*
 * Cordova plugin for QR codes: it scans with the embedded ZXing scanner, encodes text into a
 * Base64 PNG, shows text and image in QrcodeDisplayActivity, and can close the app. Every execute
 * call overwrites the one stored callback, and scans and displays answer later from
 * onActivityResult, so only the latest call's callback receives a result. Scan, encode and display
 * run on Cordova's thread pool, while exit_app runs on the calling thread.
 */
package com.gartevex.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class qrcodeScanner extends CordovaPlugin {
    private CallbackContext callbackContext;
    /**
     * Request code that marks results coming back from QrcodeDisplayActivity.
     */
    private static int DISPLAY_QR_CODE_CODE = 102340;
    private CordovaInterface cordovaInterface;

    @Override
    public void initialize(CordovaInterface cordovaInterface, CordovaWebView webView) {
        super.initialize(cordovaInterface, webView);
        this.cordovaInterface = cordovaInterface;
    }

    @Override
    public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Registering on every call is what sends results of activities started directly on the
        // Cordova activity, the scanner and the display screen, to this plugin.
        cordovaInterface.setActivityResultCallback(this);
        this.callbackContext = callbackContext;
        if (action.equals("scanQrCode")) {
            cordova.getThreadPool().execute(() -> {
                this.scanQrCode();
            });
            return true;
        }

        if (action.equals("encodeQrCode")) {
            cordova.getThreadPool().execute(() -> {
                try {
                    // Arguments are contents, width and height in pixels; a missing or non-numeric
                    // argument throws and becomes an error reply with the exception message.
                    this.encodeQrCode(args.getString(0), args.getInt(1), args.getInt(2));
                } catch (Exception e) {
                    this.callbackContext.error(e.getMessage());
                }
            });
            return true;
        }

        if (action.equals("displayQrCode")) {
            cordova.getThreadPool().execute(() -> {
                try {
                    Intent intent = new Intent(cordovaInterface.getContext(), QrcodeDisplayActivity.class);
                    intent.putExtra("contentToDisplay", args.getString(0));
                    intent.putExtra("imageContent", args.getString(1));
                    cordovaInterface.getActivity().startActivityForResult(intent, DISPLAY_QR_CODE_CODE);
                    return;
                } catch (Exception e) {
                    this.callbackContext.error(e.getMessage());
                    return;
                }
            });
            return true;
        }

        if (action.equals("exit_app")) {
            cordovaInterface.getActivity().finish();
            callbackContext.success();
            return true;
        }

        return false;
    }

    /**
     * Opens CaptureActivityPortrait limited to QR formats on the first camera, with beep and
     * barcode image capture on; the result returns through onActivityResult under
     * IntentIntegrator's own request code.
     */
    private void scanQrCode() {
        IntentIntegrator integrator = new IntentIntegrator(cordovaInterface.getActivity());
        integrator.setCaptureActivity(CaptureActivityPortrait.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    private void encodeQrCode(String contents, int width, int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // Encodes to a width by height matrix, renders it, compresses to PNG, where quality
            // 100 has no effect on lossless PNG, and Base64-encodes with DEFAULT flags, which
            // break lines every 76 characters; any failure along the way replies "error".
            BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = new BarcodeEncoder().createBitmap(matrix);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            String result = Base64.encodeToString(byteArray, Base64.DEFAULT);
            callbackContext.success(result);
        } catch (Exception e) {
            callbackContext.error("error");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i("qrcode scanner", "onActivityResult: ");
        // Closing the display screen is reported as a bare success, whatever its result code.
        if (requestCode == DISPLAY_QR_CODE_CODE) {
            callbackContext.success();
            return;
        }

        // parseActivityResult returns null for request codes that are not the scanner's, and null
        // contents means the scan was cancelled or read nothing, reported as "qr code not parsed".
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {
            if(scanResult.getContents() == null) {
                this.callbackContext.error("qr code not parsed");
            } else {
                this.callbackContext.success(scanResult.getContents());
            }
        }
        this.callbackContext.error("on activity result not executed");
    }
}
