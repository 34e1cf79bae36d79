/*
 * Runs a speech session from the microphone through voice detection to network or offline
 * recognition, with optional translation of the results. Each recorded frame arrives in the
 * recorder callback. In network short mode with AGC it may be processed first, and it is then
 * posted to a dedicated preprocess HandlerThread that feeds the VAD detector. The detector calls
 * back the short[] onAudioData, which encodes frames as speex or opus for the uploader or hands
 * raw samples to ButterflyEngine, depending on engineType. Network replies come back through
 * onAsrSuccess, which parses short or long JSON, notifies the listeners and, when debugEnabled is
 * set, queues translation requests whose replies land in onTranslateSuccess. The status field, set
 * by onRecordStart and onRecordEnd, decides whether start is a first start and whether stop2 acts
 * now, after a delay or not at all; release2 ends the session.
 */
package com.evrovan.speech.asr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.LongAsrResponse;
import com.evrovan.speech.entity.ShortAsrCandidates;
import com.evrovan.speech.entity.ShortAsrResponse;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.http.AsrExecutor;
import com.evrovan.speech.http.AsrRequestExecutor;
import com.evrovan.speech.http.AsrRequestProtocol;
import com.evrovan.speech.http.SentencesAsrExecutor;
import com.evrovan.speech.http.TranslateExecutor;
import com.evrovan.speech.http.TranslateRequestProtocol;
import com.evrovan.speech.http.TranslateRequestRetrier;
import com.evrovan.speech.http.TranslationEngine;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.listener.TranslateListener;
import com.evrovan.speech.listener.TranslateRequestListener;
import com.evrovan.speech.opus.OpusUtil;
import com.evrovan.speech.record.AudioRecordCallback;
import com.evrovan.speech.record.AudioRecorder;
import com.evrovan.speech.record.AudioRecorderSession;
import com.evrovan.speech.utils.AudioUtils;
import com.evrovan.speech.utils.AsrResponseParser;
import com.evrovan.speech.utils.ByteUtils;
import com.evrovan.speech.utils.DeviceIdHelper;
import com.evrovan.speech.utils.ErrorMessages;
import com.evrovan.speech.utils.PartialResultTranslator;
import com.evrovan.speech.utils.SpeechConfig;
import com.evrovan.speech.utils.SpeechLogger;
import com.evrovan.speech.utils.SpeexEncoder;
import com.evrovan.speech.vad.AudioFrameProcessor;
import com.evrovan.speech.vad.VadCallback;
import com.evrovan.speech.vad.VadFactory;
import com.sohu.inputmethod.voice.AgcUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsrTranslateManager类，用于录音、流程控制和数据处理
 * 1.录音回调回来后，将数据传送给前处理引擎
 */
public class AsrTranslateManager implements AudioRecordCallback, VadCallback, AsrProcessCallback, AsrRequestListener, TranslateRequestListener {
    private static final String TAG = "AsrTranslateManager";
    //录音数据
    private volatile AudioRecordListener audioRecordListener;
    //前处理回调
    private volatile PreprocessListener preprocessListener;
    //短时结果回调
    private volatile ShortAsrListener shortAsrListener;
    //长时结果回调
    private volatile LongAsrListener longAsrListener;
    //翻译结果回调
    private volatile TranslateListener translateListener;
    //蝴蝶引擎
    private ButterflyEngine butterflyEngine;
    //请求线程池
    private ExecutorService executor = null;
    /**
     * Session state: 0 until the recorder first calls onRecordStart, 1 once it has (recording),
     * and 3 after onRecordEnd. start returns early at 1 and treats 0 as a first start. stop2 stops
     * at once at 1 or 2, defers the stop at 0 and does nothing otherwise.
     */
    private volatile int status = 0;
    /**
     * Sequence number for partial (type 0) translation requests within the current sentence. It is
     * read and post-incremented inside executor tasks and reset to 0 whenever a final result is
     * queued.
     */
    private int requestSeq = 0;//请求序号
    /**
     * Sequence number for final translation requests. Nothing in this class resets it, so it keeps
     * counting across sentences and across calls to start.
     */
    private int sentenceSeq = 0;//请求序号(一句话)(长时的)
    /**
     * Set when the recorder delivers a frame with flags == 1 and cleared by start.
     * onTranslateSuccess reads it to drop the translate listener after a final long-mode result,
     * and the offline long path reads it to decide whether to send the closing packet.
     */
    private volatile boolean manuallyStopped;//是否手动停止录音
    /**
     * Both flags are overwritten on every VAD callback with that frame's manual-end and
     * sentence-end bits. They are read from the recorder callback in offline long mode, and
     * volatile makes the writes visible there.
     */
    private volatile boolean manualEndFlag = false;//是否手动结束
    private volatile boolean sentenceEndFlag = false;//是否句尾
    /**
     * Becomes true once a short-mode response with status 2 is seen. After that, status 1
     * responses are no longer reported, until start clears it.
     */
    private volatile boolean shortAsrFinished;

    private final AudioRecorder audioRecorder;  // 录音
    private final AudioFrameProcessor preprocessor;  // 前处理
    private volatile SentencesAsrExecutor asrUploader;  // 识别上传
    private TranslateExecutor translateSender;  // 翻译

    private TranslationEngine translateProtocol;  // 翻译请求
    private AsrRequestProtocol asrProtocol;  // 识别请求
    private SpeexEncoder pcmConverter;  // pcm转speex
    private OpusUtil opusUtil;  // pcm转opus
    /**
     * When true, a decoder is also created and every encoded chunk is decoded back and written as
     * debug audio. Nothing in this class changes it from false.
     */
    private boolean opusDebug = false;
    /**
     * Network request executor built over asrProtocol. It exists only for engineType 1 or 3 and is
     * handed to the network SentencesAsrExecutor on the first start.
     */
    private AsrExecutor preprocessor2;
    /**
     * Used for the network availability checks and as the context of every translation protocol
     * built by initTranslateRequest.
     */
    private Context context;

