/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.events;

public interface PaymentManagerCallback {
    void onPaymentSuccess(PaymentEndedEventArgs result);

    void onPaymentFailure(PaymentEndedEventArgs result);
}
