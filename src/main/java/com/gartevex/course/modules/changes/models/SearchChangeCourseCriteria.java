/*
 * Search criteria for a change-course lookup that also serves as its own request form, since
 * getForm returns this. It holds city, agent, language, tariff and ticket data from the
 * constructor, and builds CityModel objects from them when asked. The service date is stored as
 * yyyyMMdd, while getDate and setDate convert to and from yyyy-MM-dd. Return-trip, passenger,
 * currency and similar interface members return fixed null, 0, false or true values, and their
 * setters leave state unchanged.
 */
package com.gartevex.course.modules.changes.models;

import com.gartevex.course.modules.search.interfaces.IGetCourseRequest;
import com.gartevex.course.modules.search.interfaces.ISearchCourseCriteria;
import com.gartevex.course.modules.search.models.CityModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchChangeCourseCriteria implements ISearchCourseCriteria, IGetCourseRequest {

  /**
   * appType and offset are stored raw, so a 0 stays 0 in the fields, but the getters replace it
   * with a default.
   */
  public SearchChangeCourseCriteria(int appType, int offset, int cityCodeFrom, int cityCodeTo,
      String cityCountryFrom, String cityCountryTo, String cityNameFrom, String cityNameTo,
      int direction, String idAgent, String idCarrier, String idLanguage, int idProfil, String idTariff,
      int operation, String serviceDateDep, String ticketGID, int ticketKind) {
    this.appType = appType;
    this.offset = offset;
    this.cityCodeFrom = cityCodeFrom;
    this.cityCodeTo = cityCodeTo;
    this.cityCountryFrom = cityCountryFrom;
    this.cityCountryTo = cityCountryTo;
    this.cityNameFrom = cityNameFrom;
    this.cityNameTo = cityNameTo;
    this.direction = direction;
    this.idAgent = idAgent;
    this.idCarrier = idCarrier;
    this.idLanguage = idLanguage;
    this.idProfil = idProfil;
    this.idTariff = idTariff;
    this.operation = operation;
    this.serviceDateDep = serviceDateDep;
    this.ticketGID = ticketGID;
    this.ticketKind = ticketKind;
  }

  private int appType;
  

  private int offset;
  private int cityCodeFrom;

  private int cityCodeTo;
  private String cityCountryFrom;

  private String cityCountryTo;
  private String cityNameFrom;

  private String cityNameTo;
  private int direction;

  private String idAgent;
  private String idCarrier;

  private String idLanguage;
  private int idProfil;

  private String idTariff;
  private int operation;

  /**
   * Kept in compact yyyyMMdd form; ChangeCoursesResponse parses this raw value for its date range,
   * so setters must keep the form without hyphens.
   */
  private String serviceDateDep;
  private String ticketGID;

  private int ticketKind;
  

  public int getCityCodeFrom() {
    return cityCodeFrom;
  }

  public void setCityCodeFrom(int cityCodeFrom) {
    this.cityCodeFrom = cityCodeFrom;
  }

  public int getCityCodeTo() {
    return cityCodeTo;
  }

  public void setCityCodeTo(int cityCodeTo) {
    this.cityCodeTo = cityCodeTo;
  }

  public String getCityCountryFrom() {
    return cityCountryFrom;
  }

  public void setCityCountryFrom(String cityCountryFrom) {
    this.cityCountryFrom = cityCountryFrom;
  }

  public String getCityCountryTo() {
    return cityCountryTo;
  }

  public void setCityCountryTo(String cityCountryTo) {
    this.cityCountryTo = cityCountryTo;
  }

  public String getCityNameFrom() {
    return cityNameFrom;
  }

  public void setCityNameFrom(String cityNameFrom) {
    this.cityNameFrom = cityNameFrom;
  }

  public String getCityNameTo() {
    return cityNameTo;
  }

  public void setCityNameTo(String cityNameTo) {
    this.cityNameTo = cityNameTo;
  }

  public int getDirection() {
    return direction;
  }

  public void setDirection(int direction) {
    this.direction = direction;
  }

  public String getIdAgent() {
    return idAgent;
  }

  public void setIdAgent(String idAgent) {
    this.idAgent = idAgent;
  }

  public String getIdCarrier() {
    return idCarrier;
  }

  public void setIdCarrier(String idCarrier) {
    this.idCarrier = idCarrier;
  }

  public String getIdLanguage() {
    return idLanguage;
  }

  public void setIdLanguage(String idLanguage) {
    this.idLanguage = idLanguage;
  }

  public int getIdProfil() {
    return idProfil;
  }

  public void setIdProfil(int idProfil) {
    this.idProfil = idProfil;
  }

  public String getIdTariff() {
    return idTariff;
  }

  public void setIdTariff(String idTariff) {
    this.idTariff = idTariff;
  }

  public int getOperation() {
    return operation;
  }

  public void setOperation(int operation) {
    this.operation = operation;
  }

  public String getServiceDateDep() {
    return serviceDateDep;
  }

  public void setServiceDateDep(String serviceDateDep) {
    this.serviceDateDep = serviceDateDep;
  }

  public String getTicketGID() {
    return ticketGID;
  }

  public void setTicketGID(String ticketGID) {
    this.ticketGID = ticketGID;
  }

  public int getTicketKind() {
    return ticketKind;
  }

  public void setTicketKind(int ticketKind) {
    this.ticketKind = ticketKind;
  }

  /**
   * Stores the raw value; a 0 here is later reported by getAppType as 2.
   */
  public void setAppType(int value) {
    this.appType = value;
  }

  /**
   * Stores the raw value; a 0 here is later reported by getOffset as 1.
   */
  public void setOffset(int value) {
    this.offset = value;
  }

  

  
  /**
   * There is no return leg, so both return checks report false.
   */
  @Override
  public boolean isCheckedDiffRet() {
    return false;
  }

  
  @Override
  public boolean isCheckedRet() {
    return false;
  }

  /**
   * Always true, and setFirstStep below ignores its argument, so the value cannot change.
   */
  @Override
  public boolean isFirstStep() {
    return true;
  }

  @Override
  public CityModel getCityFrom() {
    // Builds a new CityModel on each call with zero coordinates, so edits to the returned model do
    // not reach these fields.
    return new CityModel(cityNameFrom,cityCodeFrom,cityCountryFrom,0.0,0.0);
  }

  @Override
  public CityModel getCityTo() {
    return new CityModel(cityNameTo,cityCodeTo,cityCountryTo,0.0,0.0);
  }

  /**
   * Eight digits of year, month and day become the same digits separated by hyphens; if parsing
   * throws, including on a null date, the raw stored value is returned instead.
   */
  @Override
  public String getDate() {
    try { 
      Date date = new SimpleDateFormat("yyyyMMdd").parse(this.serviceDateDep);
      SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
      return sf.format(date);

    } catch (Exception e) {
      return this.serviceDateDep;
    }
  }

  /**
   * A stored 0 is reported as 1, so 0 gives 1 and 3 gives 3; any other value, negatives included,
   * passes through unchanged.
   */
  @Override
  public int getOffset() {
    return this.offset==0?1:this.offset;
  }

  @Override
  public int getAppType() {
    // A stored 0 is reported as 2, and every other value is returned as stored.
    return this.appType == 0?2:this.appType;
  }


  /**
   * Always true, because setDeparture does not store its argument.
   */
  @Override
  public boolean isDeparture() {
    return true;
  }

  /**
   * Returns the same field as getIdAgent, under the interface's name.
   */
  @Override
  public String getAgent() {
    
    return this.idAgent;
  }

  /**
   * Returns idLanguage, the same value as getIdLanguage.
   */
  @Override
  public String getLanguage() {
   
    return this.idLanguage;
  }

  /**
   * The passenger getters, adults, children, seniors, teenagers and the total, all return 0.
   */
  @Override
  public int getAdults() {
    
   return 0;
  }

  @Override
  public int getChildren() {
    
    return 0;
  }

  @Override
  public boolean isOpen() {
    return false;
  }

  /**
   * Always null, because setCurrency discards its argument.
   */
  @Override
  public String getCurrency() {
    return null;
  }

  

  /**
   * Returns this same instance, so changes made through the form are seen by the criteria, and the
   * reverse.
   */
  @Override
  public ISearchCourseCriteria getForm() {
    
    return this;
  }

  @Override
  public int getPassengerCount() {
    
    return 0;
  }

  /**
   * The return-leg getters return null because this criteria describes only an outbound search.
   */
  @Override
  public CityModel getRetCityFrom() {
    
    return null;
  }

  @Override
  public CityModel getRetCityTo() {
    
    return null;
  }

  @Override
  public String getRetDate() {
   
    return null;
  }

  @Override
  public int getSeniors() {
    
    return 0;
  }

  @Override
  public int getTeenages() {
   
    return 0;
  }

  @Override
  public void setCurrency(String value) {
    
    
  }

  /**
   * Strips hyphens so yyyy-MM-dd input goes back to the stored yyyyMMdd form, the reverse of
   * getDate; value must not be null, since replaceAll is called on it.
   */
  @Override
  public void setDate(String value) {
    this.serviceDateDep = value.replaceAll("-", "");
    
  }

  @Override
  public void setDeparture(boolean value) {
    
    
  }

  @Override
  public void setFirstStep(boolean value) {
   
    
  }

  @Override
  public void setRetCityFrom(CityModel value) {
   
    
  }

  @Override
  public void setRetCityTo(CityModel value) {
   
    
  }

  /**
   * Ignores its argument, so getRetDate keeps returning null.
   */
  @Override
  public void setRetDate(String value) {
  
  }
}
