/*
 * Describes a search response that carries an array of courses, an error flag and message, the
 * request as an untyped object, minimum and maximum dates, and error text and number.
 */
package com.gartevex.course.modules.search.interfaces;

import java.util.Date;

public interface ICourseResponse {

    public ICourse[] getCoursesList();

    public boolean isErrorOccurred();
    public void setErrorOccurred(boolean errorOccurred);

    public String getErrorOccurredMessage();
    public void setErrorOccurredMessage(String errorOccurredMessage);

    public Object getRequest();
    public void setRequest(Object request);

    public Date getMinDate();
    public void setMinDate();

    public Date getMaxDate();
    public void setMaxDate();

    public String getError();

    public int getErrorNr();

}
