/*
 * Holds the result of HttpClient.post: the status in both code and statusCode, and the body text
 * read only on status 200.
 */
package com.kwad.devTools.http;

/**
 * http响应对象
 *
 */
public final class HttpResponse {

    public int code;

    public String body;

    public int statusCode;

}
