/*
 * These tests call qrcodeScanner through Cordova and read each reply after the started activity
 * has delivered its result. Native graphics mode makes Robolectric draw real bitmaps. That lets
 * the PNG returned by encodeQrCode be decoded again here with ZXing on java.awt images, so the
 * tests check the encoding without relying on the plugin's own code.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevex.qrcode.CaptureActivityPortrait;
import com.gartevex.qrcode.QrcodeDisplayActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** qrcodeScanner through Cordova: encoding, scanning, showing a code, and exit_app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    private Host host;

    @Before
    public void startApp() {
        host = new Host();
    }

    /**
     * The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
     * wrapped Base64 from the plugin still decodes. The ARGB pixels are turned into luminance and
     * then binarised, and QRCodeReader throws if it finds no code.
     */
    private static String decode(String base64Png) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64Png)));
        // Reading with a scan size equal to the width gives one row after another, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void encodeQrCodeGivesAPngOfTheText() throws Exception {
        // The arguments are the text, width and height, and the reply is the PNG as Base64.
        String png = host.exec("qrcodeScanner", "encodeQrCode", "TICKET-2026-0042", 200, 200).succeeded();
        assertEquals("TICKET-2026-0042", decode(png));

        // Empty text fails with the reply "error".
        assertEquals("error", host.exec("qrcodeScanner", "encodeQrCode", "", 200, 200).failed());
    }

    @Test
    public void scanQrCodeOpensThePortraitCaptureAndAnswersItsResult() throws Exception {
        Host.Reply scanned = host.exec("qrcodeScanner", "scanQrCode");
        Intent started = host.startedForResult();
        assertEquals(CaptureActivityPortrait.class.getName(), started.getComponent().getClassName());
        // The FORMATS extra limits the scan to QR codes.
        assertEquals("QR_CODE", started.getStringExtra(Intents.Scan.FORMATS));
        host.run(CaptureActivityPortrait.class, started);

        // A RESULT_OK carrying a scan result answers with that text.
        host.deliver(started, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "TICKET-7")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertEquals("TICKET-7", scanned.succeeded());

        Host.Reply cancelled = host.exec("qrcodeScanner", "scanQrCode");
        // A cancelled scan with no data fails with "qr code not parsed".
        host.deliver(host.startedForResult(), Activity.RESULT_CANCELED, null);
        assertEquals("qr code not parsed", cancelled.failed());
    }

    @Test
    public void displayQrCodeShowsTheTextAndImageThenAnswers() throws Exception {
        // The Base64 PNG from encodeQrCode is passed straight to displayQrCode. The shown bitmap
        // keeps the requested width of 120.
        String png = host.exec("qrcodeScanner", "encodeQrCode", "TICKET-9", 120, 120).succeeded();
        Host.Reply shown = host.exec("qrcodeScanner", "displayQrCode", "Ticket 9", png);
        Intent started = host.startedForResult();
        QrcodeDisplayActivity display = host.run(QrcodeDisplayActivity.class, started);
        assertEquals("Ticket 9", ((TextView) display.findViewById(R.id.qrcode_content)).getText().toString());
        Bitmap image = ((BitmapDrawable) ((ImageView) display.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        assertEquals(120, image.getWidth());

        // The reply comes only once the display activity finishes and its result is delivered.
        // succeeded() then only requires that it was a success.
        display.finish();
        host.deliver(started, display);
        shown.succeeded();
    }

    @Test
    public void exitAppFinishesTheApp() throws Exception {
        // exit_app finishes the Host's own activity.
        host.exec("qrcodeScanner", "exit_app").succeeded();
        assertTrue(host.activity.isFinishing());
    }
}
