/*
 * Holds one course as flat values taken from its constructor and adapts them to ICourse. Bus
 * stops, the carrier and the course info are built as new objects on each call from those values.
 * Several ICourse members return fixed values instead of stored data: a null id and search id, 0
 * for the recommendation, and true for joining.
 */
package com.gartevex.course.modules.changes.models;

import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.models.Carrier;
import com.gartevex.course.modules.search.models.CourseBusStop;
import com.gartevex.course.modules.search.models.CourseInfo;

public class ChangeCourse implements ICourse {

  /**
   * Each argument is stored unchanged, and because the class has no setters these fields keep
   * their constructor values for the object's lifetime.
   */
  public ChangeCourse(String arrival, String busStopFrom, String busStopFromInfo, String busStopTo,
      String busStopToInfo, String carrierName, String connectionStatus, int dayFrom, int dayShiftFrom,
      int dayShiftTo, int dayTo, String departure, String hourShiftFrom, String hourShiftTo, int idBusStopFrom,
      int idBusStopTo, String idCarrier, String idRoute, int idTimetable, boolean isGMap, int limit, 
      String serviceDate) {
    this.arrival = arrival;
    this.busStopFrom = busStopFrom;
    this.busStopFromInfo = busStopFromInfo;
    this.busStopTo = busStopTo;
    this.busStopToInfo = busStopToInfo;
    this.carrierName = carrierName;
    this.connectionStatus = connectionStatus;
    this.dayFrom = dayFrom;
    this.dayShiftFrom = dayShiftFrom;
    this.dayShiftTo = dayShiftTo;
    this.dayTo = dayTo;
    this.departure = departure;
    this.hourShiftFrom = hourShiftFrom;
    this.hourShiftTo = hourShiftTo;
    this.idBusStopFrom = idBusStopFrom;
    this.idBusStopTo = idBusStopTo;
    this.idCarrier = idCarrier;
    this.idRoute = idRoute;
    this.idTimetable = idTimetable;
    this.isGMap = isGMap;
    this.limit = limit;
    this.serviceDate = serviceDate;
  }
  
  private String arrival;
  private String busStopFrom;
  private String busStopFromInfo;
  private String busStopTo;
  private String busStopToInfo;
  private String carrierName;
  private String connectionStatus;
  private int dayFrom;
  private int dayShiftFrom;
  private int dayShiftTo;
  private int dayTo;
  private String departure;
  private String hourShiftFrom;
  private String hourShiftTo;
  private int idBusStopFrom;
  private int idBusStopTo;
  private String idCarrier;
  private String idRoute;
  private int idTimetable;
  private boolean isGMap;
  private int limit;
  private String serviceDate;


  /**
   * Returns null for every course, so callers that use ICourse ids must handle null here.
   */
  @Override
  public String getId() {
    return null;
  }

  @Override
  public int getTimetableId() {
   
    return idTimetable;
  }

  /**
   * Returns 0 for every instance.
   */
  @Override
  public int getRekomendacja() {
    return 0;
  }

  /**
   * Returns null for every instance, just like getId.
   */
  @Override
  public String getSearchId() {
   
    return null;
  }

  /**
   * Every course of this type reports that it can be joined.
   */
  @Override
  public boolean isCanJoin() {
    return true;
  }

  @Override
  public CourseBusStop getBusStopFrom() {
    // The city reuses the stop's name and id with an empty second argument, and departure fills
    // both of the last two parameters; each call builds new objects, so changes to the result
    // never reach this course.
    CourseBusStop.CourseCity city = new CourseBusStop.CourseCity(busStopFrom, "", idBusStopFrom);
    return new CourseBusStop(idBusStopFrom, 
    busStopFrom, 
    city, 
    busStopFromInfo, 
    departure, 
    departure);
  }


  @Override
  public CourseBusStop getBusStopTo() {
    // This mirrors getBusStopFrom for the destination stop, with arrival passed as both of the
    // last two arguments.
    CourseBusStop.CourseCity city = new CourseBusStop.CourseCity(busStopTo, "", idBusStopTo);
    return new CourseBusStop(idBusStopTo, 
    busStopTo, 
    city, 
    busStopToInfo, 
    arrival, 
    arrival);
  }


  @Override
  public CourseInfo getCourseInfo() {
    // Returns a new default-constructed CourseInfo on each call, carrying none of this course's
    // data.
    return new CourseInfo();
  }


  @Override
  public Carrier getCarrier() {
    // The carrier is built from the stored id and name, with 0 as the third argument.
    return new Carrier(idCarrier, carrierName, 0);
  }


  
}
