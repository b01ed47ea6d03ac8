/*
 * Converts between RequestMethodsEnum values and the method names that
 * HttpURLConnection.setRequestMethod takes, in both directions.
 */
package com.gartevex.course.modules.general.models;

public class HttpRequestMethods {
    public enum RequestMethodsEnum {
        GET, POST, PUT, DELETE
    }

    /**
     * SendHttpRequest.getRequestMethod uses this to name the verb for the connection; every
     * constant has its own case.
     */
    public static String getRequestMethod(RequestMethodsEnum e) {
        switch(e) {
            case GET:
                return "GET";
            case PUT:
                return "PUT";
            case POST:
                return "POST";
            case DELETE:
                return "DELETE";
            default:
                return "";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "post" or any unknown name falls back to GET, and a
     * null argument throws NullPointerException from the string switch.
     */
    public static RequestMethodsEnum getRequestEnum(String request) {
        switch (request) {
            case "GET":
                return RequestMethodsEnum.GET;
            case "PUT":
                return RequestMethodsEnum.PUT;
            case "POST":
                return RequestMethodsEnum.POST;
            case "DELETE":
                return RequestMethodsEnum.DELETE;
            default:
                return RequestMethodsEnum.GET;
        }
    }
}
