/*
 * Holds one stop's id, name, city, info text and departure and arrival strings, all set once
 * through the constructor. Only the info text and the two time strings can be read back. The
 * nested city type stores a name, country and id with no getters at all.
 */
package com.gartevex.course.modules.search.models;

/**
 * One stop of a course, with its city and its times as "MM/dd/yyyy HH:mm:ss".
 */
public class CourseBusStop {

    private int id;
    private String name;
    private CourseCity city;
    private String info;
    /**
     * Kept as the raw string; nothing in this class parses it or checks its format.
     */
    private String departure;
    private String arrival;

    public CourseBusStop(int id, String name, CourseCity city, String info, String departure, String arrival) {
        this.id = id;
        this.name = name;
        this.city = city;
        this.info = info;
        this.departure = departure;
        this.arrival = arrival;
    }

    public String getInfo() {
        return info;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrival() {
        return arrival;
    }

    public static class CourseCity {

        private String name;
        private String country;
        private int id;

        public CourseCity(String name, String country, int id) {
            this.name = name;
            this.country = country;
            this.id = id;
        }
    }
}
