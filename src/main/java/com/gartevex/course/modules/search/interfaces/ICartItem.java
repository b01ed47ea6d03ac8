/*
 * Defines a cart entry that pairs an outbound course and an optional return course with the search
 * criteria that found them. It also carries a currency-change flag, a string-to-string translation
 * map and a language version.
 */
package com.gartevex.course.modules.search.interfaces;

import java.util.HashMap;

public interface ICartItem {

    public String getLanguageVersion();
    public void setLanguageVersion(String languageVersion);

    public ICourse getCourse();
    public void setCourse(ICourse course);

    public ICourse getRetCourse();
    public void setRetCourse(ICourse course);

    public ISearchCourseCriteria getSearchCriteria();
    public void setSearchCriteria(ISearchCourseCriteria criteria);

    public boolean isCanChangeCurrency();
    public void setCanChangeCurrency(boolean canChangeCurrency);

    public HashMap<String, String> getTranslations();
    public void setTranslations(HashMap<String, String> translations);

    public boolean changeMode();
}
