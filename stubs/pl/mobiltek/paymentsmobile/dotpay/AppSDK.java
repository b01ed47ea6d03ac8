/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay;

import android.content.Context;

public class AppSDK {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
