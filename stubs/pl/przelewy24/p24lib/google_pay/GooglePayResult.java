/* Stand-in for the Przelewy24 payment SDK, which no registry here serves: only the members Przelewy calls. */
package pl.przelewy24.p24lib.google_pay;

import java.io.Serializable;

public class GooglePayResult implements Serializable {
    private final boolean completed;
    private final String errorCode;

    public GooglePayResult(boolean completed, String errorCode) {
        this.completed = completed;
        this.errorCode = errorCode;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isError() {
        return errorCode != null;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
