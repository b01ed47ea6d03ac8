/*
 * Sends a cart item's search criteria and course to the courses endpoint as a POST, passing the
 * caller's String callback to the HTTP client. The request body is a GetCoursesRequest, and the
 * endpoint path depends on whether the search is at its first step.
 */
package com.gartevex.course.modules.search.services;

import com.gartevex.course.modules.general.interfaces.IHttpClientCallback;
import com.gartevex.course.modules.general.models.EndpointService;
import com.gartevex.course.modules.general.models.HttpRequestMethods;
import com.gartevex.course.modules.general.models.SendHttpRequest;
import com.gartevex.course.modules.general.services.GeneralParamsService;
import com.gartevex.course.modules.general.services.HttpClientService;
import com.gartevex.course.modules.search.interfaces.ICartItem;
import com.gartevex.course.modules.search.models.Course;
import com.gartevex.course.modules.search.models.SearchCourseCriteria;
import com.gartevex.course.modules.search.models.requests.GetCoursesRequest;

public class SearchHttpService {

    public static void getCart(IHttpClientCallback<String> callback, ICartItem cartItem){
        // The casts require the cart item to hold the concrete SearchCourseCriteria and Course
        // classes; any other implementation throws ClassCastException here.
        GetCoursesRequest getCoursesRequest = new GetCoursesRequest( (SearchCourseCriteria)cartItem.getSearchCriteria(), (Course)cartItem.getCourse() );


        SendHttpRequest request = new SendHttpRequest<GetCoursesRequest>(
                GeneralParamsService.getBaseAddress(
                        EndpointService.EndpointsEnum.COURSES,
                        cartItem.getSearchCriteria().isFirstStep() ? "/CoursesList" : "/CoursesRetList"
                ),
                HttpRequestMethods.RequestMethodsEnum.POST
        );
        request.setRequest(getCoursesRequest);

        // Result casting is switched off and String is used for both type arguments, and the JSON
        // headers are attached before start() sends the request.
        new HttpClientService<String, String>(callback, String.class  )
                .setCastResult(false)
                .setRequest(request)
                .setHeaders(GeneralParamsService.getJsonHeaders().getHeaders() )
                .start();

    }

}
