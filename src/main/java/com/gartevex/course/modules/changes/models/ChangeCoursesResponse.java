/*
 * Carries the result of a change-course search: an error code, one message string and an array of
 * ChangeCourse. setRequest stores the search criteria and then derives minDate and maxDate from
 * its compact service date. getErrMessage, getError and getErrorOccurredMessage all read the same
 * errMessage field. The errorOccurred flag changes only through its own setter and does not follow
 * errCode.
 */
package com.gartevex.course.modules.changes.models;

import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.interfaces.ICourseResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChangeCoursesResponse implements ICourseResponse {

  public ChangeCoursesResponse() {
  }

  public ChangeCoursesResponse(int errCode, String errMessage, ChangeCourse[] items) {
    this.errCode = errCode;
    this.errMessage = errMessage;
    this.items = items;
  }

  public int getErrCode() {
    return errCode;
  }


  public void setErrCode(int errCode) {
    this.errCode = errCode;
  }


  public String getErrMessage() {
    return errMessage;
  }


  public void setErrMessage(String errMessage) {
    this.errMessage = errMessage;
  }


  public ChangeCourse[] getItems() {
    return items;
  }


  public void setItems(ChangeCourse[] items) {
    this.items = items;
  }




  
  private int errCode;

  private String errMessage;

  private ChangeCourse[] items;

  /**
   * Java arrays are covariant, so the same ChangeCourse array is returned as ICourse[] without
   * copying.
   */
  public ICourse[] getCoursesList() {
    return this.items;
  }

  @Override
  public String getError() {
    return this.errMessage;
  }

  /**
   * Starts as false and is changed only by setErrorOccurred; setting errCode or errMessage does
   * not affect it.
   */
  private boolean errorOccurred = false;

  public boolean isErrorOccurred() {
    return this.errorOccurred;
  }

  public String getErrorOccurredMessage() {
    return this.errMessage;
  }

  private Date minDate;

  public Date getMinDate() {
    return this.minDate;
  }

  private Date maxDate;

  public Date getMaxDate() {
    return this.maxDate;
  }

  private SearchChangeCourseCriteria request;

  public SearchChangeCourseCriteria getRequest() {
    return this.request;
  }



  public void setErrorOccurred(boolean onoff) {
    this.errorOccurred = onoff;
  }

  public void setErrorOccurredMessage(String mess) {
    this.errMessage = mess;
  }

  /**
   * A null or non-criteria argument keeps the earlier request, but both dates are still recomputed
   * from it; if no request was ever stored, the date setters return at once and both dates stay
   * null.
   */
  public void setRequest(Object request) {
    if(request instanceof SearchChangeCourseCriteria){
      this.request = (SearchChangeCourseCriteria)request;
      
    }
    this.setMaxDate();
    this.setMinDate();
  }


  /**
   * Parses the request's service date as yyyyMMdd into local midnight of that day in the default
   * time zone; the shift is 0, so the day is unchanged. A parse failure leaves the previous
   * minDate in place.
   */
  public void setMinDate() {
    if (this.request == null) 
      return;

    try { 
      Date date = new SimpleDateFormat("yyyyMMdd").parse(this.request.getServiceDateDep());
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      int dayShift = 0;
      cal.add(Calendar.DATE, dayShift);
      this.minDate = cal.getTime();
    } catch (Exception e) {
    }
  }

  /**
   * This uses the same date and the same zero shift as setMinDate, so maxDate always equals
   * minDate when both parses succeed.
   */
  public void setMaxDate() {
    if (this.request == null) return;

    try { 
      Date date = new SimpleDateFormat("yyyyMMdd").parse(this.request.getServiceDateDep());
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      int dayShift = 0;
      cal.add(Calendar.DATE, dayShift);
      this.maxDate = cal.getTime();
    } catch (Exception e) {
    }
  }

  /**
   * Exposes errCode under the interface's name.
   */
  @Override
  public int getErrorNr() {
    return this.errCode;
  }

  
}
