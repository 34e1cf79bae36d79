package com.evrovan.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.evrovan.http.util.EncodeUtil;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.util.Map;

/**
 * Sends an HTTP request and wraps the result. openURLConnection creates the connection, with a
 * proxy on non-Wi-Fi networks, and stores it in mHttpURLConnection. executeGet or executePost then
 * applies the headers, connects, writes any body and calls getHttpURLResponse. getHttpURLResponse
 * can re-issue the request against a Location header when a redirect handler approves and a
 * builder was supplied, and in that case the builder's headers have already been cleared. The
 * proxy host and port are static and shared by every instance.
 */
public class SogouHttpURLConnection {
    /**
     * 20,000 ms, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT= 20 * 1000;
    /**
     * Static, so all instances share it, and every getProxy call overwrites it.
     */
    private static String mProxyHost;
    private static int mProxyPort;
    /**
     * Holds the connection most recently opened by openURLConnection, including redirect
     * connections; disConnection acts on this one.
     */
    HttpURLConnection mHttpURLConnection;
    private Context mContext;
    private static final String TAG = "SogouHttpURLConnection";

    /**
     * Optional. Without it redirects are not followed; when present, its headers are cleared after
     * every execute.
     */
    private HttpURLRequest.Builder mBuilder;

    /**
     * While this is null, responses are never treated as redirects.
     */
    private HttpRedirectHandler mRedirectHandler;

    public SogouHttpURLConnection(Context context) {
        this.mContext = context;
    }

    public SogouHttpURLConnection(Context context, HttpURLRequest.Builder builder) {
        this.mContext = context;
        this.mBuilder = builder;
    }

    public void disConnection(){
        if(mHttpURLConnection != null)
            mHttpURLConnection.disconnect();
    }

    /**
     * Expects a connection from openURLConnection that is not yet connected, and a request whose
     * header map is non-null. Returns null when either argument is null or when an IOException
     * occurs.
     */
    public HttpURLResponse executeGet(HttpURLConnection httpURLConnection, HttpURLRequest request) {
        HttpURLResponse response = null;
        if(httpURLConnection != null && request != null){
            if (request.getRequestHeaders().size() > 0)
                setRequestHeader(httpURLConnection, request.getRequestHeaders());
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            try {
                httpURLConnection.connect();
                response = getHttpURLResponse(httpURLConnection);
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                // Because built requests share this map, this also empties their headers, so a
                // redirect request built later from mBuilder carries no headers.
                if(mBuilder != null)
                    mBuilder.clearRequestHeader();
            }
        }
        return response;
    }

    /**
     * Same flow as executeGet, except that output is enabled and the request body is written
     * between connect and reading the response.
     */
    public HttpURLResponse executePost(HttpURLConnection httpURLConnection, HttpURLRequest request) {
        HttpURLResponse response = null;

        if(httpURLConnection != null && request != null){
            if (request.getRequestHeaders().size() > 0)
                setRequestHeader(httpURLConnection, request.getRequestHeaders());
            httpURLConnection.setDoInput(true);
            // This must be set before connect(); HttpURLConnection throws IllegalStateException if
            // it is changed after connecting.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            try {
                httpURLConnection.connect();

                //upload data
                if(request.getRequestBody() != null)
                    executeRequestBody(httpURLConnection, request.getRequestBody());

                // Runs after the body is written, since reading the response code completes the
                // request.
                response = getHttpURLResponse(httpURLConnection);
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(mBuilder != null)
                    mBuilder.clearRequestHeader();
            }
        }

