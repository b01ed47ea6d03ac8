/*
 * Holds one payment's client and order data, filled once by the constructor from the parsed JSON;
 * ManageDotPay reads it through the getters when it builds the payment information. The class has
 * no setters, so values cannot change after construction.
 */
package com.gartevex.dotpay;

public class ShopData {

    private String name;
    private String lastName;
    private String email;
    private String merchantId;
    /**
     * The amount as already parsed to a double, for example 12.5 from the text "12.50".
     */
    private double productPrice;
    private String description;
    private String currency;
    private String language;

    /**
     * Arguments come in the same order as the ManageDotPay call: first name, surname, email,
     * merchant id, price, description, currency, language.
     */
    public ShopData(String firstName, String surname, String email, String merchantId, double productPrice, String description, String currency, String language) {
        this.name = firstName;
        this.lastName = surname;
        this.email = email;
        this.merchantId = merchantId;
        this.productPrice = productPrice;
        this.description = description;
        this.currency = currency;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }
}
