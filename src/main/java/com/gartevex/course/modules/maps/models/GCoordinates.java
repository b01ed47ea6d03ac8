package com.gartevex.course.modules.maps.models;

/**
 * Navigation target read from JavaScript; a value may come with a decimal comma.
 */
public class GCoordinates {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
