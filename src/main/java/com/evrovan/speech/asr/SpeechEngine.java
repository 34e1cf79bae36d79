/*
 * Public entry point of the recognizer. A Builder collects recording, server, listener and feature
 * settings, and build() runs the private constructor. That constructor copies the settings into
 * final fields, sets the process-wide ErrorMessages mode and hands everything to one
 * AsrTranslateManager. start, stop and setStatus only forward to that session, so all recognition
 * work happens there. The static status value is shared by every engine in the process. The
 * Builder has two families of setters that write the same fields, so on each field the later call
 * wins.
 */
package com.evrovan.speech.asr;

import android.content.Context;

import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.listener.TranslateListener;
import com.evrovan.speech.utils.ErrorMessages;
import com.evrovan.speech.utils.SpeechConfig;

/**
 * ASR 对外接入点
 */

public final class SpeechEngine {

    /**
     * Static, so one value is shared by every SpeechEngine instance. setStatus overwrites it
     * before calling start, so the last caller's value is the one in effect.
     */
    public static int status;
    /**
     * 录音采样率
     */
    private final int sampleRate;
    /**
     * 录音声道数
     */
    private final int channels;
    /**
     * token
     */
    private final String token;
    /**
     * 识别状态回调接口
     */
    private final ButterflyListener butterflyListener;
    /**
     * vad端点检测方式
     */
    private final int vadMode;
    /**
     * 是否启用 vad 端点检测
     */
    private final boolean enableVad;
    /**
     * 过程自动重试次数
     */
    private final int retryCount;
    /**
     * 自动重连
     */
    private final boolean enableReconnect;
    /**
     * debug模式
     */
    private final boolean debugMode;
    /**
     * 是否开启长句识别功能
     */
    private final boolean longAsrEnabled;
    /**
     * 是否启用离线模式
     */
    private final boolean offlineEnabled;
    /**
     * 是否启用预处理功能
     */
    private final boolean enablePreprocess;
    /**
     * Written by both setEnableTranslate and setUseVad on the Builder, and passed to the session
     * right after enablePreprocess.
     */
    private final boolean enableTranslate;
    /**
     * 录音数据回调接口
     */
    private final AudioRecordListener audioRecordListener;
    /**
     * 预处理识别状态回调接口
     */
    private final PreprocessListener preprocessListener;
    /**
     * 短 asr 识别状态回调接口
     */
    private final ShortAsrListener shortAsrListener;
    /**
     * 长 asr 识别状态回调接口
     */
    private final LongAsrListener longAsrListener;
    /**
     * 翻译识别状态回调接口
     */
    private final TranslateListener translateListener;
    /**
     * Android Context taken from the Builder's required constructor argument and passed to the
     * session; no Builder setter changes it.
     */
    private final Context context;
    /**
     * 单次录音截止时长
     */
    private final long deadlineMillis;
    /**
     * 录音音源端
     */
    private final int audioSource;
    /**
     * 内部缓存池数量
     */
    private final int bufferCount;
    /**
     * 服务端地址
     */
    private final String serverUrl;
    /**
     * 服务端不同线路配置
     */
    private final SpeechConfig.ServerLine connectionConfig;
    /**
     * 设备信息
     */
    private final DeviceInfo deviceInfo;
    /**
     * 输入法信息
     */
    private final ImeInfo imeInfo;

    /**
     * Created as the last step of the constructor from all the other fields; start, stop and
     * setStatus each act on it only when it is non-null.
     */
    private AsrTranslateManager session;

    /**
     * Turns the builder's retryCount, which is also the field setSubType writes, into the code the
     * session receives. Inputs pair up onto one output: 1 and 4 give 1, 2 and 5 give 3, 3 and 6
     * give 4, and 7 and 10 give 2. The values 8, 9 and 11 to 18 map one to one onto 5, 6 and 7 to
     * 14. Anything else, including the Builder default 0, yields -1.
     */
    private int mapEventType(int i) {
        switch (i) {
            case 1:
            case 4:
                return 1;
            case 2:
            case 5:
                return 3;
            case 3:
            case 6:
                return 4;
            case 7:
            case 10:
                return 2;
            case 8:
                return 5;
            case 9:
                return 6;
            case 11:
                return 7;
            case 12:
                return 8;
            case 13:
                return 9;
            case 14:
                return 10;
            case 15:
                return 11;
            case 16:
                return 12;
            case 17:
                return 13;
            case 18:
                return 14;
            default:
                return -1;
        }
    }

    /**
     * Both the static write and start are skipped when there is no session. The write is static,
     * so it affects every engine in the process, not just this one.
     */
    public void setStatus(int status){
        if(null != session){
            SpeechEngine.status = status;
            session.start();
        }
    }

