/*
 * Mutable holder that getHttpURLResponse fills from an HttpURLConnection: status code, content
 * length, status message, header fields, body stream and error stream. The header map starts
 * empty, so header lookups work before any headers are set. Streams are stored as given and are
 * read by the caller.
 */
package com.evrovan.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpURLResponse {
    private int mResponseCode;
    /**
     * HttpURLConnection reports -1 here when the length is unknown.
     */
    private int mContentLength;
    /**
     * Set only for status 200 or 206; it stays null for every other code.
     */
    private InputStream mInputStream;
    private InputStream mErrorStream;
    private Map<String, List<String>> mResponseHeaders;
    private String mResponseMessage;

    public HttpURLResponse() {
        this.mResponseHeaders = new HashMap<String, List<String>>();
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Returns null when the header is absent.
     */
    public List<String> getResponseHeaders(String key) {
        return mResponseHeaders.get(key);
    }

    public int getContentLength() {
        return mContentLength;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    public InputStream getmErrorStream() {
        return mErrorStream;
    }

    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    public Map<String,List<String>> getAllResponseHeaders(){
        return mResponseHeaders;
    }

    /**
     * A null connection leaves the current headers in place. Otherwise the old map is emptied and
     * then replaced by the connection's own map, so a map fetched earlier through
     * getAllResponseHeaders ends up empty.
     */
    public void setResponseHeaders(HttpURLConnection urlConnection) {
        if(urlConnection != null){
            if(mResponseHeaders.size() > 0){
                mResponseHeaders.clear();
            }
            mResponseHeaders = urlConnection.getHeaderFields();
        }
    }

    public void setContentLength(int contentLength) {
        this.mContentLength = contentLength;
    }

    public void setResponseMessage(String responseMessage) {
        this.mResponseMessage = responseMessage;
    }

    public void setInputStream(InputStream inputStream) {
        this.mInputStream = inputStream;
    }

    public void setmErrorStream(InputStream mErrorStream) {
        this.mErrorStream = mErrorStream;
    }
}
