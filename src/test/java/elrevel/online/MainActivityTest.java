/*
 * This test checks that the Host's Cordova setup has loaded each of the seven plugin classes and
 * initialised it against the Host's own web view.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.gartevex.course.CourseSearchPlugin;
import com.gartevex.course.GMapsPlugin;
import com.gartevex.dotpay.ManageDotPay;
import com.gartevex.filemanager.VoyFileManager;
import com.gartevex.payment.sofort.Sofort;
import com.gartevex.przelewy.Przelewy;
import com.gartevex.qrcode.qrcodeScanner;

import org.apache.cordova.CordovaPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsCordovaWithEveryPluginOfConfigXml() {
        Host host = new Host();
        Class<?>[] plugins = {CourseSearchPlugin.class, GMapsPlugin.class, ManageDotPay.class, Przelewy.class,
                Sofort.class, qrcodeScanner.class, VoyFileManager.class};
        for (Class<?> type : plugins) {
            // The lookup uses each class's simple name, so this test holds only while every plugin
            // is registered under exactly that name.
            CordovaPlugin plugin = host.plugin(type.getSimpleName());
            assertEquals(type, plugin.getClass());
            // Cordova initialised it for this web view.
            assertSame(host.webView, plugin.webView);
        }
    }
}
