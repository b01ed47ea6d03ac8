/*
 * Plain data holder for one course found by a search, implementing the read-only ICourse view and
 * adding public setters for every field. Instances are filled either by the full constructor or by
 * the empty constructor followed by setters, and neither path validates values. The nested
 * CourseBusStop, CourseInfo and Carrier objects are stored by reference, so callers who keep them
 * can change this course's data.
 */
package com.gartevex.course.modules.search.models;

import com.gartevex.course.modules.search.interfaces.ICourse;

public class Course implements ICourse {

    private String id;
    private int timetableId;
    private String searchId;
    private boolean canJoin;
    private CourseBusStop busStopFrom;
    private CourseBusStop busStopTo;
    private CourseInfo courseInfo;
    private Carrier carrier;
    /**
     * Integer exposed through getRekomendacja; this class attaches no range or meaning to it.
     */
    private int rekomendacja;

    /**
     * Arguments are assigned in order with no null or range checks.
     */
    public Course(String id, int timetableId, String searchId, boolean canJoin,
                  CourseBusStop busStopFrom, CourseBusStop busStopTo,
                  CourseInfo courseInfo, Carrier carrier, int rekomendacja) {
        this.id = id;
        this.timetableId = timetableId;
        this.searchId = searchId;
        this.canJoin = canJoin;
        this.busStopFrom = busStopFrom;
        this.busStopTo = busStopTo;
        this.courseInfo = courseInfo;
        this.carrier = carrier;
        this.rekomendacja = rekomendacja;
    }

    /**
     * Leaves object fields null, numbers zero and canJoin false until setters run.
     */
    public Course() {    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Setters like this one are not part of ICourse, so code holding only the interface cannot
     * change a course.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getTimetableId() {
        return timetableId;
    }

    public void setTimetableId(int timetableId) {
        this.timetableId = timetableId;
    }

    @Override
    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Override
    public boolean isCanJoin() {
        return canJoin;
    }

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    @Override
    public CourseBusStop getBusStopFrom() {
        return busStopFrom;
    }

    public void setBusStopFrom(CourseBusStop busStopFrom) {
        this.busStopFrom = busStopFrom;
    }

    @Override
    public CourseBusStop getBusStopTo() {
        return busStopTo;
    }

    public void setBusStopTo(CourseBusStop busStopTo) {
        this.busStopTo = busStopTo;
    }

    @Override
    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Override
    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    @Override
    public int getRekomendacja() {
        return rekomendacja;
    }

    public void setRekomendacja(int rekomendacja) {
        this.rekomendacja = rekomendacja;
    }
}
