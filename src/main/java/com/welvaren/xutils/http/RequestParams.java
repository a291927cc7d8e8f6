/*
 * The parameters of one request, in order. addBodyParameter and addQueryStringParameter both add a
 * parameter; a null value is sent empty. encode gives them form-encoded, for a query string or a
 * form body.
 */
package com.welvaren.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> params = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        params.add(new String[]{name, value == null ? "" : value});
    }

    public void addQueryStringParameter(String name, String value) {
        addBodyParameter(name, value);
    }

    public String encode() {
        StringBuilder out = new StringBuilder();
        try {
            for (String[] param : params) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
