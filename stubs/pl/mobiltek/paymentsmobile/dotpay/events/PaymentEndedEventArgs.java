/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.events;

/** How a payment ended: a payment result (paid or interrupted) or an error result. */
public class PaymentEndedEventArgs {
    private final PaymentResult paymentResult;
    private final ErrorResult errorResult;

    public PaymentEndedEventArgs(PaymentResult paymentResult, ErrorResult errorResult) {
        this.paymentResult = paymentResult;
        this.errorResult = errorResult;
    }

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }

    public ErrorResult getErrorResult() {
        return errorResult;
    }

    public static class PaymentResult {
        private final boolean transactionInterrupted;

        public PaymentResult(boolean transactionInterrupted) {
            this.transactionInterrupted = transactionInterrupted;
        }

        public boolean isTransactionInterrupted() {
            return transactionInterrupted;
        }
    }

    public static class ErrorResult {
        private final String errorMessage;

        public ErrorResult(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
