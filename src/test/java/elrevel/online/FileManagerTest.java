/*
 * Calls VoyFileManager's Cordova actions through Host.exec with JSON-string arguments, and reads
 * what JavaScript's success or error callback would receive. saveFile writes a named list of lines
 * together with a version, and getParams reads the lines back. getVersions lists name:version
 * entries in the order they were saved, and saveVersion and deleteFile change that list. The last
 * test calls getCurrentSsid directly against shadowed Wi-Fi and connectivity services.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gartevex.filemanager.VoyFileManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** VoyFileManager through Cordova, on the app's private files. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private Host host;

    @Before
    public void startApp() {
        host = new Host();
    }

    /**
     * Packs fileName, version and the lines (as a JSON array under params) into one JSON string,
     * the single argument saveFile takes.
     */
    private Host.Reply save(String fileName, String version, String... lines) throws Exception {
        return host.exec("VoyFileManager", "saveFile", new JSONObject().put("fileName", fileName)
                .put("version", version).put("params", new JSONArray(lines)).toString());
    }

    private JSONObject params(String fileName) throws Exception {
        // The answer carries presentValue and, when the file exists, the saved lines under value.
        return new JSONObject(host.exec("VoyFileManager", "getParams", fileName).succeeded());
    }

    private String versions() throws Exception {
        // The versions come back under value as an array of name:version strings.
        return new JSONObject(host.exec("VoyFileManager", "getVersions").succeeded()).getJSONArray("value").toString();
    }

    @Test
    public void saveFileStoresTheLinesAndGetParamsReadsThem() throws Exception {
        // The first save also starts the versions file.
        assertEquals("{\"success\":true}", save("routes", "1.0.0", "WAW-BER", "WAW-PRG").succeeded());
        assertEquals("{\"success\":true}", save("stops", "2.0.0", "Florenc").succeeded());

        JSONObject routes = params("routes");
        assertEquals(true, routes.getBoolean("presentValue"));
        assertEquals("[\"WAW-BER\",\"WAW-PRG\"]", routes.getJSONArray("value").toString());
        // A name that was never saved still succeeds, with presentValue false.
        assertFalse(params("never-saved").getBoolean("presentValue"));
    }

    @Test
    public void versionsFollowSavesAndSaveVersion() throws Exception {
        // Awaiting each save before the next one fixes the order of the versions list.
        save("routes", "1.0.0", "WAW-BER").await();
        save("stops", "2.0.0", "Florenc").await();
        assertEquals("[\"routes:1.0.0\",\"stops:2.0.0\"]", versions());

        assertEquals("{\"success\":true}", host.exec("VoyFileManager", "saveVersion",
                new JSONObject().put("fileName", "routes").put("version", "1.1.0").toString()).succeeded());
        // saveVersion drops the old routes entry and appends the new one at the end, so stops now
        // comes first.
        assertEquals("[\"stops:2.0.0\",\"routes:1.1.0\"]", versions());
    }

    @Test
    public void deleteFileRemovesTheFileAndItsVersion() throws Exception {
        save("routes", "1.0.0", "WAW-BER").await();
        save("stops", "2.0.0", "Florenc").await();

        // Deleting a file also removes its version entry.
        assertEquals("{\"success\":true}", host.exec("VoyFileManager", "deleteFile", "routes").succeeded());
        assertFalse(params("routes").getBoolean("presentValue"));
        assertEquals("[\"stops:2.0.0\"]", versions());
        // Deleting it again finds no file, and says so.
        assertEquals("{\"success\":false}", host.exec("VoyFileManager", "deleteFile", "routes").failed());
    }

    @Test
    public void versionsKeepANameThatContainsAnother() throws Exception {
        save("busstops", "1.0.0", "Erdberg").await();
        save("stops", "2.0.0", "Florenc").await();
        assertEquals("[\"busstops:1.0.0\",\"stops:2.0.0\"]", versions());

        host.exec("VoyFileManager", "deleteFile", "stops").await();
        // Deleting stops leaves busstops:1.0.0, so an entry is removed by its whole name, not by a
        // substring match.
        assertEquals("[\"busstops:1.0.0\"]", versions());
    }

    @Test
    public void anUnknownActionIsAnError() throws Exception {
        // The plugin answers an action it does not handle with an errMessage error, rather than
        // Cordova's invalid-action status.
        assertEquals("{\"success\":false,\"errMessage\":\"Method not found\"}",
                host.exec("VoyFileManager", "renameFile", "routes").failed());
    }

    @Test
    public void currentSsidWhileWifiIsConnected() {
        // getCurrentSsid is called on the plugin instance directly, without going through exec.
        VoyFileManager files = (VoyFileManager) host.plugin("VoyFileManager");
        ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager) host.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Depot");
        shadowOf(wifi).setConnectionInfo(info);

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The SSID comes back wrapped in quotes, so Depot is returned as "Depot".
        assertEquals("\"Depot\"", files.getCurrentSsid());

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // With Wi-Fi disconnected, the same connection info gives null, so the connectivity state
        // decides whether any SSID is returned.
        assertNull(files.getCurrentSsid());
    }
}
