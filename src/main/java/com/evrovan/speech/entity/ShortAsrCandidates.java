/*
 * Mutable holder of a short recognition reply, set field by field. Fields keep Java defaults (0 or
 * null) until their setter runs, so a getter read before that returns 0 or null.
 */
package com.evrovan.speech.entity;

import java.util.List;

import org.json.JSONArray;

/**
 * Short recognition reply in its candidate form: one content string and the word-best list.
 */
public class ShortAsrCandidates {
    private int amount;
    private String content;
    private String message;
    private int status;
    /**
     * The list is kept as passed, not copied.
     */
    private List<String> hotwordinfo;
    private int wbest_amount;
    /**
     * The JSONArray is stored by reference, so later changes to that array show through this
     * object.
     */
    private JSONArray wbest_array;
    private String doutuData;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHotwordinfo(List<String> hotwordinfo) {
        this.hotwordinfo = hotwordinfo;
    }

    public void setWbest_amount(int wbest_amount) {
        this.wbest_amount = wbest_amount;
    }

    public void setWbest_array(JSONArray wbest_array) {
        this.wbest_array = wbest_array;
    }

    public String getDoutuData() {
        return doutuData;
    }

    public void setDoutuData(String doutuData) {
        this.doutuData = doutuData;
    }
}
