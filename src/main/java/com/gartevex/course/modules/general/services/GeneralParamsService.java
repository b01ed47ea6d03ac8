/*
 * Holds app-wide constants plus builders for request addresses and header sets. getBaseAddress
 * joins three parts, so CHANGES with "/GetChangesWebConnectionList" gives the base address
 * followed by "/api/Changes/GetChangesWebConnectionList".
 */
package com.gartevex.course.modules.general.services;

import com.gartevex.course.modules.general.models.EndpointService;
import com.gartevex.course.modules.general.models.HttpHeadersModel;

public class GeneralParamsService {
    public static final String appVersion = "1.0.1";
    public static final boolean notificationsOn = false;

    /**
     * The system property baseAddress points the app at another server, such as the booking API
     * stand-in on this machine.
     */
    public static final String baseAddress = System.getProperty("baseAddress", "https://ios.booking-app.example");

    /**
     * Shared and mutable: HttpClientService sends these headers on every request before its own,
     * so a per-request header with the same name overrides the one set here.
     */
    public static HttpHeadersModel applicationHeaders = new HttpHeadersModel();

    public static String getBaseAddress(EndpointService.EndpointsEnum service, String function) {
        return String.format("%s%s%s", baseAddress, EndpointService.getEndpoint(service), function);
    }

    /**
     * Each call builds a fresh model, so adding headers to the result never changes other
     * requests.
     */
    public static HttpHeadersModel getJsonHeaders() {
        return (new HttpHeadersModel())
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json");
    }

    public static HttpHeadersModel getPlainTextHeaders() {
        return (new HttpHeadersModel())
                .addHeader("Content-Type", "text/plain");
    }

    public static HttpHeadersModel getFormEncodedHeaders() {
        return (new HttpHeadersModel())
                .addHeader("Content-Type", "application/x-www-form-urlencoded");
    }
}