    /**
     * Looper thread whose handler gets what == 1 messages carrying a recorder frame in obj and the
     * recorder flags in arg1. It calls the detector with the current engineType and asrMode and
     * this object as the callback. Returning true marks every message as handled, including ones
     * with other what codes.
     */
    public class PreprocessThread extends HandlerThread implements Handler.Callback {
        public PreprocessThread() {
            super("PreProcess");
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                int flag = msg.arg1;
                short[] data = (short[]) msg.obj;
                // Only bit 0 of the recorder flags reaches the detector. For example, arg1 3 gives
                // 1 and arg1 2 gives 0.
                int speechBegin = (flag & 1) != 0 ? 1 : 0;
                preprocessor.onAudioFrame(data, speechBegin, AsrTranslateManager.this, null, engineType, asrMode);
            }
            return true;
        }
    }

    /**
     * Created by start on a fresh PreprocessThread, and replaced when the previous looper has been
     * quit. It is volatile because the recorder callback reads it outside the synchronized start.
     */
    private volatile Handler preprocessHandler;
    /**
     * True after the preprocess looper is quit, either at a sentence end in the network short path
     * or in release2. Every post from the recorder callback checks it first, and start reads it to
     * decide whether a new thread is needed.
     */
    private volatile boolean handlerStopped;

    private int audioCodec;          // 音频编码:0/speex;1/opus
    private int engineType;          // 引擎类型:1/网络; 2/离线; 3/网络+离线
    private int asrMode;             // 识别模式:1/短时; 2/长时
    /**
     * Passed to every translation protocol built in initTranslateRequest and to each translate
     * call.
     */
    private int translateOption;  //翻译选项
    private boolean partialEnabled;        // 结果类型:false/全部; true/分段
    private boolean useCandidates;   // 候选开关
    private DeviceInfo deviceInfo;   // 设备信息

    /**
     * Stores the options and builds the recorder, an eight-thread pool used for long-mode
     * translation tasks, the encoder chosen by audioCodec and the VAD detector. It then builds the
     * network request protocol for engineType 1 or 3 and attaches the offline engine for 2 or 3.
     * An audioCodec other than 0 or 1 leaves both encoders null. No recording starts here; start
     * does that.
     */
    public AsrTranslateManager(DeviceInfo deviceInfo, ImeInfo imeInfo, int engineType, String butterflyConfigPath,
                               ButterflyListener butterflyListener, int asrMode, int typeNo, boolean useRtNumber,
                               boolean useNum, boolean useVirtual, boolean useCandidates, AudioRecordListener audioRecordListener,
                               PreprocessListener preprocessListener, ShortAsrListener asrListener,
                               LongAsrListener longAsrListener, TranslateListener translateListener, Context context,
                               long pvTime, int audioSource, String recordFilePath, int audioCodec,
                               boolean volumeEnable, int translateOption, SpeechConfig.ServerLine serverLine, boolean partialEnabled, boolean agcEnabled) {
        this.deviceInfo = deviceInfo;
        this.audioCodec = audioCodec;
        this.engineType = engineType;
        this.asrMode = asrMode;
        // The override has to happen before the detector, the request protocol and the offline
        // model are set up, because all of them take this.asrMode. The asrMode parameter is not
        // read again after this point.
        if (engineType == 3) {  // 云+本地无长时
            this.asrMode = 1;
        }
        this.partialEnabled = partialEnabled;
        this.useCandidates = useCandidates;
        this.audioRecordListener = audioRecordListener;
        this.preprocessListener = preprocessListener;
        this.shortAsrListener = asrListener;
        this.longAsrListener = longAsrListener;
        this.translateListener = translateListener;
        audioRecorder = new AudioRecorder(audioSource, recordFilePath, audioRecordListener);
        executor = Executors.newFixedThreadPool(8);
        this.context = context;
        // Each instance has at most one encoder, speex for codec 0 or opus for codec 1. The opus
        // debug decoder is only created when opusDebug is set.
        if (audioCodec == 0) {
            pcmConverter = new SpeexEncoder();
        } else if (audioCodec == 1) {
            opusUtil = new OpusUtil();
            opusUtil.createOpusEncoder(16000, 1, 6);
            if (opusDebug) {
                opusUtil.createOpusDecoder(16000, 1);
            }
        }
        //工厂模式创建VAD
        preprocessor = VadFactory.createDetector(
                preprocessListener,
                16000,
                320,
                0L,
                3000L,
                VadFactory.DynamicVoiceEndWaitPolicy.createForMode(this.asrMode),
                pvTime,
                0,
                true);
        // volumeEnable does two jobs. It becomes debugEnabled, which switches on the translation
        // requests in onAsrSuccess, and it is also passed to AsrRequestProtocol below.
        this.debugEnabled = volumeEnable;
        this.translateOption = translateOption;
        if (debugEnabled) {
            // PartialResultTranslator is reset before any long-mode response uses
            // translateIncremental on it.
            PartialResultTranslator.reset();
        }
        this.agcEnabled = agcEnabled;
        if (this.engineType == 1 || this.engineType == 3) {
            //识别请求任务
            asrProtocol = new AsrRequestProtocol(audioCodec, deviceInfo, imeInfo, this.asrMode, typeNo,
                    useRtNumber, useNum, useVirtual, useCandidates, serverLine, context.getApplicationContext(),
                    1500, volumeEnable, partialEnabled, asrListener, longAsrListener);
            // preprocessor2 only exists for the network engine types, which is why start builds
            // the engineType 2 uploader over butterflyEngine instead.
            this.preprocessor2 = new AsrRequestExecutor(asrProtocol, 2);
        }
        if (engineType == 2 || engineType == 3) {
            /* Single Instance */
            if (butterflyEngine == null) {
                // The field is always null at this point because this is the constructor, so each
                // instance asks getButterflyInstance for the engine of the given config path.
                butterflyEngine = ButterflyEngine.getButterflyInstance(butterflyConfigPath);
            }
            if (butterflyEngine != null) {
                // The listener is set on every construction and removed again in release2.
                // initOfflineModel runs with this instance's mode only when isInited reports
                // false.
                butterflyEngine.setButterflyListener(butterflyListener);
                if (!butterflyEngine.isInited()) {
                    butterflyEngine.initOfflineModel(this.asrMode);
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Runs stop2 when the object is collected, which stops recording if no stop2 call came
        // earlier. Only stop2 runs here, not release2.
        stop2();
        super.finalize();
    }

    /**
     * Routes a network failure to the listener that matches asrMode. The HTTP response code goes
     * into the message text and errorCode is mapped through ErrorMessages; the sentence and the
     * exception are not used.
     */
    @Override
    public void onAsrFailure(VoiceSentence currSentence, int responseCode, int errorCode, Exception exception) {
        String message = "onAsrFailure,responseCode:" + responseCode;
        if (this.asrMode == 1) {
            if (shortAsrListener != null) {
                shortAsrListener.onShortAsrError(SpeechEngine.status, errorCode, message, ErrorMessages.getErrorMessage(errorCode));
            }
        } else {
            if (longAsrListener != null) {
                longAsrListener.onLongAsrError(SpeechEngine.status, errorCode, message, ErrorMessages.getErrorMessage(errorCode));
            }
        }
    }

    /**
     * Returns false for every report; the attempt count and total are ignored.
     */
    @Override
    public boolean onReportError(VoiceSentence currSentence, int responseCode, int attempt, int total, Exception exception) {
        return false;
    }

    /**
     * Parses one recognition response and reports it. Long mode (asrMode 2) reads a JSON object
     * with cache_results and result arrays; short mode relies on AsrResponseParser. When
     * debugEnabled is set, the results also feed translation. The method returns true whenever it
     * returns normally.
     */
    @Override
    public boolean onAsrSuccess(final VoiceSentence currSentence, int responseCode, String responseBody) {
        if (asrMode == 2) {
            //解析长时的返回结果
            try {
                JSONObject response = new JSONObject(responseBody);
                // token is the base time for every time reported below, and each frame index is
                // multiplied by 160 and added to it. For example, token 1000 with b_frame 5 gives
                // 1000 + 5 * 160 = 1800. A missing token gives 0.
                final long beginTime = response.optLong("token");
                response.optInt("status");
                response.optString("message");
                //cache_results
                JSONArray cacheResults = response.optJSONArray("cache_results");
                // Each cache_results entry becomes a LongAsrResponse. An entry is skipped when it
                // is not an object, has no non-empty result array, or its first vs entry has an
                // empty s. Only result[0] and vs[0] of each entry are read.
                ArrayList<LongAsrResponse> responses = new ArrayList<LongAsrResponse>();
                if (cacheResults != null && cacheResults.length() != 0) {
                    for (int i = 0; i < cacheResults.length(); ++i) {
                        JSONObject cacheResultObj = cacheResults.optJSONObject(i);
                        if (cacheResultObj == null) {
                            continue;
                        }
                        JSONArray cacheResultOne = cacheResultObj.optJSONArray("result");
                        if (cacheResultOne == null || cacheResultOne.length() <= 0) {
                            continue;
                        }
                        JSONObject resultOneObj = cacheResultOne.optJSONObject(0);
                        if (resultOneObj == null) {
                            continue;
                        }
                        int startTimestamp = resultOneObj.optInt("b_frame");
                        int endTimestamp = resultOneObj.optInt("e_frame");
                        int resultType = resultOneObj.optInt("type");
                        JSONArray vsObj = resultOneObj.optJSONArray("vs");
                        if (vsObj != null && vsObj.length() > 0) {
                            JSONObject result = vsObj.optJSONObject(0);
                            String resultStatement = result.optString("s");
                            if (!TextUtils.isEmpty(resultStatement)) {
                                LongAsrResponse asrResponse = new LongAsrResponse(startTimestamp, endTimestamp,
                                        resultType, resultStatement, beginTime,
                                        beginTime + startTimestamp * 160,
                                        beginTime + endTimestamp * 160);
                                responses.add(asrResponse);
                            }
                        }
                    }
                }
                // The main result supplies content, frame range, type, candidates and boosted
                // words. When result is missing or empty they keep their defaults (empty content,
                // frames 0, type 0), and the response then takes the type 0 path below.
                JSONArray result = response.optJSONArray("result");
                String content = "";
                int start = 0;
                int end = 0;
                int currentResultType = 0;
                JSONArray candidates = null;
                ArrayList<String> boostWordList = null;
                if (result != null && result.length() > 0) {
                    JSONObject resultObj = result.optJSONObject(0);
                    if (resultObj != null) {
                        start = resultObj.optInt("b_frame");
                        end = resultObj.optInt("e_frame");
                        currentResultType = resultObj.optInt("type");
                        JSONArray vsObj = resultObj.optJSONArray("vs");
                        if (vsObj != null && vsObj.length() > 0) {
                            // vs entries are scanned in order and the first non-empty s wins.
                            // candidates is overwritten by every scanned entry that carries wbest,
                            // so the list kept is the last one seen up to and including the
                            // winning entry.
                            for (int i = 0; i < vsObj.length(); i++) {
                                JSONObject temp = vsObj.optJSONObject(i);
                                if (temp == null) {
                                    continue;
                                }
                                // Candidates are only kept for final results (type 1), and only
                                // when useCandidates is set.
                                if (useCandidates && currentResultType == 1 && !temp.isNull("wbest")) {
                                    candidates = temp.optJSONArray("wbest");
                                }

                                content = temp.optString("s");
                                if (!TextUtils.isEmpty(content)) {
                                    break;
                                }
                            }

                        }
                        // Boosted words come from gop.boosted_words_info, keeping each word whose
                        // boosted flag is true. getJSONObject, getJSONArray, getBoolean and
                        // getString throw JSONException when a value is missing or has the wrong
                        // type, which sends the whole response to the 9000 branch. boostWordList
                        // stays null without a list and is empty when no word is boosted.
                        if (!resultObj.isNull("gop")) {
                            JSONObject gop = resultObj.getJSONObject("gop");
                            if(gop != null) {
                                if(!gop.isNull("boosted_words_info")) {
                                    JSONArray boosted_words_info = gop.getJSONArray("boosted_words_info");
                                    if(boosted_words_info != null && boosted_words_info.length() > 0) {
                                        boostWordList = new ArrayList<>();
                                        for(int i = 0; i < boosted_words_info.length(); i++) {
                                            JSONObject temp = boosted_words_info.getJSONObject(i);
                                            if(temp != null) {
                                                boolean boosted = temp.getBoolean("boosted");
                                                if(boosted) {
                                                    String boostedWord = temp.getString("word");
                                                    if(!TextUtils.isEmpty(boostedWord)) {
                                                        boostWordList.add(boostedWord);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Type 0 is an in-progress result. Non-empty text on a packet that is not a
                // sentence end goes out as a partial with its start time and part sequence.
                // Otherwise nothing is reported unless the packet carried the manual end, which
                // closes the session with error 1009.
                if (currentResultType == 0) {
                    if (!TextUtils.isEmpty(content) && !currSentence.isSentenceEnd()) {
                        // 非句尾包
                        // 回调过程结果
                        if (longAsrListener != null) {
                            longAsrListener.onLongAsrPartialResult(SpeechEngine.status, content, beginTime, beginTime + start * 160, currSentence.getPartSeq(), boostWordList);
                        }
                    } else {
                        // 句尾包或无结果
                        if (longAsrListener != null) {
                            if (currSentence.isManualEnd()) {
                                //当服务器最后一个包type=0，需要超时
                                longAsrListener
                                        .onLongAsrError(SpeechEngine.status, 1009,
                                                "长时识别超时，服务器最后一个包type = 0",
                                                ErrorMessages.getErrorMessage(1009));
                            }
                        }
                    }
                } else {
                    // Any non-zero type is a sentence result. It is reported when there is text or
                    // at least one cached sentence, and the manual-end flag is passed along with
                    // it. With neither, only a manual-end packet produces
                    // onLongAsrEndWithoutResult.
                    if ((!TextUtils.isEmpty(content) || responses.size() > 0) && longAsrListener != null) {
                        // 分句结果
                        longAsrListener.onLongAsrResult(SpeechEngine.status, content, candidates,
                                beginTime, beginTime + start * 160,
                                beginTime + end * 160, responses,
                                currSentence.isManualEnd(), boostWordList);
                    } else {
                        // 无结果
                        if (longAsrListener != null && currSentence.isManualEnd()) {
                            //只有读到麦的标志后，才能回调
                            longAsrListener.onLongAsrEndWithoutResult(SpeechEngine.status);
                        }
                    }
                }
                // Long-mode translation. A type 1 result flushes PartialResultTranslator and
                // resets it, and a type 0 result adds to it; any other type leaves translateResult
                // empty. Empty text returns before any request is built.
                if (debugEnabled) {
                    String translateResult = "";
                    if (currentResultType == 1) {
                        translateResult = PartialResultTranslator.translateIncremental(content, true);
                        PartialResultTranslator.reset();
                    }
                    //0 ，中间句，可能为空，但是仍然回调
                    if (currentResultType == 0) {
                        translateResult = PartialResultTranslator.translateIncremental(content, false);
                    }
                    if (translateResult.length() > 0) {
                        final String tranKey = String.valueOf(System.currentTimeMillis());
                        // Each queued translation rebuilds the protocol and sender, keyed by the
                        // current time in milliseconds; the token here is separate from the
                        // request's own timestamp beginTime.
                        initTranslateRequest(context, tranKey, 1);
                        final int type = currentResultType;
                        final String textOut = translateResult;
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Example: three type 0 results take requestSeq 0, 1 and 2. A
                                // following final result takes the current sentenceSeq and sets
                                // requestSeq back to 0, so the partials of the next sentence start
                                // again at 0.
                                int nextSeq;
                                if (type == 0) {
                                    nextSeq = requestSeq++;
                                } else {
                                    nextSeq = sentenceSeq++;
                                    requestSeq = 0;  // 一句完成，清空请求序列
                                }
                                // translateSender is read when the task runs, so it can be a
                                // sender built by a later response rather than the one built just
                                // before this task was queued.
                                TranslateExecutor sender = translateSender;
                                TranslationEngine.TranslationRequest translationRequest = new TranslationEngine.TranslationRequest(textOut,
                                        type, beginTime, nextSeq, !partialEnabled);
                                sender.translate(translationRequest, AsrTranslateManager.this, translateOption, currSentence.isManualEnd());
                            }
                        });
                    } else {
                        return true;
                    }
                }
            } catch (JSONException e) {
                // A malformed body, or a typed getter failing in the gop block, ends here with
                // error 9000. Any other exception raised while parsing or in a listener call
                // becomes error 1009 in the next catch.
                e.printStackTrace();
                SpeechLogger.logError(TAG, "JSONException:" + e.getMessage());
                if (longAsrListener != null) {
                    longAsrListener.
                            onLongAsrError(SpeechEngine.status, 9000,
                                    "JSONException in long asr",
                                    ErrorMessages.getErrorMessage(9000));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (longAsrListener != null) {
                    longAsrListener.
                            onLongAsrError(SpeechEngine.status, 1009,
                                    "network exception in long asr",
                                    ErrorMessages.getErrorMessage(1009));
                }
            }
        } else {
            // Short mode. With useCandidates the body is parsed first as ShortAsrCandidates; if
            // that yields null or throws, it is parsed again as a plain ShortAsrResponse. Without
            // useCandidates only the plain parse runs, outside any try, so an exception from the
            // parser leaves this method.
            ShortAsrCandidates shortAsrCandidates = null;
            //短时结果回调
            if (useCandidates) {
                try {
                    shortAsrCandidates = (ShortAsrCandidates) AsrResponseParser.parseAsrResponse(responseBody, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    SpeechLogger.logError(TAG, "Exception:" + e.getMessage());
                }
                if (shortAsrCandidates != null) {
                    // Status 1 is an intermediate result, reported only until a status 2 has been
                    // seen. Status 2 is final and sets shortAsrFinished. In this branch every
                    // other status, 0 included, is reported as error 8001.
                    int status = shortAsrCandidates.getStatus();
                    String result = shortAsrCandidates.getContent();
                    if (shortAsrListener != null) {
                        if (status == 1) {
                            if (!shortAsrFinished) {
                                shortAsrListener.onShortAsrResult(SpeechEngine.status, shortAsrCandidates, true);
                            }
                        } else if (status == 2) {
                            shortAsrFinished = true;
                            shortAsrListener.onShortAsrResult(SpeechEngine.status, shortAsrCandidates, true);
                        } else {
                            //返回其他status
                            shortAsrListener.onShortAsrError(SpeechEngine.status, 8001,
                                    "服务端status码错误,status:" + status,
                                    ErrorMessages.getErrorMessage(8001));
                        }
                    }

                    // With debugEnabled, every candidates response rebuilds the translation
                    // sender, but only a status 2 result is translated, with the current
                    // sentence's end flag. Unlike long mode, the request is sent from this thread
                    // rather than through the executor.
                    if (debugEnabled) {
                        final String tranKey = String.valueOf(System.currentTimeMillis());
                        initTranslateRequest(context, tranKey, 1);
                        if (status == 2) {
                            shortAsrFinished = true;
                            TranslationEngine.TranslationRequest translationRequest =
                                    new TranslationEngine.TranslationRequest(result, String.valueOf(System.currentTimeMillis()),
                                            !partialEnabled);
                            translateSender.translate(translationRequest, this, translateOption,
                                    currSentence.isSentenceEnd());
                        }
                    }
                } else {
                    ShortAsrResponse shortAsrResult = null;
                    try {
                        shortAsrResult = (ShortAsrResponse) AsrResponseParser.parseAsrResponse(responseBody, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SpeechLogger.logError(TAG, "Exception:" + e.getMessage());
                    }
                    if (shortAsrResult != null) {
                        int status = shortAsrResult.getStatus();
                        List<String> content = shortAsrResult.getContent();
                        String result = "";
                        if (content != null && content.size() > 0) {
                            result = content.get(0);
                        }
                        if (shortAsrListener != null) {
                            // Here status 0, meaning no decoding result, is reported separately as
                            // 8000, and any other unknown code as 8001.
                            if (status == 1) {
                                //status == 1
                                if (!shortAsrFinished) {
                                    shortAsrListener.onShortAsrResult(SpeechEngine.status, shortAsrResult, false);
                                }
                            } else if (status == 2) {
                                shortAsrFinished = true;
                                shortAsrListener.onShortAsrResult(SpeechEngine.status, shortAsrResult, false);
                            } else if (status == 0) {
                                //服务器没有返回结果
                                shortAsrListener.onShortAsrError(SpeechEngine.status,
                                        8000,
                                        "服务端没有解码结果，status==0",
                                        ErrorMessages.getErrorMessage(8000));
                            } else {
                                //服务端status码错误
                                shortAsrListener.onShortAsrError(SpeechEngine.status,
                                        8001,
                                        "服务端status码错误,status:" + status,
                                        ErrorMessages.getErrorMessage(8001));
                            }
                        }

                        if (debugEnabled) {
                            final String tranKey = String.valueOf(System.currentTimeMillis());
                            initTranslateRequest(context, tranKey, 1);
                            if (status == 2) {
                                shortAsrFinished = true;
                                TranslationEngine.TranslationRequest translationRequest =
                                        new TranslationEngine.TranslationRequest(result, String.valueOf(System.currentTimeMillis()),
                                                !partialEnabled);
                                translateSender.translate(translationRequest, this, translateOption,
                                        currSentence.isSentenceEnd());
                            }
                        }
                    } else {
                        //json解析异常，报错
                        if (shortAsrListener != null) {
                            // Both parses failed, so the response is reported as JSON error 9000.
                            shortAsrListener.onShortAsrError(SpeechEngine.status, 9000,
                                    "json 解析异常",
                                    ErrorMessages.getErrorMessage(9000));
                        }
                    }
                }
            } else {
                // Without useCandidates, a null parse result reports nothing, unlike the fallback
                // branch above, which reports 9000.
                ShortAsrResponse shortAsrResult = (ShortAsrResponse) AsrResponseParser.parseAsrResponse(responseBody, false);
                if (shortAsrResult != null) {
                    int status = shortAsrResult.getStatus();
                    List<String> content = shortAsrResult.getContent();
                    String result = "";
                    if (content != null && content.size() > 0) {
                        result = content.get(0);
                    }
                    if (shortAsrListener != null) {
                        if (status == 1) {
                            //status == 1
                            if (!shortAsrFinished) {
                                shortAsrListener.onShortAsrResult(SpeechEngine.status, shortAsrResult, false);
                            }
                        } else if (status == 2) {
                            shortAsrFinished = true;
                            shortAsrListener.onShortAsrResult(SpeechEngine.status, shortAsrResult, false);
                        } else if (status == 0) {
                            //服务器没有返回结果
                            shortAsrListener.onShortAsrError(SpeechEngine.status,
                                    8000,
                                    "服务端没有解码结果，status==0",
                                    ErrorMessages.getErrorMessage(8000));
                        } else {
                            //服务端status码错误
                            shortAsrListener.onShortAsrError(SpeechEngine.status,
                                    8001,
                                    "服务端status码错误,status:" + status,
                                    ErrorMessages.getErrorMessage(8001));
                        }
                    }

                    if (debugEnabled) {
                        final String tranKey = String.valueOf(System.currentTimeMillis());
                        initTranslateRequest(context, tranKey, 1);
                        if (status == 2) {
                            shortAsrFinished = true;
                            TranslationEngine.TranslationRequest translationRequest =
                                    new TranslationEngine.TranslationRequest(result, String.valueOf(System.currentTimeMillis()),
                                            !partialEnabled);
                            translateSender.translate(translationRequest, this, translateOption,
                                    currSentence.isSentenceEnd());
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reports the first translation failure and then drops the translate listener. Nothing in this
     * class sets translateListener again, so later translation results and errors on this instance
     * are not delivered.
     */
    @Override
    public void onTranslateFailure(TranslationEngine.TranslationRequest request, int responseCode, int errorCode, Exception exception, boolean isEnd) {
        String message = "onTranslateFailure, response code:" + responseCode;
        if (translateListener != null) {
            translateListener.onTranslateError(SpeechEngine.status, errorCode, message, ErrorMessages.getErrorMessage(errorCode));
            translateListener = null;
        }
    }

    /**
     * Delivers translations only for engineType 1. In long mode, a request with attempts == 0 is
     * reported as a partial and any other as a final result; after a final result the listener is
     * dropped if recording was stopped manually. In short mode every success is final and drops
     * the listener, so an instance delivers at most one short-mode translation.
     */
    @Override
    public void onTranslateSuccess(TranslationEngine.TranslationRequest request, int responseCode, String result, boolean isEnd) {
        if (translateListener != null && engineType == 1) {
            if (asrMode == 2) {
                if (request.attempts == 0) {
                    translateListener.onTranslatePartialResult(SpeechEngine.status, result, request.content, request.timestamp, request.priority, 0);
                } else {
                    translateListener.onTranslateResult(SpeechEngine.status, result, request.content, request.timestamp, request.priority, 0, isEnd);
                    if (manuallyStopped) {
                        translateListener = null;
                    }
                }
            } else {
                translateListener.onTranslateResult(SpeechEngine.status, result, request.content, request.timestamp, request.priority, 0, isEnd);
                translateListener = null;
            }
        }
    }

    /**
     * 初始化AGC
     */
    private void initAgc() {
        int ret = AgcUtil.a(3, 4);
        // A negative return reports 3001. Either way the buffer and flags are cleared so applyAgc
        // starts a fresh check.
        if (ret < 0 && preprocessListener != null) {
            preprocessListener.onAgcError(SpeechEngine.status, 3001,
                    "init agc failed, AgcUtil.initializeAgc return:" + ret,
                    ErrorMessages.getErrorMessage(3001));
        }
        // applyAgc reads agcBuffer's length in its first phase, so the buffer must exist before
        // the first AGC frame. stop2 sets it to null and this call creates it again on the next
        // start.
        agcBuffer = new short[0];
        agcFirstPackDone = false;
        agcActive = false;
    }

    /**
     * Starts or resumes a session. The per-session flags are cleared first, even when the method
     * then returns early with error 1000 for a network engine without network, or without effect
     * while status is 1. For network engines in short mode it reports onShortAsrStart with the
     * protocol's start time, or 0 without a protocol. It then makes sure a preprocess handler
     * exists, creates the uploader on the first start, starts recording, sets up AGC and starts
     * the offline engine where the engine type calls for it.
     */
    public synchronized void start() {
        SpeechLogger.logDebug(TAG, "AsrTranslateManager#start(), mStatus:" + status);
        // A sentence end in short mode quit the preprocess looper; this start makes a new one.
        boolean preprocessQuit = handlerStopped;
        manuallyStopped = false;
        handlerStopped = false;
        shortAsrFinished = false;
        manualEndFlag = false;
        sentenceEndFlag = false;
        if (this.engineType == 1 && !DeviceIdHelper.isNetworkAvailable(context)) {
            if (asrMode == 1) {
                if (shortAsrListener != null) {
                    shortAsrListener.onShortAsrError(SpeechEngine.status, 1000, "网络不可用",
                            ErrorMessages.getErrorMessage(1000));
                }
            } else if (longAsrListener != null) {
                longAsrListener.onLongAsrError(SpeechEngine.status, 1000, "网络不可用",
                        ErrorMessages.getErrorMessage(1000));
            }
            return;
        }
        if (status == 1) {
            return;
        }
        // Only the first start creates the uploader and registers the recorder callback. Later
        // starts call startRecording(false), after a new preprocess thread if the old one quit.
        boolean firstStart = status == 0;
        SpeechLogger.logDebug(TAG, "AsrTranslateManager # start(),firstStart:" + firstStart);
        if ((engineType == 1 || engineType == 3) && asrMode == 1 && shortAsrListener != null) {
            AsrRequestProtocol protocol = this.asrProtocol;
            long startTime = protocol != null ? protocol.getStartTime() : 0L;
            shortAsrListener.onShortAsrStart(SpeechEngine.status, startTime);
        }
        // The preprocess handler exists before the recorder can deliver its first frame.
        if (firstStart || preprocessQuit) {
            PreprocessThread preprocessThread = new PreprocessThread();
            preprocessThread.start();
            preprocessHandler = new Handler(preprocessThread.getLooper(), preprocessThread);
        }
        if (firstStart) {
            // engineType 2 gets an uploader over the offline engine, and 1 and 3 get one over the
            // network request executor. Any other type leaves asrUploader null, and every use of
            // it checks for null.
            if (engineType != 1 && engineType != 3) {
                if (engineType == 2 && asrUploader == null) {
                    asrUploader = new SentencesAsrExecutor(butterflyEngine, engineType);
                }
            } else if (asrUploader == null) {
                asrUploader = new SentencesAsrExecutor(preprocessor2, engineType, audioCodec);
            }
            audioRecorder.registerCallback(this);
            audioRecorder.startRecording(true);
        } else {
            audioRecorder.startRecording(false);
        }
        // AGC is set up only for the network short path, which is also the only path in the
        // recorder callback that calls applyAgc.
        if (engineType == 1 && asrMode == 1 && agcEnabled) {
            initAgc();
        }
        if (engineType == 2 || engineType == 3) {
            if (butterflyEngine != null) {
                butterflyEngine.start();
            }
        }
    }

    /**
     * Stops recording according to status. At 1 or 2 it stops at once, clears the AGC buffer and
     * drops the preprocess listener. At 0, before the recorder has reported its start, the same
     * steps are posted to the main looper 300 ms later and the method returns. At any other
     * status, such as 3 after the recorder has ended, it does nothing.
     */
    public synchronized void stop2() {
        boolean canStop = true;
        if (status != 1 && status != 2) {
            if (status == 0) {
                // 未初始化时延迟停止录音
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        audioRecorder.stopRecording();
                        if (agcBuffer != null) {
                            agcBuffer = null;
                        }
                        if (preprocessListener != null) {
                            preprocessListener = null;
                            SpeechLogger.logDebug(TAG, "stop(), mPreprocessListener = null");
                        }
                    }
                }, 300L);
                SpeechLogger.logDebug(TAG,
                        "stop(), mPreprocessListener = null不能stop停止录音，给用户提示（录音时间过短，重试）,mStatus == STATUS_UNINITED");
                return;
            }
            canStop = false;
        }
        if (canStop) {
            audioRecorder.stopRecording();
            if (agcBuffer != null) {
                agcBuffer = null;
            }
            // preprocessListener is not set again anywhere in this class. After the first stop2,
            // AGC events and detector errors are no longer reported through it.
            if (preprocessListener != null) {
                preprocessListener = null;
                SpeechLogger.logDebug(TAG, "stop(), mPreprocessListener = null");
            }
        }
    }

    /**
     * 设置请求参数
     * 长时和短时一样
     */
    private void initTranslateRequest(final Context context, final String token, final int nth) {
        // Builds a new translation protocol from translateOption, the given context and token, and
        // deviceInfo, keeps it in translateProtocol, and wraps it in a TranslateRequestRetrier
        // that becomes the current translateSender. nth is passed to the retrier unchanged, and
        // each call replaces the previous sender.
        TranslateRequestProtocol protocol = (TranslateRequestProtocol) (translateProtocol =
                new TranslateRequestProtocol.TranslateRequestProtocolBuilder(translateOption, context, token, true, deviceInfo).build());
        translateSender = new TranslateRequestRetrier(protocol, nth);
    }

    /**
     * 释放资源
     */
    public synchronized void release2() {
        // Tears the session down in a fixed order. It stops recording, detaches from the recorder,
        // drops the listeners, empties and quits the preprocess looper, and shuts the uploader
        // down. It then detaches the offline engine's listener, flushes logs if logging is
        // enabled, and frees the opus encoder and, in debug, the decoder.
        stop2();
        if (audioRecorder != null) {
            audioRecorder.unregisterCallback(this);
        }
        if (longAsrListener != null) {
            longAsrListener = null;
            SpeechLogger.logDebug(TAG, "release(),mLongAsrListener = null");
        }
        if (preprocessHandler != null) {
            // removeMessages(1) drops frames still queued, so none reach the detector after
            // release. handlerStopped stops the recorder callback from posting to the quit looper.
            preprocessHandler.removeMessages(1);
            preprocessHandler.getLooper().quit();
            handlerStopped = true;
        }
        if (asrUploader != null) {
            asrUploader.shutdown();
        }
        if (shortAsrListener != null) {
            shortAsrListener = null;
            SpeechLogger.logDebug(TAG, "release(),mShortAsrListener = null");
        }
        if (audioRecordListener != null) {
            audioRecordListener = null;
            SpeechLogger.logDebug(TAG, "release(), mAudioRecordListener = null");
        }
        if (this.engineType == 2 || this.engineType == 3) {
            if (butterflyEngine != null) {
                butterflyEngine.removeButterflyListener();
            }
        }
        if (SpeechLogger.isEnabled()) {
            SpeechLogger.flushLogs();
        }
        if (opusUtil != null) {
            opusUtil.destroyEnc();
            if (opusDebug) {
                opusUtil.destroyDec();
            }
        }
    }

    /**
     * Sets status to 1, after which start returns early and stop2 stops immediately.
     */
    @Override
    public void onRecordStart(AudioRecorderSession session) {
        SpeechLogger.logDebug(TAG, "录音启动完成回调，mStatus = STATUS_STARTED");
        status = 1;
    }

    /**
     * Sets status to 3. At that status stop2 does nothing, and the next start counts as a later
     * start rather than a first one.
     */
    @Override
    public void onRecordEnd(AudioRecorderSession session, int errorCode, Exception error, long timestamp) {
        SpeechLogger.logDebug(TAG, "录音结束完成回调，mStatus = STATUS_DEAD");
        status = 3;
    }

    /**
     * Forwards recorder errors to the record listener, with the reason code mapped through
     * ErrorMessages.
     */
    @Override
    public void onAudioRecordError(int reasonCode, String reason) {
        if (audioRecordListener != null) {
            audioRecordListener.onAudioRecordError(SpeechEngine.status, reasonCode, reason, ErrorMessages.getErrorMessage(reasonCode));
        }
    }

    //录音到的数据
    @Override
    public void onAudioData(AudioRecorderSession session, Object data, long packageIndex, long sampleIndex, int flags) {
        // Handles each recorded frame. It reports the frame and its RMS level to the record
        // listener, then posts the frame to the preprocess handler unless that looper has been
        // quit. Only the network short path with AGC transforms the samples first; every other
        // path posts them unchanged, with the recorder flags in arg1. An engineType outside 1 to 3
        // posts nothing.
        short[] dataArray = (short[]) data;
        // flags == 1 marks a manual stop. manuallyStopped is set only here and cleared only by
        // start.
        if (flags == 1) {
            manuallyStopped = true;
            SpeechLogger.logDebug(TAG, "isManuallyStopRecording:" + manuallyStopped);
        }
        if (audioRecordListener != null) {
            audioRecordListener.onAudioDataReceived(SpeechEngine.status, dataArray);
            audioRecordListener.onVoiceDecibelChanged(SpeechEngine.status, AudioUtils.rmsDecibels(dataArray));
        }
        if (this.engineType == 1) {
            if (this.asrMode == 1) {
                if (agcEnabled) {
                    // applyAgc returns null while it is still collecting its first block or after
                    // a processing error with a listener present, and such frames are not posted.
                    // packageIndex is narrowed to int here.
                    short[] agcDataArray = applyAgc((int) packageIndex, dataArray);
                    if (agcDataArray != null) {
                        SpeechLogger.logDebug(TAG, "agcDataLength:" + agcDataArray.length);
                        if (!handlerStopped) {
                            Message msg = preprocessHandler.obtainMessage(1);
                            msg.obj = agcDataArray;
                            msg.arg1 = flags;
                            preprocessHandler.sendMessage(msg);
                            SpeechLogger.logDebug(TAG, "onNewData,dataArray.length:" + (dataArray != null ? dataArray.length : 0) + " packIndex:" + packageIndex + " sampleIndex:" + sampleIndex + " flag:" + flags);
                        }
                    }
                } else {
                    if (!handlerStopped) {
                        Message msg = preprocessHandler.obtainMessage(1);
                        msg.obj = dataArray;
                        msg.arg1 = flags;
                        preprocessHandler.sendMessage(msg);
                        SpeechLogger.logDebug(TAG, "onNewData,dataArray.length:" + (dataArray != null ? dataArray.length : 0) + " packIndex:" + packageIndex + " sampleIndex:" + sampleIndex + " flag:" + flags);
                    }
                }

            } else {//ASR_MODE_LONG
                if (!handlerStopped) {
                    Message msg = preprocessHandler.obtainMessage(1);
                    msg.obj = dataArray;
                    msg.arg1 = flags;
                    preprocessHandler.sendMessage(msg);
                    SpeechLogger.logDebug(TAG, "onNewData,dataArray.length:" + (dataArray != null ? dataArray.length : 0) + " packIndex:" + packageIndex + " sampleIndex:" + sampleIndex + " flag:" + flags);
                }
            }
        } else if (this.engineType == 2) {
            if (this.asrMode == 1) {
                if (!handlerStopped) {
                    Message msg = preprocessHandler.obtainMessage(1);
                    msg.obj = dataArray;
                    msg.arg1 = flags;
                    preprocessHandler.sendMessage(msg);
                    SpeechLogger.logDebug(TAG, "onNewData,dataArray.length:" + (dataArray != null ? dataArray.length : 0) + " packIndex:" + packageIndex + " sampleIndex:" + sampleIndex + " flag:" + flags);
                }
            } else {
                // Offline long mode. Once recording has been stopped manually, and the last VAD
                // callback marked a sentence end without a manual end, a one-sample zero packet is
                // sent to processOffline with both end flags set, before this frame is posted.
                // This repeats on every frame while those flags stay the same.
                if (manuallyStopped) {
                    // 句尾且未手动结束时，发一个空包
                    if (sentenceEndFlag && !manualEndFlag) {
                        short[] nullData = new short[]{0};
                        if (asrUploader != null) {
                            asrUploader.processOffline(nullData, 1, true, true);
                        }
                    }
                }
                if (!handlerStopped) {
                    Message msg = preprocessHandler.obtainMessage(1);
                    msg.obj = dataArray;
                    msg.arg1 = flags;
                    preprocessHandler.sendMessage(msg);
                    SpeechLogger.logDebug(TAG, "onNewData,dataArray.length:" + (dataArray != null ? dataArray.length : 0) + " packIndex:" + packageIndex + " sampleIndex:" + sampleIndex + " flag:" + flags);
                }
            }
        } else if (this.engineType == 3) {
            if (!handlerStopped) {
                Message msg = preprocessHandler.obtainMessage(1);
                msg.obj = dataArray;
                msg.arg1 = flags;
                preprocessHandler.sendMessage(msg);
                SpeechLogger.logDebug(TAG, "onNewData,dataArray.length:" + (dataArray != null ? dataArray.length : 0) + " packIndex:" + packageIndex + " sampleIndex:" + sampleIndex + " flag:" + flags);
            }
        }
    }

    /**
     * vad后的数据
     *
     * @param data         音频数据
     * @param flag         1/句首; 2/句尾; 4/手动结束
     * @param packageIndex 包序号
     * @param sampleIndex  采样序号
     */
    @Override
    public void onAudioData(short[] data, int flag, long packageIndex, long sampleIndex, Object handler) {
        // Handles frames coming back from the detector and routes them by engine type and codec.
        // Network short mode quits the preprocess looper at a sentence end, so no more frames
        // reach the detector until start makes a new thread. Opus audio is cut into 320-sample
        // chunks, and each chunk is encoded and framed by encodeOpus.
        boolean speechBegin = (flag & 1) != 0;
        boolean speechEnd = (flag & 2) != 0;
        boolean isManualEnd = (flag & 4) != 0;
        // The two flags are kept for the offline long-mode check in the recorder callback.
        manualEndFlag = isManualEnd;
        sentenceEndFlag = speechEnd;
        int length = data != null ? data.length : 0;
        SpeechLogger.logDebug(TAG, "data.length:" + length + " flag:" + flag + " sentenceBegin:"
                + speechBegin + " sentenceEnd:" + speechEnd + " manualEnd:" + isManualEnd);
        if (this.engineType == 1) {//云识别
            if (this.audioCodec == 0) {
                // Speex encodes the whole frame in one call. A null result is still submitted,
                // with length 0.
                byte[] speexData = pcmConverter.encodeToBytes(data);
                if (asrMode == 1) {
                    // Quitting before the last frame is submitted drops any frames still queued
                    // for the detector. handlerStopped then stops the recorder callback from
                    // posting and makes the next start build a new thread.
                    if (speechEnd) {
                        if (preprocessHandler != null) {
                            preprocessHandler.removeMessages(1);
                            preprocessHandler.getLooper().quit();
                            handlerStopped = true;
                        }
                    }
                    if (asrUploader != null) {
                        asrUploader.submitSentences(this, packageIndex, sampleIndex, speexData, speexData == null ? 0 : speexData.length, speechBegin, speechEnd, isManualEnd);
                    }
                } else {
                    if (asrUploader != null) {
                        asrUploader.submitSentences(this, packageIndex, sampleIndex, speexData, speexData == null ? 0 : speexData.length, speechBegin, speechEnd, isManualEnd);
                    }
                }
            } else if (this.audioCodec == 1) {
                if (asrMode == 1) {
                    if (speechEnd) {
                        if (preprocessHandler != null) {
                            preprocessHandler.removeMessages(1);
                            preprocessHandler.getLooper().quit();
                            handlerStopped = true;
                        }
                        // At a sentence end, all full chunks are encoded and joined into one
                        // submission. With fewer than 320 samples, a null payload is still
                        // submitted so the end flags reach the uploader. For example, 700 samples
                        // give 2 chunks of 320, and the remaining 60 samples are not encoded.
                        int packetCount = length / 320;
                        if (packetCount > 0) {
                            List<byte[]> packList = new ArrayList<byte[]>(packetCount);
                            for (int i = 0; i < packetCount; ++i) {
                                short[] sample = new short[320];
                                System.arraycopy(data, 320 * i, sample, 0, 320);
                                byte[] packet = encodeOpus(sample, 320);
                                packList.add(packet);
                            }
                            byte[] opusData = ByteUtils.concatAll(packList);
                            if (asrUploader != null) {
                                asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, opusData, speechBegin, speechEnd, isManualEnd);
                            }
                        } else if (packetCount == 0) {
                            if (asrUploader != null) {
                                asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, null, speechBegin, speechEnd, isManualEnd);
                            }
                        }
                    } else {
                        // Mid-sentence, each chunk is submitted on its own with the same
                        // packageIndex, sampleIndex and flags, so a 640-sample frame makes two
                        // submissions. A frame shorter than 320 samples submits nothing.
                        int packetCount = length / 320;
                        if (packetCount > 0) {
                            for (int i = 0; i < packetCount; ++i) {
                                short[] sample = new short[320];
                                System.arraycopy(data, 320 * i, sample, 0, 320);
                                byte[] packet = encodeOpus(sample, 320);
                                byte[] opusData = packet;
                                if (asrUploader != null) {
                                    asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, opusData, speechBegin, speechEnd, isManualEnd);
                                }
                            }
                        }
                    }
                } else if (asrMode == 2) {
                    if (opusDebug && isManualEnd) {
                        SpeechLogger.logDebug(TAG, AudioUtils.flushDebugAudio("pcm"));
                    }
                    // Long mode chunks audio the same way but leaves the preprocess looper running
                    // at sentence ends, so frames keep flowing to the detector.
                    if (speechEnd) {
                        int packetCount = length / 320;
                        if (packetCount > 0) {
                            List<byte[]> packList = new ArrayList<byte[]>(packetCount);
                            for (int i = 0; i < packetCount; ++i) {
                                short[] sample = new short[320];
                                System.arraycopy(data, 320 * i, sample, 0, 320);
                                byte[] packet = encodeOpus(sample, 320);
                                packList.add(packet);
                            }
                            byte[] opusData = ByteUtils.concatAll(packList);
                            if (asrUploader != null) {
                                asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, opusData, speechBegin, speechEnd, isManualEnd);
                            }
                        } else if (packetCount == 0) {
                            if (asrUploader != null) {
                                asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, null, speechBegin, speechEnd, isManualEnd);
                            }
                        }
                    } else {
                        int packetCount = length / 320;
                        if (packetCount > 0) {
                            for (int i = 0; i < packetCount; ++i) {
                                short[] sample = new short[320];
                                System.arraycopy(data, 320 * i, sample, 0, 320);
                                byte[] packet = encodeOpus(sample, 320);
                                byte[] opusData = packet;
                                if (asrUploader != null) {
                                    asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, opusData, speechBegin, speechEnd, isManualEnd);
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.engineType == 2) {//本地离线识别
            // Offline short mode passes raw samples to the offline engine with the sentence-end
            // flag, while offline long mode goes through the uploader's processOffline. Neither
            // quits the preprocess looper.
            int len = data != null ? data.length : 0;
            if (asrMode == 1) {
                SpeechLogger.logDebug(TAG, "mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT");
                if (speechEnd) {
                    /*送数据给本地识别*/
                    if (butterflyEngine != null) {
                        butterflyEngine.receiveData(data, len, true);
                    }
                } else {
                    if (butterflyEngine != null) {
                        butterflyEngine.receiveData(data, len, false);
                    }
                }
            } else if (asrMode == 2) {
                SpeechLogger.logDebug(TAG, "mAsrMode==SogouAsrTranslateEngine.ASR_MODE_LONG");
                if (asrUploader != null) {
                    asrUploader.processOffline(data, length, speechEnd, isManualEnd);
                }
            }
        } else if (this.engineType == 3) {//本地+网络3
            int len = data != null ? data.length : 0;
            if (this.audioCodec == 0) {
                byte[] speexData = pcmConverter.encodeToBytes(data);
                if (speechEnd) {
                    // Network availability is checked on every frame. Frames that arrive while the
                    // network is down are not uploaded, but the offline engine receives every
                    // frame with its end flag either way.
                    if (DeviceIdHelper.isNetworkAvailable(context)) {//网络可用
                        if (asrUploader != null) {
                            asrUploader.submitSentences(this, packageIndex, sampleIndex, speexData, speexData == null ? 0 : speexData.length, speechBegin, speechEnd, isManualEnd);
                        }
                    }
                    if (butterflyEngine != null) {
                        butterflyEngine.receiveData(data, len, true);
                    }
                } else {
                    if (DeviceIdHelper.isNetworkAvailable(context)) {//网络可用
                        if (asrUploader != null) {
                            asrUploader.submitSentences(this, packageIndex, sampleIndex, speexData, speexData == null ? 0 : speexData.length, speechBegin, speechEnd, isManualEnd);
                        }
                    }
                    if (butterflyEngine != null) {
                        butterflyEngine.receiveData(data, len, false);
                    }
                }
            } else if (this.audioCodec == 1) {
                // Same opus chunking as the network-only path, gated by the per-frame network
                // check; the offline engine still gets the raw samples.
                if (speechEnd) {
                    if (DeviceIdHelper.isNetworkAvailable(context)) {
                        int packetCount = length / 320;
                        if (packetCount > 0) {
                            List<byte[]> packList = new ArrayList<byte[]>(packetCount);
                            for (int i = 0; i < packetCount; ++i) {
                                short[] sample = new short[320];
                                System.arraycopy(data, 320 * i, sample, 0, 320);
                                byte[] packet = encodeOpus(sample, 320);
                                packList.add(packet);
                            }
                            byte[] opusData = ByteUtils.concatAll(packList);
                            if (asrUploader != null) {
                                asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, opusData, speechBegin, speechEnd, isManualEnd);
                            }
                        } else if (packetCount == 0) {
                            if (asrUploader != null) {
                                asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, null, speechBegin, speechEnd, isManualEnd);
                            }
                        }
                    }
                    if (butterflyEngine != null) {
                        butterflyEngine.receiveData(data, len, true);
                    }
                } else {
                    if (DeviceIdHelper.isNetworkAvailable(context)) {
                        int packetCount = length / 320;
                        if (packetCount > 0) {
                            for (int i = 0; i < packetCount; ++i) {
                                short[] sample = new short[320];
                                System.arraycopy(data, 320 * i, sample, 0, 320);
                                byte[] packet = encodeOpus(sample, 320);
                                byte[] opusData = packet;
                                if (asrUploader != null) {
                                    asrUploader.submitPackets(asrMode, this, packageIndex, sampleIndex, opusData, speechBegin, speechEnd, isManualEnd);
                                }
                            }
                        }
                    }
                    if (butterflyEngine != null) {
                        butterflyEngine.receiveData(data, len, false);
                    }
                }
            }
        }
    }

    /**
     * Encodes one chunk into a buffer of frameSize bytes. It returns the bytes of "opus", then the
     * encoded length as produced by ByteUtils.intToBytes, then the encoded data. It returns null
     * when the sample or the encoder is missing, or when the encoder reports no bytes.
     */
    private byte[] encodeOpus(short[] sample, int frameSize) {
        byte[] rawOpus = null;
        if (sample == null) {
            return null;
        }
        if (opusUtil == null) {
            return null;
        }
        byte[] encoded = new byte[frameSize];
        int length = opusUtil.encodeShortArray(sample, 0, encoded);
        if (length > 0) {
            rawOpus = new byte[length];
            System.arraycopy(encoded, 0, rawOpus, 0, length);
            if (opusDebug) {
                decodeOpus(rawOpus);
            }
        } else {
            return null;
        }
        // "opus" + 长度 + 数据
        return ByteUtils.concat(ByteUtils.concat("opus".getBytes(), ByteUtils.intToBytes(length)), rawOpus);
    }

    /**
     * Debug only: decodes one raw encoded chunk into a buffer 20 times its byte length, trims the
     * result to the decoded count and appends it to the debug audio.
     */
    private void decodeOpus(byte[] protoOpus) {
        if (protoOpus == null || protoOpus.length <= 0) {
            return;
        }
        short[] outData = new short[protoOpus.length * 20];
        int outLen = opusUtil.decodeByteArray(protoOpus, outData);
        if (outLen > 0) {
            short[] decoded = new short[outLen];
            System.arraycopy(outData, 0, decoded, 0, outLen);
            AudioUtils.writeDebugAudio(decoded);
            SpeechLogger.logDebug(TAG, "decodeOpus,length:" + outLen);
        }
    }

    //静音回调
    @Override
    public synchronized void onVoiceState(boolean noiseEnabled, Object handler) {
        // Every silence event from the detector is reported as onLongAsrSilent when a long
        // listener exists, whatever noiseEnabled is and in short mode as well.
        if (longAsrListener != null) {
            longAsrListener.onLongAsrSilent(SpeechEngine.status);
        }
    }

    /**
     * Forwards detector errors to the preprocess listener, with requestInfo as the last argument.
     * Once stop2 has dropped that listener, they are no longer reported.
     */
    @Override
    public void onError(String requestInfo, int reasonCode, String reason, Exception error, Object handler) {
        if (preprocessListener != null) {
            preprocessListener.onVadError(SpeechEngine.status, reasonCode, reason, requestInfo);
        }
    }

    /****
     * agc 相关
     *
     */
    private short[] agcBuffer;          // agcBuffer
    /**
     * agcFirstPackDone turns true after the check on the collected block. agcActive records that
     * check's outcome and stays fixed until initAgc clears both.
     */
    private boolean agcFirstPackDone;   // agcfirstpacket
    private boolean agcActive;          // 是否启用Agc处理
    /**
     * With 320-sample frames, 25 frames make 8000 samples, which is still below the threshold. The
     * 26th frame brings the total to 8320 and triggers the check.
     */
    private int agcBufferThreshold = 8192;  // 至少需要积累8192个点才进行Agc检测
    private boolean agcEnabled;   // 是否使用AGC
    /**
     * Copied from volumeEnable in the constructor; it gates every translation request in
     * onAsrSuccess.
     */
    private boolean debugEnabled;

    /**
     * 对声音数据进行AGC处理
     *
     * @param data 输入的声音数据
     * @return 处理完的数据
     */
    private short[] applyAgc(int packIndex, short[] data) {
        // Works in two phases. Until agcFirstPackDone is set, each frame is appended to agcBuffer
        // and null is returned. Once the buffer reaches agcBufferThreshold samples, the check call
        // runs, its outcome is reported to the preprocess listener, and AGC becomes active when
        // the call leaves 1 in doAGC[0]. From then on, each frame either goes through AGC
        // processing or is returned unchanged.
        short[] result = null;
        if (agcFirstPackDone == false) {
            // 最开始一段不做回调，需要积累一定buffer进行Agc VAD检测
            int oldLen = agcBuffer.length;
            int newLen = oldLen + data.length;
            short[] newData = Arrays.copyOf(agcBuffer, newLen);
            System.arraycopy(data, 0, newData, oldLen, data.length);
            agcBuffer = newData;
            SpeechLogger.logDebug(TAG, "agcProcess newLen is ：" + newLen);
            if (newLen < agcBufferThreshold) {
                return null;
            }
            int[] doAGC = new int[1];
            float limitLevel_dB = 60.0F;
            float targetLevel_dB = 20.0F;
            AgcUtil.a(1, agcBuffer, newLen, limitLevel_dB, targetLevel_dB, doAGC);
            SpeechLogger.logDebug(TAG, "AGC # check packet info, mFirstAgcPackBuffer.length:" + agcBuffer.length + ",doAGC[0]:" + doAGC[0]);
            agcFirstPackDone = true;
            // When AGC turns on, the whole collected block (8320 samples in the 320-sample
            // example) is processed as one input with packIndex forced to 1. When it stays off,
            // only the current frame is returned, and the frames held in agcBuffer are not passed
            // on.
            if (doAGC[0] == 1) {
                agcActive = true;
                data = agcBuffer;
                if (preprocessListener != null) {
                    preprocessListener.onAgcEnabled(SpeechEngine.status, true);
                }
                packIndex = 1;
            } else {
                if (preprocessListener != null) {
                    preprocessListener.onAgcEnabled(SpeechEngine.status, false);
                }
            }
        }
        if (agcFirstPackDone) {
            if (agcActive) {
                // The output buffer holds 24576 samples, three times agcBufferThreshold.
                // outDataLen[0] tells how many of them the call filled, and only those are copied
                // out.
                short[] outData = new short[24576];
                int[] outDataLen = new int[1];
                SpeechLogger.logDebug(TAG, "before agcProcess, outData.length:" + outData.length + ",outDataLen.length:" + outDataLen.length + ",outDataLen[0]:" + outDataLen[0]);
                int ret = AgcUtil.a(packIndex, data, data.length, outData, outDataLen);
                // On a negative return with a listener present, error 3000 is reported and the
                // frame is dropped by returning null.
                if (ret < 0 && preprocessListener != null) {
                    // 出错
                    preprocessListener.onAgcError(SpeechEngine.status, 3000,
                            "agc process error,AgcUtil.performAgcProcess() return：" + ret,
                            ErrorMessages.getErrorMessage(3000));
                    return null;
                }
                SpeechLogger.logDebug(TAG, "after agc, outData.length:" + outData.length + ",outDataLen:" + outDataLen[0]);
                short[] sendData = new short[outDataLen[0]];
                System.arraycopy(outData, 0, sendData, 0, sendData.length);
                result = sendData;
            } else {
                result = data;
            }
        }
        return result;
    }
}
