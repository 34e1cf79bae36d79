/*
 * Holds process-wide mutable settings: a test-server switch, a logging flag, the speech directory
 * path and the server lines. Each ServerLine carries an id and two endpoints, and getUrl reads
 * useTestServer at call time to pick one, so flipping the flag affects later calls.
 */
package com.evrovan.speech.utils;

import android.os.Environment;

public class SpeechConfig {

    // test 开关：为 true 时使用测试服务器地址
    public static boolean useTestServer = false;

    public static boolean enableLogging = false;
    /**
     * Computed once when the class loads, from the external storage directory.
     */
    public static String speechDirectory = Environment.getExternalStorageDirectory() + "/example/speech/";

    public enum ServerLine {

        Mainline(0),

        Zhuyinline(1),

        Mainline_long_asr(2);

        int lineId;
        String testUrl;
        String onlineUrl;

        ServerLine(int i) {
            // Each constant passes its own 0, 1 or 2, so each one matches a case; any other value
            // would leave the URLs null and the id 0.
            switch (i) {
                case 0:
                    this.lineId = 1059;
                    this.testUrl = "http://online.speech.example/index.cgi";
                    this.onlineUrl = "http://speech.example/index.cgi";
                    break;
                case 1:
                    this.lineId = 1030;
                    this.testUrl = "http://test.speech.example/index.twcgi";
                    this.onlineUrl = "http://talk.speech.example/index.cgi";
                    break;
                case 2:
                    lineId = 1023;
                    testUrl = "http://test.speech.example/index.lt";
                    onlineUrl = "http://ltalk.speech.example/index.lt";
                    break;
            }
        }

        public int getLineId() {
            return lineId;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public String getTestUrl(){
            return testUrl;
        }

        public String getUrl () {
            return useTestServer? getTestUrl(): getOnlineUrl();
        }
    }

}
