/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay;

/** Colours of the SDK's own payment screens; the stand-in shows none and only keeps them. */
public class Configuration {
    private static int toolBarBackgroundColor;
    private static int buttonBackgroundColorResource;
    private static int paymentInfoBackgroundColor;

    public static void setToolBarBackgroundColor(int color) {
        toolBarBackgroundColor = color;
    }

    public static void setButtonBackgroundColorResource(int color) {
        buttonBackgroundColorResource = color;
    }

    public static void setPaymentInfoBackgroundColor(int color) {
        paymentInfoBackgroundColor = color;
    }
}