    /**
     * Reads every Builder field through its static getter, then configures ErrorMessages and
     * builds the session. Java rejects reading a blank final field before it is assigned, so the
     * session creation has to stay after every assignment it uses.
     */
    private SpeechEngine(final SpeechEngine.Builder builder) {
        //录音音频采样率
        sampleRate = Builder.getSampleRate(builder);
        //录音音频声道
        channels = Builder.getChannels(builder);
        //服务端token信息
        token = Builder.getToken(builder);
        //识别状态回调接口
        butterflyListener = Builder.getButterflyListener(builder);
        //vad模式
        vadMode = Builder.getVadMode(builder);
        //是否启用 vad 端点检测
        enableVad = Builder.isEnableVad(builder);
        //过程自动重试次数
        retryCount = Builder.getRetryCount(builder);
        //debug模式
        debugMode = Builder.isDebugMode(builder);
        //是否开启预处理
        enablePreprocess = Builder.isEnablePreprocess(builder);
        //是否开启翻译
        enableTranslate = Builder.isEnableTranslate(builder);
        //是否开启失败自动重连
        enableReconnect = Builder.isEnableReconnect(builder);
        //录音监听
        audioRecordListener = Builder.getAudioRecordListener(builder);
        //检测监听
        preprocessListener = Builder.getPreprocessListener(builder);
        //短asr回调接口
        shortAsrListener = Builder.getShortAsrListener(builder);
        //长asr回调接口
        longAsrListener = Builder.getLongAsrListener(builder);
        //翻译识别回调接口
        translateListener = Builder.getTranslateListener(builder);
        //上下文
        context = Builder.getContext(builder);
        //录音音频最大长度
        deadlineMillis = Builder.getDeadlineMillis(builder);
        //录音数据来源
        audioSource = Builder.getAudioSource(builder);
        //录音buffer队列长度
        bufferCount = Builder.getBufferCount(builder);
        //服务端地址
        serverUrl = Builder.getServerUrl(builder);
        //服务器配置
        connectionConfig = Builder.getConnectionConfig(builder);
        //设备
        deviceInfo = Builder.getDeviceInfo(builder);
        //输入法
        imeInfo = Builder.getImeInfo(builder);
        //是否启用长句
        longAsrEnabled = Builder.isLongAsrEnabled(builder);
        // ErrorMessages is reconfigured process-wide on every build. Only longAsrEnabled together
        // with debugMode selects configure(1, false); the other two paths both call
        // configureDefault(1). setUseShortAsr and setEnableNoise write these same two fields, so
        // they steer this choice too.
        if (longAsrEnabled) {
            if (debugMode) {
                ErrorMessages.configure(1, false);
            } else {
                ErrorMessages.configureDefault(1);
            }
        } else {
            ErrorMessages.configureDefault(1);
        }
        //离线功能
        offlineEnabled = Builder.isOfflineEnabled(builder);
        // The argument order differs from the field declaration order. Only retryCount is
        // transformed on the way, through mapEventType; every other value is passed as stored.
        // AsrTranslateManager reads each value by its position, which is how the alias setters in
        // the Builder reach their settings.
        session = new AsrTranslateManager(deviceInfo, imeInfo, sampleRate, token, butterflyListener, channels, vadMode, longAsrEnabled, enablePreprocess, enableTranslate, enableReconnect,
                audioRecordListener, preprocessListener, shortAsrListener, longAsrListener, translateListener, context, deadlineMillis, audioSource, serverUrl, bufferCount, enableVad,
                mapEventType(retryCount), connectionConfig, debugMode, offlineEnabled);
    }

    /**
     * asr识别停止
     */
    public void stop() {
        if (null != session)
            session.stop2();
    }

    /**
     * asr识别开始
     */
    public void start() {
        // Starting forwards to the session's release2. setStatus instead forwards to session.start
        // after writing the shared status, so these are two distinct entry points into the
        // session.
        if (null != session)
            session.release2();
    }

    /**
     * Mutable settings holder. The constructor requires only context, sampleRate and audioSource;
     * every other field keeps its Java default of 0, false or null unless a setter runs. For
     * example, an unset retryCount reaches mapEventType as 0 and becomes -1. Each setter returns
     * this for chaining.
     */
    public static class Builder {

