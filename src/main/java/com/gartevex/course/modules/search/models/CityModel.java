package com.gartevex.course.modules.search.models;

/**
 * A city of a search form, as the caller's JSON and the booking server name it.
 */
public class CityModel {

    private String name;
    private int id;
    private String country;
    private double latitude;
    private double longitude;

    public CityModel(String name, int id, String country, double latitude, double longitude) {
        this.name = name;
        this.id = id;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }
}
