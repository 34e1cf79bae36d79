/*
 * Builds and posts speech-recognition HTTP requests in long mode (asrMode 2) or short mode. send
 * turns a voice sentence into an encoded query suffix with buildUri and adds two encrypted cookie
 * headers from buildCookie and buildImeCookie. It then posts the raw audio after a voice_content=
 * prefix through the shared OkHttp client and wraps the reply in an AsrProtocolResult. Settings
 * are fixed at construction, and startTime, taken then, is sent with every request of the
 * instance.
 */
package com.evrovan.speech.http;

import android.content.Context;

import com.evrovan.speech.asr.SpeechEngine;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.utils.AppInfoUtils;
import com.evrovan.speech.utils.DeviceIdHelper;
import com.evrovan.speech.utils.RequestUrlBuilder;
import com.evrovan.speech.utils.ShiftedBase64;
import com.evrovan.speech.utils.SpeechConfig;
import com.evrovan.speech.utils.SpeechLogger;
import com.sohu.inputmethod.voice.encrypt.EncryptUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class AsrRequestProtocol implements AsrProtocol {

    private static final String TAG = "AsrRequestProtocol";
    /**
     * Protocol code sent as type_no, set once in the constructor from getProtocolCode.
     */
    private final String typeNo;
    private String baseUri;
    private DeviceInfo deviceInfo;
    private ImeInfo imeInfo;
    private final Context context;
    private int asrMode;
    private int area;
    private boolean toChinese;
    private boolean douTuEnabled;
    private boolean traditional;
    private boolean chuoSign;
    private int audioType;

    private boolean anonymous;
    private int version;
    private LongAsrListener longListener;
    /**
     * Construction time in milliseconds, sent as start_time in short mode and as action_time in
     * long mode, and also passed to the long-mode listener.
     */
    private long startTime = 0L;
    private final int type;

    public AsrRequestProtocol(int audioType,
                              DeviceInfo deviceInfo,
                              ImeInfo imeInfo,
                              int asrMode,
                              int area,
                              boolean toChinese,
                              boolean douTuEnabled,
                              boolean reserved,
                              boolean chuoSign,
                              SpeechConfig.ServerLine serverLine,
                              Context context,
                              int typeID,
                              boolean anonymous,
                              boolean traditional,
                              ShortAsrListener shortAsrListener,
                              LongAsrListener longListener) {
        this.audioType = audioType;
        this.deviceInfo = deviceInfo;
        this.imeInfo = imeInfo;
        this.asrMode = asrMode;
        this.area = area;
        this.toChinese = toChinese;
        this.douTuEnabled = douTuEnabled;
        this.chuoSign = chuoSign;
        // Without a server line, baseUri stays null and version stays 0.
        if (serverLine != null) {
            this.baseUri = serverLine.getUrl();
        }
        this.context = context;
        this.typeNo = getProtocolCode();
        this.type = typeID;
        this.anonymous = anonymous;
        if (serverLine != null) {
            this.version = serverLine.getLineId();
        }
        this.traditional = traditional;
        this.longListener = longListener;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Returns the query string for one request after passing it through
     * ShiftedBase64.rotateBase64Encode, so only the plain text goes to the log. sequNo is the part
     * sequence already negated by send for a sentence end. A missing deviceInfo or imeInfo leaves
     * empty strings and -1 input and action types in the query.
     */
    private String buildUri(final VoiceSentence voiceSentence, final int sequNo) {
        String uuid = (deviceInfo != null ? deviceInfo.getUuid() : "");
        String pid = "";
        String imeVersion = "";
        String hostAppName = "";
        String userKey="";
        int inputType = -1;
        int actionType = -1;
        if (imeInfo != null) {
            pid = imeInfo.getPassportid();
            hostAppName = imeInfo.getHostAppName();
            inputType = imeInfo.getHostAppInputType();
            actionType = imeInfo.getHostAppActionType();
            imeVersion = imeInfo.getImeVersion();
            userKey = imeInfo.getUserKey();
        }
        int voiceLen = 0;
        byte[] voiceData = null;
        if(voiceSentence!=null) {
            voiceData = voiceSentence.getVoiceData();
        }
        // A sentence without audio data gives voice_length 0.
        if(voiceData!=null)
            voiceLen = voiceData.length;

        String uriSuffix;
        if(asrMode ==2){
            int anonymousValue = 0;
            if(anonymous)
                anonymousValue = 1;
            String langCode = "zh-cmn-hans";


            if (traditional) {
                langCode = "zh-cmn-hant";
            } else {
                langCode = "zh-cmn-hans";
            }
            // Locale.ROOT keeps the %d values in ASCII digits whatever the device locale. Here
            // start_time is the sentence's own timestamp, action_time carries the instance start
            // time, and input_type is fixed at 1.
            uriSuffix = String.format(Locale.ROOT, "imei_no=%s&type_no=%s&area=%d&base_no=%s&start_time=%s&sequence_no=%d&voice_length=%d&result_amount=%d&cancel=%d" +
                            "&v=%d&net_type=%s&partial=1&package_name=com.sohu.inputmethod.sogou&input_type=1&action_type=%d&token=%d&si=%d&action_time=%s&android_id=%s&imei_reference=%s&mac_address=%s&imsi=%s&text_lang=%s&passportid=%s",
                    uuid, typeNo, area, "", String.valueOf(voiceSentence.getTimeStamp()), sequNo, voiceLen, 5, 0,
                    version, DeviceIdHelper.getNetworkType(context), actionType, voiceSentence.getToken(), anonymousValue, startTime, "", "", "", "",
                    langCode, pid);
            // The contact key and chuosign are added only in area 0, the contact key also only
            // when not anonymous, and audio_type only for audioType 1.
            if(!anonymous && area == 0){
                uriSuffix = uriSuffix + "&contactkey=" + userKey;
            }
            if(chuoSign && area == 0)
                uriSuffix += "&chuosign=1";
            if(audioType == 1)
                uriSuffix += "&audio_type=1";
            SpeechLogger.logDebug(TAG, "长时uriSuffix:" + uriSuffix);
            uriSuffix = ShiftedBase64.rotateBase64Encode(uriSuffix);
        } else {
            // Short mode builds the query by concatenation; it sends hostAppName and inputType,
            // which long mode does not, and ctime is a fixed value.
            uriSuffix = "cmd=speechreco&imei_no="+uuid
                    + "&type_no=" + typeNo + "&area=" + area + "&base_no=" + "" + "&start_time=" + startTime
                    + "&sequence_no=" + sequNo + "&voice_length=" + voiceLen + "&result_amount=" + 5 + "&cancel=" + 0
                    + "&v=" + version + "&package_name="+hostAppName+"&input_type="+inputType+"&action_type="+actionType+"&net_type="
                    + DeviceIdHelper.getNetworkType(context) + "&f=0&ctime=1459849504905&passportid="
                    + pid;
            // With toChinese the query asks for to_zh_cn, 0 for traditional and 1 otherwise;
            // without it the query carries empty device fields and a hant or hans text_lang.
            if(toChinese){
                uriSuffix += ("&to_zh_cn=" + (traditional ? 0 : 1));
            } else {
                uriSuffix += ("&android_id=&imei_reference=&mac_address=&imsi=" + "&text_lang=" + (traditional ? "zh-cmn-hant" : "zh-cmn-hans"));
            }
            // Only a sentence end has a negative sequence, so stop_flag appears only on the last
            // part, set to 1 when the sentence was ended manually.
            if(sequNo < 0){
                if(voiceSentence.isManualEnd()){
                    uriSuffix += "&stop_flag=1";
                } else {
                    uriSuffix += "&stop_flag=0";
                }
            }
            uriSuffix += "&partial=1";
            // DouTu, the contact key and chuosign are sent only in area 0 without toChinese, and
            // DouTu=1 also sends the app and input-method versions.
            if(area == 0 && !toChinese){
                if(douTuEnabled) {
                    uriSuffix += ("&DouTu=1&av=" + AppInfoUtils.getAppVersion() + "&iv=" + imeVersion);
                } else {
                    uriSuffix += "&DouTu=0";
                }
                uriSuffix += "&contactkey=" + userKey;
                if(chuoSign && area == 0)
                    uriSuffix += "&chuosign=1";
            }

            if(audioType == 1)
                uriSuffix += "&audio_type=1";
            SpeechLogger.logDebug(TAG, "短时uriSuffix：" + uriSuffix);
            uriSuffix = ShiftedBase64.rotateBase64Encode(uriSuffix);
        }
        return uriSuffix;
    }

    private String getVersionCode() {
        // (4 << 12) | 32 is 16384 | 32, so this returns the string "16416".
        return Integer.toString((4 << 12) | 32);
    }

    private String buildCookie() {
        // The device query string from RequestUrlBuilder, encrypted by EncryptUtils, becomes the
        // s-cookie header.
        String uuid = RequestUrlBuilder.buildQueryString(context, deviceInfo);
        return EncryptUtils.encrypt(uuid);
    }

    private String buildImeCookie() {
        String imeCookie = "";
        // Needs both deviceInfo and imeInfo; otherwise the x-cookie header carries an empty,
        // unencrypted string.
        if (imeInfo != null && deviceInfo != null) {
            imeCookie = "device_model="+deviceInfo.getManufacturerAndmodel()+"&host_app_name="+imeInfo.getHostAppName()
                    +"&host_app_input_type="+imeInfo.getHostAppInputType()+"&input_version="+imeInfo.getImeVersion()+"&frkey="+imeInfo.getFr();
            SpeechLogger.logDebug(TAG, "imeInfo:" + imeCookie);
            return EncryptUtils.encrypt(imeCookie);
        }
        return imeCookie;
    }

    private String getProtocolCode() {
        return getVersionCode();
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Sends one voice sentence synchronously and catches exceptions from the call. An exception
     * yields success false and errorCode 1009, a non-200 code gives errorCode 8200, and a 200
     * reply returns its body as content with both codes -1. statusCode is -1 in every case, so
     * callers learn about HTTP trouble only through errorCode.
     */
    @Override
    public AsrProtocolResult send(final VoiceSentence voiceSentence) {
        int partSeq = voiceSentence.getPartSeq();
        if(voiceSentence.isSentenceEnd()) {
            // The final part goes out with a negative sequence: part 3 of an ended sentence is
            // sent as -3, and abs keeps a value that is already negative negative.
            partSeq = -Math.abs(partSeq);
        }

        final byte[] voiceData = voiceSentence.getVoiceData();
        String uriSuffix = buildUri(voiceSentence, partSeq);
        String uri;
        String tag;
        String replyContent = "";
        boolean result;
        int statusCode = -1;
        int errorCode = -1;
        Exception exception = null;
        if(asrMode == 2){
            tag = "长时";
            long currentTime = voiceSentence.getTimeStamp();
            if(longListener != null) {
                // The long-mode listener is told before every send, with the engine status, this
                // instance's start time and the sentence timestamp.
                longListener.onLongAsrStart(SpeechEngine.status, startTime, currentTime);
            }
            // The encoded suffix follows a '?*' marker rather than forming a plain key=value
            // query.
            uri = baseUri+ "?*" + uriSuffix;
            SpeechLogger.logDebug(TAG, tag +"postURI:"+ uri);
            // The body is the ASCII prefix voice_content= followed by the raw audio bytes; without
            // audio only the prefix is written.
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write("voice_content=".getBytes());
                    if (voiceData != null) {
                        sink.write(voiceData);
                    }
                }
            };
            // Long mode always asks for gbk replies, and body().string() below decodes by the
            // charset the response declares, falling back to UTF-8.
            Request request = new Request.Builder().url(uri)
                    .header("s-cookie", buildCookie())
                    .header("x-cookie", buildImeCookie())
                    .header("accept-charset", "gbk")
                    .post(body)
                    .build();
            try {
                // A synchronous call that blocks the calling thread until the reply arrives or an
                // I/O failure lands in the catch.
                Response response = HttpClientProvider.getClient().newCall(request).execute();
                int ret = response.code();
                SpeechLogger.logDebug(TAG, "response.protocol:" + response.protocol());
                if(200 != ret){
                    // only an exception marks the request as failed
                    result = true;
                    statusCode = -1;
                    errorCode = 8200;
                } else {
                    result = true;
                    statusCode = -1;
                    errorCode = -1;
                    replyContent = response.body().string();
                    SpeechLogger.logDebug(TAG, "replyContent:" + replyContent );
                }
            } catch (Exception e) {
                result = false;
                statusCode = -1;
                errorCode = 1009;
                exception = e;
                e.printStackTrace();
                SpeechLogger.logError(TAG, "Exception:"+e.getMessage());
            }
        } else {
            tag = "短时";
            uri = baseUri+ "?*" + uriSuffix;
            SpeechLogger.logDebug(TAG, tag +"postURI:"+ baseUri);
            RequestBody body = new RequestBody() {

                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write("voice_content=".getBytes());
                    if (voiceData != null) sink.write(voiceData);
                }
            };
            Request request;
            // Short mode asks for utf-8 when converting to traditional Chinese, or when chuoSign
            // is set without toChinese, and for gbk in the other two cases; the four builders
            // differ only in that header.
            if(toChinese){
                if(traditional) {
                    request = new Request.Builder().url(uri)
                            .header("s-cookie", buildCookie())
                            .header("x-cookie", buildImeCookie())
                            .header("accept-charset", "utf-8")
                            .post(body)
                            .build();
                } else {
                    request = new Request.Builder().url(uri)
                            .header("s-cookie", buildCookie())
                            .header("x-cookie", buildImeCookie())
                            .header("accept-charset", "gbk")
                            .post(body)
                            .build();
                }
            } else {
                if(chuoSign){
                    request = new Request.Builder().url(uri)
                            .header("s-cookie", buildCookie())
                            .header("x-cookie", buildImeCookie())
                            .header("accept-charset", "utf-8")
                            .post(body)
                            .build();
                } else {
                    request = new Request.Builder().url(uri)
                            .header("s-cookie", buildCookie())
                            .header("x-cookie", buildImeCookie())
                            .header("accept-charset", "gbk")
                            .post(body)
                            .build();
                }

            }

            try {
                Response response = HttpClientProvider.getClient().newCall(request).execute();
                int ret = response.code();
                SpeechLogger.logDebug(TAG, "response.protocol:"+response.protocol());
                if(200 != ret){
                    // only an exception marks the request as failed
                    result = true;
                    statusCode = -1;
                    errorCode = 8200;
                } else {
                    statusCode = -1;
                    errorCode = -1;
                    result = true;
                    // Replies to a traditional conversion are decoded from raw bytes with the
                    // platform default charset, ignoring the declared one; all other replies use
                    // body().string().
                    if(toChinese) {
                        if(traditional) {
                            replyContent = new String(response.body().bytes());
                        } else {
                            replyContent = response.body().string();
                        }
                    } else {
                        replyContent = response.body().string();
                    }
                    SpeechLogger.logDebug(TAG, "replyContent:" + replyContent);
                }
            } catch (Exception e) {
                result = false;
                errorCode = 1009;
                statusCode = -1;
                exception = e;
                e.printStackTrace();
                SpeechLogger.logError(TAG, "Exception:"+e.getMessage());
            }

        }
        // After a non-200 reply, content stays the empty string it started as.
        AsrProtocolResult asrProtocolResult = new AsrProtocolResult(result, statusCode, errorCode, exception, replyContent);
        return asrProtocolResult;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int toSeconds(long MS){
        // Rounds milliseconds up to whole seconds: 1500 gives 1499/1000 + 1 = 2, 1000 gives 1, and
        // 0 also gives 1 because -1/1000 truncates to 0.
        return (int) ((MS - 1) / 1000 + 1);
    }

}