        /**
         * 录音采样率
         */
        private int sampleRate;
        /**
         * 录音声道数
         */
        private int channels;
        /**
         * token
         */
        private String token;
        /**
         * 识别状态回调接口
         */
        private ButterflyListener butterflyListener;
        /**
         * vad端点检测方式
         */
        private int vadMode;
        /**
         * 是否启用 vad 端点检测
         */
        private boolean enableVad;
        /**
         * 过程自动重试次数
         */
        private int retryCount;
        /**
         * debug模式
         */
        private boolean debugMode;
        /**
         * 是否启用长句识别
         */
        private boolean longAsrEnabled;
        /**
         * 是否启用离线功能
         */
        private boolean offlineEnabled;
        /**
         * 是否启用预处理
         */
        private boolean enablePreprocess;
        /**
         * 是否启用翻译
         */
        private boolean enableTranslate;
        /**
         * 自动重连
         */
        private boolean enableReconnect;
        /**
         * 录音数据回调接口
         */
        private AudioRecordListener audioRecordListener;
        /**
         * 预处理识别状态回调接口
         */
        private PreprocessListener preprocessListener;
        /**
         * 短asr识别状态回调接口
         */
        private ShortAsrListener shortAsrListener;
        /**
         * 长asr识别状态回调接口
         */
        private LongAsrListener longAsrListener;
        /**
         * 翻译识别状态回调接口
         */
        private TranslateListener translateListener;
        /**
         * 上下文
         */
        private Context context;
        /**
         * 录音音频最大长度
         */
        private long deadlineMillis;
        /**
         * 录音数据来源
         */
        private int audioSource;
        /**
         * 内部缓存池数量
         */
        private int bufferCount;
        /**
         * 服务端地址
         */
        private String serverUrl;
        /**
         * 服务端不同线路配置
         */
        private SpeechConfig.ServerLine connectionConfig;
        /**
         * 设备
         */
        private DeviceInfo deviceInfo;
        /**
         * 输入法信息
         */
        private ImeInfo imeInfo;

        /**
         * @param context     上下文
         * @param sampleRate  录音采样率
         * @param audioSource 录音数据来源
         */
        public Builder(Context context, int sampleRate, int audioSource) {
            // Stores the three required values; every other setting has to be applied by a setter
            // before build() reads the fields.
            this.context = context;
            this.sampleRate = sampleRate;
            this.audioSource = audioSource;
        }

        /**
         * These static getters take the builder as an argument and are how SpeechEngine's
         * constructor reads the private fields; none of them has side effects.
         */
        public static int getSampleRate(SpeechEngine.Builder builder) {
            return builder.sampleRate;
        }

        public static int getChannels(SpeechEngine.Builder builder) {
            return builder.channels;
        }

        public static boolean isEnableReconnect(SpeechEngine.Builder builder) {
            return builder.enableReconnect;
        }

        public static AudioRecordListener getAudioRecordListener(SpeechEngine.Builder builder) {
            return builder.audioRecordListener;
        }

        public static PreprocessListener getPreprocessListener(SpeechEngine.Builder builder) {
            return builder.preprocessListener;
        }

        public static ShortAsrListener getShortAsrListener(SpeechEngine.Builder builder) {
            return builder.shortAsrListener;
        }

        public static LongAsrListener getLongAsrListener(SpeechEngine.Builder builder) {
            return builder.longAsrListener;
        }

        public static TranslateListener getTranslateListener(SpeechEngine.Builder builder) {
            return builder.translateListener;
        }

        public static Context getContext(SpeechEngine.Builder builder) {
            return builder.context;
        }

        public static long getDeadlineMillis(SpeechEngine.Builder builder) {
            return builder.deadlineMillis;
        }

        public static int getAudioSource(SpeechEngine.Builder builder) {
            return builder.audioSource;
        }

        public static int getBufferCount(SpeechEngine.Builder builder) {
            return builder.bufferCount;
        }

        public static String getToken(SpeechEngine.Builder builder) {
            return builder.token;
        }

        public static String getServerUrl(SpeechEngine.Builder builder) {
            return builder.serverUrl;
        }

        public static SpeechConfig.ServerLine getConnectionConfig(SpeechEngine.Builder builder) {
            return builder.connectionConfig;
        }

        public static DeviceInfo getDeviceInfo(SpeechEngine.Builder builder) {
            return builder.deviceInfo;
        }

        public static ImeInfo getImeInfo(SpeechEngine.Builder builder) {
            return builder.imeInfo;
        }

        public static boolean isLongAsrEnabled(SpeechEngine.Builder builder) {
            return builder.longAsrEnabled;
        }

        public static boolean isOfflineEnabled(SpeechEngine.Builder builder) {
            return builder.offlineEnabled;
        }

        public static ButterflyListener getButterflyListener(SpeechEngine.Builder builder) {
            return builder.butterflyListener;
        }

