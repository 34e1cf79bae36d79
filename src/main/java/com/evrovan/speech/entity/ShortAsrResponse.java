/*
 * Holds the fields of a short speech-recognition reply as a mutable bean: a count, a list of
 * content strings, a message, a status code, hot-word entries and a douTuData string. Each getter
 * returns its field, and each setter stores the given value by reference, so the lists are shared
 * with the caller rather than copied. No setter checks its input, and fields never set stay null
 * or zero.
 */
package com.evrovan.speech.entity;

import java.util.List;

public class ShortAsrResponse {
    private int amount;
    private List<String> content;
    private String message;
    private int status;
    private List<String> hotwordinfo;
    private String douTuData;

    public int getAmount() {
        return amount;
    }

    public List<String> getContent() {
        return content;
    }

    public String getDouTuData() {
        return douTuData;
    }

    public List<String> getHotwordinfo() {
        return hotwordinfo;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setDouTuData(String douTuData) {
        this.douTuData = douTuData;
    }

    public void setHotwordinfo(List<String> hotwordinfo) {
        this.hotwordinfo = hotwordinfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Only the first content entry is printed, and a null or empty list prints content:null
        // instead; hotwordinfo never appears in the text.
        if(content != null && content.size() > 0)
            return "status:"+this.status +" message:"+this.message+" amount:"+amount + " content[0]:"+this.content.get(0) + " douTuData:"+ douTuData;
        else
            return "status:"+this.status +" message:"+this.message+" amount:"+amount + " content:null douTuData:" + douTuData;
    }
}
