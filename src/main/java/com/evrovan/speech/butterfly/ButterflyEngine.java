/*
 * Runs an offline speech recogniser over a native decoder reached through BFASRJNIInterface, as a
 * process-wide singleton. Callers get the instance, call initOfflineModel(), then start(), feed
 * audio with receiveData() or recognize(), and end a session with stop() or cancel(). Every
 * decoder operation is posted to a dedicated looper thread, so init, start, data, stop and error
 * callbacks run in queue order there. The native side calls back into onResult() and
 * onSpeechEnd(), and static flags shared with destroyButterfly() gate those callbacks and the
 * decoder calls, under the class lock.
 */
package com.evrovan.speech.butterfly;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrovan.speech.asr.SpeechEngine;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.utils.ErrorMessages;
import com.evrovan.speech.utils.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ButterflyEngine {
	/**
	 * Tears down the singleton: asks both looper threads to quit, drops the instance so the next
	 * getButterflyInstance() builds a new one, and frees the native decoder. The flags are left so
	 * that any later stop() or startDecode() returns early, and a second call is ignored until a
	 * new INIT succeeds.
	 */
	public static synchronized void destroyButterfly(){
		SpeechLogger.logDebug(TAG,"destroyButterfly(),mBF=="+mBF);
		if (isDecoderDestroyed) {
			SpeechLogger.logError(TAG,"has been destroyed");
			return;
		}
		if (mBF != null) {
			if(mBF.mDecoderHandler!=null)
				mBF.mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_RELEASE).sendToTarget();
			if(mBF.mVolumeHandler!=null)
				mBF.mVolumeHandler.obtainMessage(BFDecoderMessage.BFVOLUMECALCULATOR_MSG_RELEASE).sendToTarget();
		}
		mBF = null;
		BFASRJNIInterface.destroyDecoder(mInitResult);
		mDecoderStoped = true;
		// isDecoderDestroyed is cleared only when a new decoder is initialised.
		isDecoderDestroyed=true;
		mRecordingStop = true;
	}
	
	/**
	 *	set the amount of volume
	 * @param dataStream
	 * @param len
	 * @return
	 */
	private float updateVolume(short[] dataStream,int len) {
		// Mean absolute amplitude scaled against 5% of full scale (32767 * 0.05). Example: len 2
		// with samples 1638 and -1638 gives 3276 / 3276.7, about 1.0. With len 0 the division is
		// 0/0 and the result is NaN.
		double vol=0;
		for(int i=0;i<len;i++)
			vol+=Math.abs(dataStream[i]);
		vol=vol/(len*32767.0*0.05);
		return (float)vol;
	}
	
	
	/**
	 * resend any exception message to upper layer
	 * @param errMsg
	 * @param callbackStatus
	 */
	private void error(String errMsg,int callbackStatus){
		// mError is set before anything else, so that data still arriving is dropped by both
		// receiveData methods. The listener hears about the error on the decoder thread once it
		// exists, otherwise on the calling thread.
		mError=true; 
		// Before initialisation finishes there is no decoder thread, so the listener is called
		// directly on the caller's thread.
		if (mDecoderHandler == null) {
			if (mButterflyListener != null)
				mButterflyListener.onButterflyError(SpeechEngine.status,callbackStatus,errMsg,ErrorMessages.getErrorMessage(callbackStatus));
			return;
		}
		Message msg=mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECOER_MSG_CALLBACK_ERROR);
		msg.obj=errMsg;
		msg.arg1=callbackStatus;
		msg.sendToTarget();
		// The error message is queued ahead of the stop request, so the listener hears of the
		// error before the decoder is stopped.
		stop();
	}
	
	public static int getAsrMode() {
		return mAsrMode;
	}
	
	/**
	 * Double-checked creation under the class lock. Once an instance exists, later calls return it
	 * and ignore the argument, whether it is a resource id or a path.
	 */
	public static  ButterflyEngine getButterflyInstance(int modelResourceId){
		if (mBF == null) {
			synchronized (ButterflyEngine.class) {
				if (mBF == null) {
					mBF = new ButterflyEngine(modelResourceId);
				}
			}
		}
		return mBF;
	}	
	/**
	 * Same as the resource-id overload, but only an instance built from a file path has a model
	 * that initButterfly() can load.
	 */
	public static  ButterflyEngine getButterflyInstance(String modelFilePath){
		if (mBF == null) {
			synchronized (ButterflyEngine.class) {
				if (mBF == null) {
					mBF = new ButterflyEngine(modelFilePath);
				}
			}
		}
		return mBF;
	}	
	
	/**
	 * get the SDK version
	 * @return
	 */
	public static String getVersion(){
		return mVersion;
	}

	public boolean isDestroyed(){
		return isDecoderDestroyed;
	}
		
	
	public boolean isInited() {
		return mInited;
	}
	
	/**
	 * initialize the asr decoder engine
	 * @param asrMode
	 */
	public void initOfflineModel(int asrMode) {
		// mInited becomes true only on the decoder thread after the model loads, so a second call
		// made before loading finishes starts another pair of threads.
		if (mInited) {
			SpeechLogger.logError(TAG,"Already inited");
			return;
		}
		// Stored before the threads start, because initButterfly() on the decoder thread reads it
		// to pick the auto-stop and reset settings.
		mAsrMode = asrMode;
		Thread decoderThread = new Thread(new DecoderThread());
		decoderThread.start();	
		Thread volumeThread= new Thread(new VolumeThread());
		volumeThread.start();
		mSaveData = false;
	}

	/**
	 * callback methods for Butterfly SDK, triggered from native
	 * @param result the asr result string
	 * @param confidence confidence value
	 * @param isLast whether it is last result
	 * @param outHandle the native decoder handle
	 */
	public  void onResult(String result, float confidence, int isLast,long outHandle) {
		SpeechLogger.logDebug(TAG, "onResult,result:" + result+" confidence:"+confidence+" islast:"+isLast+" outHandle:"+outHandle);
		// A result arriving after an error or cancel() is dropped, even though the native decoder
		// may still deliver it.
		if (mError || mDecoderCanceled)
			return;
		SpeechLogger.logDebug(TAG, "onResult-->mAsrMode:" + mAsrMode);
		if (mAsrMode == 2) { // long mode
			// hasOnResult starts true. cancel() clears it and startDecode() sets it again, so results
			// pending from a cancelled session are not forwarded.
			if (mButterflyListener != null && hasOnResult)
				mButterflyListener.onButterflyResult(SpeechEngine.status, result, isLast);
		    // The first result after cancel() is swallowed, and only re-arms the flag for later
		    // results.
		    if (!hasOnResult)
		    	hasOnResult = true;
		} 
		else if (mAsrMode == 1) { // short mode
			// In short mode an empty result is skipped. An empty final result (isLast == 1) is
			// reported as error 4006, which also stops the session.
			if (TextUtils.isEmpty(result)) {
				if (isLast == 1)
					error("无匹配结果",4006);
				SpeechLogger.logError(TAG,"result is empty, skip ");
				return;
			}
			if (mButterflyListener != null && hasOnResult) {
				mButterflyListener.onButterflyResult(SpeechEngine.status, result, isLast);
			}
			 if(!hasOnResult) 
				hasOnResult=true;
		}
	}

	/**
	 * callback methods for Butterfly SDK, triggered from native
	 * @param speechTime the time used for decoding
	 * @param outHandle the native decoder handle
	 */
	public  void onSpeechEnd(int speechTime,long outHandle) {
		SpeechLogger.logDebug(TAG, "onSpeechEnd,speechTime:" + speechTime +" outHandle:"+outHandle);
		// Once set, public receiveData() drops further audio until start() clears the flag.
		mSpeechEnded = true;
		// Like hasOnResult: cancel() clears it and startDecode() sets it again.
		if (mButterflyListener != null && hasOnSpeechEnd) 
			mButterflyListener.onButterflySpeechEnd(SpeechEngine.status, speechTime);
		if (!hasOnSpeechEnd) 
			hasOnSpeechEnd=true;
	}

	/**
	 * recognize a block of audio data
	 * @param dataStream
	 * @param len
	 */
	public void recognize(short[] dataStream, int len) {
		// No null check: this must only be called after init has created the decoder handler. The
		// data is flagged as last (arg2 = 1), and the stop request is queued behind it, so the
		// decoder sees the whole block before stopping.
		mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_RECEIVEDATA, len, 1, dataStream).sendToTarget();
		mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_STOP_DECODE).sendToTarget();
	}
	
	/**
	 * receive audio data
	 */
	public void receiveData(short[] dataStream, int len, boolean isLast) {
		if (mSpeechEnded || mError)
			return;
		if (mDecoderHandler != null)
			mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_RECEIVEDATA, len, isLast ? 1 : 0, dataStream).sendToTarget();
		if (mVolumeHandler != null)
			mVolumeHandler.obtainMessage(BFDecoderMessage.BFVOLUMECALCULATOR_MSG_RECEIVEDATA, len, -1, dataStream).sendToTarget();
		if (isLast){
			// The last block is already queued, so the stop message that stop() posts lands after
			// it on the same looper.
			stop();
		}
	}
	/**
	 * remove the listener
	 */
	public void removeButterflyListener() {
		if (mButterflyListener != null) {
			this.mButterflyListener = null;
			SpeechLogger.logDebug(TAG,"removeButterflyListener,mButterflyListener = null");
		}
	}	
	
	
	
	/**
	 * set the listener
	 * @param butterflyListener
	 */
	public void setButterflyListener(ButterflyListener butterflyListener) {
		this.mButterflyListener = butterflyListener;
	}

	/**
	 * set whether saves the data which has gone through the decoder engine
	 * into the local string, so as for easy debugging
	 *
	 * @param saveData
	 */
	public void setSaveData(boolean saveData) {
		mSaveData = saveData;
		// The native WAV directory is set only when saving is on and all debug paths were created.
		// The class lock keeps this from racing destroyButterfly() freeing the decoder.
		if (mSaveData && createDebugDir()) {
			synchronized (ButterflyEngine.class) {
				if (!isDecoderDestroyed)
					BFASRJNIInterface.setWAVDir(mInitResult, mWavDir);
			}
		}
	}
	
	public void setVadThreshold(int vadBeginThreshold, int vadEndThreshold) {
		// Thresholds are ignored once the decoder has been destroyed. The lock orders this with
		// destroyButterfly().
		synchronized (ButterflyEngine.class) {
			if (!isDecoderDestroyed)
				BFASRJNIInterface.setVadThreshold(mInitResult, vadBeginThreshold, vadEndThreshold);
		}
	}
	
	
	
	/**
	 * start the recognition process
	 */
	public void start() {
		// mInited is only true after INIT ran on the decoder thread, which also guarantees
		// mDecoderHandler is non-null below.
		if (!mInited) {
			error("ButterflyEngine初始化错误",4000);
			SpeechLogger.logError(TAG,"ButterflyEngine初始化错误");
			return;
		}
		// message 1 has no case in the decoder handler
		mDecoderHandler.obtainMessage(1).sendToTarget();
		// These session flags are cleared on the caller's thread before START_DECODE is queued, so
		// audio sent right after start() is accepted and queued behind the start message.
		mSpeechEnded = false;
		mError=false;
		mRecordingStop = false;
		mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_START_DECODE).sendToTarget();
	}
	/**
	 * stop the recognition process
	 */
	public void stop() {
		SpeechLogger.logDebug("ButterflyEngine # stop()");
		if (!mInited) {
			SpeechLogger.logError("ButterflyEngine, Not inited @stop()");
			return;
		}
		// mRecordingStop makes stop() run at most once per session. It is cleared only by start(),
		// and destroyButterfly() and cancel() set it too.
		if (mRecordingStop) {
			SpeechLogger.logError("ButterflyEngine# Has already been stopped before this stop");
			return;
		}
		mRecordingStop = true;
		if (mVolumeHandler != null) {
            // Pending volume work is discarded, but queued decoder data is kept so that it is
            // decoded before STOP_DECODE.
            mVolumeHandler.removeMessages(BFDecoderMessage.BFVOLUMECALCULATOR_MSG_RECEIVEDATA);
        }
		if (mDecoderHandler != null)
		   mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_STOP_DECODE).sendToTarget();
	}
	
	/**
	 *  cancel the recognition process,
	 *  suppressing the pending result and speech end callbacks
	 */
	public void cancel() {
		SpeechLogger.logDebug("ButterflyEngine # cancel()");
		if (!mInited) {
			SpeechLogger.logDebug("Not inited @cancel() ");
            return;
        }
		// Set before the mRecordingStop check, so results are suppressed even when the session was
		// already stopped.
		mDecoderCanceled = true;
		if (mRecordingStop){
			return;
		}
		mRecordingStop = true;
		// Clearing these makes the next onResult()/onSpeechEnd() be swallowed. startDecode()
		// restores both when a new session starts.
		hasOnResult=false;
		hasOnSpeechEnd=false;
		// Unlike stop(), audio still queued for the decoder is thrown away before the stop
		// request.
		mDecoderHandler.removeMessages(BFDecoderMessage.BFDECODER_MSG_RECEIVEDATA);
		mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_STOP_DECODE).sendToTarget();
	}
	
	private void batchEnd() {
		// The listener is told about the end of a batch run at most once per mBatchTesting being
		// set.
		if (mBatchTesting) {
			if (mButterflyListener != null) {
				mButterflyListener.onButterflyBatchEnd(SpeechEngine.status);
			}
			mBatchTesting = false;
		}
	}

	/* for batch testing */
	private void clear() {
		// Runs at the end of each stopDecode(). When mTestWav is set it reapplies the current save
		// setting once and then clears the flag.
		if (mTestWav) {
			setSaveData(mSaveData);
			mTestWav = false;
		}		
	}

	/**
	 * Creates the debug dir.
	 *
	 * @return true, if successful
	 */
	private boolean createDebugDir() {
		String state = Environment.getExternalStorageState();
		// Any state other than MEDIA_MOUNTED returns here, read-only included.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			SpeechLogger.logDebug("Can not access SD card.");
			return false;
		} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			SpeechLogger.logDebug("Can not write to SD card.");
			return false;
		}

		// Builds the debug tree in order: base dir, then its wavs/ subdir, then result.txt. Each
		// step depends on the previous path, and a failure nulls the path that failed and returns
		// false.
		mButterflyDir = Environment.getExternalStorageDirectory() + "/SogouSpeech/ButterflyEngine/";
		
		File dir = new File(mButterflyDir);
		if (!dir.exists()) {
			boolean res = dir.mkdirs();
			if (!res) {
				SpeechLogger.logDebug("Failed to mkdirs" + mButterflyDir);
				mButterflyDir = null;
				return false;
			}
		} else if (!dir.isDirectory()) {
			// A plain file in the way is deleted so the directory can be created in its place.
			SpeechLogger.logDebug("debug dir[" + mButterflyDir + "] exists but not is directory, delete");
			dir.delete();
			boolean res = dir.mkdirs();
			if (!res) {
				SpeechLogger.logDebug("Failed to mkdirs" + mButterflyDir);
				mButterflyDir = null;
				return false;
			}
		}

		mWavDir = mButterflyDir + "wavs/";
		dir = new File(mWavDir);
		if (!dir.exists()) {
			boolean res = dir.mkdirs();
			if (!res) {
				SpeechLogger.logDebug("Failed to mkdirs" + mButterflyDir);
				mWavDir = null;
				return false;
			}
		} else if (!dir.isDirectory()) {
			SpeechLogger.logDebug("debug WAV dir[" + mWavDir + "] exists but not a directory, delete");
			dir.delete();
			boolean res = dir.mkdirs();
			if (!res) {
				SpeechLogger.logDebug("Failed to mkdirs" + mWavDir);
				mWavDir = null;
				return false;
			}
		}

		mResultPath = mButterflyDir + "result.txt";
		File file = new File(mResultPath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				SpeechLogger.logDebug("Failed to create file: " + mResultPath);
				mResultPath = null;
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	private  boolean initButterfly(){
		SpeechLogger.logDebug(TAG,"ButterflyEngine.initButterfly()");
		boolean result=false;
		FileInputStream asrFileStream=null;
		// An instance made from a resource id has no path, so init fails here and the INIT handler
		// reports error 4000.
		if (modelFilePath == null) {
			SpeechLogger.logError(TAG, "--> initButterfly speech model file path is null");
			return false;
		}
		try {
			File file =new File(modelFilePath);
			asrFileStream = new FileInputStream(file);
			// The native loader reads the model through the stream's file descriptor. A handle of
			// 0 means the load failed, and mInitResult keeps that value.
			if ((mInitResult = BFASRJNIInterface.initDecoder(asrFileStream.getFD(), 0, false)) == 0) {
				SpeechLogger.logError(TAG, "--> initButterfly Failed to loadModel");
				result=false;
		    } else {
				result=true;
			}
			
		}
		catch (FileNotFoundException e) { 
			SpeechLogger.logError(TAG, "--> initButterfly speech model file NOT exist!!! " + e.toString());
			result=false;
		} 
		catch (IOException e){
			SpeechLogger.logError(TAG, "--> initButterfly speech model loading IOException!!! " + e.toString());
			result=false;
		}
		finally{
			// The stream is closed whether or not loading succeeded.
			SpeechLogger.logError(TAG, "--> initButterfly finally　close file input stream!!!");
			if (asrFileStream != null) {
				try {
					asrFileStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (!result)
			return false;
		// The native side calls back into this instance by method name, so renaming onResult or
		// onSpeechEnd breaks the callbacks.
		BFASRJNIInterface.setCallbackObject(mInitResult, this);
		BFASRJNIInterface.setCallbackMethodOnSpeechEnd("onSpeechEnd");
		BFASRJNIInterface.setCallbackMethodOnResult("onResult");
		BFASRJNIInterface.setVadEnabled(mInitResult, true);
		BFASRJNIInterface.setVadThreshold(mInitResult, mDefaultVADBeginThreshold, mDefaultVADEndThreshold);
		BFASRJNIInterface.setBfjUseCommaEnabled(mInitResult, true);
		// Long mode keeps decoding without auto-stop and resets the decoder between utterances.
		// Any other mode auto-stops after speech ends and does not reset.
		if(mAsrMode == 2){ // long mode
			BFASRJNIInterface.setAutoStopEnabled(mInitResult, false);
			BFASRJNIInterface.setBfjResetDecoderEnabled(mInitResult, true);
			SpeechLogger.logDebug(TAG,"SogouAsrTranslateEngine.ASR_MODE_LONG");
		}
		else{
			BFASRJNIInterface.setAutoStopEnabled(mInitResult, true);
			BFASRJNIInterface.setBfjResetDecoderEnabled(mInitResult, false);
			SpeechLogger.logDebug(TAG,"SogouAsrTranslateEngine.ASR_MODE_SHORT");
		}
		SpeechLogger.logDebug(TAG, "++++ initButterfly load model success!");
		return true;
	}
	
	/**
	 * handle the decode message
	 * @param msg
	 */
	private void handleDecoderMessage(Message msg) {
		 SpeechLogger.logDebug(TAG,"handleDecoderMessage "+ msg);
		 switch (msg.what) {
		 case BFDecoderMessage.BFDECODER_MSG_INIT:
			 if (!initButterfly()) {
				 SpeechLogger.logError(TAG, "Failed to initButterfly.");
				 error("初始化错误",4000);
				 return;
			 }
			 mInited = true;
			 isDecoderDestroyed=false;
			 // The decoder counts as stopped after init, which is what lets the first
			 // startDecode() get past its already-started check.
			 mDecoderStoped=true;
			 if (mButterflyListener != null) {
				mButterflyListener.onButterflyInitFinished(SpeechEngine.status);
			 }
			 break;
		 case BFDecoderMessage.BFDECODER_MSG_START_DECODE:
			 startDecode();
			 break;
		 case BFDecoderMessage.BFDECODER_MSG_STOP_DECODE:
			 SpeechLogger.logDebug("receive BFDecoderMessage.BFDECODER_MSG_STOP_DECODE");
			 stopDecode();
			 break;
		 case BFDecoderMessage.BFDECOER_MSG_CALLBACK_ERROR:
			if (mButterflyListener != null) {
               String errMsg=(String) msg.obj;
			   int callbackStatus=msg.arg1;
			   mButterflyListener.onButterflyError(SpeechEngine.status,callbackStatus,errMsg,ErrorMessages.getErrorMessage(callbackStatus));
			}
			break;
		 case BFDecoderMessage.BFDECODER_MSG_BATCH_END:
			 batchEnd();
			 break;
		 case BFDecoderMessage.BFDECODER_MSG_RECEIVEDATA:
			 receiveData(msg);
			 break;
		 case BFDecoderMessage.BFDECODER_MSG_RELEASE:
			 // quit() discards messages still in the queue, so work posted after release is never
			 // handled.
			 Looper.myLooper().quit();
		 }
	}
	
	private  void handleVolumeMessage(Message msg) {
		switch (msg.what) {
		case BFDecoderMessage.BFVOLUMECALCULATOR_MSG_RECEIVEDATA:
			break;
		case BFDecoderMessage.BFVOLUMECALCULATOR_MSG_RELEASE:
			Looper.myLooper().quit();
		}
	}
	
	
	/**
	 * deal with the data in the buffer
	 * @param msg
	 */
	private void receiveData(Message msg) {
		synchronized (ButterflyEngine.class) {
			// Audio reaches the native decoder only between a successful start and stop, and only
			// while no error or speech end has been seen. The class lock keeps this from
			// overlapping destroyButterfly().
			if (!mSpeechEnded && !mError&&!mDecoderStoped) {
			   // A negative return from setData is treated as failure and ends the session through
			   // error 4007.
			   if (BFASRJNIInterface.setData(mInitResult,(short[]) msg.obj, msg.arg1, msg.arg2 == 0 ? false : true) < 0) {
				   SpeechLogger.logError(new StringBuilder("error in BFASRJNIInterface.setData, isLast:").append(msg.arg2 == 0 ? false : true).toString());
				   error("setData失败",4007);
		       }
			}
		}
	}
	
	//start the decode process
	private void startDecode() {
		SpeechLogger.logDebug(TAG,"ButterflyEngine # startDecode()");
		synchronized (ButterflyEngine.class) {
		// After destroyButterfly() the native handle is gone, so nothing may be called on it.
		if (isDecoderDestroyed) {
			SpeechLogger.logError(TAG,"startDecode decoder has been destroyed");
			return;
		}
		if (!mDecoderStoped) {
			SpeechLogger.logError("ButterflyEngine # startDecode decoder has been started");
			return;
		}
		long id = System.currentTimeMillis();
		if (mUtterance == null) {
			mUtterance = String.valueOf(id);
		}

		// A negative result reports error 4001, but the session flags below are still reset.
		int startDecodeResult=BFASRJNIInterface.startDecode(mInitResult);
		if (startDecodeResult < 0) {
			error("启动解码器失败",4001);
			SpeechLogger.logError(TAG,"startDecode,startDecodeResult:"+startDecodeResult);
		}
		mUtterance = null;
		mDecoderStoped=false;
		mDecoderCanceled=false;
		// Re-arms the callback gates that cancel() cleared, so results and speech end are
		// forwarded again.
		hasOnResult=true;
		hasOnSpeechEnd=true;
		}
	}
		
	
	private void stopDecode() {
		synchronized (ButterflyEngine.class) {
		    SpeechLogger.logDebug(TAG, "stopDecode()");
		    // Repeated stop requests (from stop(), cancel() and error()) reach here, and only the
		    // first one while running calls into the native decoder.
		    if (mDecoderStoped) {
				SpeechLogger.logError(TAG, "decoder has been stopped ");
			  return;
		   }
			int stopDecodeResult = BFASRJNIInterface.stopDecode(mInitResult);
			if (stopDecodeResult < 0) {
				SpeechLogger.logError(TAG, "stop decoding failed,stopDecodeResult:"+stopDecodeResult);
				error("stopDecode()失败",4005);
			}
			else{
				// Only a successful stop marks the decoder stopped. After a failure, startDecode()
				// will see it as still running.
				mDecoderStoped=true;
			}
			clear();
		}
	}


	private class DecoderThread implements Runnable {

		@Override
		public void run() {
			// The handler is created on this thread, so every decoder message, native call and
			// error callback runs here. INIT is posted to its own queue, so the model loads off
			// the caller's thread.
			Looper.prepare();
			mDecoderHandler=new DecoderHandler(Looper.myLooper(),ButterflyEngine.this);
			mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_INIT).sendToTarget();
			Looper.loop();
		}
	}
	
	private class VolumeThread implements Runnable {

		@Override
		public void run() {
			Looper.prepare();
            // Until this runs, mVolumeHandler is null and volume messages are skipped by the null
            // checks.
            mVolumeHandler =new VolumeHandler(Looper.myLooper(),ButterflyEngine.this);
			Looper.loop();
		}
	}
	
	
	/**
	 * static class inherited from the Handler object
	 */
	public static class DecoderHandler extends Handler {
		/**
		 * Held weakly, so the handler does not keep the engine reachable by itself.
		 */
		WeakReference<ButterflyEngine> engineRef;
		public DecoderHandler(Looper looper, ButterflyEngine engine) {
			super(looper);
			engineRef=new WeakReference<ButterflyEngine>(engine);
		}
		@Override
		public void handleMessage(Message msg) {
			ButterflyEngine engine = engineRef.get();
			super.handleMessage(msg);
			engine.handleDecoderMessage(msg);
		}
	}
	
	public static class  VolumeHandler extends Handler {
		WeakReference<ButterflyEngine> engineRef;
		public VolumeHandler(Looper looper, ButterflyEngine engine) {
			super(looper);
			engineRef=new WeakReference<ButterflyEngine>(engine);
		}
		@Override
		public void handleMessage(Message msg) {
			ButterflyEngine engine = engineRef.get();
			super.handleMessage(msg);
			engine.handleVolumeMessage(msg);
		}
	}
	/**
	 * The Class BFDecoderMessage.
	 */
	static class BFDecoderMessage {
		/**
		 * Decoder and volume codes share numbers (0 and 1) but go to different handlers, so they
		 * never collide. -1 carries an error callback.
		 */
		public static final int BFDECODER_MSG_INIT = 0;
		public static final int BFDECODER_MSG_START_DECODE = 2;
		public static final int BFDECODER_MSG_STOP_DECODE = 3;
		public static final int BFDECODER_MSG_RECEIVEDATA = 4;
		public static final int BFDECODER_MSG_RELEASE = 7;
		public static final int BFDECODER_MSG_BATCH_END = 6;
		public static final int BFDECOER_MSG_CALLBACK_ERROR = -1;
		public static final int BFVOLUMECALCULATOR_MSG_RECEIVEDATA = 0;
		public static final int BFVOLUMECALCULATOR_MSG_RELEASE = 1;
	}
	
	/* The private instance of the ButterflyEngine class */
	private static ButterflyEngine mBF = null;
	private boolean mInited;
	/**
	 * Static, so every instance and destroyButterfly() share this one state for the single native
	 * decoder.
	 */
	private static boolean isDecoderDestroyed;
	/**
	 * Set by stop(), cancel(), destroyButterfly() and stop-on-last-block, and cleared only by
	 * start(). It makes stop() and cancel() act once per session.
	 */
	private static boolean mRecordingStop;
	/**
	 * True when the native decoder is not decoding. It gates startDecode(), stopDecode() and the
	 * feeding of audio.
	 */
	private static boolean mDecoderStoped;
	/**
	 * Set by cancel() and cleared by startDecode(). While true, onResult() drops everything.
	 */
	private static boolean mDecoderCanceled;
	private String mButterflyDir; // for debugging
	private String mWavDir;
	private String mResultPath;
	
	
	
	/*配置VAD的高低门限时，请修改下面两个值*/
    public static final int mDefaultVADBeginThreshold=3000;
	/**
	 * These defaults are applied in initButterfly(). setVadThreshold() can override them later.
	 */
	public static final int mDefaultVADEndThreshold=1000;
	/**
	 * Native decoder handle. It is -1 before init and 0 when the model failed to load.
	 */
	private static  long mInitResult=-1;              //init解码引擎结果
	private boolean mSpeechEnded;
	private boolean mSaveData;
	private boolean mError;
	private static final  String TAG=ButterflyEngine.class.getSimpleName();
	private static final String mVersion = "100";
	private static int mAsrMode;
	private String mUtterance;
	private DecoderHandler mDecoderHandler;
	private VolumeHandler mVolumeHandler;
    private ButterflyListener mButterflyListener;	
	private  int mModelResourceId;
	private String modelFilePath;

	/**
	 * Callback gates. Both start true, cancel() clears them, and the next callback of each kind is
	 * swallowed before forwarding resumes.
	 */
	private boolean hasOnResult=true;
    private boolean hasOnSpeechEnd=true;
	/* for testing using .wav file */
	private boolean mTestWav;
	private boolean mBatchTesting;	

	/**
	 * Private: instances come only from getButterflyInstance(), and only this path-based one can
	 * load a model.
	 */
	private ButterflyEngine(String modelFilePath){
		this.modelFilePath = modelFilePath;
	}
	private ButterflyEngine(int modelResourceId) {
		this.mModelResourceId=modelResourceId;
	}

}
