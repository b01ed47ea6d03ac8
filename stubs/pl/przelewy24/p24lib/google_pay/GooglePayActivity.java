/* Stand-in for the Przelewy24 payment SDK, which no registry here serves: only the members Przelewy calls. */
package pl.przelewy24.p24lib.google_pay;

import android.content.Intent;

/** Nothing starts Google Pay here; only the result parsing that Przelewy names. */
public class GooglePayActivity {
    public static final String RESULT = "googlePayResult";

    public static GooglePayResult parseResult(Intent data) {
        return (GooglePayResult) data.getSerializableExtra(RESULT);
    }
}
