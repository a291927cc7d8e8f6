/*
 * A successful answer: the body as text, or the downloaded file.
 */
package com.welvaren.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
