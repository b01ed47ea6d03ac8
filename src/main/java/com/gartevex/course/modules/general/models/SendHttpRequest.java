/*
 * Describes one outgoing request: a URL string, a method and an optional body object.
 * HttpClientService reads it to open the connection and, for POST or PUT with a body, writes that
 * body, passed through when it is a String and serialized to JSON with Gson otherwise.
 */
package com.gartevex.course.modules.general.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;
import java.net.URL;

public class SendHttpRequest<REQ_T> {
    private String url;
    private HttpRequestMethods.RequestMethodsEnum requestMethod;
    private REQ_T request;

    public SendHttpRequest(String url, HttpRequestMethods.RequestMethodsEnum method) {
        this.url = url;
        this.requestMethod = method;
    }

    public SendHttpRequest<REQ_T> setRequest(REQ_T request) {
        this.request = request;

        return this;
    }

    /**
     * Parsed on every call; a malformed string yields null, which HttpClientService.run reports as
     * invalid_url instead of connecting.
     */
    public URL getUrl() {
        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            u = null;
        }

        return u;
    }

    public String getRequestMethod() {
        return HttpRequestMethods.getRequestMethod(requestMethod);
    }

    public HttpRequestMethods.RequestMethodsEnum getRequestMethodEnum() {
        return requestMethod;
    }

    /**
     * True only when a body is set and the method is POST or PUT, so a body given with GET or
     * DELETE is never sent.
     */
    public boolean isRequest() {
        if (request != null && (requestMethod == HttpRequestMethods.RequestMethodsEnum.POST || requestMethod == HttpRequestMethods.RequestMethodsEnum.PUT)) return true;

        return false;
    }

    public String getRequest() {
        if (!isRequest()) return "";
        if (request instanceof String) return (String) request;

        Gson gson = (new GsonBuilder()).create();

        return gson.toJson(request);
    }
}
