/*
 * Sends statistics reports. A process-wide instance wraps each report in a background Request of
 * type 55 driven by a PingbackController and posts it to BackgroundService. The overloads differ
 * in what the controller receives and in whether a SogouUrlEncrypt is attached.
 * sendEventPingbackNow and the byte[] overload attach one; the plain and Map overloads do not.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.internet.PingbackController;

import java.util.HashMap;
import java.util.Map;

public class PingbackSender {
    /**
     * The context from the first getInstance call, kept for the life of the instance; contexts
     * passed later are ignored.
     */
    private Context mContext;

    //皮肤banner点击上报
    public static final String EVENT_MAIN_SKIN_CLICK = "mainSkinClick";
    //皮肤banner安装上报
    public static final String EVENT_MAIN_SKIN_DOWNLOAD = "mainSkinDownload";
    //表情banner点击上报
    public static final String EVENT_MAIN_EXP_CLICK = "mainExpClick";
    //表情banner安装上报
    public static final String EVENT_MAIN_EXP_DOWNLOAD = "mainExpDownload";


    //心情抽屉天热榜榜点击上报
    public static final String EVENT_EXP_SHOP_RANK_CLICK = "expShopRankClick";
    //心情抽屉天热榜安装上报
    public static final String EVENT_EXP_SHOP_RANK_DOWNLOAD = "expShopRankDownload";
    //心情抽屉天热榜详情页安装上报
    public static final String EVENT_EXP_SHOP_RANK_DETAIL_DOWNLOAD = "expShopRankDetailDownload";

    //心情抽屉banner上报
    public static final String EVENT_EXP_SHOP_BANNER_CLICK = "expShopBannerClick";
    //心情抽屉banner安装上报
    public static final String EVENT_EXP_SHOP_BANNER_DOWNLOAD = "expShopBannerDownload";
    //心情抽屉banner详情页安装上报
    public static final String EVENT_EXP_SHOP_BANNER_DETAIL_DOWNLOAD = "expShopBannerDetailDownload";


    // Crash事件上报
    public static final String EVENT_NATIVE_CRASH = "nativeCrash";
    public static final String EVENT_ANR_CRASH = "anrCrash";


    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static PingbackSender mPingbackSender;

    private PingbackSender(Context context) {
        mContext = context;
    }

    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static PingbackSender getInstance(Context context) {
        if (mPingbackSender == null) {
            synchronized (PingbackSender.class){
                if (mPingbackSender == null) {
                    mPingbackSender = new PingbackSender(context);
                }
            }
        }
        return mPingbackSender;
    }

    /**
     * 发送上报
     * @param eventId 事件ID
     */
    public void sendEventPingbackNow(String eventId, HashMap<String, String> param) {
        // A null eventId sends nothing; a null or empty map sends just the eventId.
        if (eventId == null) {
            return;
        }
        // Keys and values are appended without URL encoding, in HashMap iteration order, which is
        // unspecified. For example, "anrCrash" with {a=1} gives "eventId=anrCrash&a=1".
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("eventId=");
        contentBuilder.append(eventId);
        if (param != null && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                contentBuilder.append("&");
                contentBuilder.append(entry.getKey());
                contentBuilder.append("=");
                contentBuilder.append(entry.getValue());
            }
        }
        String content = contentBuilder.toString();
        // Event reports always use controller type 128, with the built string as content.
        Request request = Request.Builder.build(
                55, null, null, null, new PingbackController(
                        mContext, 128, content, null, null), null, false);
        request.setBackgroud(true);
        request.setSogouEncrypt(new SogouUrlEncrypt());
        BackgroundService.getInstance(mContext).postRequest(request);
    }

    /**
     * 发送上报
     *
     * @param pingbackType
     * @param content
     */
    public void sendPingbackNow(int pingbackType, String content) {
        // Unlike the event and byte[] forms, no URL encryptor is attached here.
        Request request = Request.Builder.build(
                55, null, null, null, new PingbackController(mContext,
                        pingbackType, content), null, false);
        request.setBackgroud(true);
        BackgroundService.getInstance(mContext).postRequest(request);
    }

    /**
     * 发送上报
     *
     * @param pingbackType
     * @param content
     * @param postData
     */
    public void sendPingbackNow(int pingbackType, String content, Map<String, String> postData) {
        // Same as the plain form, but the controller also gets the map as post data; no encryptor
        // is attached.
        Request request = Request.Builder.build(
                55, null, null, null, new PingbackController(mContext,
                        pingbackType, content, postData), null, false);
        request.setBackgroud(true);
        BackgroundService.getInstance(mContext).postRequest(request);
    }

    /**
     * 发送上报
     *
     * @param pingbackType
     * @param content
     * @param postData
     */
    public void sendPingbackNow(int pingbackType, String content, byte[] postData) {
        // Byte post data goes with the URL encryptor, like event reports.
        Request request = Request.Builder.build(
                55, null, null, null, new PingbackController(mContext,
                        pingbackType, content, postData), null, false);
        request.setBackgroud(true);
        request.setSogouEncrypt(new SogouUrlEncrypt());
        BackgroundService.getInstance(mContext).postRequest(request);
    }
}
