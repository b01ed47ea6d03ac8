/* Stand-in for the Przelewy24 payment SDK, which no registry here serves: only the members Przelewy calls. */
package pl.przelewy24.p24lib.transfer.direct;

import android.os.Bundle;

public class TrnDirectParams {
    private final Bundle extras;

    private TrnDirectParams(TransactionParams params) {
        extras = new Bundle(params.values());
    }

    public static TrnDirectParams create(TransactionParams params) {
        return new TrnDirectParams(params);
    }

    public void setSandbox(boolean sandbox) {
        extras.putBoolean("sandbox", sandbox);
    }

    /** The transaction as the transfer screen's extras. */
    public Bundle toExtras() {
        return new Bundle(extras);
    }
}
