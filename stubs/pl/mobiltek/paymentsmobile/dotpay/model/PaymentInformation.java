/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.model;

import java.util.Map;

/** What a payment is for; the stand-in keeps it as the payment it was handed. */
public class PaymentInformation {
    public final String merchantId;
    public final double amount;
    public final String description;
    public final String currency;
    public Map<String, String> senderInformation;
    public Map<String, String> additionalInformation;
    public String control;

    public PaymentInformation(String merchantId, double amount, String description, String currency) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.description = description;
        this.currency = currency;
    }

    public void setSenderInformation(Map<String, String> senderInformation) {
        this.senderInformation = senderInformation;
    }

    public void setAdditionalInformation(Map<String, String> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setControl(String control) {
        this.control = control;
    }
}
