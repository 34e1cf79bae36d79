/*
 * Runs one voice-input session. It takes a RecognizerConfig from the subclass and chooses between
 * a recognizer built by RecognizerFactory and a ButterflyEngine model. Recording, preprocessing,
 * short and long ASR, translation and Butterfly callbacks are each turned into a Message on a
 * main-looper Handler. dispatchMessage then maps the message to a recognizerState code and
 * forwards begin, end, volume, partial, final and error events to the OnVoiceInputListener. Shared
 * flags such as finalized, partialPending, streamEnded, translating, recording, sessionMode and
 * recognizerStatus decide when a stop-flagged begin message and MSG_ASR_FINALIZE are posted, and
 * start() clears them through reset(). Subclasses supply createConfig() and may override the empty
 * hook methods named after each callback.
 */
package com.evrovan.speech.session;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrovan.speech.R;
import com.evrovan.speech.asr.SpeechEngine;
import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.config.RecognizerConfig;
import com.evrovan.speech.factory.RecognizerFactory;
import com.evrovan.speech.core.util.ErrorMessages;
import com.evrovan.speech.core.util.ImeInfoProvider;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.LongAsrResponse;
import com.evrovan.speech.entity.ShortAsrCandidates;
import com.evrovan.speech.entity.ShortAsrResponse;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.listener.TranslateListener;
import com.evrovan.speech.utils.AudioUtils;
import com.evrovan.speech.utils.SpeechLogger;
import com.evrovan.speech.utils.TaskManager;
import com.evrovan.speech.voice.OnVoiceInputListener;
import com.evrovan.speech.voiceinput.helper.OfflineVoiceHelper;
import com.evrovan.speech.voiceinput.helper.TextAccumulator;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.settings.SettingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Subclasses must implement createConfig(). The base constructor calls it from init(), so it runs
 * before the subclass's own field initializers and constructor body.
 */
public abstract class VoiceInputSession {
    /**
     * Set true when a final short-ASR or Butterfly result arrives. While it is set, later partials
     * from those paths are dropped. reset() clears it at each start().
     */
    private boolean finalized = false;

    /**
     * Set true by startRecognizer and by each onLongAsrResult, and cleared by the next long
     * partial. convertCandidates also flips it.
     */
    private boolean longAsrRunning;

    /**
     * Becomes true when VAD first detects speech. onAudioRecordStop reads it to tell a stop with
     * speech from one without, which reports -10003. Volume updates are ignored while it is false.
     */
    private boolean recording = false;

    /**
     * The last code from toRecognizerState. Partial, keyname and internal messages leave it
     * unchanged.
     */
    protected int recognizerState;

    /**
     * Built once by createConfig() in init(). It may be null: start() then reports -10001, and
     * each callback that checks it reports the same code.
     */
    protected RecognizerConfig config;

    ButterflyEngine butterflyEngine;

    /**
     * Together with STATE_DONE and STATE_IDLE, these are the values stored in sessionMode and
     * recognizerStatus. reset() puts both back to STATE_IDLE.
     */
    private static int STATE_RUNNING = 1;
    private static int STATE_DONE = 2;

    /**
     * Set to STATE_RUNNING by a type 3 Butterfly final and to STATE_DONE when a type 3 result is
     * dispatched. A type 3 short-ASR final is posted only while this is not STATE_DONE, so once
     * one result has been delivered, later ones are dropped.
     */
    private int recognizerStatus;

    private static int STATE_IDLE = 0;

    /**
     * True after a long-ASR final and false after a long-ASR partial. When recording stops with
     * asrType 2, a true value without hasSubType lets the session finish at once instead of
     * waiting for another final.
     */
    protected boolean partialPending = false;
    /**
     * Set when recording stops for recognizer types 1 and 2 with asrType 2. Long-ASR, translation
     * and Butterfly finals that arrive after this close the session themselves.
     */
    protected boolean streamEnded = false;

    /**
     * The low 32 bits of the current time, taken in startRecognizer and passed to the recognizer
     * through setStatus. Because of the int cast the value can be negative. onAudioRecordStop
     * ignores callbacks carrying any other id.
     */
    private int sessionId;

    /**
     * Highest translation token accepted so far. start() sets it to -1 for asrType other than 1,
     * so the first token, even 0, passes the token >= sampleOffset test.
     */
    private long sampleOffset;
    /**
     * Holds the translation text of the sentence still in progress. It is appended by partial
     * translation callbacks and emptied by each accepted final. Like partialText, it is created in
     * start() only when asrType is not 1.
     */
    private StringBuilder finalText;
    /**
     * Receives the text of an accepted translation final. It is prefixed to every partial message
     * and emptied again after each final is posted.
     */
    private StringBuilder partialText;

    /**
     * Set on the first Butterfly result for type 2 with asrType 2. start() and reset() clear it.
     */
    private boolean waitingFinal = false;
    // 已收到翻译结果的标志
    protected boolean translating = false;

    /**
     * Fetched in init(). When it is null, both focus methods return -1 and leave the volume
     * untouched.
     */
    private AudioManager audioManager = null;
    protected Context context;

    /**
     * Type 3 progress marker. A short-ASR final sets it to STATE_RUNNING, and a dispatched type 3
     * result sets it to STATE_DONE. A Butterfly type 3 final schedules its delayed local result
     * only while this is still STATE_IDLE.
     */
    private int sessionMode;
    /**
     * Reset to 0, together with volumeLevel, when recording stops or is released.
     */
    private int internalState;
    private double volumeLevel;

    /**
     * Passed to AudioUtils.getVolume in processPreprocessed.
     */
    private int sampleRate = 16000;

    /**
     * When useHighQuality is set, update() turns each incoming partial into a list of candidate
     * strings, which are posted 40 ms apart. It is cleared on each final and in reset().
     */
    private TextAccumulator translateHelper;
    /**
     * Target of every dispatched event. While it is null, dispatchMessage only updates
     * recognizerState.
     */
    private OnVoiceInputListener voiceListener;

    /**
     * Bound to the main looper in init(). Every result, error and state change passes through it,
     * so dispatchMessage and the listener run on the main thread whichever thread posts.
     */
    private Handler handler;

    /**
     * Each listener below is created once in init() and handed to RecognizerFactory or
     * ButterflyEngine on every start. Each one reaches back to this session through the static
     * helpers at the end of the class.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioRecordListener audioRecordListener;
    private PreprocessListener preprocessListener;
    private ButterflyListener butterflyListener;
    private ShortAsrListener shortAsrListener;
    private LongAsrListener longAsrListener;
    private TranslateListener translateListener;

    {
        // Instance initializers run before the constructor body, so logging is switched off again
        // for every new session.
        SpeechLogger.setEnabled(false);
    }

    /**
     * Created by startRecognizer and set to null by releaseResources, release and start(). While
     * it is null, dispatchMessage drops every message, including finals and errors.
     */
    private SpeechEngine recognizer;

    /**
     * Abstract method to be implemented by subclasses to provide configuration
     * @return RecognizerConfig instance configured for the specific scenario
     */
    public abstract RecognizerConfig createConfig();

    public VoiceInputSession(Context context) {
        this.context = context;
        // Everything the session needs (handler, listeners, audio manager, config, device info) is
        // set up here, so the object is usable as soon as the constructor returns.
        init();
    }

