/*
 * Carries the parameters of a course search request: the search criteria form and a departure
 * course. Getters expose them as the search interfaces, while the setters and the two-argument
 * constructor take the concrete model classes. The no-argument constructor leaves both fields null
 * until the setters run.
 */
package com.gartevex.course.modules.search.models.requests;

import com.gartevex.course.modules.search.interfaces.ICourse;
import com.gartevex.course.modules.search.interfaces.IGetCourseRequest;
import com.gartevex.course.modules.search.interfaces.ISearchCourseCriteria;
import com.gartevex.course.modules.search.models.Course;
import com.gartevex.course.modules.search.models.SearchCourseCriteria;

public class GetCoursesRequest implements IGetCourseRequest {
    private SearchCourseCriteria form;
    private Course departureCourse;

    public GetCoursesRequest(SearchCourseCriteria form, Course departureCourse) {
        this.form = form;
        this.departureCourse = departureCourse;
    }

    public GetCoursesRequest() {
    }

    @Override
    public ISearchCourseCriteria getForm() {
        return form;
    }

    public void setForm(SearchCourseCriteria form) {
        this.form = form;
    }

    public ICourse getDepartureCourse() {
        return departureCourse;
    }

    public void setDepartureCourse(Course departureCourse) {
        this.departureCourse = departureCourse;
    }
}
