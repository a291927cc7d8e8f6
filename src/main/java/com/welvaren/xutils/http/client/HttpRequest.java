/*
 * The HTTP methods the SDK's requests use.
 */
package com.welvaren.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
