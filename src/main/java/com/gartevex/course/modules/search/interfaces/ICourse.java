/*
 * Read-only view of one search result course: its identifiers, a joinability flag, departure and
 * arrival bus stops, detailed info, carrier and an integer rekomendacja value. It declares no
 * setters.
 */
package com.gartevex.course.modules.search.interfaces;

import com.gartevex.course.modules.search.models.Carrier;
import com.gartevex.course.modules.search.models.CourseBusStop;
import com.gartevex.course.modules.search.models.CourseInfo;

public interface ICourse {

    public String getId();

    public int getTimetableId();

    public String getSearchId();

    public boolean isCanJoin();

    public CourseBusStop getBusStopFrom();

    public CourseBusStop getBusStopTo();

    public CourseInfo getCourseInfo();

    public Carrier getCarrier();

    public int getRekomendacja();
}
