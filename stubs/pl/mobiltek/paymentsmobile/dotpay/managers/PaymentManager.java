/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import pl.mobiltek.paymentsmobile.dotpay.events.PaymentEndedEventArgs;
import pl.mobiltek.paymentsmobile.dotpay.exeptions.NoConnectionException;
import pl.mobiltek.paymentsmobile.dotpay.exeptions.PaymentOperationException;
import pl.mobiltek.paymentsmobile.dotpay.events.PaymentManagerCallback;
import pl.mobiltek.paymentsmobile.dotpay.model.Json.Currency;
import pl.mobiltek.paymentsmobile.dotpay.model.Json.Language;
import pl.mobiltek.paymentsmobile.dotpay.model.PaymentInformation;

/**
 * Takes a payment and ends it on the main thread through the callback, unpaid (interrupted) unless
 * a test's own call to payNext or failNext says otherwise for the next one.
 */
public class PaymentManager {
    private static final PaymentManager instance = new PaymentManager();

    private PaymentManagerCallback callback;
    private String applicationLanguage;
    private String applicationVersion;
    private final List<Currency> currencies = Arrays.asList(new Currency("PLN"), new Currency("EUR"), new Currency("USD"), new Currency("GBP"));
    private final List<Language> languages = Arrays.asList(new Language("pl"), new Language("en"), new Language("de"));
    private final List<String> channels = Arrays.asList("cards", "transfers", "blik");

    /** The last payment handed in, and the method id it came with (0 without one). */
    public PaymentInformation lastPayment;
    public int lastMethodId;
    private boolean payNext;
    private String failNext;

    public static PaymentManager getInstance() {
        return instance;
    }

    public void setPaymentManagerCallback(PaymentManagerCallback callback) {
        this.callback = callback;
    }

    public void setApplicationLanguage(String language) {
        this.applicationLanguage = language;
    }

    public void setApplicationVersion(String version) {
        this.applicationVersion = version;
    }

    public List<Currency> getCurrencies() throws PaymentOperationException, NoConnectionException {
        return currencies;
    }

    public List<Language> getLanguages() throws PaymentOperationException, NoConnectionException {
        return languages;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void payment(Context context, int methodId, PaymentInformation information) {
        lastMethodId = methodId;
        start(information);
    }

    public void initialize(Context context, PaymentInformation information) {
        lastMethodId = 0;
        start(information);
    }

    /** Test hook: the next payment ends paid. */
    public void payNext() {
        payNext = true;
    }

    /** Test hook: the next payment fails with this message. */
    public void failNext(String errorMessage) {
        failNext = errorMessage;
    }

    private void start(PaymentInformation information) {
        lastPayment = information;
        final boolean paid = payNext;
        final String error = failNext;
        payNext = false;
        failNext = null;
        final PaymentManagerCallback target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                target.onPaymentFailure(new PaymentEndedEventArgs(null, new PaymentEndedEventArgs.ErrorResult(error)));
            } else {
                target.onPaymentSuccess(new PaymentEndedEventArgs(new PaymentEndedEventArgs.PaymentResult(!paid), null));
            }
        });
    }
}
