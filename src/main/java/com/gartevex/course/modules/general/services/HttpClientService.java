/*
 * Runs one HTTP exchange on its own thread and reports the outcome through an IHttpClientCallback.
 * Callers chain setters for the SendHttpRequest, headers, casting mode and Gson naming policy,
 * then call start. run checks the URL, and handleRequest opens the connection, writes any body,
 * reads the response and picks the success or error callback. Callbacks run on this background
 * thread, and a request must be set before start.
 */
package com.gartevex.course.modules.general.services;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevex.course.modules.general.interfaces.IHttpClientCallback;
import com.gartevex.course.modules.general.models.HttpRequestMethods;
import com.gartevex.course.modules.general.models.SendHttpRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class HttpClientService<REQ_T, RES_T> extends Thread {
    private IHttpClientCallback<RES_T> _httpClientCallback;
    private Class<RES_T> _type;
    private SendHttpRequest<REQ_T> request;
    /**
     * With the default true, the body is parsed with Gson into _type; setCastResult(false)
     * delivers the text instead.
     */
    private boolean castResult = true;
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Kept as a builder so setFieldNamingPolicy can adjust it before a Gson is created at parse
     * time.
     */
    private GsonBuilder gsonBuilder = new GsonBuilder();

    public HttpClientService(IHttpClientCallback<RES_T> httpClientCallback, Class<RES_T> type) {
        this._httpClientCallback = httpClientCallback;
        this._type = type;
    }

    public HttpClientService<REQ_T, RES_T> setRequest(SendHttpRequest<REQ_T> sendHttpRequest) {
        this.request = sendHttpRequest;

        return this;
    }

    public HttpClientService<REQ_T, RES_T> setCastResult(boolean cast) {
        castResult = cast;

        return this;
    }

    public HttpClientService<REQ_T, RES_T> setFieldNamingPolicy(FieldNamingPolicy naming) {
        gsonBuilder.setFieldNamingPolicy(naming);

        return this;
    }

    /**
     * Keeps the given map itself, replacing any earlier headers rather than merging with them.
     */
    public HttpClientService<REQ_T, RES_T> setHeaders(HashMap<String, String> headers) {
        this.headers = headers;

        return this;
    }

    @Override
    public void run() {
        // On a malformed URL no connection is attempted, and the error callback gets invalid_url
        // with no exception.
        if (request.getUrl() == null) {
            _httpClientCallback.handleErrorCallback("invalid_url", null);
            return;
        }


        handleRequest();
    }

    private void handleRequest() {
        HttpURLConnection conn;
        boolean status = true;
        BufferedReader reader = null;

        try {
            conn = (HttpURLConnection) request.getUrl().openConnection();
            conn.setRequestMethod(request.getRequestMethod());

            // Timeouts in milliseconds: up to 10 s to connect and 12 s per read, after which the
            // timeout exception reaches the outer catch.
            conn.setReadTimeout(12000);
            conn.setConnectTimeout(10000);

            // Application headers go first, so same-named headers from setHeaders, applied next,
            // replace them.
            for (Map.Entry<String, String> e : GeneralParamsService.applicationHeaders.getHeaders().entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }

            for (Map.Entry<String, String> e : this.headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }

            if (request.getRequestMethodEnum() != HttpRequestMethods.RequestMethodsEnum.GET && request.getRequestMethodEnum() != HttpRequestMethods.RequestMethodsEnum.DELETE) {
                conn.setDoOutput(true);
                conn.setUseCaches(false);
            }

            conn.connect();

            if (request.isRequest()) {
                // A failed body write is reported here and returns early; try-with-resources
                // closes the writer and with it the stream.
                try (OutputStreamWriter outputStream = new OutputStreamWriter(conn.getOutputStream())) {
                    outputStream.write(request.getRequest());
                }
                catch (Exception e) {
                    _httpClientCallback.handleErrorCallback(e.getMessage(), e);
                    return;
                }
            }

            int code = conn.getResponseCode();

            // Codes 200 to 399 are read from the input stream as success; any other code is read
            // from the error stream and reported as an error with the body as message.
            if (code >= 200 && code < 400) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            }
            else {
                // If the server sent no error body, getErrorStream returns null and the resulting
                // exception is reported by the outer catch.
                reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                status = false;
            }

            StringBuilder sb = new StringBuilder();
            String line;
            // Each line gets a trailing newline, so the collected text always ends with one.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }

            if (!status) {
                _httpClientCallback.handleErrorCallback(sb.toString(), null);
            }
            else {
                if (!castResult) {
                    // Unchecked cast: callers that turn casting off must declare RES_T as String.
                    _httpClientCallback.handleSuccessCallback((RES_T) sb.toString());
                }
                else {
                    Gson gson = gsonBuilder.create();
                    _httpClientCallback.handleSuccessCallback(gson.fromJson(sb.toString(), _type));
                }
            }
        }
        catch (Exception e) {
            // Connection, I/O and JSON parse failures all end here with the exception's message,
            // which may be null.
            _httpClientCallback.handleErrorCallback(e.getMessage(), e);
        }
        finally {
            // Closing the reader also closes the response stream; a close failure is ignored
            // because the outcome has already been reported.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {

                }
            }
        }
    }
}
