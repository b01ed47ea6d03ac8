/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.exeptions;

public class PaymentOperationException extends Exception {
}