        public static int getVadMode(SpeechEngine.Builder builder) {
            return builder.vadMode;
        }

        public static boolean isEnableVad(SpeechEngine.Builder builder) {
            return builder.enableVad;
        }

        public static int getRetryCount(SpeechEngine.Builder builder) {
            return builder.retryCount;
        }

        public static boolean isDebugMode(SpeechEngine.Builder builder) {
            return builder.debugMode;
        }

        public static boolean isEnablePreprocess(SpeechEngine.Builder builder) {
            return builder.enablePreprocess;
        }

        public static boolean isEnableTranslate(SpeechEngine.Builder builder) {
            return builder.enableTranslate;
        }

        /**
         * @param channels 录音声道数
         */
        public SpeechEngine.Builder setChannels(int channels) {
            // setAsrType writes this same field, so whichever of the two is called later decides
            // the value.
            this.channels = channels;
            return this;
        }

        /**
         * 设置录音检测缓冲池大小
         *
         * @param bufferCount 缓冲池bufer个数
         */
        public SpeechEngine.Builder setBufferCount(int bufferCount) {
            // Shared with setRecordMode; if neither is called, the session receives 0.
            this.bufferCount = bufferCount;
            return this;
        }

        /**
         * @param vadMode 检测类型
         */
        public SpeechEngine.Builder setVadMode(int vadMode) {
            // Shared with setEngineType and passed to the session as given.
            this.vadMode = vadMode;
            return this;
        }

        /**
         * @param retryCount 过程自动重试次数
         */
        public SpeechEngine.Builder setRetryCount(int retryCount) {
            // Stored raw here; the constructor converts it with mapEventType before the session
            // sees it, and setSubType writes the same field.
            this.retryCount = retryCount;
            return this;
        }

        /**
         * @param enableVad 设置是否启用 vad 检测
         */
        public SpeechEngine.Builder setEnableVad(boolean enableVad) {
            // Shared with setSubTypeEnabled, so the last of the two calls wins.
            this.enableVad = enableVad;
            return this;
        }

        /**
         * @param enableTranslate 是否启动翻译
         */
        public SpeechEngine.Builder setEnableTranslate(boolean enableTranslate) {
            // Shared with setUseVad, so the last of the two calls wins.
            this.enableTranslate = enableTranslate;
            return this;
        }

        /**
         * @param longAsrEnabled 是否启用长句识别
         */
        public SpeechEngine.Builder setLongAsrEnabled(boolean longAsrEnabled) {
            // Shared with setUseShortAsr; together with debugMode it decides how ErrorMessages is
            // configured at build time.
            this.longAsrEnabled = longAsrEnabled;
            return this;
        }


        public SpeechEngine.Builder setToken(String token) {
            // Also the field setModelPath writes, so a later setModelPath replaces the token and
            // the reverse.
            this.token = token;
            return this;
        }


