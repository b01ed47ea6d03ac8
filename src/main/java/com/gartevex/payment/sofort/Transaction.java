/*
 * Mutable holder for one Sofort payment request: the page to open, the URL prefix that marks its
 * end, the HTTP method and the request body. Every field starts as an empty string, which
 * SofortPaymentActivity treats as not set, while the setters store null as given.
 */
package com.gartevex.payment.sofort;

public class Transaction {
    private String paymentUrl = "";
    private String returnUrl = "";
    private String httpMethod = "";
    private String body = "";

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getBody() {
        return body;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
