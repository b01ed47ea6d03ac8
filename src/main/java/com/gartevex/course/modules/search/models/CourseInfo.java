/*
 * Stores the detailed data of one course: route identifier, passenger counts per group, ticket
 * kind, travel time, currency, and a total price with per-group PriceInfo entries. It also holds
 * service dates, direction, and day and hour shifts for both ends. Every field has a plain getter
 * and setter, and the only derived value is getPassengerCount, which adds up the four group
 * counts. PriceInfo is a non-static inner class, so each entry is tied to an enclosing CourseInfo
 * instance. No method validates or normalizes values.
 */
package com.gartevex.course.modules.search.models;

public class CourseInfo {

    private String idRouteDep;
    /**
     * The four passenger-group counts below are summed by getPassengerCount; nothing keeps them
     * non-negative.
     */
    private int adults;
    private int children;
    private int teenagers;
    private int seniors;
    /**
     * ticketKind and direction are raw ints; this class defines no allowed values for them.
     */
    private int ticketKind;
    private int travelTime;
    private String currency;
    /**
     * The array is stored and returned as the same reference, so element changes made by a caller
     * are visible here.
     */
    private PriceInfo[] priceInfoList;
    /**
     * The overall price is kept independently of priceInfoList; no code here recomputes it from
     * the entries.
     */
    private double price;
    /**
     * Both service dates are plain strings in whatever format the caller supplies; no parsing
     * happens in this class.
     */
    private String serviceDate;
    private String serviceDateFront;
    private int direction;
    /**
     * Day shifts are ints while the matching hour shifts are strings; they are set independently
     * and never combined here.
     */
    private int dayShiftFrom;
    private String hourShiftFrom;
    private int dayShiftTo;
    private String hourShiftTo;
    private int idInfo;



    /**
     * All eighteen arguments are assigned as given, with no null or range checks; priceInfoList
     * keeps the caller's array.
     */
    public CourseInfo(String idRouteDep, int adults, int children, int teenagers, int seniors,
                      int ticketKind, int travelTime, String currency, PriceInfo[] priceInfoList,
                      double price, String serviceDate, String serviceDateFront, int direction,
                      int dayShiftFrom, String hourShiftFrom, int dayShiftTo, String hourShiftTo,
                      int idInfo) {
        this.idRouteDep = idRouteDep;
        this.adults = adults;
        this.children = children;
        this.teenagers = teenagers;
        this.seniors = seniors;
        this.ticketKind = ticketKind;
        this.travelTime = travelTime;
        this.currency = currency;
        this.priceInfoList = priceInfoList;
        this.price = price;
        this.serviceDate = serviceDate;
        this.serviceDateFront = serviceDateFront;
        this.direction = direction;
        this.dayShiftFrom = dayShiftFrom;
        this.hourShiftFrom = hourShiftFrom;
        this.dayShiftTo = dayShiftTo;
        this.hourShiftTo = hourShiftTo;
        this.idInfo = idInfo;
    }

    /**
     * Leaves strings and the array null and all numbers zero, so getPassengerCount returns 0 until
     * counts are set.
     */
    public CourseInfo() { }

    public String getIdRouteDep() { return idRouteDep; }

    public void setIdRouteDep(String idRouteDep) { this.idRouteDep = idRouteDep; }

    public int getAdults() {
        return adults;
    }

    /**
     * Adds the four group counts; for example, 2 adults, 1 teenager, 1 child and 0 seniors give 4.
     * Values are not checked, so a negative count lowers the total, and very large counts can
     * overflow int.
     */
    public int getPassengerCount() {
        return adults + teenagers + children + seniors;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public int getTeenagers() {
        return teenagers;
    }

    public void setTeenagers(int teenagers) {
        this.teenagers = teenagers;
    }

    public int getSeniors() {
        return seniors;
    }

    public void setSeniors(int seniors) {
        this.seniors = seniors;
    }

    public int getTicketKind() {
        return ticketKind;
    }

    public void setTicketKind(int ticketKind) {
        this.ticketKind = ticketKind;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public PriceInfo[] getPriceInfoList() {
        return priceInfoList;
    }

    public void setPriceInfoList(PriceInfo[] priceInfoList) {
        this.priceInfoList = priceInfoList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceDateFront() {
        return serviceDateFront;
    }

    public void setServiceDateFront(String serviceDateFront) {
        this.serviceDateFront = serviceDateFront;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDayShiftFrom() {
        return dayShiftFrom;
    }

    public void setDayShiftFrom(int dayShiftFrom) {
        this.dayShiftFrom = dayShiftFrom;
    }

    public String getHourShiftFrom() {
        return hourShiftFrom;
    }

    public void setHourShiftFrom(String hourShiftFrom) {
        this.hourShiftFrom = hourShiftFrom;
    }

    public int getDayShiftTo() {
        return dayShiftTo;
    }

    public void setDayShiftTo(int dayShiftTo) {
        this.dayShiftTo = dayShiftTo;
    }

    public String getHourShiftTo() {
        return hourShiftTo;
    }

    public void setHourShiftTo(String hourShiftTo) {
        this.hourShiftTo = hourShiftTo;
    }

    public int getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(int idInfo) {
        this.idInfo = idInfo;
    }

    /**
     * Per-group price entry. Being an inner class, it is created as courseInfo.new PriceInfo(...),
     * and it holds a hidden reference to that CourseInfo, though no method here uses it.
     */
    public class PriceInfo {
        private int priceGroup;
        private String priceGroupName;
        private double grossPrice;
        private double grossPicePricing;
        private String tariff;
        private double price;
        private int licznikPozycjaC;
        private int promotion;

        /**
         * Assigns all eight values as given; PriceInfo has no empty constructor, so every entry
         * needs all of them.
         */
        public PriceInfo(int priceGroup, String priceGroupName, int grossPrice,
                         int grossPicePricing, String tariff, int price,
                         int licznikPozycjaC, int promotion) {
            this.priceGroup = priceGroup;
            this.priceGroupName = priceGroupName;
            this.grossPrice = grossPrice;
            this.grossPicePricing = grossPicePricing;
            this.tariff = tariff;
            this.price = price;
            this.licznikPozycjaC = licznikPozycjaC;
            this.promotion = promotion;
        }

        public int getPriceGroup() {
            return priceGroup;
        }

        public void setPriceGroup(int priceGroup) {
            this.priceGroup = priceGroup;
        }

        public String getPriceGroupName() {
            return priceGroupName;
        }

        public void setPriceGroupName(String priceGroupName) {
            this.priceGroupName = priceGroupName;
        }

        public double getGrossPrice() {
            return grossPrice;
        }

        public void setGrossPrice(double grossPrice) {
            this.grossPrice = grossPrice;
        }

        public double getGrossPicePricing() {
            return grossPicePricing;
        }

        public void setGrossPicePricing(double grossPicePricing) {
            this.grossPicePricing = grossPicePricing;
        }

        public String getTariff() {
            return tariff;
        }

        public void setTariff(String tariff) {
            this.tariff = tariff;
        }

        /**
         * This per-entry price is separate from the enclosing CourseInfo price; nothing here keeps
         * them consistent.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getLicznikPozycjaC() {
            return licznikPozycjaC;
        }

        public void setLicznikPozycjaC(int licznikPozycjaC) {
            this.licznikPozycjaC = licznikPozycjaC;
        }

        public int getPromotion() {
            return promotion;
        }

        public void setPromotion(int promotion) {
            this.promotion = promotion;
        }
    }

}
