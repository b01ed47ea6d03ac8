/*
 * Mutable cart entry, built either all at once by the full constructor or field by field through
 * setters after the empty constructor. It stores the concrete Course and SearchCourseCriteria
 * types while exposing the interface types. As a result, the interface setters accept only those
 * concrete classes and silently keep the old value for anything else. The translation map is
 * stored as given, so later changes made by the caller show through here.
 */
package com.gartevex.course.modules.search.models;

import com.gartevex.course.modules.search.interfaces.ICartItem;
import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.interfaces.ISearchCourseCriteria;

import java.util.HashMap;

public class CartItem implements ICartItem {

    private Course course;
    private Course retCourse;
    private SearchCourseCriteria searchCriteria;
    private boolean canChangeCurrency;
    private HashMap<String, String> translations;
    private String languageVersion;

    /**
     * Every argument is stored directly; null for retCourse or any other field is accepted without
     * checks.
     */
    public CartItem(Course course, Course retCourse, SearchCourseCriteria searchCriteria,
                    boolean canChangeCurrency, HashMap<String, String> translations,
                    String languageVersion) {
        this.course = course;
        this.retCourse = retCourse;
        this.searchCriteria = searchCriteria;
        this.canChangeCurrency = canChangeCurrency;
        this.translations = translations;
        this.languageVersion = languageVersion;
    }

    /**
     * Leaves all references null and canChangeCurrency false; fill the entry through setters.
     */
    public CartItem() {  }

    @Override
    public String getLanguageVersion() {
        return this.languageVersion;
    }

    @Override
    public void setLanguageVersion(String languageVersion) {
        this.languageVersion = languageVersion;
    }

    @Override
    public ICourse getCourse() {
        return this.course;
    }

    /**
     * A null argument or an ICourse that is not a Course fails the instanceof test, so the
     * existing course stays in place.
     */
    @Override
    public void setCourse(ICourse course) {
        if (course instanceof Course) {
            this.course = (Course) course;
        }
    }

    @Override
    public ICourse getRetCourse() {
        return this.retCourse;
    }

    @Override
    public void setRetCourse(ICourse course) {
        if (course instanceof Course) {
            this.retCourse = (Course) course;
        }
    }

    @Override
    public ISearchCourseCriteria getSearchCriteria() {
        return this.searchCriteria;
    }

    /**
     * Same rule as setCourse: only a SearchCourseCriteria instance replaces the stored criteria.
     */
    @Override
    public void setSearchCriteria(ISearchCourseCriteria criteria) {
        if (criteria instanceof SearchCourseCriteria) {
            this.searchCriteria = (SearchCourseCriteria) criteria;
        }
    }

    @Override
    public boolean isCanChangeCurrency() {
        return this.canChangeCurrency;
    }

    @Override
    public void setCanChangeCurrency(boolean canChangeCurrency) {
        this.canChangeCurrency = canChangeCurrency;
    }

    @Override
    public HashMap<String, String> getTranslations() {
        return this.translations;
    }

    @Override
    public void setTranslations(HashMap<String, String> translations) {
        this.translations = translations;
    }

    /**
     * Always returns false; no state of this class affects the result.
     */
    @Override
    public boolean changeMode() {
        return false;
    }
}
