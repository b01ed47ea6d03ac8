/*
 * A request whose only content is the search criteria form.
 */
package com.gartevex.course.modules.search.interfaces;

public interface IGetCourseRequest {
    public ISearchCourseCriteria getForm();
}
