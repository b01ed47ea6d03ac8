/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.utils;

public class Settings {
    public static String getSDKVersion() {
        return "stand-in 1.0";
    }
}
