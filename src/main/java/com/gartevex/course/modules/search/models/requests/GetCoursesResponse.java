/*
 * Holds the result of a course search: the course array, the server's error text, date and number,
 * a separate error flag and message, and a date window taken from the originating request.
 * setRequest stores the request and then computes maxDate and minDate from its form date. Both
 * dates therefore stay null until a GetCoursesRequest with a parseable date has been supplied.
 */
package com.gartevex.course.modules.search.models.requests;

import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.interfaces.ICourseResponse;
import com.gartevex.course.modules.search.models.Course;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetCoursesResponse implements ICourseResponse {
    private Course[] coursesList;
    private String error;
    private String errorDate;
    private int errorNr;
    /**
     * This flag is independent of error and errorNr, and only the boolean constructor and
     * setErrorOccurred change it.
     */
    private boolean errorOccurred = false;
    private String errMessage;
    private Date minDate;
    private Date maxDate;
    private GetCoursesRequest request;

    public GetCoursesResponse() {
    }

    public GetCoursesResponse(Course[] coursesList, String error, String errorDate, int errorNr) {
        this.coursesList = coursesList;
        this.error = error;
        this.errorDate = errorDate;
        this.errorNr = errorNr;
    }

    public GetCoursesResponse(boolean errorOccurred) {
        this.errorOccurred = errorOccurred;
    }

    @Override
    public ICourse[] getCoursesList() {
        return coursesList;
    }

    public void setCoursesList(Course[] coursesList) {
        this.coursesList = coursesList;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setRequest(final Object request) {
        // Any other object, null included, is ignored and the previously stored request is kept,
        // but the dates are still recomputed from that stored request.
        if (request instanceof GetCoursesRequest)
            this.request = (GetCoursesRequest)request;
        setMaxDate();
        setMinDate();
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorDate() {
        return errorDate;
    }

    public void setErrorDate(String errorDate) {
        this.errorDate = errorDate;
    }

    @Override
    public int getErrorNr() {
        return errorNr;
    }

    public void setErrorNr(int errorNr) {
        this.errorNr = errorNr;
    }

    @Override
    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    @Override
    public String getErrorOccurredMessage() {
        return errMessage;
    }

    @Override
    public Date getMinDate() {
        return minDate;
    }

    @Override
    public Date getMaxDate() {
        return maxDate;
    }

    @Override
    public GetCoursesRequest getRequest() {
        return request;
    }

    @Override
    public void setErrorOccurred(boolean value) {
        errorOccurred = value;
    }

    @Override
    public void setErrorOccurredMessage(String value) {
        errMessage = value;
    }

    @Override
    public void setMinDate() {
        if(request == null) return;
        try {
            // The form date must be in yyyy-MM-dd form. A parse failure, or a null form or date,
            // ends in the catch below and leaves minDate at its previous value.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(request.getForm().getDate());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // The zero-day offset leaves the date as parsed, at midnight in the default time zone,
            // so minDate and maxDate end up equal for the same request.
            c.add(Calendar.DATE, 0);
            this.minDate = c.getTime();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setMaxDate() {
        if(request == null) return;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(request.getForm().getDate());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 0);
            this.maxDate = c.getTime();
        } catch (Exception ignored) {
        }
    }
}