        return response;
    }

    public void executeRequestBody(HttpURLConnection urlConnection, RequestBody requestBody){
        // Switching on a null type string throws NullPointerException, which executePost's
        // IOException catch does not handle.
        switch (requestBody.getUploadDataType()){
            case "file":
                File file = requestBody.getUploadfile();
                writeFile(urlConnection, file);
                break;
            case "map":
                Map<String, String> params = requestBody.getUploadMap();
                byte[] param = getByteParams(params);
                writeByteToOutputStream(urlConnection, param);
                break;
            case "byte":
                byte[] bytes = requestBody.getUploadByte();
                writeByteToOutputStream(urlConnection, bytes);
                break;
            case "String":
                String str = requestBody.getUploadString();
                writeStringToOutputStream(urlConnection, str);
                break;
            default:
                break;
        }
    }

    /**
     * A null map gives null, and writeByteToOutputStream then writes nothing.
     */
    public byte[] getByteParams(Map<String, String> params){
        byte[] bytes = null;
        if (params != null){
            bytes =  EncodeUtil.urlEncode(params);
        }
        return bytes;
    }


    /**
     * Returns null when getProxy finds no usable proxy, and openURLConnection then connects
     * directly.
     */
    public java.net.Proxy getHttpProxy(){
        java.net.Proxy proxy = null;
        if(getProxy()){
            SocketAddress socketAddress = new InetSocketAddress(mProxyHost, mProxyPort);
            proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, socketAddress);
        }
        return proxy;
    }

    public HttpURLConnection getHttpURLConnection() {
        return mHttpURLConnection;
    }

    /**
     * Sets the input stream on 200 and on 206 (a resumed range). On IOException the partial response is returned with no
     * redirect check. When the handler approves, the redirected response replaces this one, and
     * chained redirects recurse.
     */
    public HttpURLResponse getHttpURLResponse(HttpURLConnection urlConnection) {

        HttpURLResponse response = null;
        if(urlConnection != null){
            try {
                response = new HttpURLResponse();
                int responseCode = urlConnection.getResponseCode();
                response.setResponseCode(responseCode);
                if(responseCode == 200 || responseCode == 206) {
                    response.setInputStream(urlConnection.getInputStream());
                }
                response.setContentLength(urlConnection.getContentLength());
                response.setResponseMessage(urlConnection.getResponseMessage());
                response.setResponseHeaders(urlConnection);
                response.setmErrorStream(urlConnection.getErrorStream());
            } catch (IOException e) {
                e.printStackTrace();
                return response;
            }
        }

        try {
            // The handler can receive null when the connection was null, because response is only
            // created inside the check above.
            if(mRedirectHandler != null && mRedirectHandler.isRedirectRequested(response, mContext)){
                if( mBuilder !=null ){
                    // A relative Location such as "/next" has no protocol and throws
                    // MalformedURLException. That is an IOException, caught below, so the original
                    // response is returned.
                    URL url = new URL(urlConnection.getHeaderField("Location"));
                    // The builder keeps this new URL for any later build().
                    mBuilder.url(url);
                    HttpURLRequest request = mBuilder.build();
                    HttpURLConnection urlConnection_redirect = openURLConnection(request);
                    // For any method other than GET or POST, control falls through and the
                    // original response is returned.
                    if(request.getMethod().equals(HttpURLRequest.REQUEST_METHOD_GET))
                        return executeGet(urlConnection_redirect, request);
                    if(request.getMethod().equals(HttpURLRequest.REQUEST_METHOD_POST))
                        return executePost(urlConnection_redirect, request);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Exceptions are only logged, so the returned value is whatever the field held, which may be a
     * previous connection or null.
     */
    public HttpURLConnection openURLConnection(HttpURLRequest request) {
        try {
            URL url = request.getURL();
            java.net.Proxy proxy = getHttpProxy();
            if(proxy != null)
                mHttpURLConnection =  (HttpURLConnection) url.openConnection(proxy);

            else
                mHttpURLConnection =  (HttpURLConnection) url.openConnection();

            mHttpURLConnection.setConnectTimeout(TIMEOUT);
            mHttpURLConnection.setReadTimeout(TIMEOUT);
            // A method string that HttpURLConnection does not support throws ProtocolException,
            // which the catch below logs.
            mHttpURLConnection.setRequestMethod(request.getMethod());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mHttpURLConnection;
    }

    /**
     * Wi-Fi resets the static fields to null and 0, so no proxy is used. On other networks the
     * system default host and port are used. For example, a host set with port 8080 returns true,
     * while port 0 or an empty host returns false. With no active network it returns false and the
     * static fields keep their old values.
     */
    private boolean getProxy() {
        boolean proxyState = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                mProxyPort = 0;
                mProxyHost = null;
            } else {
                mProxyHost = Proxy.getDefaultHost();
                mProxyPort = Proxy.getDefaultPort();
            }
            if (!TextUtils.isEmpty(mProxyHost) && mProxyPort != 0) {
                proxyState = true;
            }
        }
        return proxyState;
    }

    public void setmRedirectHandler(HttpRedirectHandler mRedirectHandler) {
        this.mRedirectHandler = mRedirectHandler;
    }

    /**
     * setRequestProperty replaces any earlier value for the same key instead of adding a second
     * one.
     */
    private void setRequestHeader(HttpURLConnection urlConnection, Map<String, String> requestProperty) {
        if(requestProperty != null && urlConnection != null){
            for (String key : requestProperty.keySet()) {
                urlConnection.setRequestProperty(key, requestProperty.get(key));
            }
        }
    }


    /**
     * With null data no stream is opened and nothing is sent. Otherwise the bytes are written
     * once, flushed and the stream closed.
     */
    public void writeByteToOutputStream(HttpURLConnection urlConnection, byte[] data){
        DataOutputStream outputStream = null;
        try {
            if(data != null){
                try {
                    outputStream = new DataOutputStream(urlConnection.getOutputStream());
                    outputStream.write(data);
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            StreamUtil.closeStream(outputStream);
        }
    }


    public void writeStringToOutputStream(HttpURLConnection urlConnection, String str){
        DataOutputStream outputStream = null;
        try {
            if(str != null){
                try {
                    outputStream = new DataOutputStream(urlConnection.getOutputStream());
                    // Encoded as UTF-8, so for example "é" is sent as 2 bytes.
                    outputStream.write(str.getBytes("UTF-8"));
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            StreamUtil.closeStream(outputStream);
        }
    }

    /**
     * Copies the file in 2048-byte chunks: a 5000-byte file is written as 2048, 2048 and 904
     * bytes, after which read returns -1.
     */
    public void writeFile(HttpURLConnection urlConnection, File forUploadfile){
        DataOutputStream outputStream = null;
        FileInputStream iphoneMobileUserReport = null;
        try {
            // The output stream is opened before the file, so a missing file leaves the
            // connection's output stream opened but with nothing written.
            outputStream = new DataOutputStream(urlConnection.getOutputStream());
            iphoneMobileUserReport = new FileInputStream(forUploadfile);
            byte[] phoneMobileUserCollectByte = new byte[2048];
            int len = 0;
            while ((len = iphoneMobileUserReport.read(phoneMobileUserCollectByte)) != -1) {
                outputStream.write(phoneMobileUserCollectByte, 0, len);
            }
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            StreamUtil.closeStream(outputStream);
            StreamUtil.closeStream(iphoneMobileUserReport);
        }
    }
}
