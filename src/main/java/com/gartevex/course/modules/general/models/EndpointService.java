/*
 * Maps each EndpointsEnum value to its API path prefix, which GeneralParamsService.getBaseAddress
 * places between the base address and the function name.
 */
package com.gartevex.course.modules.general.models;

public class EndpointService {
    public enum EndpointsEnum {
        COURSES, CHANGES
    }

    public static final String coursesApi = "/api/Courses";
    public static final String changesApi = "/api/Changes";

    public static String getEndpoint(EndpointsEnum service) {
        switch(service) {
            case CHANGES:
                return changesApi;
            case COURSES:
                return coursesApi;
            default:
                return "";
        }
    }
}
