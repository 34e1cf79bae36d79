/*
 * Base class for JSON parsers, together with shared status codes. Subclasses must implement the
 * tokener overload. The String and JsonReader overloads return true without reading anything
 * unless a subclass overrides them.
 */
package com.evrovan.http;

import android.util.JsonReader;

import org.json.JSONTokener;

public abstract class JsonHandler {

    public static final int PARSE_OK = 1;
    public static final int PARSE_FAILED = 2;
    public static final int NO_JSON_HANDLER = 3;
    public static final int NO_RESPONSE_STR = 4;
    public static final int DOWNLOAD_SUCCESS = 5;
    public static final int DOWNLOAD_FAIL = 6;

    public abstract boolean parseJson(JSONTokener tokener);

    public boolean parseJson(String jsonString){
        return true;
    }

    public boolean parseJson(JsonReader reader){
        return true;
    }
}
