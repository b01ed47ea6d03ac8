/*
 * These tests drive the three payment plugins through Host.exec and read each Host.Reply only
 * after the outcome has been set up. For ManageDotPay, the PaymentManager singleton records the
 * last payment and method id, and payNext or failNext choose how the next payment ends. Przelewy
 * and Sofort each start an activity for a result. For those, a test takes the Intent with
 * startedForResult, may build the activity with run, then hands a result back with deliver before
 * reading the reply.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gartevex.payment.sofort.SofortPaymentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.mobiltek.paymentsmobile.dotpay.managers.PaymentManager;
import pl.mobiltek.paymentsmobile.dotpay.model.PaymentInformation;
import pl.mobiltek.paymentsmobile.dotpay.utils.Settings;
import pl.przelewy24.p24lib.transfer.TransferActivity;
import pl.przelewy24.p24lib.transfer.TransferResult;

/** ManageDotPay and Przelewy through the SDK stand-ins in stubs/, and Sofort's payment page. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    private Host host;

    @Before
    public void startApp() {
        host = new Host();
    }

    /**
     * Only channelGroup and methodId vary between calls. The other fields are fixed so the tests
     * can check how each one is mapped into PaymentInformation.
     */
    private static String dotpay(String channelGroup, String methodId) throws Exception {
        return new JSONObject().put("amount", "12.50").put("currency", "PLN").put("clientName", "Anna")
                .put("clientLastName", "Nowak").put("clientEmail", "anna@example.com").put("transactionDesc", "Ticket 7")
                .put("merchantId", "700123").put("channelGroup", channelGroup).put("methodId", methodId)
                .put("sessionId", "S-42").put("language", "pl").toString();
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    @Test
    public void dotpayPaymentEndsUnpaidPaidOrFailed() throws Exception {
        // Nothing is armed on PaymentManager yet, so this payment takes the default outcome.
        Host.Reply unpaid = host.exec("ManageDotPay", "payFormPayment", dotpay("transfers", "73"));
        // A query while the payment runs is answered on its own; the payment keeps its callback.
        assertEquals(Settings.getSDKVersion(), host.exec("ManageDotPay", "getSDKVersion").succeeded());
        // With neither payNext nor failNext armed, the payment still succeeds but reports payment
        // false.
        assertEquals("{\"success\":true,\"payment\":false}", unpaid.succeeded());
        PaymentInformation payment = PaymentManager.getInstance().lastPayment;
        // The string "12.50" becomes the number 12.5. transactionDesc becomes the description,
        // clientLastName is stored under "lastname" in senderInformation, and methodId "73"
        // becomes the int 73.
        assertEquals(12.5, payment.amount, 0);
        assertEquals("700123", payment.merchantId);
        assertEquals("Ticket 7", payment.description);
        assertEquals("Nowak", payment.senderInformation.get("lastname"));
        assertEquals(73, PaymentManager.getInstance().lastMethodId);

        // payNext makes the next payment end paid.
        PaymentManager.getInstance().payNext();
        assertEquals("{\"success\":true,\"payment\":true}", host.exec("ManageDotPay", "payFormPayment", dotpay("transfers", "73")).succeeded());

        // failNext makes the next payment fail, and its message comes back as errMessage inside a
        // JSON object whose success is false.
        PaymentManager.getInstance().failNext("card declined");
        JSONObject failed = json(host.exec("ManageDotPay", "payFormPayment", dotpay("transfers", "73")).failed());
        assertFalse(failed.getBoolean("success"));
        assertEquals("card declined", failed.getString("errMessage"));
    }

    @Test
    public void dotpayPaymentInformationFollowsTheRequest() throws Exception {
        // await only waits for the reply; this test checks the request that was built, not the
        // outcome.
        host.exec("ManageDotPay", "payFormPayment", dotpay("cards", "0")).await();
        PaymentInformation payment = PaymentManager.getInstance().lastPayment;
        // channelGroup goes into additionalInformation under channel_groups, and sessionId becomes
        // the control field.
        assertEquals("cards", payment.additionalInformation.get("channel_groups"));
        assertEquals("S-42", payment.control);
        // No method id starts the SDK without one.
        assertEquals(0, PaymentManager.getInstance().lastMethodId);

        // An empty channelGroup leaves the channel_groups key out entirely rather than storing an
        // empty value.
        host.exec("ManageDotPay", "payFormPayment", dotpay("", "5")).await();
        assertFalse(PaymentManager.getInstance().lastPayment.additionalInformation.containsKey("channel_groups"));
    }

    @Test
    public void dotpayQueries() throws Exception {
        assertEquals(Settings.getSDKVersion(), host.exec("ManageDotPay", "getSDKVersion").succeeded());
        // Both sides are re-serialised through JSONArray, so spacing does not matter but element
        // order does.
        assertEquals(new JSONArray("[\"PLN\",\"EUR\",\"USD\",\"GBP\"]").toString(),
                new JSONArray(host.exec("ManageDotPay", "getAvaiableCurrencies").succeeded()).toString());
        assertEquals(new JSONArray("[\"pl\",\"en\",\"de\"]").toString(),
                new JSONArray(host.exec("ManageDotPay", "getLanguages").succeeded()).toString());
        // getChannels is compared as plain text in the "[a, b, c]" list format, not as JSON.
        assertEquals("[cards, transfers, blik]", host.exec("ManageDotPay", "getChannels").succeeded());
    }

    /**
     * The plugin's arguments are passed as one JSON string, including the merchant id, crcKey and
     * session id.
     */
    private Host.Reply przelewy() throws Exception {
        return host.exec("Przelewy", "pay", new JSONObject().put("amount", "19.99").put("currency", "PLN")
                .put("language", "pl").put("clientCountry", "PL").put("clientEmail", "anna@example.com")
                .put("transactionDesc", "Ticket 7").put("methodId", "25").put("merchantId", "64195")
                .put("crcKey", "c0ffee").put("sessionId", "S-42").toString());
    }

    @Test
    public void przelewyTransferEndsUnpaidFailedOrPaid() throws Exception {
        Host.Reply unpaid = przelewy();
        Intent started = host.startedForResult();
        assertEquals(TransferActivity.class.getName(), started.getComponent().getClassName());
        // The amount "19.99" arrives as the int 1999, that is, in hundredths.
        assertEquals(1999, started.getIntExtra("amount", 0));
        assertEquals("PLN", started.getStringExtra("currency"));
        assertEquals("S-42", started.getStringExtra("sessionId"));
        // methodId "25" is passed on as the int extra "method".
        assertEquals(25, started.getIntExtra("method", 0));
        // Delivering the activity itself hands back whatever result it set. Here no transfer
        // result was set, and that reads as unpaid.
        TransferActivity transfer = host.run(TransferActivity.class, started);
        host.deliver(started, transfer);
        assertEquals("{\"success\":true,\"payment\":false}", unpaid.succeeded());

        Host.Reply failed = przelewy();
        started = host.startedForResult();
        // A TransferResult marked unsuccessful fails the reply, with its code as errCode.
        host.deliver(started, Activity.RESULT_OK, new Intent().putExtra(TransferActivity.RESULT, new TransferResult(false, "err57")));
        assertEquals("{\"success\":false,\"errCode\":\"err57\"}", failed.failed());

        Host.Reply paid = przelewy();
        started = host.startedForResult();
        // A successful TransferResult with no error code ends paid.
        host.deliver(started, Activity.RESULT_OK, new Intent().putExtra(TransferActivity.RESULT, new TransferResult(true, null)));
        assertEquals("{\"success\":true,\"payment\":true}", paid.succeeded());
    }

    /**
     * The same payment and return addresses are used each time; only the HTTP method varies.
     */
    private String sofort(String method) throws Exception {
        return new JSONObject().put("paymentUrl", "https://pay.example/order/7").put("returnUrl", "https://shop.example/done")
                .put("httpMethod", method).put("body", "order=7").toString();
    }

    @Test
    public void sofortPageEndsPaidAtTheReturnAddressOrDoneAndUnpaidOnBack() throws Exception {
        Host.Reply returned = host.exec("Sofort", "payForOrder", sofort("GET"));
        Intent started = host.startedForResult();
        SofortPaymentActivity page = host.run(SofortPaymentActivity.class, started);
        WebView web = page.findViewById(R.id.paymentView);
        assertEquals("https://pay.example/order/7", shadowOf(web).getLastLoadedUrl());
        // A link that stays on the payment site does not finish the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example/order/7/step2");
        assertFalse(page.isFinishing());
        // A link to the return address, here with a query added, finishes the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/done?status=OK");
        assertTrue(page.isFinishing());
        host.deliver(started, page);
        // Reaching the return address counts as paid.
        assertEquals("{\"success\":true,\"payment\":true}", returned.succeeded());

        Host.Reply done = host.exec("Sofort", "payForOrder", sofort("POST"));
        started = host.startedForResult();
        page = host.run(SofortPaymentActivity.class, started);
        // clickMenuItem returns true only if the page handled the item. Choosing payment_done ends
        // paid even though no return address was reached.
        assertTrue(shadowOf(page).clickMenuItem(R.id.payment_done));
        host.deliver(started, page);
        assertEquals("{\"success\":true,\"payment\":true}", done.succeeded());

        Host.Reply back = host.exec("Sofort", "payForOrder", sofort("GET"));
        started = host.startedForResult();
        page = host.run(SofortPaymentActivity.class, started);
        // Leaving with back still succeeds, but reports payment false.
        page.onBackPressed();
        host.deliver(started, page);
        assertEquals("{\"success\":true,\"payment\":false}", back.succeeded());

        // Fields sent as null read as empty: the page loads by GET and has no return address.
        host.exec("Sofort", "payForOrder", new JSONObject().put("paymentUrl", "https://pay.example/order/8")
                .put("returnUrl", JSONObject.NULL).put("httpMethod", JSONObject.NULL).put("body", JSONObject.NULL).toString());
        page = host.run(SofortPaymentActivity.class, host.startedForResult());
        web = page.findViewById(R.id.paymentView);
        assertEquals("https://pay.example/order/8", shadowOf(web).getLastLoadedUrl());
        // Without a return address, no link is taken over: the web view loads it itself and the
        // page stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example/order/8/step2"));

        // An argument that is not a JSON object answers unpaid rather than failing.
        assertEquals("{\"success\":true,\"payment\":false}", host.exec("Sofort", "payForOrder", "").succeeded());
    }
}
