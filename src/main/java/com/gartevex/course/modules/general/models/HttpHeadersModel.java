/*
 * Builds a set of HTTP header name/value pairs through chained calls, one value per name.
 */
package com.gartevex.course.modules.general.models;

import java.util.HashMap;

public class HttpHeadersModel {
    private HashMap<String, String> headers = new HashMap<>();

    public HttpHeadersModel() {
    }

    public HttpHeadersModel removeHeader(String key) {
        headers.remove(key);

        return this;
    }

    public HttpHeadersModel addHeader(String key, String value) {
        removeHeader(key);

        headers.put(key, value);

        return this;
    }

    public HashMap<String, String> getHeaders() {
        // Returns a shallow copy, so changing the returned map leaves this model's headers as they
        // were.
        return (HashMap<String, String>) headers.clone();
    }
}
