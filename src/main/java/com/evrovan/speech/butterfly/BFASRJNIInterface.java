/*
 * Wraps the native decoder library in static Java methods. Each method calls one native function
 * and catches UnsatisfiedLinkError, so a missing library produces a log line instead of a crash,
 * and methods that return a number give -1. The static initializer loads the library once and only
 * logs a failure, after which each native call fails and its wrapper catches the error.
 * initDecoder returns a handle, and the per-decoder methods take it as their first argument. The
 * callback method names and the wake-up word list are set without a handle. Per the comments
 * below, native code calls back into the object given to setCallbackObject by the registered
 * method names.
 */
package com.evrovan.speech.butterfly;

import android.util.Log;

import com.evrovan.speech.utils.SpeechLogger;

import java.io.FileDescriptor;

/**
 * JNI for BFASR
 */
public class BFASRJNIInterface {
    /**
     * Used for the warning and error logs in this class, while debug traces go through
     * SpeechLogger.
     */
    private static final String TAG = "BFASRJNIInterface";
	
	static {
		// Catching the error lets the class load even when the library is absent. The failure then
		// appears on each call as UnsatisfiedLinkError, which every wrapper catches.
		try {
			System.loadLibrary("butterfly");
		} catch (UnsatisfiedLinkError ule) {
			Log.w(TAG, "Could not load native library");
		}
	}

	/**
	 * JNI finds each native function by a symbol built from the package, class and method name.
	 * Renaming or moving any of these breaks that lookup, and the break shows up only at call time
	 * as UnsatisfiedLinkError.
	 */
	private native static long           bfjDecoderInit(FileDescriptor desc, long offset, boolean useASS);
	private native static long           bfjDecoderInitByPath(String path, boolean useASS);
	private native static int            bfjStartDecode(long decoderPtr);
	private native static int            bfjSetData( long decoderPtr, short[] data, int offset, boolean isLast);
	private native static int            bfjStopDecode( long decoderPtr);
	private native static void           bfjDecoderDestroy(long decoderPtr);
	/**
	 * Bound to one decoder handle, whereas the three method-name setters below take no handle at
	 * all.
	 */
	private native static void           bfjSetCallbackObject( long decoderPtr, Object obj );
	private native static void           bfjSetCallbackMethodOnResult( String mtdName);
	private native static void           bfjSetCallbackMethodOnSpeechEnd( String mtdName);
	private native static void           bfjSetCallbackMethodOnWakeUp( String mtdName);
	private native static void           bfjGetCallbackObj(long decordPtr);
	private native static void           bfjSetOutHandle( long bfrPtr, long outHandle);
	private native static void           bfjSetHTKDir(long bfrPtr, String dir);
	private native static void           bfjSetWAVDir(long bfrPtr, String dir);
	private native static void           bfjSetAutoStopEnabled(long bfrPtr, boolean enabled);
	private native static void           bfjResetDecoderEnabled(long bfrPtr, boolean enabled);
	private native static void           bfjUseCommaEnabled(long bfrPtr, boolean enabled);
	private native static void           bfjSetPacketLen(long bfrPtr, int packetLen);
	private native static void           bfjSetDoClientVadEnabled(long decordPtr, boolean enabled);
	private native static void           bfjSetVadEnabled(long bfrPtr, boolean enabled);
	private native static void           bfjSetVadThreshold(long bfrPtr, int nThreshold,int nValidBlock);

	// 唤醒词相关的函数
	private native static void           bfjSetWakeUpWords(String words);
	private native static void           bfjClearWakeUpWords();
	private native static void           bfjSetUtterance(long bfrPtr,String utter);

