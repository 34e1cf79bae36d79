/*
 * Sends GET and POST requests through one reusable request builder and a per-request connection,
 * then turns the stored response into files, byte arrays, strings, protobuf nano messages or SAX
 * events. Callers set the URL and extra headers on the builder (setURL, addGzipHeader,
 * getRequestBuilder) and call one of the open methods, which builds the request, executes it and
 * keeps the result in mHURLResponse. They then call a receive or download method on that response.
 * Progress goes out through the optional listeners and, for the receive methods, through
 * SizeListener events carrying a byte count that accumulates across calls on the same instance.
 * Two static keep-alive connections are shared by every instance, and their references are cleared
 * only by closeKeepAliveConnection.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.evrovan.http.HttpRedirectHandler;
import com.evrovan.http.HttpURLRequest;
import com.evrovan.http.HttpURLResponse;
import com.evrovan.http.SogouHttpURLConnection;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.ExpandableByteArray;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HttpClients {

    private static final String TAG = "HttpClients";
    
    private static final boolean DEBUG = false;
    
    /**
     * Returned by breakDownloadFile when its loop ends with fewer bytes than the expected total,
     * whether it paused, was cancelled or the stream ended early.
     */
    public static final int DOWNLOAD_FILE_INTERRUPT = 2;
    
    public static final int DOWNLOAD_TYPE_SAVE_FILE = 1;
    
    public static final int DOWNLOAD_TYPE_DIRECT_PARSE = 0;
    
    private Context mContext;
    private HttpURLConnection mHURLc;
    /**
     * Connection for the current request; every open method replaces it, so disConnect acts on
     * whichever connection was opened last.
     */
    private SogouHttpURLConnection mSHURLc;
    /**
     * Response of the last open call, or null when that call failed. The receive methods,
     * getDownloadSize and getResponseCode read it, so they depend on an open call having run
     * first.
     */
    private HttpURLResponse mHURLResponse;
    private UploadListener mUploadListener;
    private Interfaces.TransferListener mDownloadListener;
    private BreakTransferListener mBreakTransferListener;
    private TestMobileNetDownListener mTestMobileNetDownListener;
    private TestMobileNetUpListener mTestMobileNetUpListener;
    
    private boolean doUpload = false;
    /**
     * Gate for downloadFile's read loop; cancelDownload clears it to stop the loop between chunks,
     * and downloadFile clears it again once the loop ends.
     */
    private boolean doDownload = false;
    
    /**
     * Shared by every request this instance makes: the URL, method and headers are set on it
     * before each build, and the keep-alive helpers add their header here as well.
     */
    private HttpURLRequest.Builder mRequestBuilder;
    
    /**
     * Raw HashSet of SizeListener guarded by synchronizing on the set itself; handleSizeChanged
     * iterates over a copy.
     */
    private Set listeners;
    /**
     * Stays null if both parser setups in the constructor fail; only downloadSuggestion uses it.
     */
    private SAXParser mSaxParser;
    
    /**
     * -1 means no code. The shown code only ever resets it to -1, and getResponseCode prefers the
     * live response's code over it.
     */
    private int code = -1;
	private byte[] mBuffer = null;
	private byte[] mResultBuffer = null;
	
	public static int fanlingxiDownloadType = 0;

	/**
	 * Set true by openSmartConnection on every keepAlive call, even when the POST fails; nothing
	 * here sets it back to false.
	 */
	public static boolean mSmartSearchAlive = false;
    /**
     * Keep-alive connection for non-pingback smart requests, shared by all instances, created
     * lazily by openSmartConnection and nulled by closeKeepAliveConnection.
     */
    private static SogouHttpURLConnection mKeepAliveHc = null;

    /**
     * Same as mKeepAliveHc but reserved for pingback requests, so the two kinds never share a
     * connection.
     */
    private static SogouHttpURLConnection mPingbackKeepAliveHc = null;
    private static volatile HttpClients mHc = null;
    
    /**
     * Disconnects both shared keep-alive connections and nulls them, so the next keep-alive
     * openSmartConnection call creates fresh ones. Exceptions are swallowed; if the first
     * disconnect throws, the pingback connection is left untouched.
     */
    public static void closeKeepAliveConnection() {
    	try {
	        if (mKeepAliveHc != null) {
	        	mKeepAliveHc.disConnection();
	        	mKeepAliveHc = null;
	        }
			if (mPingbackKeepAliveHc != null) {
				mPingbackKeepAliveHc.disConnection();
				mPingbackKeepAliveHc = null;
			}
    	} catch(Exception e) {
    		//do nothing
    	}
    }
    
    private SogouHttpURLConnection createKeepAliveHttpClient() {
    	SogouHttpURLConnection keepAliveHc = new SogouHttpURLConnection(mContext);
        
        // The Keep-Alive header goes on this instance's builder, not on the returned connection.
        // It goes out with the next request; the builder's headers are cleared after each one.
        mRequestBuilder.addRequestHeader("Connection", "Keep-Alive");
        
        return keepAliveHc;
    }
    
    /**
     * Builds the same kind of connection as createKeepAliveHttpClient and likewise puts the
     * Keep-Alive header on this instance's builder; openSmartConnection uses it for non-pingback
     * requests.
     */
    private SogouHttpURLConnection createThreadSafeKeepAliveHttpClient() {
        SogouHttpURLConnection keepAliveHc = new SogouHttpURLConnection(mContext);
        
        mRequestBuilder.addRequestHeader("Connection", "Keep-Alive");
        
        return keepAliveHc;
    }
    
    /**
     * Starts the size counter at zero and creates the builder that every later request on this
     * instance reuses. The first connection wraps that builder, though each open method replaces
     * it.
     */
    public HttpClients(Context context) {
        mContext = context;
        size = 0;
        listeners = new HashSet();
        mRequestBuilder = new HttpURLRequest.Builder();
        mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
            // If setting the external-entity features throws, a plain parser without them is
            // created instead. If that also fails, the error is only printed and mSaxParser stays
            // null, so downloadSuggestion cannot parse.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                // keep server XML from resolving external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                mSaxParser = factory.newSAXParser();
            } catch (Exception e) {
                mSaxParser = SAXParserFactory.newInstance().newSAXParser();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Only disconnects when the last-opened connection actually holds an underlying
     * HttpURLConnection. If the last call reused a shared keep-alive connection, that one is
     * disconnected, but its static reference is kept.
     */
    public void disConnect() {
        if (mSHURLc != null) {
	        if (mSHURLc.getHttpURLConnection() != null) {
	            mSHURLc.disConnection();
	        }
        }
    }
    
    public void setUploadListener(UploadListener l) {
        mUploadListener = l;
    }
    
    public void setDownloadListener(Interfaces.TransferListener l) {
        mDownloadListener = l;
    }
    
    public void setBreakDownloadListener(BreakTransferListener l) {
        mBreakTransferListener = l;
    }
    
    public void setTestMobileNetDownListener(TestMobileNetDownListener l) {
        mTestMobileNetDownListener = l;
    }
    
    public void setTestMobileNetUpListener(TestMobileNetUpListener l) {
        mTestMobileNetUpListener = l;
    }
    
    /**
     * Removes spaces and tabs and turns each newline into '*' before parsing, so "a b\nc" becomes
     * "ab*c". On MalformedURLException the builder keeps whatever URL it had before.
     */
    public void setURL(String url){
        url = url.replace(" ", "");
        url = url.replace("\n", "*");
        url = url.replace("\t", "");
        try {
            URL myUrl = new URL(url);
            mRequestBuilder.url(myUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Cumulative byte count reported by the receive methods. It is set to zero only in the
     * constructor, so repeated receives on one instance keep adding to it.
     */
    private int size;
    public interface UploadListener extends EventListener{
        public void onStartUpload(long totalSize);
        public void onUpload(long currentSize, long deltaSize);
        public void onFinishUpload(long totalSize, long totalReadSize);
        public void onUploadSpeed(long deltaSize, long deltaTime, long speed);
    }
    
    public static class Interfaces {
        /**
         * Progress callbacks for downloadFile and downloadFileMultiThread: start with
         * Content-Length, then the running total and the expected total after each chunk, and
         * finish only when the byte count matches. A missing Content-Length is reported as
         * onFinishTransfer(0, 0).
         */
        public interface TransferListener extends EventListener{
            public void onStartTransfer(int totalSize);
            public void onTransfer(int currentSize, int deltaSize);
            public void onFinishTransfer(int steps, int totalSize);
        }
    }

    /**
     * Upper bound of 3 MiB, 3145728 bytes, on bodies read into memory by downloadResponseBody,
     * downloadByte and handleStreamForByteArrayWithLimit.
     */
    private static final int DOWNLOAD_FILE_MAX_SIZE = 3*1024*1024;// 3M
    
    /**
     * Status codes returned by the receive and download methods; breakDownloadFile can also return
     * DOWNLOAD_FILE_INTERRUPT.
     */
    public static final int SAVE_FILE_SUCCESS = 0;
    public static final int SAVE_FILE_FAILED = 1;
    
    /**
     * Callbacks from breakDownloadFile. Returning 0 from onStartTransfer aborts before any body
     * bytes are read; when the loop ends without an exception, exactly one of pause, cancel,
     * finish or error is reported.
     */
    public interface BreakTransferListener extends EventListener{
        public void onPrepareTransfer();
        public int onStartTransfer(int totalSize);
        public void onTransfer(int currentSize, int deltaSize);
        public void onPauseTransfer(int steps, int totalSize);
        public void onFinishTransfer(int steps, int totalSize);
        public void onErrorTransfer(int steps, int totalSize);
        public void onCancelTransfer();
    }
    
    /**
     * Called by handleSizeChanged with the cumulative byte count and the response's
     * Content-Length.
     */
    public interface SizeListener extends EventListener{
        public void onSizeChanged(SizeEvent sizeEvent);
    }
    
    /**
     * Receives download speed in KiB per second, formatted with three decimals by the receive
     * methods.
     */
    public interface TestMobileNetDownListener {
        public void setDownVelocity(String velocity);
    }
    
    public interface TestMobileNetUpListener {
        public void setUpVelocity(String velocity);
    }
    
    /**
     * Non-static inner class, so it is created through an HttpClients instance; handleSizeChanged
     * builds a new one for each listener.
     */
    public class SizeEvent extends EventObject {

        private int size;
        private int totalSize;
        
        public SizeEvent(Object source) {
            super(source);
        }

        public int getSize() {
            return size;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
        
    }
    
    /**
     * Snapshots the listener set under its lock and notifies outside it, so a listener may call
     * addSizeListener during dispatch without disturbing the iteration. Each listener gets its own
     * event with size and getDownloadSize, which is 0 when Content-Length is unknown.
     */
    private void handleSizeChanged(int size) {
        HttpClients.SizeEvent sizeEvent;
        Iterator it;
        int totalSize = getDownloadSize();
        
        synchronized (listeners) {
            it = new HashSet(listeners).iterator();
        }
        
        while (it.hasNext()) {
            sizeEvent = new HttpClients.SizeEvent(this);
            sizeEvent.setSize(size);
            sizeEvent.setTotalSize(totalSize);
            
            ((HttpClients.SizeListener) it.next()).onSizeChanged(sizeEvent);
        }
    }
    
    public void addSizeListener(SizeListener l){
        synchronized (listeners){
            listeners.add(l);
        }
    }
    
    public boolean isValidResponse() {
        return true;
    } 
    
    /**
     * Streams the last response's body into path, overwriting it, in 10 KiB chunks; each chunk
     * adds to size and fires handleSizeChanged before it is written. Any exception, including the
     * NullPointerException when no response is stored, yields SAVE_FILE_FAILED and leaves any
     * partly written file in place. Streams are closed in all cases.
     */
    public int receiveXMLFile(String path) {
    	LOGD(">>>>>>>>>>>> begin save the received xml file <<<<<<<<<");
    	
        FileOutputStream fos = null;
        InputStream is = null;
        GZIPInputStream gis = null;
        try {
        	if(path == null)
        		return SAVE_FILE_FAILED;
            File json_data = new File(path);
            if (!json_data.exists()) {
            	json_data.createNewFile();
            }
        	fos = new FileOutputStream(path, false);
        	is = mHURLResponse.getInputStream();
        	boolean hasGzip = false;
        	// Every Content-Encoding value is checked for containment, so values such as "x-gzip"
        	// or "gzip, br" also switch on decompression.
        	List<String> headerAC = mHURLResponse.getResponseHeaders("Content-Encoding");
        	if(headerAC != null){
        		for(String s : headerAC){
        			if(s != null && s.contains("gzip")){
        				hasGzip = true;
        			}
        		}
        	}
        	
        	// downloadTime starts as the wall-clock start and gains each chunk's write-and-notify
        	// time, so at the end "now minus downTime" is the time spent reading. Timing only
        	// starts when a speed listener exists and Content-Length is known.
        	long downTime = 0;
        	long downLen_t = 0;
        	if(mTestMobileNetDownListener != null && mHURLResponse.getContentLength() != -1){
        		downTime = System.currentTimeMillis();
        		downLen_t = mHURLResponse.getContentLength();
        	}
        	
        	if(hasGzip){
        		gis = new GZIPInputStream(is); 
	            byte[] buffer = new byte[10 * 1024];
	            int bufferCount = 0;
	            long startTime = 0;
	            while( (bufferCount = gis.read(buffer,0,10*1024)) != -1 ){
            		if( mTestMobileNetDownListener != null){
            			startTime = System.currentTimeMillis();
            		}
            		// size counts decompressed bytes here, while the speed below uses
            		// Content-Length, which is the compressed size.
            		size = size + bufferCount;
            		handleSizeChanged(size);
	            	fos.write(buffer, 0, bufferCount);
	            	fos.flush();
            		if( mTestMobileNetDownListener != null){
            			downTime = downTime + System.currentTimeMillis() - startTime;
            		}
	            }
        	}else{
	            byte[] buffer = new byte[10 * 1024];
	            int bufferCount = 0;
	            
	            long startTime = 0;
	            while( (bufferCount = is.read(buffer,0,10 * 1024)) != -1 ){
            		if( mTestMobileNetDownListener != null)
            			startTime = System.currentTimeMillis();
            		size = size + bufferCount;
            		handleSizeChanged(size);
            		fos.write(buffer, 0, bufferCount);
                    fos.flush();
            		if( mTestMobileNetDownListener != null)
            			downTime = downTime + System.currentTimeMillis() - startTime;
	            }
        	}
        	
            if(mTestMobileNetDownListener != null){
            	downTime = System.currentTimeMillis() - downTime;
            	// Speed is Content-Length in KiB divided by read time in seconds: 2048 bytes read
            	// in 500 ms gives 2 / 0.5 = "4.000". Requiring downLen_t > 0 also skips the report
            	// when timing never started.
            	if(downLen_t > 0){
		        	DecimalFormat df = new DecimalFormat("0.000");
					String downVel = df.format((downLen_t / 1024.0f) / (downTime / 1000.0f));
					LOGD("########## downLen = " + downLen_t + "bytes, downTime = " + downTime + "ms, downVelocity = " + downVel);// k/s
					mTestMobileNetDownListener.setDownVelocity(downVel);
            	}
            }
            
            LOGD("<<<<<<<<< begin dump the received xml file >>>>>>>>>>>");
            dumpReceiveFile(path);
            
        } catch (IOException e) {
        	LOGD(e.toString());
        	return SAVE_FILE_FAILED;
        } catch (NullPointerException e) {
        	LOGD(e.toString());
        	return SAVE_FILE_FAILED;
        } catch (Exception e) {
        	LOGD(e.toString());
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(gis);
            StreamUtil.closeStream(is);
            StreamUtil.closeStream(fos);
        }
    	return SAVE_FILE_SUCCESS;
    }

    /**
     * Writes the given string, encoded with the platform default charset, to path instead of
     * reading the response body. It still counts size, fires size events and times the writes like
     * receiveXMLFile. With a down-speed listener set it reads Content-Length from the stored
     * response; without a prior open call the NullPointerException is caught and SAVE_FILE_FAILED
     * returned, as it is for a null xml.
     */
    public int receiveXMLFileWithDecode(String path, String xml) {
    	if(path == null)
    		return SAVE_FILE_FAILED;
    	FileOutputStream fos = null;
    	InputStream is = null;
    	try {
    		File json_data = new File(path);
            if (!json_data.exists()) {
            	json_data.createNewFile();
            }
        	fos = new FileOutputStream(path, false);
        	is = new ByteArrayInputStream(xml.getBytes());
        		
        	long downTime = 0;
        	long downLen_t = 0;
        	if(mTestMobileNetDownListener != null && mHURLResponse.getContentLength() != -1){
        		downTime = System.currentTimeMillis();
        		downLen_t = mHURLResponse.getContentLength();
        	}
            byte[] buffer = new byte[10 * 1024];
            int bufferCount = 0;
            
            long startTime = 0;
            while( (bufferCount = is.read(buffer,0,10 * 1024)) != -1 ){
        		if( mTestMobileNetDownListener != null)
        			startTime = System.currentTimeMillis();
        		size = size + bufferCount;
        		handleSizeChanged(size);
        		fos.write(buffer, 0, bufferCount);
                fos.flush();
        		if( mTestMobileNetDownListener != null)
        			downTime = downTime + System.currentTimeMillis() - startTime;
            }
            
            if(mTestMobileNetDownListener != null){
            	downTime = System.currentTimeMillis() - downTime;
            	if(downLen_t > 0){
		        	DecimalFormat df = new DecimalFormat("0.000");
					String downVel = df.format((downLen_t / 1024.0f) / (downTime / 1000.0f));
					mTestMobileNetDownListener.setDownVelocity(downVel);
            	}
            }
            
            dumpReceiveFile(path);
            
        } catch (IOException e) {
        	return SAVE_FILE_FAILED;
        } catch (NullPointerException e) {
        	return SAVE_FILE_FAILED;
        } catch (Exception e) {
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(is);
            StreamUtil.closeStream(fos);
        }
    	return SAVE_FILE_SUCCESS;
    }

    private void dumpReceiveFile(String fileName) {
    	
    }
    
    private void LOGD(String s) {
    	if (DEBUG) {
    		Log.d(TAG, s);
    	}
    }

    /**
     * Prefers the stored response's code. When there is no response it falls back to the code
     * field, which starts at -1 and which several failed open calls reset to -1.
     */
    public int getResponseCode() {
    	LOGD("####  getResonseCode()......this.code ===== " + code);
    	int responseCode = -1;
    	if(code != -1)
    		responseCode = code;
        if(mHURLResponse != null){
            responseCode = mHURLResponse.getResponseCode();
            LOGD("####  getResonseCode()......getStatusLine().getStatusCode() ===== " +responseCode);
        }
        return responseCode;
    }
    
    public void interruptUpload() {
        doUpload = false;
    }
    public void postRequest(String url) {
    	
    }
    
    public void clearNofity(){
    }
    
    public void setDoDownload() {
        doDownload = true;
    }
    
    public HttpURLRequest.Builder getRequestBuilder(){
        return mRequestBuilder;
    }
    
    /**
     * Only advertises the encodings to the server. Of the readers here, receiveXMLFile and
     * downloadSuggestion check Content-Encoding and unzip gzip bodies.
     */
    public void addGzipHeader(){
        mRequestBuilder.addRequestHeader("Accept-Encoding", "gzip,deflate");
    }
    
    public void setQrAPKDownloadUA(){
        mRequestBuilder.addRequestHeader("User-Agent", "Android_QrAPKDownload");
    }
    
    /**
     * Clears doDownload so that a downloadFile loop running on another thread stops before its
     * next read. Fewer bytes than Content-Length then arrive, so that call deletes the file and
     * fails.
     */
    public void cancelDownload() {
        doDownload = false;
    }
    
    /**
     * Content-Length of the stored response cast to int, or 0 when there is no response or the
     * length is unknown (-1).
     */
    public int getDownloadSize(){
        if(mHURLResponse != null && mHURLResponse.getContentLength() != -1){
            return (int) mHURLResponse.getContentLength();
        }
        return 0;
    }
    
    public SogouHttpURLConnection getSogouHttpURLConnection(){
        return mSHURLc;
    }
    
    public static void setSetTestUrl(String url){
    	setTestUrl = url;
    }
    
    public static String setTestUrl;
    
    public static void switchFanlingxiType(int type){
    	fanlingxiDownloadType = type;
    }
    
	/**
	 * Returns content unchanged only when it is non-empty and every char is an ASCII digit;
	 * anything else becomes "0". For example, "123" stays "123", while "12a", "-5", "" and null
	 * all give "0".
	 */
	private String validateDigit(String content) {
		if (content == null || content.length() == 0)
			return "0";
		for (int i = 0; i < content.length(); i++) {
			char c = content.charAt(i);
			if (c > '9' || c < '0')
				return "0";
		}
		return content;
	}

	public static boolean useEncryptWall = true;
	
    /**
     * Wraps the shared builder in a fresh connection and issues a GET. Only requestType 62 gets
     * type-specific headers from NetWorkSettingInfoManager. Any exception, or an
     * AbstractMethodError, leaves mHURLResponse null and returns null, so callers must null-check.
     */
    public HttpURLResponse openConnectionByType(int requestType, Map<String, String> paramsMap) {
    	mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
	        if (requestType == 62) {
	        	NetWorkSettingInfoManager.getInstance(mContext).setHeaderByType(mRequestBuilder, requestType);
	        }
	        mRequestBuilder.method("GET");
	        HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executeGet(httpURLConnection, request);
        }catch(IllegalStateException e) {
            e.printStackTrace();
            mHURLResponse = null;
        } catch (AbstractMethodError e) {
            e.printStackTrace();
            mHURLResponse = null;
		} catch (NullPointerException e) {
            e.printStackTrace();
            mHURLResponse = null;
		} catch (Exception e) {
            e.printStackTrace();
            mHURLResponse = null;
		}
        return mHURLResponse;
    }
    
    /**
     * GET for resumable downloads. A positive startPos adds a Range header, so 40000 gives
     * "bytes=40000-" and asks for the remainder; 0 or less requests the whole body. The
     * Content-Length of a ranged response covers only the remainder, which is why
     * breakDownloadFile adds curSize when appending.
     */
    public HttpURLResponse openConnection(int startPos) {
    	mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
	        NetWorkSettingInfoManager.getInstance(mContext).setGetHeader(mRequestBuilder);
	        if (startPos > 0) {
	        	mRequestBuilder.addRequestHeader("Range", "bytes=" + startPos + "-");
	        }
	        mRequestBuilder.method("GET");
	        HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executeGet(httpURLConnection, request);
        }catch(IllegalStateException e) {
            e.printStackTrace();
            mHURLResponse = null;
        } catch (AbstractMethodError e) {
            e.printStackTrace();
            mHURLResponse = null;
		} catch (NullPointerException e) {
            e.printStackTrace();
            mHURLResponse = null;
		} catch (Exception e) {
            e.printStackTrace();
            mHURLResponse = null;
		}
        return mHURLResponse;
    }
    
    /**
     * Posts the entity; with keepAlive a shared keep-alive connection is reused,
     * pingback requests having their own.
     */
    public HttpURLResponse openSmartConnection(Map<String, String> headerMap, boolean keepAlive, boolean isPingback, int requestType) {
    	// Without keepAlive each call gets its own connection. With it, pingback and other
    	// requests each reuse their own static connection, created on first use and shared across
    	// instances.
    	if (keepAlive == false) {
    		mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
    	}else if (isPingback == true) {
			if (mPingbackKeepAliveHc == null) {
				mPingbackKeepAliveHc = createKeepAliveHttpClient();
			}
			mSHURLc = mPingbackKeepAliveHc;
		} else {
    		if (mKeepAliveHc == null) {
    			mKeepAliveHc = createThreadSafeKeepAliveHttpClient();      
    		}
    		mSHURLc = mKeepAliveHc;
    	}
    	try {
    		NetWorkSettingInfoManager.getInstance(mContext).setEntity(mRequestBuilder, headerMap, isPingback);
	        mRequestBuilder.method("POST");
	        HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        } catch(NoSuchMethodError e){
        	e.printStackTrace();
            mHURLResponse = null;
        } catch (Exception e) {
            mHURLResponse = null;
		} finally {
			 // Raised for every keepAlive call, whether or not the POST succeeded.
			 if (keepAlive) {
		    		mSmartSearchAlive = true;
		    	}
		}
        return mHURLResponse;
    }
	
	/**
	 * POSTs with headers that NetWorkSettingInfoManager derives from requestUrl; any failure,
	 * including NoSuchMethodError, yields a null response.
	 */
	public HttpURLResponse openConnectionWithSogouEncryptWall(String requestUrl, Object requestEntity) {
        if (requestEntity == null) {
        	mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        } else {
        	mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        }
        try {
        	NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, requestUrl);
	        mRequestBuilder.method("POST");
            HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            LOGD("[[ openConnection(byteArray) ]] " + request.getURL());
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        }catch(NoSuchMethodError e){
        	mHURLResponse = null;
        } catch (IOException e) {
			mHURLResponse = null;
		} catch (Exception e) {
			mHURLResponse = null;
		}
        return mHURLResponse;
    }
	
    /**
     * POSTs with headers derived from the URL argument, passing true as setHeader's flag where
     * openConnectionNoTestSpeed passes false. Failures reset code to -1 and return null.
     */
    public HttpURLResponse openConnection(String baiduUrl) {
        mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, baiduUrl, true);
	        mRequestBuilder.method("POST");
            HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        }catch(IllegalStateException e) {
        	code = -1;
            mHURLResponse = null;
        } catch (Exception e) {
        	code = -1;
            mHURLResponse = null;
		}
        return mHURLResponse;
    } 
    
    
    /**
     * Same POST as the String overload of openConnection but with setHeader's flag false; errors
     * are printed and give null.
     */
    public HttpURLResponse openConnectionNoTestSpeed(String baiduUrl) {
        mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, baiduUrl, false);
	        mRequestBuilder.method("POST");
            HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        } catch (Exception e) {
            e.printStackTrace();
            mHURLResponse = null;
		}
        return mHURLResponse;
    } 
    
    /**
     * POSTs after setHeader configures the builder from file and isFile; each error type is
     * printed and gives a null response.
     */
    public HttpURLResponse openConnection(File file,boolean isFile) {
        mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, file, isFile);
	        mRequestBuilder.method("POST");
            HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        }catch(IllegalStateException e) {
            e.printStackTrace();
            mHURLResponse = null;
        } catch (AbstractMethodError e) {
            e.printStackTrace();
            mHURLResponse = null;
		} catch (NullPointerException e) {
            e.printStackTrace();
            mHURLResponse = null;
		} catch (Exception e) {
            e.printStackTrace();
            mHURLResponse = null;
		}
        return mHURLResponse;
    }
    
    /**
     * POSTs after setHeader fills the builder from paramsMap; failures reset code to -1 and return
     * null.
     */
    public HttpURLResponse openConnection(Map<String, String> paramsMap) {
    	mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
	        NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, paramsMap);
	        mRequestBuilder.method("POST");
	        HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        }catch(Exception e) {
            e.printStackTrace();
            code = -1;
            mHURLResponse = null;
        }
        return mHURLResponse;
    }
    
    /**
     * POSTs the crypted bytes through setHeader. Unlike the other open methods, the method and
     * headers are set outside the try, so an exception there reaches the caller instead of
     * becoming a null response.
     */
    public HttpURLResponse openConnection(byte[] crypted, String cellKey) {
        mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        mRequestBuilder.method("POST");
        NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, crypted);
        // For this one cellKey, the connection gets a redirect handler that treats 301 and 302 as
        // redirects and removes the Host header from the shared builder, so the Host value meant
        // for the first server is not sent again.
        if ("flxAdvertisementWhiteList".equals(cellKey)) {
			mSHURLc.setmRedirectHandler(new HttpRedirectHandler() {
				@Override
				public boolean isRedirectRequested(HttpURLResponse response,
						Context context) {
					boolean isRedirect = false;
					int responseCode = response.getResponseCode();
					if (responseCode == 301 || responseCode == 302) {
						isRedirect = true;
						mRequestBuilder.removeRequestHeader("Host");
					}
					return isRedirect;
				}
			});
		}
        try {
	        HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);  
            // Automatic redirects are off, so HttpURLConnection returns a 3xx response instead of
            // following it internally.
            httpURLConnection.setInstanceFollowRedirects(false);
            LOGD("[[ openConnection(byteArray) ]] " + request.getURL());
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        }catch(NoSuchMethodError e){
            e.printStackTrace();
            mHURLResponse = null;
        } catch (Exception e) {
            mHURLResponse = null;
		}
        return mHURLResponse;
    }
	
	/**
	 * Reads the given response, not the stored one, fully into memory with no size cap; the loop
	 * stops at a read of 0 as well as at end of stream. Read errors are swallowed and whatever was
	 * collected is still returned, possibly partial. A null response gives null, because bos is
	 * never created.
	 */
	public byte[] getResponseByteArray(HttpURLResponse mHURLResponse) {
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		byte[] tmpByteArray = new byte[1024 * 10];
		byte[] buffer = null;
		try {
			is = mHURLResponse.getInputStream();
			bos = new ByteArrayOutputStream();
			int sc;
			while ((sc = is.read(tmpByteArray)) > 0) {
				bos.write(tmpByteArray, 0, sc);
			}
			buffer = bos.toByteArray();
		} catch (Exception e) {
		} finally { // 最后关闭输入流和输出流
			if (bos != null) {
				buffer = bos.toByteArray();
			}
			StreamUtil.closeStream(bos);
			StreamUtil.closeStream(is);
		}
		return buffer;
	}
    
	/**
	 * Reads the whole stream into memory with no cap. It returns null for an empty stream or on
	 * any exception; the size check always holds here because every byte read is written. The
	 * passed stream is closed through its buffered wrapper.
	 */
	public byte[] handleStreamForByteArrayNoLimit(InputStream is) {
		if (is == null)
			return null;
		BufferedInputStream biss = null;
		ByteArrayOutputStream baos = null;
		try {
			biss = new BufferedInputStream(is);
			byte[] linebuf = new byte[128];
			int ht = 0;
			int byteCount = 0;
			baos = new ByteArrayOutputStream();

			while ((ht = biss.read(linebuf)) != -1) {
				byteCount += ht;
				if (ht > 0) {
					baos.write(linebuf, 0, ht);
				}
			}

			if (byteCount > 0 && byteCount == baos.size()) {
				return baos.toByteArray();
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtil.closeStream(biss);
			StreamUtil.closeStream(baos);
		}
	}
    
    /**
     * Same as handleStreamForByteArrayNoLimit but capped at DOWNLOAD_FILE_MAX_SIZE. The chunk that
     * pushes byteCount over the cap is not written, so byteCount then differs from baos.size() and
     * null is returned. A body of exactly 3145728 bytes passes; one byte more gives null.
     */
    public byte[] handleStreamForByteArrayWithLimit(InputStream is) {
		if (is == null)
			return null;
		BufferedInputStream biss = null;
		ByteArrayOutputStream baos = null;
		try {
			biss = new BufferedInputStream(is);
			byte[] linebuf = new byte[128];
			int ht = 0;
			int byteCount =  0;
			baos = new ByteArrayOutputStream();

			while ((ht = biss.read(linebuf)) != -1) {
				byteCount+=ht;
				if (byteCount > DOWNLOAD_FILE_MAX_SIZE) {
					break;
				}
				if (ht > 0) {
					baos.write(linebuf, 0, ht);
				}
			}
			
			if (byteCount > 0 && byteCount == baos.size()) {
				return baos.toByteArray();
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtil.closeStream(biss);
			StreamUtil.closeStream(baos);
		}
	}
    
    public void disConnectKeepAlive(){
    }
    
    /**
     * POSTs after passing url and hasEntity to setHeader; failures print, reset code to -1 and
     * return null.
     */
    public HttpURLResponse openConnection(String url, boolean hasEntity) {
        mSHURLc = new SogouHttpURLConnection(mContext, mRequestBuilder);
        try {
            NetWorkSettingInfoManager.getInstance(mContext).setHeader(mRequestBuilder, url, hasEntity);
	        mRequestBuilder.method("POST");
	        HttpURLRequest request = mRequestBuilder.build();
            HttpURLConnection httpURLConnection = mSHURLc.openURLConnection(request);    
            mHURLResponse = mSHURLc.executePost(httpURLConnection, request);
        }catch(Exception e) {
            e.printStackTrace();
            code = -1;
            mHURLResponse = null;
        }
        return mHURLResponse;
    } 
    
	/**
	 * Reads a body of exactly known length and merges it into buffer as a protobuf nano message.
	 * Without an encryptor the length is Content-Length, and -1 or 0 fails; with one, the whole
	 * body is decoded and the decoded size is used. Lengths above 3 MiB fail, and so does a
	 * shorter body: if Content-Length is 500 but only 480 bytes arrive, readFully returns 480 and
	 * the call fails before buffer is touched.
	 */
	public int downloadResponseBody(HttpURLResponse mHURLResponse, SogouUrlEncrypt uuxUrlEncrypt, int requestType, CloudAssocData.ServerResponseBody buffer) {
		InputStream inputstream = null;
		InputStream inputstream_notCrypt = null;
		BufferedInputStream bufferedinputstream = null;
		ByteArrayOutputStream bos = null;
        try {     
			int len;
			if (uuxUrlEncrypt == null) {
	            if (mHURLResponse.getContentLength() == -1){
	                return SAVE_FILE_FAILED;
	            }
	            len = (int)mHURLResponse.getContentLength();
	            if (len == 0) {
	               return SAVE_FILE_FAILED;
	            }
	            inputstream = mHURLResponse.getInputStream();  
	            bufferedinputstream = new BufferedInputStream(inputstream);
			} else {
				inputstream_notCrypt = mHURLResponse.getInputStream();
				// The encrypted body is read in full, with no size cap, before decoding; the 3 MiB
				// check applies only to the decoded size.
				byte[] destBuffer = uuxUrlEncrypt.decode(handleStreamForByteArrayNoLimit(inputstream_notCrypt));
				if(destBuffer == null){
					return SAVE_FILE_FAILED;
				}
				inputstream = new ByteArrayInputStream(destBuffer);
				bufferedinputstream = new BufferedInputStream(inputstream);
				// When decoding, the length is taken from the decoded bytes rather than from
				// Content-Length, which describes the body as sent.
				len = destBuffer.length;
				if(len == -1){
					len = bufferedinputstream.available();
				}
			}

			if (len < 0 || len > DOWNLOAD_FILE_MAX_SIZE) {
				return SAVE_FILE_FAILED;
			}
			bos = new ByteArrayOutputStream(len);
            byte[] tempBuffer = new byte[len];

            int count = readFully(bufferedinputstream, tempBuffer, len);
            if (count < len) {
                return SAVE_FILE_FAILED;
            }
            bos.write(tempBuffer, 0, count);
            bos.flush();
            buffer.mergeFrom(CodedInputByteBufferNano.newInstance(tempBuffer, 0, count));
        } catch(IllegalStateException e) {
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } catch (IOException e) {
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(bos);
            StreamUtil.closeStream(bufferedinputstream);
            StreamUtil.closeStream(inputstream);
            StreamUtil.closeStream(inputstream_notCrypt);
		}
        return SAVE_FILE_SUCCESS;
    }
    
	/**
	 * Uses the same length rules as downloadResponseBody, but the body goes into
	 * expandableByteArray's array after ensureCapacity(len). Only on success is len stored in
	 * IMEInterface.mCloudDownLen, so a failed call leaves the previous value. For requestType 20
	 * the first ExtVer value is stored before the body is read, even if the read later fails.
	 */
	public int downloadByte(HttpURLResponse connection, ExpandableByteArray expandableByteArray, SogouUrlEncrypt srcEncrypt,
							int requestType) {
		InputStream inputStream = null;
		InputStream tempStream = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream bos = null;
        try {     
			int len;
			// request type 20 carries the extra dict version header
			if (requestType == 20) {
				List<String> headerObjects = connection.getResponseHeaders("ExtVer");
				if (headerObjects != null && headerObjects.size() > 0) {
					IMEInterface.mCloudExtraDictVersion = headerObjects.get(0);
				}
			}
			if (srcEncrypt == null) {
	            if (connection.getContentLength() == -1){
	                return SAVE_FILE_FAILED;
	            }
	            len = (int)connection.getContentLength();
	            if (len == 0) {
	               return SAVE_FILE_FAILED;
	            }
	            inputStream = connection.getInputStream();  
	            bis = new BufferedInputStream(inputStream);
			} else {
				inputStream = connection.getInputStream();
				byte[] destBuffer = srcEncrypt.decode(handleStreamForByteArrayNoLimit(inputStream));
				if(destBuffer == null){
					return SAVE_FILE_FAILED;
				}
				tempStream = new ByteArrayInputStream(destBuffer);
				bis = new BufferedInputStream(tempStream);
				len = destBuffer.length;
				if(len == -1){
					len = bis.available();
				}
			}

			if (len < 0 || len > DOWNLOAD_FILE_MAX_SIZE) {
				return SAVE_FILE_FAILED;
			}
            bos = new ByteArrayOutputStream(len);
			expandableByteArray.ensureCapacity(len);
            byte[] tempBuffer = expandableByteArray.array();

            int count = readFully(bis, tempBuffer, len);
            if (count < len) {
                return SAVE_FILE_FAILED;
            }
            bos.write(tempBuffer, 0, count);
            bos.flush();
			IMEInterface.mCloudDownLen = len;
        } catch(IllegalStateException e) {
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } catch (IOException e) {
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(bos);
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(inputStream);
            StreamUtil.closeStream(tempStream);
		}
        return SAVE_FILE_SUCCESS;
    }

    /**
     * Variant that writes into a caller-supplied array. arr must hold at least len bytes, which
     * can be up to 3 MiB, or the buffered read throws an IndexOutOfBoundsException that none of
     * the catches here handle. Nothing records len, unlike the ExpandableByteArray variant.
     */
    public int downloadByte(HttpURLResponse connection, byte[] arr, SogouUrlEncrypt srcEncrypt,
                            int requestType) {
        InputStream inputStream = null;
        InputStream tempStream = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            int len;
            // request type 20 carries the extra dict version header
            if (requestType == 20) {
                List<String> headerObjects = connection.getResponseHeaders("ExtVer");
                if (headerObjects != null && headerObjects.size() > 0) {
                    IMEInterface.mCloudExtraDictVersion = headerObjects.get(0);
                }
            }
            if (srcEncrypt == null) {
                if (connection.getContentLength() == -1){
                    return SAVE_FILE_FAILED;
                }
                len = (int)connection.getContentLength();
                if (len == 0) {
                    return SAVE_FILE_FAILED;
                }
                inputStream = connection.getInputStream();
                bis = new BufferedInputStream(inputStream);
            } else {
                inputStream = connection.getInputStream();
                byte[] destBuffer = srcEncrypt.decode(handleStreamForByteArrayNoLimit(inputStream));
                if(destBuffer == null){
                    return SAVE_FILE_FAILED;
                }
                tempStream = new ByteArrayInputStream(destBuffer);
                bis = new BufferedInputStream(tempStream);
                len = destBuffer.length;
                if(len == -1){
                    len = bis.available();
                }
            }

            if (len < 0 || len > DOWNLOAD_FILE_MAX_SIZE) {
                return SAVE_FILE_FAILED;
            }
            bos = new ByteArrayOutputStream(len);
            int count = readFully(bis, arr, len);
            if (count < len) {
                return SAVE_FILE_FAILED;
            }
            bos.write(arr, 0, count);
            bos.flush();
        } catch(IllegalStateException e) {
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } catch (IOException e) {
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(bos);
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(inputStream);
            StreamUtil.closeStream(tempStream);
        }
        return SAVE_FILE_SUCCESS;
    }

    /*
     * 直接从流中解析
     */
	public int downloadSuggestion(HttpURLResponse httpURLResponse,
			DefaultHandler dhandler) {
    	// Parses the response body straight into dhandler. A SAXException is printed but still
    	// reported as SAVE_FILE_SUCCESS, so the handler may hold partial results; state and I/O
    	// errors give SAVE_FILE_FAILED.
    	InputStream is = null;
    	try {
			is =  httpURLResponse.getInputStream();
			
			Log.d("HttpClients", "content length----------------------" + httpURLResponse.getContentLength() +" bytes");
			
			long sTime = System.currentTimeMillis();
        	List<String> headerAC = httpURLResponse.getResponseHeaders("Content-Encoding");
            // Unlike receiveXMLFile, only the first value is checked, and it must equal "gzip"
            // after lowercasing; "GZIP" qualifies but "x-gzip" does not.
            if(headerAC != null && headerAC.size() > 0 && headerAC.get(0) != null && headerAC.get(0) != null && "gzip".equals(headerAC.get(0).toLowerCase())){
            	is = new GZIPInputStream(is);
            }
			
			// The body is decoded as GBK regardless of any encoding the XML declares, since SAX
			// uses a character stream from InputSource in place of the declared encoding.
			InputStreamReader inputStreamReader = new InputStreamReader(is, "GBK");
			
	        InputSource inputSource = new InputSource(inputStreamReader);	  
	        mSaxParser.parse(inputSource, dhandler);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
		} catch (SAXException e) {
			e.printStackTrace();
			return SAVE_FILE_SUCCESS;
		} finally {
            StreamUtil.closeStream(is);
        }
        return SAVE_FILE_SUCCESS;
	}
	
    /**
     * Saves the body to path, creating missing parent directories and replacing any existing file,
     * then streams 10 KiB chunks while doDownload stays true. A missing or zero Content-Length, a
     * short body or any exception deletes the file and returns SAVE_FILE_FAILED. For example,
     * 25000 bytes read as 10240, 10240 and 4520 give onTransfer at 10240, 20480 and 25000, then
     * onFinishTransfer(25000, 25000).
     */
    public int downloadFile(HttpURLResponse httpURLResponse, String path, boolean appending) {
        FileOutputStream fos = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        File cacheFile = new File(path);
        try {
			File cacheDirectory = cacheFile.getParentFile();
			if (cacheDirectory != null && !cacheDirectory.exists())
				cacheDirectory.mkdirs();
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            cacheFile.createNewFile();
            
            int totalSize;
            if(httpURLResponse.getContentLength() == -1){
            	LOGD("[[downloadFile]] not exist header content-length");
            	
                if(mDownloadListener != null){
                    mDownloadListener.onFinishTransfer(0, 0);
                }
                
                if(cacheFile.exists()){
                    cacheFile.delete();
                }
                return SAVE_FILE_FAILED;
            }
            
            totalSize = (int) httpURLResponse.getContentLength();
            LOGD("[[downloadFile]] get totalSize from header content-length ==== " + totalSize);

            if (totalSize == 0){
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                return SAVE_FILE_FAILED;
            }
            
            if(mDownloadListener != null)
                mDownloadListener.onStartTransfer(totalSize);
            is = httpURLResponse.getInputStream();
            bis = new BufferedInputStream(is);
            
            fos = new FileOutputStream(cacheFile,appending);
            byte[] buf = new byte[10 * 1024];
            int len = 0;
            int step = 0;
            // Paths ending in .ssf are not forced on. Their loop runs only if setDoDownload was
            // called beforehand; otherwise it reads nothing and the download fails as short.
            if (!path.endsWith(".ssf")) {
            	doDownload = true;
			}
            while (doDownload && (len = bis.read(buf, 0, 10 * 1024)) != -1) {
            	fos.write(buf, 0, len);
            	fos.flush();
            	step = step + len;
                if(mDownloadListener != null)
                    mDownloadListener.onTransfer(step, totalSize);
            }
            // Reset so that the next .ssf download again needs an explicit setDoDownload.
            doDownload = false;
            
            if(mDownloadListener != null && step == totalSize){
                mDownloadListener.onFinishTransfer(step, totalSize);
            }
            
            if(step < totalSize){
                if(cacheFile.exists()){
                    cacheFile.delete();
                }
                clearNofity();
                return SAVE_FILE_FAILED;
            }
            
        } catch (IOException e) {
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            clearNofity();
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } catch (Exception e) {
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            clearNofity();
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(fos);
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(is);
        }
        return SAVE_FILE_SUCCESS;
    }

    /**
     * Same flow as downloadFile, but it does not create parent directories and has no doDownload
     * gate. Cancellation is read from mRequest, and only a status exactly equal to 1 stops the
     * loop, whereas breakDownloadFile tests bits.
     */
    public int downloadFileMultiThread(HttpURLResponse httpURLResponse, String path, boolean appending, Request mRequest) {
        FileOutputStream fos = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        File cacheFile = new File(path);
        try {
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            cacheFile.createNewFile();
            
            int totalSize;
            if(httpURLResponse.getContentLength() == -1){
                if(mDownloadListener != null){
                    mDownloadListener.onFinishTransfer(0, 0);
                }
                
                if(cacheFile.exists()){
                    cacheFile.delete();
                }
                return SAVE_FILE_FAILED;
            }
            
            totalSize = httpURLResponse.getContentLength();

            if (totalSize == 0){
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                return SAVE_FILE_FAILED;
            }
            
            if(mDownloadListener != null)
                mDownloadListener.onStartTransfer(totalSize);
            is = httpURLResponse.getInputStream();
            bis = new BufferedInputStream(is);
            
            fos = new FileOutputStream(cacheFile,appending);
            byte[] buf = new byte[10 * 1024];
            int len = 0;
            int step = 0;
            // status 1 means the request was cancelled
            while (mRequest.getStatus() != 1 && (len = bis.read(buf, 0, 10 * 1024)) != -1) {
            	fos.write(buf, 0, len);
            	fos.flush();
            	step = step + len;
                if(mDownloadListener != null)
                    mDownloadListener.onTransfer(step, totalSize);
            }
            
            if(mDownloadListener != null && step == totalSize){
                mDownloadListener.onFinishTransfer(step, totalSize);
            }
            
            if(step < totalSize){
                if(cacheFile.exists()){
                    cacheFile.delete();
                }
                clearNofity();
                return SAVE_FILE_FAILED;
            }
            
        } catch (IOException e) {
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            clearNofity();
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } catch (Exception e) {
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            clearNofity();
            e.printStackTrace();
            return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(fos);
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(is);
        }
        return SAVE_FILE_SUCCESS;
    }
    
    /**
     * Returns the body as text, or null for a null response. Read errors are printed and whatever
     * arrived before them is still returned, so an empty string means either an empty body or an
     * early failure.
     */
    public String getResponseString(HttpURLResponse httpURLResponse) {
        if(httpURLResponse == null){
            return null;
        }
        InputStream is = null;
        BufferedInputStream bis = null;
        StringBuilder builder = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer;
        buffer = new byte[10 * 1024];
        try {
            is = httpURLResponse.getInputStream();
            bis = new BufferedInputStream(is);
            int len = 0;
            while ((len = bis.read(buffer, 0, 10 * 1024)) != -1) {
            	if( len > 0 ){
            		// The bytes are collected and decoded once with the platform default charset.
            		bytes.write(buffer, 0, len);
            	}
            }
        } catch(IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(is);
        }
        builder.append(bytes.toString());
        return builder.toString();
    }
    
    /**
     * Resumes or restarts a download into path without deleting the existing file. With appending,
     * totalSize is Content-Length plus curSize and counting starts at curSize. After a ranged
     * request for the rest of a 100000-byte file with curSize 40000, Content-Length 60000 gives
     * totalSize 100000 and step 40000. A missing or zero Content-Length, or onStartTransfer
     * returning 0, fails before reading.
     */
    public int breakDownloadFile(HttpURLResponse httpURLResponse, String path, boolean appending, Request mRequest, int curSize) {
        FileOutputStream os = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        int totalSize;
        File cacheFile = new File(path);
        try {
            if (mBreakTransferListener != null)
            	mBreakTransferListener.onPrepareTransfer();
            if(!cacheFile.exists()){
                cacheFile.createNewFile();
            }
            
            if (httpURLResponse.getContentLength() == -1) {
            	return SAVE_FILE_FAILED;
            }
            
			totalSize = (int) httpURLResponse.getContentLength();
			
			if (totalSize == 0){
                return SAVE_FILE_FAILED;
            }
			
            if (appending) {
            	totalSize = totalSize + curSize;
            }
			
			if (mBreakTransferListener != null && mBreakTransferListener.onStartTransfer(totalSize) == 0) {
				return SAVE_FILE_FAILED;
			}
            
            is = httpURLResponse.getInputStream();
            bis = new BufferedInputStream(is);
            
            os = new FileOutputStream(cacheFile, appending);
            byte[] buf = new byte[10 * 1024];
            int len = 0;
            int step = 0;

			if (!appending) {
				step = 0;
			} else {
				step = curSize;
			}

            // status bit 0x1: cancelled, bit 0x10: interrupted
            while (true) {
        		// Status is checked before every read, so a pause or cancel takes effect within
        		// one 10 KiB chunk, and the bytes already written stay in the file.
        		if (((mRequest.getStatus() & 1) != 0) ||
        			((mRequest.getStatus() & 0x10) != 0)
        		) {
        			break;
        		}
        		
                len = is.read(buf);
                if (len == -1) {
                	break;
                }
            	os.write(buf, 0, len);
            	os.flush();
            	step = step + len;
                if (mBreakTransferListener != null)
                	mBreakTransferListener.onTransfer(step, totalSize);
            }
            
			// Pause is checked first, so a status with both bits set reports onPauseTransfer, not
			// onCancelTransfer. Otherwise, finish versus error depends only on whether step
			// reached totalSize.
			if ((mRequest.getStatus() & 0x10) != 0) {
				if (mBreakTransferListener != null) {
					mBreakTransferListener.onPauseTransfer(step, totalSize);
				}
			} else if ((mRequest.getStatus() & 1) != 0) {
				if (mBreakTransferListener != null) {
					mBreakTransferListener.onCancelTransfer();
				}
			} else {
				if (step == totalSize) {
					if (mBreakTransferListener != null) {
						mBreakTransferListener.onFinishTransfer(step, totalSize);
					}
				} else {
					if (mBreakTransferListener != null) {
						mBreakTransferListener.onErrorTransfer(step, totalSize);
					}
				}
			}
            
            // Any stop short of totalSize, whether paused, cancelled or from a stream that ended
            // early, returns DOWNLOAD_FILE_INTERRUPT and keeps the partial file.
            if(step < totalSize){
				return DOWNLOAD_FILE_INTERRUPT;
            }
            
        } catch (SocketTimeoutException e) {
			return SAVE_FILE_FAILED;
		} catch (SocketException e) {
			return SAVE_FILE_FAILED;
        } catch (IOException e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
        } catch (Exception e) {
			e.printStackTrace();
			return SAVE_FILE_FAILED;
        } finally {
            StreamUtil.closeStream(os);
            StreamUtil.closeStream(bis);
            StreamUtil.closeStream(is);
        }
        return SAVE_FILE_SUCCESS;
    }

    /** Reads until len bytes are in buffer or the stream ends, and returns how many it read. */
    private static int readFully(InputStream in, byte[] buffer, int len) throws IOException {
        int count = 0;
        int n;
        // read may return fewer bytes than asked, so this loops. With len 25000, reads of 8192,
        // 8192 and 8616 return 25000; an end of stream after 20000 bytes returns 20000, which
        // callers treat as failure.
        while (count < len && (n = in.read(buffer, count, len - count)) != -1) {
            count += n;
        }
        return count;
    }
}