        /**
         * @param offlineEnabled 是否启用离线功能
         */
        public SpeechEngine.Builder setOfflineEnabled(boolean offlineEnabled) {
            // Shared with setUseAgc, so the last of the two calls wins.
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        /**
         * @param enableReconnect 是否开启自动重连
         */
        public SpeechEngine.Builder setEnableReconnect(boolean enableReconnect) {
            // Shared with setEnableEndpoint, so the last of the two calls wins.
            this.enableReconnect = enableReconnect;
            return this;
        }

        /**
         * @param debugMode 是否开启debug模式
         */
        public SpeechEngine.Builder setDebugMode(boolean debugMode) {
            // Besides being passed to the session, this changes the ErrorMessages setup only when
            // longAsrEnabled is also true; setEnableNoise writes the same field.
            this.debugMode = debugMode;
            return this;
        }

        /**
         * @param butterflyListener 设置识别状态接口
         */
        public SpeechEngine.Builder setButterflyListener(ButterflyListener butterflyListener) {
            this.butterflyListener = butterflyListener;
            return this;
        }


        /**
         * @param enablePreprocess 是否开启预处理功能
         */
        public  SpeechEngine.Builder setEnablePreprocess(boolean enablePreprocess) {
            this.enablePreprocess = enablePreprocess;
            return this;
        }

        /**
         * @param audioRecordListener 设置录音回调接口，获取录音数据
         */
        public  SpeechEngine.Builder setAudioRecordListener(AudioRecordListener audioRecordListener) {
            this.audioRecordListener = audioRecordListener;
            return this;
        }

        /**
         * @param preprocessListener 设置预处理运行状态回调接口
         */
        public SpeechEngine.Builder setPreprocessListener(PreprocessListener preprocessListener) {
            this.preprocessListener = preprocessListener;
            return this;
        }

        /**
         * @param shortAsrListener 设置短asr运行状态回调接口
         */
        public SpeechEngine.Builder setShortAsrListener(ShortAsrListener shortAsrListener) {
            this.shortAsrListener = shortAsrListener;
            return this;
        }

        /**
         * @param longAsrListener 设置长asr运行状态回调接口
         */
        public SpeechEngine.Builder setLongAsrListener(LongAsrListener longAsrListener) {
            this.longAsrListener = longAsrListener;
            return this;
        }

        /**
         * @param translateListener 设置翻译运行状态回调接口
         */
        public SpeechEngine.Builder setTranslateListener(TranslateListener translateListener) {
            this.translateListener = translateListener;
            return this;
        }

        /**
         * @param deadlineMillis 设置录音最大时长
         */
        public SpeechEngine.Builder setDeadlineMillis(long deadlineMillis) {
            // Shared with setTimeout; both store the given value unchanged.
            this.deadlineMillis = deadlineMillis;
            return this;
        }

        /**
         * @param connectionConfig 服务端线路管理
         */
        public SpeechEngine.Builder setConnectionConfig(SpeechConfig.ServerLine connectionConfig) {
            // Shared with setServerLine, so the last of the two calls wins.
            this.connectionConfig = connectionConfig;
            return this;
        }

        /**
         * @param deviceInfo 设备信息
         */
        public SpeechEngine.Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        /**
         * @param imeInfo 输入法信息
         */
        public SpeechEngine.Builder setImeInfo(ImeInfo imeInfo) {
            this.imeInfo = imeInfo;
            return this;
        }

        /**
         * The recognizer settings below fill the fields in the positions AsrTranslateManager
         * reads them: the engine type rides in sampleRate, the ASR mode in channels, the model
         * path in token, the speech area in vadMode, the codec in bufferCount, the translation
         * switch in enableVad and its language pair in retryCount, AGC in offlineEnabled, the
         * preprocess switch in enablePreprocess. Endpointing, short ASR, noise and VAD take the
         * boolean places left: enableReconnect (candidate replies), longAsrEnabled, debugMode and
         * enableTranslate.
         */
        public SpeechEngine.Builder setTimeout(long timeoutMillis) {
            this.deadlineMillis = timeoutMillis;
            return this;
        }

        public SpeechEngine.Builder setRecordMode(int audioCodec) {
            this.bufferCount = audioCodec;
            return this;
        }

        public SpeechEngine.Builder setAsrType(int asrType) {
            this.channels = asrType;
            return this;
        }

        public SpeechEngine.Builder setModelPath(String modelPath) {
            this.token = modelPath;
            return this;
        }

        public SpeechEngine.Builder setServerLine(SpeechConfig.ServerLine serverLine) {
            this.connectionConfig = serverLine;
            return this;
        }

        public SpeechEngine.Builder setSubTypeEnabled(boolean subTypeEnabled) {
            this.enableVad = subTypeEnabled;
            return this;
        }

        public SpeechEngine.Builder setSubType(int subType) {
            // The value becomes retryCount and is therefore mapped by mapEventType at build time;
            // for example, 5 reaches the session as 3.
            this.retryCount = subType;
            return this;
        }

        public SpeechEngine.Builder setEngineType(int area) {
            this.vadMode = area;
            return this;
        }

        public SpeechEngine.Builder setPreprocessEnabled(boolean preprocessEnabled) {
            this.enablePreprocess = preprocessEnabled;
            return this;
        }

        public SpeechEngine.Builder setUseAgc(boolean useAgc) {
            this.offlineEnabled = useAgc;
            return this;
        }

        public SpeechEngine.Builder setEnableEndpoint(boolean enableEndpoint) {
            this.enableReconnect = enableEndpoint;
            return this;
        }

        public SpeechEngine.Builder setUseShortAsr(boolean useShortAsr) {
            // Calling this with true together with setEnableNoise(true) selects
            // ErrorMessages.configure(1, false) when the engine is built.
            this.longAsrEnabled = useShortAsr;
            return this;
        }

        public SpeechEngine.Builder setEnableNoise(boolean enableNoise) {
            this.debugMode = enableNoise;
            return this;
        }

        public SpeechEngine.Builder setUseVad(boolean useVad) {
            this.enableTranslate = useVad;
            return this;
        }

        /**
         * Each call runs the full constructor, which reconfigures ErrorMessages and creates a new
         * engine with a new AsrTranslateManager. Later setter calls do not affect an engine
         * already built, because its fields are final and read only during construction.
         */
        public SpeechEngine build() {
            return new SpeechEngine(this);
        }


    }


}