	/**
	 * 初始化BFASRJNIInterface解码器的过程
	 * 
	 * @return 解码器句柄, 所有BFASRJNIInterface调用都需要这个参数；native库不可用时返回-1
	 */
	public static long initDecoder(FileDescriptor fileDescriptor,long startOffset, boolean fromTTS) {
        // -1 comes only from the Java side when the native function cannot be linked. None of the
        // wrappers check the handle, so whatever this returns reaches native code as is.
        try {
            SpeechLogger.logDebug("BFASRJNIInterface #initDecoder(FileDescriptor fileDescriptor,long startOffset) ");
            return bfjDecoderInit(fileDescriptor, startOffset,fromTTS);
        }catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjDecoderInit");
            e.printStackTrace();
            return -1;
        }
	}

	/**
	 * setVAD 设置是否使用VAD
	 * @param decoderHandle 解码器句柄（见initDecoder
	 * @param vad 设置true or false
	 */
	public static void setVadEnabled(long decoderHandle,boolean vad){
	    try {
            // If the native side is unavailable, the flag is dropped and only the log records it.
            bfjSetVadEnabled(decoderHandle,vad);
        } catch (UnsatisfiedLinkError e) {
	        Log.e(TAG, "Failed to setVadEnabled");
            e.printStackTrace();
        }
	}
	/**
	 * 开始解码过程
	 * 
	 * @param decoderHandle
	 *            解码器句柄（见initDecoder
	 * @return native库不可用时返回-1
	 */
	public static int startDecode(long decoderHandle) {
        try {
            SpeechLogger.logDebug("BFASRJNIInterface # bfjStartDecode()");
            // The native return code is passed through unchanged; only a link failure makes the
            // Java side return -1.
            return bfjStartDecode(decoderHandle);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjStartDecode");
            e.printStackTrace();
            return -1;
        }
	}

	public static void destroyDecoder(long decoderHandle) {
	    try {
            // Destroying and failing to link both return nothing to the caller, so a failed
            // destroy is visible only in the log.
            bfjDecoderDestroy(decoderHandle);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjDecoderDestroy");
            e.printStackTrace();
        }
	}

	/**
	 * 把录到的数据交给解码器
	 *
	 * @param decoderHandle
	 *            解码器句柄（见initDecoder
	 * @param pcm
	 *            录到的数据
	 * @param nSample
	 *            该数组中有效数据量，单位是short
	 * @param islast
	 *            是否是最后一次调用
	 * @return native库不可用时返回-1
	 */
	public static int setData(long decoderHandle, short[] pcm, int nSample, boolean islast) {
        try {
            // Unlike the other wrappers, this logs the error text without a stack trace before
            // returning -1. Otherwise the native result is returned as is.
            return bfjSetData(decoderHandle, pcm, nSample, islast);
        } catch (UnsatisfiedLinkError e) {
	        Log.e(TAG, "Failed to bfjSetData," + e);
            return -1;
        }
	}

	/**
	 * 设置回调对象
	 * @param decoderHandle
	 *        解码器句柄（见initDecoder
	 * @param obj
	 *        回调对象本身
	 */
    public static void setCallbackObject(long decoderHandle, Object obj){
        try {
            // The native side calls into this exact object, so it must declare methods with the
            // names registered through the setCallbackMethodOn... wrappers.
            bfjSetCallbackObject(decoderHandle,obj);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetCallbackObject");
            e.printStackTrace();
        }

    }

    /**
     * jni调用java函数的名字，有结果时会回调此函数
     * @param mtdName function name
     */
	public static void setCallbackMethodOnResult(String mtdName){
	    try {
            // Takes no decoder handle, so the name is recorded on the native side apart from any
            // one decoder. The two setters below work the same way.
            bfjSetCallbackMethodOnResult(mtdName);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetCallbackMethodOnResult");
            e.printStackTrace();
        }
	}

    public static void setCallbackMethodOnSpeechEnd(String mtdName){
        try {
            bfjSetCallbackMethodOnSpeechEnd(mtdName);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetCallbackMethodOnSpeechEnd");
            e.printStackTrace();
        }
    }

    public static void setCallbackMethodOnWakeUp(String mtdName){
        try {
            bfjSetCallbackMethodOnWakeUp(mtdName);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetCallbackMethodOnWakeUp");
            e.printStackTrace();
        }
    }

    /**
     * Forwards the handle to bfjGetCallbackObj and returns nothing, so any result stays on the
     * native side.
     */
    public static void setBfjGetCallbackObj(long decoderHandler){
        try {
            bfjGetCallbackObj(decoderHandler);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to setBfjGetCallbackObj");
            e.printStackTrace();
        }
    }

    public static void setHTKDir(long decoderHandler,String dir){
        try {
            bfjSetHTKDir(decoderHandler,dir);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetSavePlp");
            e.printStackTrace();
        }
    }

    public static void setWAVDir(long decoderHandler,String dir){
        try {
            bfjSetWAVDir(decoderHandler,dir);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetWAVDir");
            e.printStackTrace();
        }
    }

    /**
     * This and the next three setters pass their flag or length straight to native code. The Java
     * side neither checks nor keeps the value.
     */
    public static void setAutoStopEnabled (long decoderHandler,boolean enabled){
        try {
            bfjSetAutoStopEnabled(decoderHandler,enabled);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to setAutoStopEnabled");
            e.printStackTrace();
        }
    }
    public static void setBfjResetDecoderEnabled (long decoderHandler,boolean enabled){
        try {
            bfjResetDecoderEnabled(decoderHandler,enabled);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to setBfjResetDecoderEnabled");
            e.printStackTrace();
        }
    }
    public static void setBfjUseCommaEnabled(long decoderHandler,boolean enabled){
        try {
            bfjUseCommaEnabled(decoderHandler,enabled);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to setBfjUseCommaEnabled");
            e.printStackTrace();
        }
    }
    public static void setBfjSetPacketLen(long decoderHandler,int len){
        try {
            bfjSetPacketLen(decoderHandler,len);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to setBfjSetPacketLen");
            e.printStackTrace();
        }
    }

    /**
     * Handled the same way as setVadEnabled: the flag goes to native code for the given handle,
     * with no Java-side state.
     */
    public static void setDoClientVadEnabled(long decoderHandler,boolean enabled){
        try {
            bfjSetDoClientVadEnabled(decoderHandler,enabled);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetDoClientVadEnabled");
            e.printStackTrace();
        }

    }
    /**
     * Both integers reach native code without checks, so their units and valid ranges are decided
     * there.
     */
    public static void setVadThreshold(long decoderHandler, int nThreshold, int nValidBlock){
        try {
            bfjSetVadThreshold(decoderHandler,nThreshold,nValidBlock);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetVadThreshold");
            e.printStackTrace();
        }

    }

    /**
     * Works without a handle, like the callback-name setters. clearWakeUpWords below is its
     * counterpart.
     */
    public static void setWakeUpWords(String data){
        try {
            bfjSetWakeUpWords(data);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetWakeUpWords");
            e.printStackTrace();
        }
    }
    public static void clearWakeUpWords(){
        try {
            bfjClearWakeUpWords();
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjClearWakeUpWords");
            e.printStackTrace();
        }
    }
    public static void setUtterance(long decoderHandle,String data){
        try {
            // The utterance string is tied to the given decoder handle, unlike the wake-up words.
            bfjSetUtterance(decoderHandle,data);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjSetUtterance");
            e.printStackTrace();
        }

    }

    /**
     * 结束解码
     * @param decoderHandle
     *         解码器句柄（见initDecoder
     * @return native库不可用时返回-1
     */
	public static int stopDecode(long decoderHandle) {
        try {
            SpeechLogger.logDebug("BFASRJNIInterface # stopDecode()");
            // Follows the same pattern as startDecode: the native code is returned, and -1 is
            // returned only on a link failure.
            return bfjStopDecode(decoderHandle);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to bfjStopDecode");
            e.printStackTrace();
            return -1;
        }
	}

}
