/* Stand-in for the Przelewy24 payment SDK, which no registry here serves: only the members Przelewy calls. */
package pl.przelewy24.p24lib.transfer;

import java.io.Serializable;

public class TransferResult implements Serializable {
    private final boolean success;
    private final String errorCode;

    public TransferResult(boolean success, String errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
