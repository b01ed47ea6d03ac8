/*
 * Receives either a typed success result or an error message with an optional exception.
 */
package com.gartevex.course.modules.general.interfaces;

public interface IHttpClientCallback<T> {
    void handleSuccessCallback(T t);
    void handleErrorCallback(String message, Exception ex);
}
