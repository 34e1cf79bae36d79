/*
 * Turns the JSON text of a short speech-recognition reply into a result object. With
 * withCandidateWords true and a non-null ischuoyixia key, it builds a ShortAsrCandidates whose
 * content is one string plus optional wbest and doutudata fields; every other case builds a
 * ShortAsrResponse whose content is a list of strings. Both kinds read status, message and amount
 * as required keys and copy the optional hotwordinfo array into a list. A missing required key, a
 * wrong type or a non-string array element ends in the catch block, so the caller gets null rather
 * than an exception.
 */
package com.evrovan.speech.utils;

import android.text.TextUtils;

import com.evrovan.speech.entity.ShortAsrCandidates;
import com.evrovan.speech.entity.ShortAsrResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsrResponseParser {
    /**
     * 解析短语音识别结果；withCandidateWords 为 true 且存在 ischuoyixia 字段时按备选字结果解析
     */
    public static Object parseAsrResponse(String result, boolean withCandidateWords) {
        // Null or empty input skips parsing and falls through to the final return null.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObjectResult = new JSONObject(result);

                if (withCandidateWords) {
                    // isNull is true both for an absent key and for an explicit JSON null, so
                    // either one sends the reply down the list-content path.
                    if (!jsonObjectResult.isNull("ischuoyixia")) {
                        // These four getters throw when the key is missing; here content is read
                        // as a single string, not as the array the other branches expect.
                        int amount = jsonObjectResult.getInt("amount");
                        String asrResult = jsonObjectResult.getString("content");
                        String message = jsonObjectResult.getString("message");
                        int status = jsonObjectResult.getInt("status");

                        int wbest_amount = 0;
                        // A missing or null wbest_amount leaves the count at 0, which also skips
                        // reading wbest_array.
                        if (!jsonObjectResult.isNull("wbest_amount")) {
                            wbest_amount = jsonObjectResult.getInt("wbest_amount");
                        }
                        JSONArray wbsetArray = null;
                        // Once the count is positive, wbest_array becomes mandatory: wbest_amount
                        // 2 with no wbest_array makes getJSONArray throw and the whole call return
                        // null.
                        if (wbest_amount > 0) {
                            wbsetArray = jsonObjectResult.getJSONArray("wbest_array");
                        }
                        String doutuData = null;
                        if (!jsonObjectResult.isNull("doutudata")) {
                            doutuData = jsonObjectResult.getString("doutudata");
                        }
                        JSONArray hotwordinfoArr = null;
                        if (!jsonObjectResult.isNull("hotwordinfo")) {
                            hotwordinfoArr = jsonObjectResult.getJSONArray("hotwordinfo");
                        }
                        ArrayList<String> hotWordInfoList = null;
                        // An empty hotwordinfo array yields a null list, the same as an absent
                        // key, so consumers must check for null rather than for emptiness.
                        if (null != hotwordinfoArr && hotwordinfoArr.length() > 0) {
                            hotWordInfoList = new ArrayList<String>(hotwordinfoArr.length());
                            for (int i = 0; i < hotwordinfoArr.length(); i++) {
                                // The cast throws ClassCastException for a non-string element such
                                // as a number, and the outer catch turns that into a null result.
                                hotWordInfoList.add((String) hotwordinfoArr.get(i));
                            }
                        }
                        ShortAsrCandidates shortAsrResponse = new ShortAsrCandidates();
                        shortAsrResponse.setAmount(amount);
                        shortAsrResponse.setContent(asrResult);
                        shortAsrResponse.setMessage(message);
                        shortAsrResponse.setStatus(status);
                        shortAsrResponse.setHotwordinfo(hotWordInfoList);
                        shortAsrResponse.setWbest_amount(wbest_amount);
                        // Setters are skipped for absent optional fields, which then keep whatever
                        // default ShortAsrCandidates gives them.
                        if (wbsetArray != null) {
                            shortAsrResponse.setWbest_array(wbsetArray);
                        }
                        if (doutuData != null) {
                            shortAsrResponse.setDoutuData(doutuData);
                        }
                        return shortAsrResponse;
                    } else {
                        // Same required keys as the candidate branch, but content is optional here
                        // and, when present, must be an array.
                        int status = jsonObjectResult.getInt("status");
                        String message = jsonObjectResult.getString("message");
                        int amount = jsonObjectResult.getInt("amount");
                        JSONArray contentArray = null;
                        if (!jsonObjectResult.isNull("content")) {
                            contentArray = jsonObjectResult.getJSONArray("content");
                        }
                        String doutuData = null;
                        if (!jsonObjectResult.isNull("doutudata")) {
                            doutuData = jsonObjectResult.getString("doutudata");
                        }
                        JSONArray hotwordinfoArr = null;
                        if (!jsonObjectResult.isNull("hotwordinfo")) {
                            hotwordinfoArr = jsonObjectResult.getJSONArray("hotwordinfo");
                        }
                        ArrayList<String> hotWordInfoList = null;
                        if (null != hotwordinfoArr && hotwordinfoArr.length() > 0) {
                            hotWordInfoList = new ArrayList<String>(hotwordinfoArr.length());
                            for (int i = 0; i < hotwordinfoArr.length(); i++) {
                                hotWordInfoList.add((String) hotwordinfoArr.get(i));
                            }
                        }

                        // Trace: {"status":0,"message":"ok","amount":2,"content":["x","y"]} gives
                        // content [x, y]; content [] or null gives a null list.
                        ArrayList<String> asrResult = null;
                        if (null != contentArray && contentArray.length() > 0) {
                            asrResult = new ArrayList<String>(contentArray.length());

                            for (int i = 0; i < contentArray.length(); i++) {
                                asrResult.add((String) contentArray.get(i));
                            }
                        }

                        ShortAsrResponse shortAsrResponse = new ShortAsrResponse();
                        shortAsrResponse.setStatus(status);
                        shortAsrResponse.setMessage(message);
                        shortAsrResponse.setAmount(amount);
                        shortAsrResponse.setContent(asrResult);
                        // setDouTuData receives null when doutudata was absent, whereas the
                        // candidate branch skips its setter in that case.
                        shortAsrResponse.setDouTuData(doutuData);
                        shortAsrResponse.setHotwordinfo(hotWordInfoList);
                        return shortAsrResponse;
                    }
                }

                else {
                    // With candidate words off, ischuoyixia is not consulted, and parsing matches
                    // the list-content branch above step for step.
                    int status = jsonObjectResult.getInt("status");
                    String message = jsonObjectResult.getString("message");
                    int amount = jsonObjectResult.getInt("amount");
                    JSONArray contentArray = null;
                    if (!jsonObjectResult.isNull("content")) {
                        contentArray = jsonObjectResult.getJSONArray("content");
                    }
                    String doutuData = null;
                    if (!jsonObjectResult.isNull("doutudata")) {
                        doutuData = jsonObjectResult.getString("doutudata");
                    }
                    JSONArray hotwordinfoArr = null;
                    if (!jsonObjectResult.isNull("hotwordinfo")) {
                        hotwordinfoArr = jsonObjectResult.getJSONArray("hotwordinfo");
                    }
                    ArrayList<String> hotWordInfoList = null;
                    if (null != hotwordinfoArr && hotwordinfoArr.length() > 0) {
                        hotWordInfoList = new ArrayList<String>(hotwordinfoArr.length());
                        for (int i = 0; i < hotwordinfoArr.length(); i++) {
                            hotWordInfoList.add((String) hotwordinfoArr.get(i));
                        }
                    }

                    ArrayList<String> asrResult = null;
                    if (null != contentArray && contentArray.length() > 0) {
                        asrResult = new ArrayList<String>(contentArray.length());

                        for (int i = 0; i < contentArray.length(); i++) {
                            asrResult.add((String) contentArray.get(i));
                        }
                    }

                    ShortAsrResponse shortAsrResponse = new ShortAsrResponse();
                    shortAsrResponse.setStatus(status);
                    shortAsrResponse.setMessage(message);
                    shortAsrResponse.setAmount(amount);
                    shortAsrResponse.setContent(asrResult);
                    shortAsrResponse.setDouTuData(doutuData);
                    shortAsrResponse.setHotwordinfo(hotWordInfoList);
                    return shortAsrResponse;
                }
            } catch (Exception ex) {
                // JSON failures and cast failures both land here; a stack trace and a log line
                // carrying the flag are written before falling through to return null.
                ex.printStackTrace();
                SpeechLogger.logError("TAG", "getShortAsrResponse Exception ,isWithCandidateWords:" + withCandidateWords + ",Exception:" + ex.getMessage());
            }
        }
        return null;
    }

}
