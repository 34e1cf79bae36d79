/*
 * Callback that receives the parsed JSONObject of a successful response.
 */
package com.sohu.inputmethod.internet;

import org.json.JSONObject;

public interface JsonObjectListener {
    void onJsonObjectSuccess(JSONObject jsonObject);
}