    private void init() {
        // 使用主线程Looper创建Handler
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A null message carries nothing to dispatch, so it is ignored before the
                // superclass handler sees it.
                if (msg == null)
                    return;
                super.handleMessage(msg);
                // Each case either dispatches to the listener or runs an internal step. The
                // internal steps are finalize, which releases the engines, model init, which
                // starts the recognizer, and the timeout, which reports an error.
                switch (msg.what) {
                    case MSG_TYPE_VOLUME:
                        VoiceInputSession.this.dispatchMessage(msg.what, msg.getData());
                        break;
                    case MSG_TYPE_BEGIN:
                        // Removes the other BEGIN messages still queued. For example, if a
                        // record-start BEGIN and a stop-flagged BEGIN are both waiting, only the
                        // first one is dispatched.
                        removeMessages(MSG_TYPE_BEGIN);
                        VoiceInputSession.this.dispatchMessage(MSG_TYPE_BEGIN, msg.getData());
                        break;
                    case MSG_TYPE_RESULT:
                    case MSG_TYPE_ERROR:
                    case MSG_TYPE_STOP:
                        // A final, error or stop removes partials that are still queued. This
                        // includes the delayed ones from sendPartialTo, so no partial can reach
                        // the listener after the final text. Duplicates of an error or stop still
                        // in the queue are removed too; queued results are kept.
                        removeMessages(MSG_TYPE_PARTIAL);
                        if (msg.what != MSG_TYPE_RESULT) {
                            removeMessages(msg.what);
                        }
                        VoiceInputSession.this.dispatchMessage(msg.what, msg.getData());
                        break;
                    case MSG_TYPE_PARTIAL:
                        VoiceInputSession.this.dispatchMessage(MSG_TYPE_PARTIAL, msg.getData());
                        break;
                    case MSG_ASR_FINALIZE:
                        // Several paths may post a finalize for one utterance. Dropping the queued
                        // copies means releaseResources runs once per handling. Because the result
                        // message was queued first, the listener gets the result before the
                        // engines are released.
                        removeMessages(MSG_ASR_FINALIZE);
                        releaseSession(VoiceInputSession.this);
                        break;
                    case MSG_INIT_MODEL:
                        // Posted by onButterflyInitFinished, so the recognizer starts only after
                        // the offline model has loaded. Queued duplicates are removed afterwards.
                        restartRecognizer(VoiceInputSession.this);
                        removeMessages(MSG_INIT_MODEL);
                        break;
                    case MSG_TYPE_KEYNAME:
                        VoiceInputSession.this.dispatchMessage(MSG_TYPE_KEYNAME, msg.getData());
                        break;
                    case MSG_ASR_LOCAL_ERROR:
                        // Armed 10 seconds after a STOP dispatch, and cancelled by a dispatched
                        // result whose SESSIONEND is true or by an error. If it fires, the error
                        // code depends on the recognizer type.
                        removeMessages(MSG_ASR_LOCAL_ERROR);
                        if (config != null && config.recognizerType == 2) {
                            sendErrorTo(VoiceInputSession.this, -10009, (String) null); // 本地识别超时
                        } else {
                            sendErrorTo(VoiceInputSession.this, -10007, (String) null); // 发起请求超时
                        }
                        break;
                    case MSG_CHECK_TUERIDATA:
                        // Only clears queued copies. The sampleBegin value stored in obj by the
                        // ASR start callbacks is not read here.
                        removeMessages(MSG_CHECK_TUERIDATA);
                        break;
                }
            }
        };

        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Only a permanent loss is handled. It abandons focus, which also unmutes music
                // that requestAudioFocus had muted. Transient losses are ignored.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    releaseFocus(VoiceInputSession.this);
                }
            }
        };

        audioRecordListener = new AudioRecordListener() {

            @Override
            public void onAudioRecordError(int sampleSession, int type, String param1, String param2) {
                // The error is queued for the listener first, then the subclass hook runs.
                sendErrorTo(VoiceInputSession.this, type, param2);
                onRecordError(type, param1, param2);
            }

            @Override
            public void onAudioRecordStart(int sampleSession) {
                // Focus is requested, and music muted, before BEGIN is queued, so onBeginSpeech
                // sees the focus already taken.
                requestFocus(VoiceInputSession.this);
                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_TYPE_BEGIN);
                onRecordStart();
            }

            @Override
            public void onAudioRecordRelease(int sampleSession) {
                // processPreprocessed reads config.cancelled before the state and volume fields
                // are zeroed.
                processPreprocessed();
                setInternalState(VoiceInputSession.this, 0);
                setVolumeLevel(VoiceInputSession.this, 0);
                onRecordRelease();
            }

            @Override
            public void onAudioRecordStop(int sampleSession) {
                // 校验 sessionId，防止旧 session 的回调干扰
                if (sampleSession != sessionId)
                    return;
                // From here on the callback belongs to the current session.
                setInternalState(VoiceInputSession.this, 0);
                setVolumeLevel(VoiceInputSession.this, 0);

                if (config == null) {
                    setRecording(VoiceInputSession.this, false);
                    sendErrorTo(VoiceInputSession.this, -10001, (String) null); // config无效
                } else {
                    // Type 2 cannot finish without a loaded Butterfly model, so the stop reports
                    // -10005 and returns early. That return skips releaseFocus and onRecordStop.
                    if (config.recognizerType == 2
                            && !ButterflyEngine.getButterflyInstance(config.modelFilePath).isInited()) {
                        setRecording(VoiceInputSession.this, false);
                        sendErrorTo(VoiceInputSession.this, -10005, (String) null);
                        return;
                    }

                    if (!isRecording(VoiceInputSession.this)) { // 录音结束时没有语音数据
                        sendErrorTo(VoiceInputSession.this, -10003, (String) null);
                        setRecording(VoiceInputSession.this, false);
                    } else {
                        // recording is cleared before choosing the next step, so volume callbacks
                        // arriving later are ignored.
                        setRecording(VoiceInputSession.this, false);
                        int type = config.recognizerType;
                        // Types 1 and 2 with asrType 2 may finish at once. For example, with type
                        // 1, asrType 2 and no hasSubType, if the last long-ASR callback was a
                        // final then partialPending is true, so the stop-flagged BEGIN and
                        // finalize are posted now. Otherwise STOP is posted, which arms the 10
                        // second timeout. Types other than 1, 2 and 3 post nothing here.
                        if (type != 1 && type != 2) {
                            if (type == 3) {
                                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_TYPE_STOP);
                            }
                        } else if (config.asrType == 2) {
                            streamEnded = true;
                            if ((partialPending && !config.hasSubType) || translating) {
                                sendStopMessageTo(VoiceInputSession.this, true);
                                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                            } else {
                                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_TYPE_STOP);
                            }
                        } else {
                            getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_TYPE_STOP);
                        }
                    }
                }
                // Runs on every path past the session-id check except the -10005 return, and
                // restores music volume if it had been muted.
                releaseFocus(VoiceInputSession.this);
                onRecordStop();
            }

            @Override
            public void onVoiceDecibelChanged(int sampleSession, double volume) {
                // Zero readings, and readings before VAD has detected speech, never reach the
                // listener.
                if (volume == 0)
                    return;
                if (!isRecording(VoiceInputSession.this))
                    return;
                sendVolumeUpdate(VoiceInputSession.this, volume);
                onVoiceDecibel(volume);
            }

            @Override
            public void onAudioDataReceived(int sampleSession, short[] data) {
                try {
                    // With config.cancelled, each buffer goes through AudioUtils.process first.
                    // Any exception it throws is swallowed, so onAudioData still receives the
                    // buffer.
                    if (config != null && config.cancelled) {
                        AudioUtils.process(data);
                    }
                } catch (Exception e) {
                }
                onAudioData(data);
            }

        };

        preprocessListener = new PreprocessListener() {

            @Override
            public void onAgcEnabled(int sampleSession, final boolean status) {
                onAgcEnabled2(status);
            }

            @Override
            public void onAgcError(int sessionSample, int error, String param1, String param2) {
                sendErrorTo(VoiceInputSession.this, error, param2);
                onAgcError2(error, param1, param2);
            }

            @Override
            public void onVadError(int sessionSample, int error, String param1, String param2) {
                sendErrorTo(VoiceInputSession.this, error, param2);
                onVadError2(error, param1, param2);
            }

            @Override
            public void onSpeexError(int sessionSample, int error, String param1, String param2) {
                sendErrorTo(VoiceInputSession.this, error, param2);
                onSpeexError2(error, param1, param2);
            }

            @Override
            public void onVadFirstDetected(int sessionSample) {
                // This is the only place that sets recording to true. Without a VAD detection,
                // onAudioRecordStop treats the recording as silent.
                setRecording(VoiceInputSession.this, true);
                onVadFirstDetected2();
            }
        };

        shortAsrListener = new ShortAsrListener() {
            @Override
            public void onShortAsrStart(int sampleSession, long sampleBegin) {
                // The start time rides in obj, but the handler only clears the message.
                getHandler(VoiceInputSession.this).obtainMessage(MSG_CHECK_TUERIDATA, sampleBegin)
                        .sendToTarget();
            }

            @Override
            public void onShortAsrError(int sampleSession, int error, String errorType, String errorMessage) {
                sendErrorTo(VoiceInputSession.this, error, errorMessage);
                onShortAsrError2(error, errorType, errorMessage);
            }

            @Override
            public void onShortAsrResult(int sampleSession, Object response, boolean isReality) {
                // A missing response is reported as -10002, and the subclass hook is not called.
                if (response == null) {
                    sendErrorTo(VoiceInputSession.this, -10002, (String) null);
                    return;
                }
                if (VoiceInputSession.this.config == null) {
                    sendErrorTo(VoiceInputSession.this, -10001, (String) null); // config无效
                    return;
                }
                ShortAsrResponse data;
                // Responses flagged isReality come as ShortAsrCandidates and are wrapped into a
                // one-item ShortAsrResponse. Any other response is cast directly.
                if (isReality) {
                    data = convertCandidates((ShortAsrCandidates) response);
                } else {
                    data = (ShortAsrResponse) response;
                }

                List<String> contentList = data.getContent();
                List<String> shortHotWordList = data.getHotwordinfo();
                int status = data.getStatus();
                // An empty content list posts nothing, but onShortAsrResult2 still runs.
                if (contentList != null && contentList.size() != 0) {
                    Bundle messageData = new Bundle();
                    int type = VoiceInputSession.this.config.recognizerType;
                    if (type == 1) {
                        if (status == 2) {
                            // Marking the session finalized first makes partials that arrive after
                            // this final be dropped.
                            setFinalized(VoiceInputSession.this, true);
                            if (getTranslateHelper(VoiceInputSession.this) != null) {
                                getTranslateHelper(VoiceInputSession.this).clear();
                            }

                            if (data.getDouTuData() != null) {
                                messageData.putString("DOUTU_INFO", data.getDouTuData());
                            }

                            messageData.putString("MESSAGE", contentList.get(0));
                            messageData.putBoolean("TRANSLATE_PART", VoiceInputSession.this.config.hasSubType);

                            ArrayList<String> candidateList = new ArrayList<String>(contentList);
                            messageData.putStringArrayList("KEY_CANDIDATE_LIST", candidateList);

                            if (shortHotWordList != null && shortHotWordList.size() > 0) {
                                messageData.putStringArrayList("KEY_HOTWORDS", new ArrayList<>(shortHotWordList));
                            }

                            // With hasSubType, the recognized text is not posted and the session
                            // is not finalized here. The translation callbacks post the result and
                            // finalize.
                            if (!config.hasSubType) {
                                Message msg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_RESULT);
                                msg.setData(messageData);
                                getHandler(VoiceInputSession.this).sendMessage(msg);
                                // The finalize is queued behind the result, so the listener gets
                                // the text before releaseResources runs.
                                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                            }

                        } else if (status == 1) {
                            // Partials are shown only in streaming mode and only until a final has
                            // arrived.
                            if (!VoiceInputSession.this.config.useStreaming) {
                                return;
                            }
                            if (!isFinalized(VoiceInputSession.this)) {
                                // With useHighQuality, each candidate i is posted after i * 40 ms.
                                // Three candidates arrive at 0, 40 and 80 ms, and a later final
                                // removes any still queued.
                                if (VoiceInputSession.this.config.useHighQuality
                                        && getTranslateHelper(VoiceInputSession.this) != null) {
                                    ArrayList<String> candidates = getTranslateHelper(VoiceInputSession.this)
                                            .update(contentList.get(0), true);
                                    if (candidates != null && candidates.size() > 0) {
                                        for (int i = 0; i < candidates.size(); i++) {
                                            sendPartialTo(VoiceInputSession.this, candidates.get(i), i * 40);
                                        }
                                    }
                                } else {
                                    Message msg = getHandler(VoiceInputSession.this)
                                            .obtainMessage(MSG_TYPE_PARTIAL);
                                    messageData.putBoolean("TRANSLATE_PART",
                                            VoiceInputSession.this.config.hasSubType);
                                    messageData.putString("MESSAGE", contentList.get(0));
                                    msg.setData(messageData);
                                    getHandler(VoiceInputSession.this).sendMessage(msg);
                                }
                            }
                        }
                    } else if (type == 3) {
                        // A null first entry is sent as an empty string, so the listener never
                        // gets null text on this path.
                        String content = contentList.get(0);
                        if (content == null) {
                            content = "";
                        }
                        if (status == 2) {
                            // Marks that a type 3 short-ASR final arrived. A later Butterfly type
                            // 3 final then sees sessionMode is not STATE_IDLE and schedules no
                            // local result.
                            setSessionMode(VoiceInputSession.this, STATE_RUNNING);

                            Message fMsg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_RESULT);
                            messageData.putString("MESSAGE", content);
                            messageData.putBoolean("TRANSLATE_PART", VoiceInputSession.this.config.hasSubType);

                            ArrayList<String> candList = new ArrayList<>(contentList);
                            messageData.putStringArrayList("KEY_CANDIDATE_LIST", candList);
                            if (shortHotWordList != null && shortHotWordList.size() > 0) {
                                messageData.putStringArrayList("KEY_HOTWORDS", new ArrayList<>(shortHotWordList));
                            }
                            fMsg.setData(messageData);

                            if (getTranslateHelper(VoiceInputSession.this) != null) {
                                getTranslateHelper(VoiceInputSession.this).clear();
                            }

                            // If a type 3 result was already dispatched (STATE_DONE), this final
                            // is dropped. Otherwise any delayed Butterfly result, found by its
                            // LOCAL_TIME_OUT obj, is removed and this one is posted with a
                            // finalize.
                            if (getRecognizerStatus(VoiceInputSession.this) != STATE_DONE) {
                                getHandler(VoiceInputSession.this).removeMessages(MSG_TYPE_RESULT,
                                        LOCAL_TIME_OUT);
                                getHandler(VoiceInputSession.this).sendMessage(fMsg);
                                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                            }

                        } else {
                            // For type 3, only config.status 0 lets short-ASR partials through.
                            // Other status values show nothing until the final.
                            if (config.status == 0) {
                                if (!VoiceInputSession.this.config.useStreaming) {
                                    return;
                                }
                                if (VoiceInputSession.this.config.useHighQuality
                                        && getTranslateHelper(VoiceInputSession.this) != null) {
                                    ArrayList<String> candidates = getTranslateHelper(VoiceInputSession.this)
                                            .update(contentList.get(0), true);
                                    if (candidates != null && candidates.size() > 0) {
                                        for (int i = 0; i < candidates.size(); i++) {
                                            sendPartialTo(VoiceInputSession.this, candidates.get(i), i * 40);
                                        }
                                    }
                                } else {
                                    Message msg = getHandler(VoiceInputSession.this)
                                            .obtainMessage(MSG_TYPE_PARTIAL);
                                    messageData.putString("MESSAGE", content);
                                    messageData.putBoolean("TRANSLATE_PART",
                                            VoiceInputSession.this.config.hasSubType);
                                    msg.setData(messageData);
                                    getHandler(VoiceInputSession.this).sendMessage(msg);
                                }
                            }
                        }
                    }
                }

                onShortAsrResult2(response, isReality);
            }
        };

        longAsrListener = new LongAsrListener() {

            @Override
            public void onLongAsrStart(int sampleSession, long token, long sampleBegin) {
                getHandler(VoiceInputSession.this).obtainMessage(MSG_CHECK_TUERIDATA, sampleBegin)
                        .sendToTarget();
            }

            @Override
            public void onLongAsrPartialResult(int sampleSession, String message, long token, long sampleBegin,
                    int partNo, List<String> hotwords) {
                // Cleared on each long partial, so a stop that comes right after a partial waits
                // for the next final instead of finishing at once.
                VoiceInputSession.this.partialPending = false;
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                if (config == null) {
                    sendErrorTo(VoiceInputSession.this, -10001, (String) null); // config无效
                } else {
                    // With hasSubType, the long-ASR callbacks clear translating after the
                    // translation path has set it.
                    if (config.hasSubType) {
                        translating = false;
                    }
                    if (!config.useStreaming) {
                        return;
                    }
                    // longAsrRunning is cleared on the first partial after a final or a recognizer
                    // start.
                    if (isLongAsrRunning(VoiceInputSession.this)) {
                        setLongAsrRunning(VoiceInputSession.this, false);
                    }

                    if (config.useHighQuality && getTranslateHelper(VoiceInputSession.this) != null) {
                        ArrayList<String> candidates = getTranslateHelper(VoiceInputSession.this)
                                .update(message, true);
                        if (candidates != null && candidates.size() > 0) {
                            for (int i = 0; i < candidates.size(); i++) {
                                sendPartialTo(VoiceInputSession.this, candidates.get(i), i * 40);
                            }
                        }
                    } else {
                        // TOKEN, SAMPLE_BEGIN and PART_NO are packed, but dispatchMessage reads
                        // only MESSAGE from a partial.
                        Bundle messageData = new Bundle();
                        messageData.putString("MESSAGE", message);
                        messageData.putLong("TOKEN", token);
                        messageData.putLong("SAMPLE_BEGIN", sampleBegin);
                        messageData.putInt("PART_NO", partNo);
                        messageData.putBoolean("TRANSLATE_PART", VoiceInputSession.this.config.hasSubType);
                        Message msg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_PARTIAL);
                        msg.setData(messageData);
                        getHandler(VoiceInputSession.this).sendMessage(msg);
                    }
                }

                onLongAsrPartialResult2(message, token, sampleBegin, partNo);
            }

            @Override
            public void onLongAsrResult(int sampleSession, String message, JSONArray data, long token,
                    long sampleBegin, long sampleEnd, List<LongAsrResponse> content,
                    boolean sessionActive, List<String> hotwords) {
                // Set before the empty-message check, so even an empty final marks a final as
                // received for the stop logic.
                VoiceInputSession.this.partialPending = true;
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                if (config == null) {
                    sendErrorTo(VoiceInputSession.this, -10001, (String) null); // config无效
                } else {
                    setLongAsrRunning(VoiceInputSession.this, true);
                    if (config.hasSubType) {
                        translating = false;
                    }
                    // Clearing the accumulator makes the next sentence's high-quality partials
                    // start from empty text.
                    if (config.useHighQuality && getTranslateHelper(VoiceInputSession.this) != null) {
                        getTranslateHelper(VoiceInputSession.this).clear();
                    }

                    ArrayList<String> candidationsList = new ArrayList<String>();
                    candidationsList.add(message);
                    Bundle messageData = new Bundle();
                    messageData.putString("MESSAGE", message);
                    messageData.putStringArrayList("KEY_CANDIDATE_LIST", candidationsList);
                    messageData.putLong("TOKEN", token);
                    messageData.putLong("SAMPLE_BEGIN", sampleBegin);
                    messageData.putLong("SAMPLE_END", sampleEnd);
                    messageData.putBoolean("TRANSLATE_PART", VoiceInputSession.this.config.hasSubType);
                    // dispatchMessage reads this key, and a true value cancels the pending 10
                    // second timeout.
                    messageData.putBoolean("SESSIONEND", sessionActive);
                    if (hotwords != null && hotwords.size() > 0) {
                        messageData.putStringArrayList("KEY_HOTWORDS", new ArrayList<String>(hotwords));
                    }
                    Message msg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_RESULT);
                    msg.setData(messageData);
                    getHandler(VoiceInputSession.this).sendMessage(msg);
                }

                // A final that arrives after recording has stopped closes the session, unless
                // hasSubType leaves that to the translation result.
                if (streamEnded && !config.hasSubType) {
                    sendStopMessageTo(VoiceInputSession.this, true);
                    getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                }

                onLongAsrResult2(message, token, sampleBegin, sampleEnd, content, sessionActive);
            }

            @Override
            public void onLongAsrEndWithoutResult(int sampleSession) {
                // Both of these end-of-stream outcomes are reported as errors, which leads to
                // releaseResources.
                sendErrorTo(VoiceInputSession.this, -10002, (String) null);
                onLongAsrEndWithoutResult2();
            }

            @Override
            public void onLongAsrSilent(int sampleSession) {
                sendErrorTo(VoiceInputSession.this, -10003, (String) null);
                onLongAsrSilent2();
            }

            @Override
            public void onLongAsrError(int sampleSession, int error, String param1, String param2) {
                sendErrorTo(VoiceInputSession.this, error, param2);
                onLongAsrError2(error, param1, param2);
            }
        };

        translateListener = new TranslateListener() {

            @Override
            public void onTranslatePartialResult(int sampleSession, final String data, String params, long token,
                    int partNo, int amount) {
                // Translation partials are ignored when streaming is off. A null config does not
                // stop them.
                if (config != null && !config.useStreaming)
                    return;
                // Only tokens at or above the last accepted one are appended. For example, after
                // token 5, a partial with token 3 adds nothing, but a repeat with token 5 is
                // appended again.
                if (token >= sampleOffset) {
                    // Locks the listener object, the same lock used in onTranslateResult, while
                    // the buffer and offset change together.
                    synchronized (this) {
                        finalText.append(data);
                        sampleOffset = token;
                    }
                }

                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // The posted partial is the completed text followed by the in-progress text. For
                // example, "Hello. " plus "How are" gives "Hello. How are".
                String final_result = partialText.toString() + finalText.toString();
                Message msg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_PARTIAL);
                Bundle messageData = new Bundle();
                messageData.putString("MESSAGE", final_result);
                msg.setData(messageData);
                getHandler(VoiceInputSession.this).sendMessage(msg);

                onTranslatePartialResult2(data, params, token, partNo, amount);
            }

            @Override
            public void onTranslateError(int sampleSession, int error, String param1, String param2) {
                sendErrorTo(VoiceInputSession.this, error, param2);
                onTranslateError2(error, param1, param2);
            }

            @Override
            public void onTranslateResult(int sampleSession, final String data, String params, long token,
                    int partNo, int amount, boolean continuous) {
                if (config == null)
                    return;

                Message message = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_RESULT);
                Bundle messageData = new Bundle();
                String final_result;
                // For asrType 2, an accepted token moves data into partialText and empties the
                // in-progress text. The result is whatever both buffers hold, and both are then
                // emptied. If the token is older than sampleOffset, data is dropped and the
                // in-progress text is posted instead.
                if (VoiceInputSession.this.config.asrType == 2) {
                    synchronized (this) {
                        if (token >= sampleOffset) {
                            sampleOffset = token;
                            partialText.append(data);
                            finalText.delete(0, finalText.length());
                        }
                    }

                    final_result = partialText.toString()
                            + finalText.toString();
                    finalText.delete(0, finalText.length());
                    partialText.delete(0, partialText.length());
                } else {
                    final_result = data;
                }

                // The result carries no TRANSLATE_PART, so dispatchMessage always passes it to
                // onRecognizeFinalResult, even when hasSubType hid the ASR result.
                ArrayList<String> candidationsList = new ArrayList<String>();
                candidationsList.add(final_result);
                messageData.putString("MESSAGE", final_result);
                messageData.putStringArrayList("KEY_CANDIDATE_LIST", candidationsList);
                // The continuous flag becomes SESSIONEND, which decides whether the 10 second
                // timeout is cancelled.
                messageData.putBoolean("SESSIONEND", continuous);
                message.setData(messageData);
                getHandler(VoiceInputSession.this).sendMessage(message);

                // A later record stop with asrType 2 reads this flag to finish at once.
                translating = true;
                // asrType 1 finishes after every translation result. asrType 2 finishes only once
                // recording has stopped.
                if ((config.asrType == 2 && streamEnded) || config.asrType == 1) {
                    sendStopMessageTo(VoiceInputSession.this, true);
                    getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                }

                onTranslateResult2(data, params, token, partNo, amount, continuous);
            }

        };

        butterflyListener = new ButterflyListener() {

            @Override
            public void onButterflyInitFinished(int error) {
                // The error code is not checked: INIT_MODEL is posted either way, and its handler
                // calls startRecognizer.
                getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_INIT_MODEL);
                onButterflyInitFinished2();
            }

            @Override
            public void onButterflyResult(int sampleSession, String resultText, int resultType) {
                if (VoiceInputSession.this.config == null) {
                    sendErrorTo(VoiceInputSession.this, -10001, (String) null); // config无效
                } else {
                    Bundle messageData = new Bundle();
                    int type = VoiceInputSession.this.config.recognizerType;
                    if (type == 2) {
                        if (config.asrType == 2 && !isWaitingFinal(VoiceInputSession.this)) {
                            setWaitingFinal(VoiceInputSession.this, true);
                        }
                        // Partials are shown only in streaming mode, only when they have text, and
                        // only before the final.
                        if (resultType == BUTTERFLY_PARTIAL) {
                            if (!VoiceInputSession.this.config.useStreaming) {
                                return;
                            }
                            if (TextUtils.isEmpty(resultText) || isFinalized(VoiceInputSession.this)) {
                                return;
                            }

                            messageData.putString("MESSAGE", resultText);
                            messageData.putBoolean("SESSIONEND", true);
                            Message msg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_PARTIAL);
                            msg.setData(messageData);
                            getHandler(VoiceInputSession.this).sendMessage(msg);
                        } else if (TextUtils.isEmpty(resultText)) {
                            sendErrorTo(VoiceInputSession.this, -10002, (String) null); // 本地识别无返回内容
                        } else {
                            // Only BUTTERFLY_FINAL marks SESSIONEND true. Other non-partial types
                            // are posted as results but leave the 10 second timeout armed.
                            boolean sessionActive = resultType == BUTTERFLY_FINAL;
                            ArrayList<String> candidationsList = new ArrayList<>();
                            candidationsList.add(resultText);
                            messageData.putString("MESSAGE", resultText);
                            messageData.putStringArrayList("KEY_CANDIDATE_LIST", candidationsList);
                            messageData.putBoolean("SESSIONEND", sessionActive);

                            Message msg = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_RESULT);
                            msg.setData(messageData);
                            getHandler(VoiceInputSession.this).sendMessage(msg);

                            // asrType 2 closes the session only once recording has stopped,
                            // sending the stop-flagged BEGIN first. asrType 1 finalizes without a
                            // stop message.
                            if (resultType == BUTTERFLY_FINAL) {
                                setFinalized(VoiceInputSession.this, true);
                                int asrType = config.asrType;
                                if (asrType == 2 && streamEnded) {
                                    sendStopMessageTo(VoiceInputSession.this, true);
                                    getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                                } else if (asrType == 1) {
                                    getHandler(VoiceInputSession.this).sendEmptyMessage(MSG_ASR_FINALIZE);
                                }
                            }
                        }
                    } else if (type == 3) {
                        if (resultType == BUTTERFLY_FINAL) {
                            setFinalized(VoiceInputSession.this, true);
                            // Unlike the short-ASR final, this sets recognizerStatus, not
                            // sessionMode.
                            setRecognizerStatus(VoiceInputSession.this, STATE_RUNNING);

                            ArrayList<String> arraylist = new ArrayList<>();
                            arraylist.add(resultText);
                            messageData.putString("MESSAGE", resultText);
                            messageData.putStringArrayList("KEY_CANDIDATE_LIST", arraylist);
                            messageData.putBoolean("SESSIONEND", true);

                            Message msg2 = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_RESULT);
                            msg2.setData(messageData);

                            // With a network, the local final is delayed by 2000 ms and tagged
                            // with LOCAL_TIME_OUT. A short-ASR final arriving in that window
                            // removes it by that tag. If a short-ASR final already arrived,
                            // sessionMode is no longer STATE_IDLE and nothing is posted. Without a
                            // network, the result goes out at once.
                            if (Environment.isNetworkAvailable(VoiceInputSession.this.context)) {
                                if (getSessionMode(VoiceInputSession.this) != STATE_IDLE)
                                    return;

                                // 有网络时延迟发送本地结果，等待在线结果
                                msg2.obj = LOCAL_TIME_OUT;
                                getHandler(VoiceInputSession.this).sendMessageDelayed(msg2, LOCAL_TIME_OUT);
                            } else {
                                getHandler(VoiceInputSession.this).sendMessage(msg2);
                            }
                        } else {
                            if (!VoiceInputSession.this.config.useStreaming)
                                return;

                            // With a network and config.status other than 1, local partials are
                            // not shown. They show only with status 1 or with no network.
                            if (VoiceInputSession.this.config.status != 1
                                    && Environment.isNetworkAvailable(VoiceInputSession.this.context)) {
                                int status = VoiceInputSession.this.config.status;
                            } else {
                                if (TextUtils.isEmpty(resultText) || isFinalized(VoiceInputSession.this))
                                    return;

                                messageData.putString("MESSAGE", resultText);
                                Message msg2 = getHandler(VoiceInputSession.this).obtainMessage(MSG_TYPE_PARTIAL);
                                msg2.setData(messageData);
                                getHandler(VoiceInputSession.this).sendMessage(msg2);
                            }
                        }
                    }
                }
                onButterflyResult2(resultText, resultType);
            }

            @Override
            public void onButterflySpeechEnd(int sampleSession, int reason) {
                onSpeechEnd(reason);
            }

            @Override
            public void onButterflyBatchEnd(int sampleSession) {
                onButterflyBatchEnd2();
            }

            @Override
            public void onButterflyError(int sampleSession, int error, String param1, String param2) {
                // The recognizer is stopped before the hook runs, so the hook sees it already
                // stopped.
                stopRecognizer(); // 报错了断链接
                onButterflyError2(error, param1, param2);
                // Type 3 errors reach only the subclass hook. Error 4006 is shown with a string
                // resource instead of param2.
                if (config != null && config.recognizerType != 3) {
                    String errorMessage = error == 4006
                            ? context.getResources().getString(R.string.voice_offline_over_no_result)
                            : param2;
                    sendErrorTo(VoiceInputSession.this, error, errorMessage);
                }
            }
        };

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // config must exist before reportDeviceInfo runs on the next lines.
        config = createConfig();

        translateHelper = new TextAccumulator();

        reportDeviceInfo();
        // TaskManager is initialized once per session construction.
        TaskManager.getInstance().init();
    }

    /**
     * Used by finalize and after an error is dispatched. The recognizer gets stop() then start()
     * and is then dropped, so later messages are ignored until start() creates a new one.
     * Butterfly is only stopped.
     */
    private void releaseResources() {
        if (recognizer != null) {
            recognizer.stop();
            recognizer.start();
            recognizer = null;
        }
        if (butterflyEngine != null) {
            butterflyEngine.stop();
            butterflyEngine = null;
        }
    }

    /**
     * Public teardown with the same steps as releaseResources.
     */
    public void release() {
        if (recognizer != null) {
            recognizer.stop();
            recognizer.start();
            recognizer = null;
        }
        if (butterflyEngine != null) {
            butterflyEngine.stop();
            butterflyEngine = null;
        }
    }

    /**
     * Music volume saved by requestAudioFocus. abandonAudioFocus unmutes only if music was playing
     * and this was non-zero.
     */
    private int savedStreamVolume;
    private boolean musicActive;

    /**
     * If music is playing at a non-zero volume, the music stream is muted before focus is
     * requested. Returns the AudioManager result, or -1 when there is no AudioManager.
     */
    private int requestAudioFocus() {
        if (audioManager == null)
            return -1;

        musicActive = audioManager.isMusicActive();
        if (musicActive) {
            // 播放音乐时先记录音量并静音
            savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedStreamVolume != 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            }
        }

        return audioManager
                .requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private int abandonAudioFocus() {
        if (audioManager == null)
            return -1;

        // Unmutes only what requestAudioFocus muted, so music that was already silent stays as it
        // was.
        if (musicActive && savedStreamVolume != 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
        return audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Receives every recorded buffer, after AudioUtils.process when config.cancelled is set.
     */
    public void onAudioData(short[] buf) {
    }

    public void onRecordStart() {
    }

    public void onVoiceDecibel(double volume) {
    }

    public void onVadFirstDetected2() {
    }

    public void onAgcEnabled2(boolean status) {
    }

    public void onAgcError2(int error, String param1, String param2) {
    }

    public void onVadError2(int error, String param1, String param2) {
    }

    public void onSpeexError2(int error, String param1, String param2) {
    }

    /**
     * Called after each short-ASR result is handled, including empty ones. It is not called when
     * the response or the config is null.
     */
    public void onShortAsrResult2(Object response, boolean isReality) {
    }

    public void onShortAsrError2(int error, String param1, String param2) {
    }

    public void onLongAsrPartialResult2(String message, long token, long sampleBegin, int partNo) {
    }

    public void onLongAsrResult2(String message, long token, long sampleBegin, long sampleEnd,
            List<LongAsrResponse> response, boolean isReality) {
    }

    public void onLongAsrEndWithoutResult2() {
    }

    public void onLongAsrSilent2() {
    }

    public void onLongAsrError2(int error, String param1, String param2) {
    }

    public void onTranslatePartialResult2(String result, String message, long sampleBegin, int partNo, int amount) {
    }

    public void onTranslateResult2(String result, String message, long sampleBegin, int partNo, int amount,
            boolean continuous) {
    }

    public void onTranslateError2(int error, String param1, String param2) {
    }

    /**
     * Called after INIT_MODEL has been queued, so the recognizer start is already pending.
     */
    public void onButterflyInitFinished2() {
    }

    public void onButterflyResult2(String resultText, int resultType) {
    }

    public void onButterflyBatchEnd2() {
    }

    public void onSpeechEnd(int reason) {
    }

    /**
     * Called after stopRecognizer and before the error is queued.
     */
    public void onButterflyError2(int error, String param1, String param2) {
    }

    public void onRecordError(int error, String param1, String param2) {
    }

    /**
     * Not called for callbacks from another session id or on the -10005 return.
     */
    public void onRecordStop() {
    }

    public void onRecordRelease() {
    }

    /**
     * Resets recognizerState and builds a recognizer with all six listeners. If the factory
     * returns null, no session id is set and dispatchMessage drops every later message.
     */
    private void startRecognizer() {
        recognizerState = 0;
        recognizer = RecognizerFactory.createRecognizer(context,
                config,
                audioRecordListener,
                preprocessListener,
                shortAsrListener,
                longAsrListener,
                translateListener,
                butterflyListener);

        if (recognizer != null) {
            sessionId = (int) System.currentTimeMillis();
            // Marks a fresh start so the first long partial clears the flag.
            longAsrRunning = true;
            recognizer.setStatus(sessionId);
        }
    }

    /**
     * Stops audio but keeps the recognizer object, so results still queued are dispatched.
     */
    private void pauseRecognizer() {
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    /**
     * The volume value is bundled under VOICE_VOLUME, the key dispatchMessage reads.
     */
    private void sendVolumeMessage(double volume) {
        Bundle data = new Bundle();
        data.putDouble("VOICE_VOLUME", volume);
        Message message = handler.obtainMessage(MSG_TYPE_VOLUME);
        message.setData(data);
        handler.sendMessage(message);
    }

    public void setVoiceInputListener(OnVoiceInputListener listener) {
        this.voiceListener = listener;
    }

    /**
     * Only the five listed kinds change the state. For example, BEGIN gives 0, STOP gives 2 and
     * RESULT gives 11, while PARTIAL returns the current recognizerState unchanged.
     */
    private int toRecognizerState(int msgWhat) {
        int state = recognizerState;
        switch (msgWhat) {
            case MSG_TYPE_BEGIN:
                state = 0;
                break;
            case MSG_TYPE_VOLUME:
                state = 1;
                break;
            case MSG_TYPE_STOP:
                state = 2;
                break;
            case MSG_TYPE_ERROR:
                state = 10;
                break;
            case MSG_TYPE_RESULT:
                state = 11;
                break;
        }
        return state;
    }

    private void dispatchMessage(int msgWhat, Bundle data) {
        // recognizerState is updated before the null checks, so it changes even when nothing is
        // forwarded.
        recognizerState = toRecognizerState(msgWhat);
        if (recognizer == null)
            return;
        if (voiceListener == null)
            return;
        switch (msgWhat) {
            case MSG_TYPE_BEGIN:
                // The stop-flagged BEGIN from sendStopMessage stops the recognizer and calls
                // onEndSpeech. The plain BEGIN from record start calls onBeginSpeech.
                boolean needstop = data != null ? data.getBoolean("IS_STOP") : false;
                if (needstop) {
                    pauseRecognizer();
                    voiceListener.onEndSpeech();
                } else {
                    voiceListener.onBeginSpeech();
                }

                break;
            case MSG_TYPE_VOLUME:
                double value = data != null ? data.getDouble("VOICE_VOLUME", 0.0) : 0.0;
                this.voiceListener.onVolumeChanged((float) value);
                break;
            case MSG_TYPE_PARTIAL:
                if (data == null) {
                    return;
                }
                String param1 = data.getString("MESSAGE", "");

                voiceListener.onRecognizePartialResult(param1, false);

                break;
            case MSG_TYPE_RESULT:
                if (data == null)
                    return;
                // Marking both fields done stops a later type 3 short-ASR final from being
                // delivered a second time.
                if (config != null && config.recognizerType == 3) {
                    recognizerStatus = sessionMode = STATE_DONE;
                }

                // A missing SESSIONEND counts as true, so short-ASR finals, which never set it,
                // also cancel the timeout.
                boolean sessionActive = data.getBoolean("SESSIONEND", true);
                if (sessionActive) {
                    handler.removeMessages(MSG_ASR_LOCAL_ERROR);
                }

                // With hasSubType, ASR finals carry TRANSLATE_PART true and are not shown. The
                // translation result, which lacks the key, is what the listener receives.
                boolean translatePart = data.getBoolean("TRANSLATE_PART", false);
                if (!translatePart) {
                    voiceListener.onRecognizeFinalResult(data.getStringArrayList("KEY_CANDIDATE_LIST"));
                }

                break;
            case MSG_TYPE_ERROR:
                if (data == null) {
                    return;
                }

                // The timeout is cancelled so it cannot raise a second error. Then
                // releaseResources drops the recognizer, so later messages are ignored.
                handler.removeMessages(MSG_ASR_LOCAL_ERROR);
                String errorMsg = data.getString("MESSAGE", " ");
                voiceListener.onError(errorMsg);

                releaseResources();
                break;
            case MSG_TYPE_STOP:
                // 录音结束后等待识别结果，超时则报错
                handler.sendEmptyMessageDelayed(MSG_ASR_LOCAL_ERROR, 10000L);
                break;
        }
    }

    /**
     * The delay, in milliseconds, before a local final result for type 3 is posted when a network
     * is available. The message carries this one boxed value, which removeMessages matches.
     */
    private final static Integer LOCAL_TIME_OUT = 2000;

    /**
     * Empty names are not posted.
     */
    private void sendKeyNameMessage(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("KEY_NAME", keyName);
        Message message = handler.obtainMessage(MSG_TYPE_KEYNAME);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * The first error wins while one is still queued. The recognizer is stopped at once, and
     * MESSAGE is looked up from the code through ErrorMessages.
     */
    private void sendErrorMessage(int errcode, String errmsg) {
        if (handler.hasMessages(MSG_TYPE_ERROR))
            return;
        stopRecognizer();

        Bundle data = new Bundle();
        data.putInt("ERRO_CODE", errcode);
        data.putString("MESSAGE", ErrorMessages.getMessage(errcode));
        Message message = handler.obtainMessage(MSG_TYPE_ERROR);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * A stop is sent as a BEGIN message carrying IS_STOP, so it goes through the BEGIN
     * de-duplication in the handler.
     */
    private void sendStopMessage(boolean stop) {
        Bundle data = new Bundle();
        data.putBoolean("IS_STOP", stop);
        Message message = handler.obtainMessage(MSG_TYPE_BEGIN);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Returns every per-utterance flag to its starting value and empties the accumulator. The
     * recognizer and queued messages are left alone.
     */
    public void reset() {
        sessionMode = recognizerStatus = STATE_IDLE;
        finalized = false;
        recognizerState = 0;
        if (translateHelper != null) {
            translateHelper.clear();
        }
        partialPending = false;
        waitingFinal = false;
        translating = false;
        streamEnded = false;
    }

    public void reportDeviceInfo() {
        if (config != null) {
            // Device identifiers come from SettingManager and are stored on the config for the
            // recognizer.
            DeviceInfo deviceInfo = new DeviceInfo(SettingManager.getInstance(context).getAndroidID(),
                    SettingManager.getInstance(context).getModelManufacturer(),
                    SettingManager.getInstance(context).getPhoneType());
            config.setDeviceInfo(deviceInfo);
        }
    }

    public void reportImeInfo() {
        if (config != null) {
            // The input client info is filled only when config.mode is 0, and is empty otherwise.
            String inputClient = (config.mode == 0) ? ImeInfoProvider.getImeInfo(context,
                    false) : "";
            ImeInfo imeInfo = new ImeInfo(SettingManager.getInstance(context).getVersionName(),
                    "", -1, 0, SettingManager.getInstance(context)
                            .getChannel(), "",
                    inputClient);
            config.setImeInfo(imeInfo);
        }
    }

    /**
     * A null config is reported to the listener as -10001 and nothing starts.
     */
    public void start() {
        if (config == null) {
            if (voiceListener != null) {
                voiceListener.onError(ErrorMessages.getMessage(-10001));
            }
            return;
        }

        // A recognizer left from an earlier session is torn down, and every pending message
        // (partials, timeouts, delayed local results) is removed so none reaches the new session.
        if (recognizer != null) {
            recognizer.stop();
            recognizer.start();
            recognizer = null;
            handler.removeCallbacksAndMessages(null);
        }

        reset();
        reportImeInfo();

        // Type 1 skips Butterfly entirely and starts the factory recognizer at once.
        if (this.config.recognizerType == 1) {
            // asrType 1 only needs finalized cleared. Other asrType values get fresh translation
            // buffers, and sampleOffset -1 lets the first token through.
            if (this.config.asrType == 1) {
                finalized = false;
            } else {
                partialPending = false;
                finalText = new StringBuilder();
                partialText = new StringBuilder();
                sampleOffset = -1;
            }
            startRecognizer();

            return;
        }

        waitingFinal = false;

        // An already loaded model is reused when its ASR mode matches config.asrType, and the
        // recognizer starts at once.
        if (ButterflyEngine.getButterflyInstance(config.modelFilePath).isInited()) {
            int asrMode = ButterflyEngine.getAsrMode();
            if (asrMode == config.asrType) {
                butterflyEngine = ButterflyEngine.getButterflyInstance(config.modelFilePath);
                butterflyEngine.setButterflyListener(butterflyListener);
                startRecognizer();
                return;
            }
        }

        // A loaded model in a different mode is destroyed before reloading.
        if (ButterflyEngine.getButterflyInstance(config.modelFilePath).isInited()) {
            ButterflyEngine.destroyButterfly();
        }

        // With no model path or no offline voice installed, the config is switched to type 1 and
        // started as such.
        if (TextUtils.isEmpty(config.modelFilePath)
                || !OfflineVoiceHelper.newInstance(context).isOfflineVoiceInstalled()) {
            config.setRecognizerType(1);
            if (config.asrType == 1) {
                finalized = false;
            } else {
                partialPending = false;
                finalText = new StringBuilder();
                partialText = new StringBuilder();
                sampleOffset = -1;
            }
            startRecognizer();

        } else {
            // The model loads in the requested mode, and startRecognizer runs later, when the init
            // callback posts INIT_MODEL.
            butterflyEngine = ButterflyEngine.getButterflyInstance(config.modelFilePath);
            if (butterflyEngine != null) {
                butterflyEngine.setButterflyListener(butterflyListener);
                butterflyEngine.initOfflineModel(config.asrType);
            }
        }
    }

    /**
     * Exceptions from stop() are swallowed so error paths that call this still go on to report the
     * error.
     */
    public void stopRecognizer() {
        try {
            if (recognizer != null) {
                recognizer.stop();
            }
        } catch (Exception e) {
            // 忽略停止过程中出现的异常
        }
    }

    /**
     * Wraps a single candidate into a response with a one-item content list. A null content gives
     * an empty list, which posts nothing. Status 2 leaves longAsrRunning true, and any other
     * status leaves it false.
     */
    private ShortAsrResponse convertCandidates(ShortAsrCandidates candidates) {
        ShortAsrResponse asrResponse = new ShortAsrResponse();
        if (candidates != null) {
            asrResponse.setAmount(candidates.getAmount());
            asrResponse.setDouTuData(candidates.getDoutuData());
            asrResponse.setMessage(candidates.getMessage());
            asrResponse.setStatus(candidates.getStatus());
            ArrayList<String> list = new ArrayList<String>();
            if (candidates.getContent() != null) {
                list.add(candidates.getContent());
                if (longAsrRunning)
                    longAsrRunning = false;
                if (candidates.getStatus() == 2)
                    longAsrRunning = true;
            }
            asrResponse.setContent(list);
        }
        return asrResponse;
    }

    // ------------------ Static helper for inner classes ------------------
    private static Handler getHandler(VoiceInputSession session) {
        // The static helpers below only read or write the given session's fields or call its
        // private methods. The listeners use them throughout.
        return session.handler;
    }

    /**
     * The errmsg argument is passed on, but sendErrorMessage takes its text from the error code.
     */
    private static void sendErrorTo(VoiceInputSession session, int errcode, String errmsg) {
        session.sendErrorMessage(errcode, errmsg);
    }

    private static int setSessionMode(VoiceInputSession session, int mode) {
        session.sessionMode = mode;
        return mode;
    }

    private static int getSessionMode(VoiceInputSession session) {
        return session.sessionMode;
    }

    private static boolean isFinalized(VoiceInputSession session) {
        return session.finalized;
    }

    private static boolean isRecording(VoiceInputSession session) {
        return session.recording;
    }

    private static boolean setRecording(VoiceInputSession session, boolean value) {
        session.recording = value;
        return value;
    }

    private static int requestFocus(VoiceInputSession session) {
        return session.requestAudioFocus();
    }

    private static boolean setWaitingFinal(VoiceInputSession session, boolean value) {
        session.waitingFinal = value;
        return value;
    }

    private static boolean setFinalized(VoiceInputSession session, boolean value) {
        session.finalized = value;
        return value;
    }

    private static boolean isWaitingFinal(VoiceInputSession session) {
        return session.waitingFinal;
    }

    private static int setRecognizerStatus(VoiceInputSession session, int status) {
        session.recognizerStatus = status;
        return status;
    }

    private static int getRecognizerStatus(VoiceInputSession session) {
        return session.recognizerStatus;
    }

    private static boolean setLongAsrRunning(VoiceInputSession session, boolean running) {
        session.longAsrRunning = running;
        return running;
    }

    private static boolean isLongAsrRunning(VoiceInputSession session) {
        return session.longAsrRunning;
    }

    /**
     * Reached through MSG_ASR_FINALIZE.
     */
    private static void releaseSession(VoiceInputSession session) {
        session.releaseResources();
    }

    /**
     * Reached through MSG_INIT_MODEL after the Butterfly model has loaded.
     */
    private static void restartRecognizer(VoiceInputSession session) {
        session.startRecognizer();
    }

    private static TextAccumulator getTranslateHelper(VoiceInputSession session) {
        return session.translateHelper;
    }

    private static void sendVolumeUpdate(VoiceInputSession session, double volume) {
        session.sendVolumeMessage(volume);
    }

    private static int releaseFocus(VoiceInputSession session) {
        return session.abandonAudioFocus();
    }

    /**
     * Runs on record release. When config.cancelled is set, the string from AudioUtils.getVolume
     * is sent as a keyname message.
     */
    private void processPreprocessed() {
        if (config != null && config.cancelled) {
            sendKeyNameMessage(AudioUtils.getVolume(sampleRate));
        }
    }

    /**
     * Empty text is skipped. The message is delayed on the handler, so a final, error or stop
     * handled in the meantime removes it.
     */
    private void sendPartialDelayed(String message, int delayMillis) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("MESSAGE", message);
        data.putBoolean("TRANSLATE_PART", config.hasSubType);
        Message msg = handler.obtainMessage(MSG_TYPE_PARTIAL);
        msg.setData(data);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    // 发送 PARTIAL 结果
    private static void sendPartialTo(VoiceInputSession session, String message, int delayMillis) {
        session.sendPartialDelayed(message, delayMillis);
    }

    // 发送 STOP 消息
    private static void sendStopMessageTo(VoiceInputSession session, boolean stop) {
        session.sendStopMessage(stop);
    }

    // internal state setter
    private static int setInternalState(VoiceInputSession session, int state) {
        session.internalState = state;
        return state;
    }

    // volume value setter
    private static double setVolumeLevel(VoiceInputSession session, double volume) {
        session.volumeLevel = volume;
        return volume;
    }

    // butterfly result types
    private final static int BUTTERFLY_PARTIAL = -1;
    /**
     * onButterflyResult compares resultType with these two values. Any other non-partial type is
     * posted as a result with SESSIONEND false.
     */
    private final static int BUTTERFLY_FINAL = 1;

    // Message types
    private final static int MSG_TYPE_BEGIN = 0;
    /**
     * Internal kinds such as finalize, model init, local timeout and the start-time check never
     * reach dispatchMessage.
     */
    private final static int MSG_TYPE_VOLUME = 1;
    private final static int MSG_TYPE_STOP = 2;
    private final static int MSG_TYPE_ERROR = 3;
    private final static int MSG_TYPE_RESULT = 4;
    private final static int MSG_TYPE_PARTIAL = 5;
    /**
     * Posted after a result or stop, and handled by releasing the engines.
     */
    private final static int MSG_ASR_FINALIZE = 6;
    private final static int MSG_INIT_MODEL = 7;
    private final static int MSG_TYPE_KEYNAME = 8;
    /**
     * The timeout armed 10 seconds after STOP.
     */
    private final static int MSG_ASR_LOCAL_ERROR = 9;
    /**
     * Carries sampleBegin in obj, and its handler only clears queued copies.
     */
    private final static int MSG_CHECK_TUERIDATA = 10;

}
