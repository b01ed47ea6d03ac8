/*
 * Describes a course search: outbound and return city pairs, dates kept as strings, return-trip
 * flags, passenger counts by group, and settings such as currency, offset, agent, app type and
 * language. Only the return cities, both dates, first-step, departure and currency are writable
 * through this interface, so other values must be set on the implementation.
 */
package com.gartevex.course.modules.search.interfaces;

import com.gartevex.course.modules.search.models.CityModel;

public interface ISearchCourseCriteria {

    public CityModel getCityFrom();

    public CityModel getCityTo();

    public CityModel getRetCityFrom();
    public void setRetCityFrom(CityModel retCityFrom);

    public CityModel getRetCityTo();
    public void setRetCityTo(CityModel retCityTo);

    public String getDate();
    public void setDate(String date);

    public String getRetDate();
    public void setRetDate(String retDate);

    public boolean isCheckedRet();

    public boolean isCheckedDiffRet();

    public int getPassengerCount();

    public int getAdults();

    public int getChildren();

    public int getTeenages();

    public int getSeniors();

    public boolean isOpen();

    public boolean isFirstStep();
    public void setFirstStep(boolean firstStep);

    public boolean isDeparture();
    public void setDeparture(boolean departure);

    public String getCurrency();
    public void setCurrency(String currency);

    public int getOffset();

    public String getAgent();

    public int getAppType();

    public String getLanguage();
}
