/* Stand-in for the Dotpay payment SDK, which no registry here serves: only the members ManageDotPay calls. */
package pl.mobiltek.paymentsmobile.dotpay.model.Json;

public class Language {
    private final String lang;

    public Language(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }
}
