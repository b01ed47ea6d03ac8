/*
 * Posts a cart item's search criteria to the GetChangesWebConnectionList function of the changes
 * endpoint. The raw response text reaches the callback later, on the HttpClientService thread
 * started here, not as a return value.
 */
package com.gartevex.course.modules.changes.services;

import com.gartevex.course.modules.general.interfaces.IHttpClientCallback;
import com.gartevex.course.modules.general.models.EndpointService;
import com.gartevex.course.modules.general.models.HttpRequestMethods;
import com.gartevex.course.modules.general.models.SendHttpRequest;
import com.gartevex.course.modules.general.services.GeneralParamsService;
import com.gartevex.course.modules.general.services.HttpClientService;
import com.gartevex.course.modules.search.interfaces.ICartItem;

public class ChangesHttpService {
    public static void getCourse(IHttpClientCallback<String> cb, ICartItem search) {
        SendHttpRequest sendHttpRequest = new SendHttpRequest(GeneralParamsService.getBaseAddress(EndpointService.EndpointsEnum.CHANGES, "/GetChangesWebConnectionList"), HttpRequestMethods.RequestMethodsEnum.POST);
        sendHttpRequest.setRequest(search.getSearchCriteria());

        // Casting is turned off so the body arrives as an unparsed String, which matches the
        // String result type declared here.
        new HttpClientService<String, String>(cb, String.class)
                .setCastResult(false)
                .setRequest(sendHttpRequest)
                .setHeaders(GeneralParamsService.getJsonHeaders().getHeaders())
                .start();
    }}
