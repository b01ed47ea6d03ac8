/*
 * A cart item that holds an outbound and a return ChangeCourse, the SearchChangeCourseCriteria
 * that found them, a translations map and a language, and exposes them through ICartItem. The
 * ICourse and ISearchCourseCriteria setters keep only the change-specific types, so the getters
 * hand back change objects or whatever the constructor stored. Customer id and token are kept
 * apart from the interface state.
 */
package com.gartevex.course.modules.changes.models;

import com.gartevex.course.modules.search.interfaces.ICartItem;
import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.interfaces.ISearchCourseCriteria;

import java.util.HashMap;

public class ChangeCartItem implements ICartItem {

  /**
   * idCustomer and token are not set here, so they stay 0 and null until their setters run.
   */
  public ChangeCartItem(ChangeCourse course, ChangeCourse retCourse, SearchChangeCourseCriteria criteria, HashMap<String, String> translations, String language ){
    this.course = course;
    this.retCourse = retCourse;
    this.searchCriteria = criteria;
    this.translations = translations;
    this.languageVersion = language;
  }

  @Override
  public String getLanguageVersion() {
    return this.languageVersion;
  }

  @Override
  public void setLanguageVersion(String value) {
    this.languageVersion = value;
  }

  public void setCourse(ChangeCourse model){
    this.course = model;
  }
  public void setRetCourse(ChangeCourse model){
    this.retCourse = model;
  }

  public void setSearchCriteria(SearchChangeCourseCriteria criteria){
    this.searchCriteria = criteria;
  }

  public int getIdCustomer() {
    return idCustomer;
  }


  public void setIdCustomer(int idCustomer) {
    this.idCustomer = idCustomer;
  }


  public String getToken() {
    return token;
  }


  public void setToken(String token) {
    this.token = token;
  }


  /**
   * This returns false for every instance, and setCanChangeCurrency below leaves state untouched,
   * so the value can never become true.
   */
  @Override
  public boolean isCanChangeCurrency() {
    return false;
  }


  private int idCustomer;

  private String token;

  @Override
  public void setCourse(ICourse model) {
    // A null or non-ChangeCourse argument fails instanceof and leaves the current course unchanged
    // without any error.
    if(model instanceof ChangeCourse){
      this.course = (ChangeCourse)model;
    }
    
  }


  @Override
  public void setRetCourse(ICourse model) {
    // The same rule as setCourse applies: other ICourse types and null are ignored.
    if(model instanceof ChangeCourse){
      this.retCourse = (ChangeCourse)model;
    }
  }


  @Override
  public void setSearchCriteria(ISearchCourseCriteria criteria) {
    // Criteria of any other type, or null, keep the previous searchCriteria.
    if(criteria instanceof SearchChangeCourseCriteria){
      this.searchCriteria = (SearchChangeCourseCriteria)criteria;
    }
  }


  /**
   * Translations can only be supplied through the constructor, because this setter leaves the
   * field as it is.
   */
  @Override
  public void setTranslations(HashMap<String, String> translations) {
    
  }

  private ChangeCourse course;
  private ChangeCourse retCourse;
  private SearchChangeCourseCriteria searchCriteria;
  private HashMap<String, String> translations;
  private String languageVersion;

  /**
   * Returns true for every instance of this type.
   */
  @Override
  public boolean changeMode() {
    return true;
  }


  @Override
  public void setCanChangeCurrency(boolean value) {
    
  }


  /**
   * The stored ChangeCourse is returned widened to ICourse, so callers need a cast to reach
   * change-specific data.
   */
  @Override
  public ICourse getCourse() {
    return this.course;
  }


  @Override
  public ICourse getRetCourse() {
    return this.retCourse;
  }


  @Override
  public ISearchCourseCriteria getSearchCriteria() {
    return this.searchCriteria;
  }


  @Override
  public HashMap<String, String> getTranslations() {
    return this.translations;
  }
    
}
