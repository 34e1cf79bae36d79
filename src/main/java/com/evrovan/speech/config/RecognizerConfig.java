/*
 * Holds the settings for one speech recognition session as public fields, and derives the server
 * line, timeout, ASR type and engine and sub-type codes from a recognizer type and a mode. The
 * constructor stores the recognizer type and long-mode flag, then calls setMode. setMode branches
 * on recognizer type and, only for type 1, hands the mode to applyMode's lookup. RecognizerFactory
 * reads these fields to configure a SpeechEngine builder, so setMode must run after recognizerType
 * and longMode hold their final values.
 */
package com.evrovan.speech.config;

import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.utils.SpeechConfig;
import com.sohu.inputmethod.internet.Environment;

public class RecognizerConfig {
    /**
     * Default offline model location, built by appending the model file name to Environment's
     * offline voice package download directory; modelFilePath starts as this value.
     */
    public static final String defaultModelPath = Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH + "model_190814.awb";
    public int recognizerType;
    public int audioSource;
    /**
     * Session timeout in milliseconds; setMode overwrites it (60000, 120000 or 86400000) for
     * recognizer types 1 to 3 and leaves it alone for any other type.
     */
    public long timeoutMillis = 60000;
    public int mode;
    public boolean longMode;
    public SpeechConfig.ServerLine speechMode = SpeechConfig.ServerLine.Mainline;
    public boolean hasSubType = false;
    public int subType;
    public int engineType;
    public String modelFilePath = defaultModelPath;
    /**
     * 1 sends RecognizerFactory down its short-ASR path and 2 down its long-ASR path; setMode
     * resets it to 1 before choosing.
     */
    public int asrType;
    public int status = 0;
    public boolean cancelled = false;
    public boolean useVad = false;
    public boolean enableNoise = false;
    public boolean useAgc = false;
    public boolean useShortAsr = false;
    public boolean preprocessEnabled = false;
    public boolean enableEndpoint = true;
    public boolean useHighQuality = true;
    public boolean useStreaming = true;
    /**
     * Set only by the odd sub-type modes 21 to 33, each with its own non-zero engine code. It
     * makes the factory pass the VAD flag, and on the long path also the engine type, along with
     * the sub-type.
     */
    public boolean hasExtra = false;
    public DeviceInfo deviceInfo = null;
    public ImeInfo imeInfo = null;

    public RecognizerConfig(int recognizerType, int mode, boolean longMode) {
        boolean debugPlugin = Environment.DEBUG_PLUGIN;
        this.recognizerType = recognizerType;
        this.longMode = longMode;
        // longMode is assigned before this call because applyMode reads it to pick the server
        // line.
        setMode(mode);
    }

