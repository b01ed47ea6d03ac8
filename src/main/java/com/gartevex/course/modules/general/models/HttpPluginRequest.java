/*
 * Plain mutable holder for an endpoint address, an HTTP method name kept as text, and a parse
 * flag, each with a getter and setter.
 */
package com.gartevex.course.modules.general.models;

public class HttpPluginRequest {
    private String endpointAddress;
    /**
     * Kept as free text; HttpRequestMethods.getRequestEnum can map it to an enum value, treating
     * unknown names as GET.
     */
    private String method;
    /**
     * Only stored and returned here; this class attaches no behavior to it.
     */
    private boolean parse;

    public HttpPluginRequest(String endpoint, String method, boolean parse) {
        this.endpointAddress = endpoint;
        this.method = method;
        this.parse = parse;
    }

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(String endpointAddress) {
        this.endpointAddress = endpointAddress;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isParse() {
        return parse;
    }

    public void setParse(boolean parse) {
        this.parse = parse;
    }
}
