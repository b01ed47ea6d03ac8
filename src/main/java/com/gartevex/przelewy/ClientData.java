/*
 * Package-private value bundle that Przelewy fills from the JavaScript payment info and reads when
 * building transaction parameters; price holds the amount in hundredths, so 12.34 is stored as
 * 1234.
 */
package com.gartevex.przelewy;

class ClientData {
    public int price;
    public String currency;
    public String language;
    public String clientCountry;
    public String clientEmail;
    public String transactionDesc;

    ClientData(int price, String currency, String language, String clientCountry, String clientEmail, String transactionDesc) {
        this.price = price;
        this.currency = currency;
        this.language = language;
        this.clientCountry = clientCountry;
        this.clientEmail = clientEmail;
        this.transactionDesc = transactionDesc;
    }
}
