/*
 * Describes one HTTP request: its URL, method, header map and optional body. Requests are made
 * through the nested Builder, whose build() refuses to produce a request without a URL. A Builder
 * can also start from an existing request, in which case it reuses that request's header map and
 * body objects rather than copying them.
 */
package com.evrovan.http;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpURLRequest {
    public static final String REQUEST_METHOD_POST = "POST";
    public static final String REQUEST_METHOD_GET = "GET";
    private URL mURL;
    private RequestBody mRequestBody;
    private Map<String, String> mRequestHeaders;
    private String mMethod;

    /**
     * Fluent builder: each setter returns this so calls can be chained before build().
     */
    public static class Builder{
        private Map<String, String> requestHeaders;
        private String method;
        private RequestBody requestBody;
        private URL url;

        /**
         * Takes the same header map object as the source request, so adding, removing or clearing
         * headers here also changes that request's headers.
         */
        public Builder(HttpURLRequest httpURLRequest){
            this.requestHeaders = httpURLRequest.mRequestHeaders;
            this.requestBody = httpURLRequest.mRequestBody;
            this.method = httpURLRequest.mMethod;
            this.url = httpURLRequest.mURL;
        }

        /**
         * Defaults to GET with an empty header map; the URL stays null until url() is called.
         */
        public Builder() {
            this.method = REQUEST_METHOD_GET;
            requestHeaders = new HashMap<>();
        }

        public Builder addRequestHeader(String key,String value){
            if(requestHeaders != null)
                requestHeaders.put(key, value);
            return this;
        }

        public Builder removeRequestHeader(String key){
            if(requestHeaders != null)
                requestHeaders.remove(key);
            return this;
        }

        /**
         * Requests built from this builder hold this same map, so clearing it empties their
         * headers as well.
         */
        public Builder clearRequestHeader(){
            if(requestHeaders != null)
                requestHeaders.clear();
            return this;
        }

        /**
         * Any string is accepted; openURLConnection hands it to setRequestMethod, and redirects
         * are only followed for "GET" and "POST".
         */
        public Builder method(String method){
            this.method = method;
            return this;
        }

        public Builder requestBody(RequestBody requestBody){
            this.requestBody = requestBody;
            return this;
        }

        public Builder url(URL url){
            this.url = url;
            return this;
        }

        /**
         * Returns null when no URL was given, so callers must check the result.
         */
        public HttpURLRequest build(){
            if(this.url == null)
                return null;
            return new HttpURLRequest(this);
        }
    }

    /**
     * Copies the builder's fields as they are, without the URL check that build() performs.
     */
    public HttpURLRequest(Builder builder) {
        this.mRequestHeaders = builder.requestHeaders;
        this.mURL = builder.url;
        this.mRequestBody = builder.requestBody;
        this.mMethod = builder.method;
    }

    public Map<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    public String getMethod() {
        return mMethod;
    }

    public URL getURL() {
        return mURL;
    }

    public RequestBody getRequestBody() {
        return mRequestBody;
    }
}
