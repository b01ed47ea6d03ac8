/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay;

import android.content.Context;

public class AppSDK {
    /** The stand-in needs nothing from the app to take payments. */
    public static void initialize(Context appContext) {
    }
}