    private void applyMode(int mode) {
        // Only mode 1, or mode 0 outside long mode, counts as main. For example, mode 0 with
        // longMode true, or mode 5 in either case, gives Mainline_long_asr, 120000 ms and asrType
        // 2, while mode 1 gives Mainline, 60000 ms and asrType 1.
        boolean isMain = mode == 1 || (mode == 0 && !longMode);
        speechMode = isMain ? SpeechConfig.ServerLine.Mainline : SpeechConfig.ServerLine.Mainline_long_asr;
        timeoutMillis = isMain ? 60000 : 120000;
        asrType = isMain ? 1 : 2;
        // Maps each mode from 0 to 33 to an engine code. Modes 0 to 19 clear hasSubType, while
        // modes 20 to 33 set it together with a sub-type code. A mode outside 0 to 33 leaves
        // engineType, hasSubType and subType as they were.
        switch (mode) {
            case 0:
                hasSubType = false;
                engineType = 0;
                break;
            case 1:
                hasSubType = false;
                engineType = 1;
                break;
            case 2:
                hasSubType = false;
                engineType = 114;
                break;
            case 3:
                hasSubType = false;
                engineType = 113;
                break;
            case 4:
                hasSubType = false;
                engineType = 125;
                break;
            case 5:
                hasSubType = false;
                engineType = 115;
                break;
            case 6:
                hasSubType = false;
                engineType = 123;
                break;
            case 7:
                hasSubType = false;
                engineType = 116;
                break;
            case 8:
                hasSubType = false;
                engineType = 119;
                break;
            case 9:
                hasSubType = false;
                engineType = 124;
                break;
            case 10:
                hasSubType = false;
                engineType = 118;
                break;
            case 11:
                hasSubType = false;
                engineType = 2;
                break;
            case 12:
                hasSubType = false;
                engineType = 4;
                break;
            case 13:
                hasSubType = false;
                engineType = 3;
                break;
            case 14:
                hasSubType = false;
                engineType = 7;
                break;
            case 15:
                hasSubType = false;
                engineType = 13;
                break;
            case 16:
                hasSubType = false;
                engineType = 5;
                break;
            case 17:
                hasSubType = false;
                engineType = 8;
                break;
            case 18:
                hasSubType = false;
                engineType = 6;
                break;
            case 19:
                hasSubType = false;
                engineType = 9;
                break;
            case 20:
                // Even modes 20 to 32 pair engine code 0 with a sub-type and leave hasExtra
                // untouched. Like every mode above 1 they resolve to asrType 2, so the factory's
                // sub-type branch takes its long-ASR path for them.
                hasSubType = true;
                engineType = 0;
                subType = 1;
                break;
            case 21:
                hasSubType = true;
                hasExtra = true;
                engineType = 2;
                subType = 10;
                break;
            case 22:
                hasSubType = true;
                engineType = 0;
                subType = 2;
                break;
            case 23:
                hasSubType = true;
                hasExtra = true;
                engineType = 4;
                subType = 8;
                break;
            case 24:
                hasSubType = true;
                engineType = 0;
                subType = 3;
                break;
            case 25:
                hasSubType = true;
                hasExtra = true;
                engineType = 3;
                subType = 9;
                break;
            case 26:
                hasSubType = true;
                engineType = 0;
                subType = 13;
                break;
            case 27:
                hasSubType = true;
                hasExtra = true;
                engineType = 7;
                subType = 17;
                break;
            case 28:
                hasSubType = true;
                engineType = 0;
                subType = 11;
                break;
            case 29:
                hasSubType = true;
                hasExtra = true;
                engineType = 5;
                subType = 15;
                break;
            case 30:
                hasSubType = true;
                engineType = 0;
                subType = 14;
                break;
            case 31:
                hasSubType = true;
                hasExtra = true;
                engineType = 8;
                subType = 18;
                break;
            case 32:
                hasSubType = true;
                engineType = 0;
                subType = 12;
                break;
            case 33:
                hasSubType = true;
                hasExtra = true;
                engineType = 6;
                subType = 16;
                break;
        }
    }

    public void setUseAgc(boolean enabled) {
        useAgc = enabled;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setImeInfo(ImeInfo imeInfo) {
        this.imeInfo = imeInfo;
    }

    public void setPreprocessEnabled(boolean preprocessEnabled) {
        this.preprocessEnabled = preprocessEnabled;
    }

    public void setUseVad(boolean enabled) {
        useVad = enabled;
    }

    /**
     * Only stores the type; timeoutMillis and asrType stay as the previous setMode left them, so
     * call setMode again after changing it.
     */
    public void setRecognizerType(int recognizerType) {
        this.recognizerType = recognizerType;
    }

    /**
     * Recomputes the mode-dependent fields from the current recognizerType and longMode; the mode
     * value itself is only looked up for type 1.
     */
    public void setMode(int mode) {
        this.mode = mode;
        asrType = 1;
        if (recognizerType == 3)
            timeoutMillis = 60000;
        else if (recognizerType == 2) {
            // 86400000 ms is 24 hours (24 × 3600 × 1000); type 2 uses the long ASR type only when
            // longMode is set.
            timeoutMillis = 86400000;
            if (longMode)
                asrType = 2;
        } else if (recognizerType == 1)
            applyMode(mode);
    }
}
