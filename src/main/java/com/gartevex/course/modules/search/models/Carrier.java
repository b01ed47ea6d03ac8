/*
 * Holds a carrier's id, name and rating, set once by the constructor; only the name can be read
 * back from outside.
 */
package com.gartevex.course.modules.search.models;

/**
 * The carrier that runs a course.
 */
public class Carrier {

    private String id;
    private String name;
    private int rating;

    public Carrier(String id, String name, int rating) {
        this.id = id;
        this.name = name;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }
}
