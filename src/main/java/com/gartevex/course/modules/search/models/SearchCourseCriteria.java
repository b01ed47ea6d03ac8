/*
 * Mutable implementation of ISearchCourseCriteria holding the outbound and return city pairs,
 * string dates, return-trip flags, passenger counts by group, and request settings such as
 * currency, offset, app type, agent and language. It is built either by the twenty-argument
 * constructor or by the empty constructor plus setters, and it adds setters for the fields the
 * interface leaves read-only. getPassengerCount is the only derived value; every other accessor
 * reads or writes a single field without checks.
 */
package com.gartevex.course.modules.search.models;

import com.gartevex.course.modules.search.interfaces.ISearchCourseCriteria;

public class SearchCourseCriteria implements ISearchCourseCriteria {

    private CityModel cityFrom;
    private CityModel cityTo;
    /**
     * Return-leg cities are stored separately from cityFrom and cityTo; nothing here fills them
     * from the outbound pair when they are null.
     */
    private CityModel retCityFrom;
    private CityModel retCityTo;
    /**
     * Dates are kept as strings exactly as set; no format is parsed or checked.
     */
    private String date;
    private String retDate;
    /**
     * The two return flags and the return fields are independent: setting checkedRet does not
     * require or clear retDate or the return cities.
     */
    private boolean checkedRet;
    private boolean checkedDiffRet;
    private int adults;
    private int children;
    private int teenages;
    private int seniors;
    /**
     * The field named isOpen is read by isOpen() and written by setOpen(boolean), following the
     * usual boolean property naming.
     */
    private boolean isOpen;
    private boolean firstStep;
    private boolean departure;
    /**
     * Currency is a free string that is also writable through the interface, so holders of
     * ISearchCourseCriteria can change it.
     */
    private String currency;
    private int offset;
    private int appType;
    private String agent;
    private String language;

    /**
     * Assigns the twenty arguments in order. Several neighbouring parameters share a type, such as
     * the four ints adults, children, teenages and seniors, so swapped arguments compile without
     * error.
     */
    public SearchCourseCriteria(CityModel cityFrom, CityModel cityTo, CityModel retCityFrom, CityModel retCityTo,
                                String date, String retDate,
                                boolean checkedRet, boolean checkedDiffRet,
                                int adults, int children, int teenages, int seniors,
                                boolean isOpen, boolean firstStep, boolean departure, String currency,
                                int offset, int appType, String agent, String language) {
        this.cityFrom = cityFrom;
        this.cityTo = cityTo;
        this.retCityFrom = retCityFrom;
        this.retCityTo = retCityTo;
        this.date = date;
        this.retDate = retDate;
        this.checkedRet = checkedRet;
        this.checkedDiffRet = checkedDiffRet;
        this.adults = adults;
        this.children = children;
        this.teenages = teenages;
        this.seniors = seniors;
        this.isOpen = isOpen;
        this.firstStep = firstStep;
        this.departure = departure;
        this.currency = currency;
        this.offset = offset;
        this.appType = appType;
        this.agent = agent;
        this.language = language;
    }

    /**
     * Leaves all references null, booleans false and numbers zero, so getPassengerCount returns 0
     * before any counts are set.
     */
    public SearchCourseCriteria() {   }

    public CityModel getCityFrom() {
        return cityFrom;
    }

    public void setCityFrom(CityModel cityFrom) {
        this.cityFrom = cityFrom;
    }

    public CityModel getCityTo() {
        return cityTo;
    }

    public void setCityTo(CityModel cityTo) {
        this.cityTo = cityTo;
    }

    @Override
    public CityModel getRetCityFrom() {
        return retCityFrom;
    }

    @Override
    public void setRetCityFrom(CityModel retCityFrom) {
        this.retCityFrom = retCityFrom;
    }

    @Override
    public CityModel getRetCityTo() {
        return retCityTo;
    }

    @Override
    public void setRetCityTo(CityModel retCityTo) {
        this.retCityTo = retCityTo;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public void setDate(String date) {
        this.date = date;
}

    @Override
    public String getRetDate() {
        return retDate;
    }

    @Override
    public void setRetDate(String retDate) {
        this.retDate = retDate;
}

    @Override
    public boolean isCheckedRet() {
        return checkedRet;
    }

    public void setCheckedRet(boolean checkedRet) {
        this.checkedRet = checkedRet;
    }

    @Override
    public boolean isCheckedDiffRet() {
        return checkedDiffRet;
    }

    public void setCheckedDiffRet(boolean checkedDiffRet) {
        this.checkedDiffRet = checkedDiffRet;
    }

    @Override
    public int getAdults() {
        return adults;
    }

    /**
     * Sums the four group counts; for example, adults 2, children 1, teenages 0 and seniors 1 give
     * 4. Negative counts are not rejected and reduce the total, and large values can overflow int.
     */
    @Override
    public int getPassengerCount() {
        return adults + children + teenages + seniors;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }
    @Override
    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }
    @Override
    public int getTeenages() {
        return teenages;
    }

    public void setTeenages(int teenages) {
        this.teenages = teenages;
    }
    @Override
    public int getSeniors() {
        return seniors;
    }

    public void setSeniors(int seniors) {
        this.seniors = seniors;
    }
    @Override
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public boolean isFirstStep() {
        return firstStep;
    }

    @Override
    public void setFirstStep(boolean firstStep) {
        this.firstStep = firstStep;
    }

    @Override
    public boolean isDeparture() {
        return departure;
    }

    @Override
    public void setDeparture(boolean departure) {
        this.departure = departure;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    @Override
    public int getOffset() {
        return offset;
    }

    /**
     * Offset accepts any int; no range or sign check is made.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
    @Override
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
    @Override
    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }
    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


}
