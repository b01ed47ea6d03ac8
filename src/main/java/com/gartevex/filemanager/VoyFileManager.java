/*
 * Cordova plugin that keeps lists of strings as lines in app-private text files named after the
 * given name plus ".txt". A "versions" file of the same kind records one version per stored file
 * name, and updateVersions keeps it in step when files are saved or deleted. execute dispatches
 * the JavaScript actions to the save, read and remove helpers, which send an error reply
 * themselves when they fail. getCurrentSsid reads the connected Wi-Fi network name and is not
 * called from execute.
 */
package com.gartevex.filemanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoyFileManager extends CordovaPlugin {

    /**
     * saveFile and saveVersion take JSON text with fileName and version (saveFile also params),
     * while getParams and deleteFile take the plain file name without ".txt".
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        String filename = "";

        if (action.equals("saveFile")) {
            String jsonData = args.getString(0);
            JSONObject object = new JSONObject(jsonData);
            String currentVersion = object.getString("version");
            filename = object.getString("fileName");

            // Each params entry becomes one line of the file, so ["a","b"] writes two lines.
            JSONArray propsArray = object.getJSONArray("params");
            String[] params = new String[propsArray.length()];
            for (int i = 0; i < propsArray.length(); i++) {
                params[i] = propsArray.getString(i);
            }
            save(filename, params, callbackContext);
            // The file is written before its version entry; a failed write has already answered
            // with its error and records no version.
            if (callbackContext.isFinished()) {
                return true;
            }
            // Adds or replaces this file's entry in the versions file.
            updateVersions(filename, currentVersion, callbackContext, false);

            JSONObject response = new JSONObject();
            response.put("success", true);
            callbackContext.success(response);
            return true;

        } else if (action.equals("getVersions")) {
            // Returns the raw "name:version" lines. A missing versions file gives presentValue
            // false, but an empty one gives presentValue true with an empty array.
            String[] params = read("versions", callbackContext);

            JSONObject response = new JSONObject();
            if (params != null) {
                JSONArray jsonValue = new JSONArray(params);
                response.put("success", true);
                response.put("presentValue", true);
                response.put("value", jsonValue);
            } else {
                response.put("success", true);
                response.put("presentValue", false);
            }
            callbackContext.success(response);
            return true;

        } else if (action.equals("getParams")) {

            filename = args.getString(0);
            String[] params = read(filename, callbackContext);

            JSONObject response = new JSONObject();
            // A missing file and a file with no lines both give presentValue false.
            if (params != null && params.length > 0) {
                response.put("success", true);
                response.put("presentValue", true);
                response.put("value", new JSONArray(params));

                callbackContext.success(response);
                return true;
            } else {
                response.put("success", true);
                response.put("presentValue", false);
            }
            callbackContext.success(response);
            return true;

        } else if (action.equals("saveVersion")) {
            String jsonData = args.getString(0);
            JSONObject object = new JSONObject(jsonData);
            String version = object.getString("version");
            String file = object.getString("fileName");
            // Records a version without writing the data file.
            updateVersions(file, version, callbackContext, false);
            JSONObject response = new JSONObject();
            response.put("success", true);
            callbackContext.success(response);
            return true;

        } else if (action.equals("deleteFile")) {

            filename = args.getString(0);

            // The version entry is removed only when the file was actually deleted; the version
            // argument has no effect when deleting.
            boolean success = removeFile(filename);

            JSONObject response = new JSONObject();
            if (success) {
                updateVersions(filename, "1.0.0", callbackContext, true);
                response.put("success", success);
                callbackContext.success(response);
            } else {
                response.put("success", success);
                callbackContext.error(response);
            }

            return true;
        }

        // Unknown actions reply with an error and return false.
        JSONObject result = new JSONObject();
        result.put("success", false);
        result.put("errMessage", "Method not found");
        callbackContext.error(result);
        return false;
    }

    /**
     * True only when the platform deleteFile removed the file; a missing file gives false.
     */
    private boolean removeFile(String filename) {
        try {
            return this.cordova.getActivity().getApplicationContext().deleteFile(filename + ".txt");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier content, so the file holds only these lines. On failure
     * the error reply is sent here and the method returns normally, so callers check isFinished.
     */
    private void save(String fileName, String[] lines, CallbackContext callbackContext) throws JSONException {
        try {
            FileOutputStream fileOutputStream = this.cordova.getActivity().getApplicationContext().openFileOutput(fileName + ".txt", Context.MODE_PRIVATE);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));

            for (String line : lines) {
                bufferedWriter.write(line);
                bufferedWriter.newLine();
            }

            // Closing flushes the buffered text to the file; without it the buffered lines would
            // not be written.
            bufferedWriter.close();

        } catch (Exception e) {
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("errMessage", "Error occured during saving to file");
            callbackContext.error(result);
        }
    }

    // Returns the file's lines, or null when the file does not exist
    private String[] read(String filename, CallbackContext callbackContext) throws JSONException {
        // A read error other than a missing file also returns null, after an error reply has
        // already been sent.
        try {
            FileInputStream fileInputStream = this.cordova.getActivity().getApplicationContext().openFileInput(filename + ".txt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));

            List<String> response = new ArrayList<>();
            String line;

            // readLine drops line terminators, so a trailing newline adds no empty entry.
            while ((line = bufferedReader.readLine()) != null) {
                response.add(line);
            }
            bufferedReader.close();

            return response.toArray(new String[0]);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("errMessage", "Error occured during reading a file");
            callbackContext.error(result);
        }
        return null;
    }

    // The versions file holds one "fileName:version" entry per line
    public void updateVersions(String fileName, String version, CallbackContext callbackContext, boolean toDelete) throws JSONException {
        // For example fileName "cfg" and version "2.1" give the entry "cfg:2.1".
        String newString = fileName + ":" + version;
        try {
            // With no versions file, read returns null and the loop below throws. The catch then
            // starts a versions file holding only this entry, unless the entry is being deleted.
            String[] currentVersions = read("versions", callbackContext);

            boolean alreadySaved = false;
            for (String versionPair : currentVersions) {
                // The exact name before ":", as the copy loop below matches it.
                if (versionPair.split(":")[0].equals(fileName)) {
                    alreadySaved = true;
                    break;
                }
            }

            String[] newFileArray;
            if (toDelete) {
                if (alreadySaved == false) {
                    return;
                }
                // Deleting shrinks the list by one, since the entry is known to be present: three
                // entries become two.
                newFileArray = new String[currentVersions.length - 1];
            } else {
                // A new name needs one more slot; a known name reuses its slot. With
                // ["a:1","b:1"], saving b:2 gives ["a:1","b:2"] and saving c:1 gives three
                // entries, the new one last.
                newFileArray = new String[alreadySaved != true ? currentVersions.length + 1 : currentVersions.length];
            }

            int j = 0;
            for (String versionPair : currentVersions) {
                if (versionPair != null) {
                    String elem = versionPair.split(":")[0];
                    if (!elem.equals(fileName)) {
                        newFileArray[j] = versionPair;
                        j++;
                    }
                }
            }
            if (toDelete == false) {
                newFileArray[j] = newString;
            }
            // Rewrites the whole versions file with the new list.
            save("versions", newFileArray, callbackContext);
        } catch (Exception e) {

            JSONObject result = new JSONObject();
            try {
                String[] firstVersion = {newString};
                if (!toDelete) {
                    save("versions", firstVersion, callbackContext);
                }
            } catch (Exception e1) {
                // Reached only if writing the first entry throws; the reply then carries success
                // false.
                result.put("success", false);
                callbackContext.error(result);
            }
        }
    }

    /**
     * Returns the SSID of the connected Wi-Fi network, or null when Wi-Fi is not connected or the
     * name is empty.
     */
    public String getCurrentSsid() {
        String ssid = null;
        ConnectivityManager connManager = (ConnectivityManager) this.cordova.getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            final WifiManager wifiManager = (WifiManager) this.cordova.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                // The name is returned as WifiInfo reports it, without removing any surrounding
                // quotes.
                ssid = connectionInfo.getSSID();
            }
        }
        return ssid;
    }
}
