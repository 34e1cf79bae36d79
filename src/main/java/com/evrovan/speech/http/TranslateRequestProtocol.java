/*
 * Performs text translation over HTTP for one fixed language pair. The builder collects the
 * device, key, timestamp, category and version; the constructor copies them and maps the mode
 * number to a source and a target language. translate builds the query with buildParams, passes it
 * and the URL-encoded text through the encryptor's encode, and posts the result. The reply goes
 * through decode before being read as UTF-8 into a TranslationResult.
 */
package com.evrovan.speech.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.utils.SpeechLogger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class TranslateRequestProtocol implements TranslationEngine{
    private static final String TAG = "TranslateRequestProtocol";
    /**
     * Created per instance and used for both the outgoing encode and the reply decode.
     */
    private SogouUrlEncrypt encryptor;
    private final DeviceInfo deviceInfo;
    /**
     * Copied from the builder once, so every request of this instance sends the same timestamp.
     */
    private final String key, version, timestamp, category;
    private final int domain, type;
    private String sourceLang;
    private String targetLang;

    public TranslateRequestProtocol(TranslateRequestProtocolBuilder builder){
        this.deviceInfo = TranslateRequestProtocolBuilder.getDeviceInfo(builder);
        this.key = TranslateRequestProtocolBuilder.getKey(builder);
        this.domain = TranslateRequestProtocolBuilder.getDomain(builder);
        this.type = TranslateRequestProtocolBuilder.getType(builder);
        Context context = TranslateRequestProtocolBuilder.getContext(builder);
        this.timestamp = TranslateRequestProtocolBuilder.getTimestamp(builder);
        this.category = TranslateRequestProtocolBuilder.getCategory(builder);
        this.version = TranslateRequestProtocolBuilder.getVersion(builder);
        this.encryptor = new SogouUrlEncrypt();
        int mode = TranslateRequestProtocolBuilder.getMode(builder);

        // Modes 1, 3–4 and 7–10 translate from zh, and modes 2, 5–6 and 11–14 translate into zh.
        // Any other mode, 0 included, makes construction throw IllegalArgumentException, so a
        // built instance always has both languages set.
        switch (mode) {
            case 1: // to en
                this.sourceLang = "zh";
                this.targetLang = "en";
                break;
            case 2: // from en
                this.sourceLang = "en";
                this.targetLang = "zh";
                break;
            case 3: // to ja
                this.sourceLang = "zh";
                this.targetLang = "ja";
                break;
            case 4: // to ko
                this.sourceLang = "zh";
                this.targetLang = "ko";
                break;
            case 5: // from ja
                this.sourceLang = "ja";
                this.targetLang = "zh";
                break;
            case 6: // from ko
                this.sourceLang = "ko";
                this.targetLang = "zh";
                break;
            case 7: // to fr
                this.sourceLang = "zh";
                this.targetLang = "fr";
                break;
            case 8: // to spanish
                this.sourceLang = "zh";
                this.targetLang = "es";
                break;
            case 9: //to ru
                this.sourceLang = "zh";
                this.targetLang = "ru";
                break;
            case 10: //to de
                this.sourceLang = "zh";
                this.targetLang = "de";
                break;
            case 11: //from fr
                this.sourceLang = "fr";
                this.targetLang = "zh";
                break;
            case 12: //from spanish
                this.sourceLang = "es";
                this.targetLang = "zh";
                break;
            case 13: //from ru
                this.sourceLang = "ru";
                this.targetLang = "zh";
                break;
            case 14: //from de
                this.sourceLang = "de";
                this.targetLang = "zh";
                break;
            default:
                throw new IllegalArgumentException("translation mode not supported yet");
        }
    }

    private String encode(String hostname, String path, byte[] postData) {
        return encryptor.encode(hostname, path, postData);
    }

    private byte[] decode(byte[] src) {
        return encryptor.decode(src);
    }

    /**
     * Sends one translation request synchronously. Exceptions inside the exchange give success
     * false and errorCode 1009, and a successful result carries the decoded text with both codes
     * -1.
     */
    @Override
    public TranslationResult translate(final TranslationRequest translationRequest, int partSeq) {
        String uriSuffix = buildParams(translationRequest.isFinal);
        String uri;
        String replyContent = null;

        boolean result;
        int statusCode = -1;
        int errorCode = -1;
        Exception exception = null;
        SpeechLogger.logDebug(TAG, "翻译uriSuffix：" + uriSuffix);
        try {
            uri = "http://translator.speech.example/index.mt";
            // The text is URL-encoded as UTF-8 into a content= form field, so "a b" becomes
            // content=a+b.
            String stringData = "content="
                    + URLEncoder.encode(translationRequest.content, "utf-8");
            // The encryptor receives the fixed target address, the plain query and the form bytes,
            // and its string output makes up the whole request body.
            String encodeStr = encode(uri, uriSuffix, stringData.getBytes("utf-8"));
            SpeechLogger.logDebug("TranslateRequestProtocol", "encodeStr:" + encodeStr);
            final byte[] requestData = encodeStr.getBytes("utf-8");
            RequestBody body = new RequestBody() {

                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(requestData);
                }
            };
            // The request goes to a fixed gateway address rather than the target address, which
            // travels only inside the encoded body.
            Request request = new Request.Builder().url("http://gateway.example/q")
                    .header("accept-charset", "utf-8")
                    .post(body)
                    .build();
            Response response = HttpClientProvider.getClient().newCall(request).execute();
            int ret = response.code();
            SpeechLogger.logDebug(TAG, "response.protocol:" + response.protocol());
            if(200 != ret){
                result = false;
                errorCode = 8200;
            } else {
                byte[] contentData = response.body().bytes();
                // Reply bytes are decoded by the encryptor before being read as UTF-8 text.
                byte[] decodedData = decode(contentData);
                replyContent = new String(decodedData, "utf-8");
                SpeechLogger.logDebug(TAG, "responseContent:" + replyContent);
                result = true;
                statusCode = -1;
                errorCode = -1;
            }

            // This check also runs after a non-200 reply, whose content is still null, so 8000
            // replaces the 8200 set above.
            if(TextUtils.isEmpty(replyContent)) {
                result = false;
                errorCode = 8000;
            }
        } catch (Exception e) {
            result = false;
            errorCode = 1009;
            statusCode = -1;
            exception = e;
            e.printStackTrace();
            SpeechLogger.logError(TAG, "Exception:"+e.getMessage());
        }

        TranslationResult asrProtocolResult = new TranslationResult(result, statusCode, errorCode, exception, replyContent);
        return asrProtocolResult;
    }

    /**
     * Builds the query for one request. convt_resp is sent only when the target is zh, as 1 for
     * partial text and 0 for the final text, so mode 2 with isFinish false adds convt_resp=1.
     * Locale.ROOT keeps the %d values in ASCII digits.
     */
    private String buildParams(boolean isFinish) {
        String uuid = deviceInfo != null ? deviceInfo.getUuid() : "";
        String ret;
        if(!TextUtils.isEmpty(sourceLang) && !TextUtils.isEmpty(targetLang) && targetLang.equals("zh")){
            ret = String.format(Locale.ROOT,
                    "key=%s&from=%s&to=%s&domain=%d" +
                            "&type=%d&imei=%s&timestamp=%s" +
                            "&category=%s&v=%s&convt_resp=%d",
                    this.key, sourceLang, targetLang, domain,
                    type, uuid, timestamp,
                    category, version, !isFinish ? 1 : 0);
        } else {
            ret = String.format(Locale.ROOT,
                    "key=%s&from=%s&to=%s&domain=%d" +
                            "&type=%d&imei=%s&timestamp=%s" +
                            "&category=%s&v=%s",
                    this.key, sourceLang, targetLang, domain,
                    type, uuid, timestamp,
                    category, version);
        }
        return ret;
    }

    /**
     * Collects the constructor arguments and fixes the rest: type 1, domain 0, an empty key and a
     * set version string, with the category chosen by isInput. The static getters let the outer
     * constructor read the private fields.
     */
    public static class TranslateRequestProtocolBuilder {
        private final String category;
        private final Context context;
        private final DeviceInfo deviceInfo;
        private final String timestamp;
        private String key;
        private String version;
        private int domain;
        private int type;
        private final int mode;

        public TranslateRequestProtocolBuilder(int mode, Context context, String timestamp, boolean isInput, DeviceInfo deviceInfo) {
            this.type = 1;
            this.domain = 0;
            this.key = "";
            this.version = "1.2.0";
            this.mode = mode;
            this.context = context;
            this.timestamp = timestamp;
            this.category = isInput ? "20110" : "20100";
            this.deviceInfo = deviceInfo;
        }

        /**
         * The mode is checked only in the outer constructor, so an unsupported mode surfaces as an
         * exception from build.
         */
        public TranslateRequestProtocol build() {
            return new TranslateRequestProtocol(this);
        }

        public static DeviceInfo getDeviceInfo(TranslateRequestProtocolBuilder builder) {
            return builder.deviceInfo;
        }

        public static String getKey(TranslateRequestProtocolBuilder builder) {
            return builder.key;
        }

        public static int getDomain(TranslateRequestProtocolBuilder builder) {
            return builder.domain;
        }

        public static int getType(TranslateRequestProtocolBuilder builder) {
            return builder.type;
        }

        public static Context getContext(TranslateRequestProtocolBuilder builder) {
            return builder.context;
        }

        public static String getTimestamp(TranslateRequestProtocolBuilder builder) {
            return builder.timestamp;
        }

        public static String getCategory(TranslateRequestProtocolBuilder builder) {
            return builder.category;
        }

        public static String getVersion(TranslateRequestProtocolBuilder builder) {
            return builder.version;
        }

        public static int getMode(TranslateRequestProtocolBuilder builder) {
            return builder.mode;
        }
    }
}
