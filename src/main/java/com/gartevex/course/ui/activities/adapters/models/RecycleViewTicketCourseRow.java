/*
 * Carries the display data for one bus course in a results list: departure and arrival, travel
 * time, stop details, carrier, price and currency, passenger count and the rekomendacja value. The
 * constructor fills every own field but leaves the inherited title and layout id unset, so callers
 * chain the base class setters, as CourseListFragment does with setLayoutId. The two translation
 * strings start with fixed texts and can be replaced through the chained setters at the end.
 */
package com.gartevex.course.ui.activities.adapters.models;

public class RecycleViewTicketCourseRow extends RecycleViewBaseRowModel {
    private boolean isOpen;

    private String departure;
    private String arrival;
    private int travelTime;
    private String busStopFromInfo;
    private String busStopToInfo;
    private String carrierName;
    private double price;
    private String currency;
    private boolean isDeparture;
    private int passengers;
    /**
     * Passed straight through from Course.getRekomendacja; no range is checked here.
     */
    private int rekomendacja;

    /**
     * Filled from the constructor's last parameter. CourseListFragment always passes
     * "pl-PL".
     */
    public String languageVersion;
    /**
     * Format pattern with one %s placeholder; public and mutable like recommendTranslation, so it
     * can be set directly or through its chained setter.
     */
    public String peopleCountTranslation = "/ %s os.";
    public String recommendTranslation = "Recommend";


    /**
     * Arguments map to fields in order; the two booleans (first and tenth) and the trailing ints
     * can be swapped without a compile error, so keep call sites in this order.
     */
    public RecycleViewTicketCourseRow(boolean isOpen, String departure, String arrival,
                                      int travelTime, String busStopFromInfo, String busStopToInfo,
                                      String carrierName, double price, String currency,
                                      boolean isDeparture, int passengers, int rekomendacja, String languageVersion) {
        this.isOpen = isOpen;
        this.departure = departure;
        this.arrival = arrival;
        this.travelTime = travelTime;
        this.busStopFromInfo = busStopFromInfo;
        this.busStopToInfo = busStopToInfo;
        this.carrierName = carrierName;
        this.price = price;
        this.currency = currency;
        this.isDeparture = isDeparture;
        this.passengers = passengers;
        this.rekomendacja = rekomendacja;
        this.languageVersion = languageVersion;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The plain field setters return void and cannot be chained, unlike the two translation
     * setters.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getDeparture() {
        return departure;
    }

    /**
     * Sets the departure text; the boolean overload further down sets the isDeparture flag
     * instead, so the argument type picks which field changes.
     */
    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public String getBusStopFromInfo() {
        return busStopFromInfo;
    }

    public void setBusStopFromInfo(String busStopFromInfo) {
        this.busStopFromInfo = busStopFromInfo;
    }

    public String getBusStopToInfo() {
        return busStopToInfo;
    }

    public void setBusStopToInfo(String busStopToInfo) {
        this.busStopToInfo = busStopToInfo;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isDeparture() {
        return isDeparture;
    }

    /**
     * Overload that changes the isDeparture flag, not the departure text; CourseListFragment
     * builds every row with this flag true.
     */
    public void setDeparture(boolean departure) {
        isDeparture = departure;
    }

    public int getPassengers() {
        return passengers;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }

    public int getRekomendacja() {
        return rekomendacja;
    }

    public void setRekomendacja(int rekomendacja) {
        this.rekomendacja = rekomendacja;
    }

    /**
     * Returns this so both translation overrides can be chained after construction.
     */
    public RecycleViewTicketCourseRow setRecommendTranslation(String recommendTranslation) {
        this.recommendTranslation = recommendTranslation;
        return this;
    }

    public RecycleViewTicketCourseRow setPeopleCountTranslation(String peopleCountTranslation) {
        this.peopleCountTranslation = peopleCountTranslation;
        return this;
    }
}
