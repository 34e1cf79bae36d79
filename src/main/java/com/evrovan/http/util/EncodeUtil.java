/*
 * Builds application/x-www-form-urlencoded bodies as UTF-8 bytes, encoding both keys and values
 * with URLEncoder.
 */
package com.evrovan.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form bodies: "key=value&key2=value2", UTF-8 url-encoded.
 */
public class EncodeUtil {

    public static byte[] urlEncode(Map<String, String> params) {
        // Key order follows the map's iteration: a LinkedHashMap keeps insertion order, a HashMap
        // has no fixed order.
        return urlEncode(params.keySet().toArray(new String[0]), params);
    }

    /**
     * Only the given keys, in their order; a key with no value in the map is left out.
     */
    public static byte[] urlEncode(String[] keys, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : keys) {
                String value = params.get(key);
                if (value == null) {
                    continue;
                }
                // "&" goes only between pairs, so skipped keys leave no empty pair. For example,
                // keys a, b, c with a=1, b missing and c="x y" give "a=1&c=x+y".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
