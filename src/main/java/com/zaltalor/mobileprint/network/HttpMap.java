package com.zaltalor.mobileprint.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a content-service request, kept in the order they were put.
 */
public class HttpMap extends LinkedHashMap<String, String> {

    /**
     * The parameters as a URL query without the leading '?', names and values URL-encoded;
     * e.g. {type=resource, category_id=12} gives "type=resource&category_id=12". Empty when
     * nothing was put.
     */
    public String toQuery() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
            if (entry.getValue() != null) {
                query.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}
