/*
 * Reads metadata from local .scel dictionary files through the native IME engine, lists the .scel
 * files in the hot cell dictionary folder, builds query strings for the server and installs a
 * downloaded dictionary after checking its MD5. getCellRawInfo fills a reused char buffer from
 * IMEInterface.getScelInfo and turns it into a string. getParsedInfo splits that string into
 * length-prefixed segments, and getCellCHName and getCellInfo pick fields from those segments. The
 * single instance, obtained through getInstance, holds the Context and the buffer that every call
 * shares.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.util.Log;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.FilePathUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LBSDictUtil {

    /**
     * Caps the raw info read from a dictionary at 2600 chars; any text past that is cut off.
     */
    private static final int INFO_BUFFER_LENGTH = 2600;
    private static final String TAG = "LBSDictUtil";
    private static final boolean DEBUG = false;
    
    public class CellInfo {
        public String cellName;
        public int cellItemNum;
        public String dictExample;
    }

    /**
     * Allocated on the first getCellRawInfo call and reused by every later call on the singleton.
     */
    private char[] mCellInfoBuffer = null;
    private Context mContext;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile LBSDictUtil mLbsDictUtil;

    /**
     * 获取scel的解析信息
     * 
     * @param source 本地scel词库的路径
     * @param res 用来填充容量值
     * @return scel的解析信息
     */
    private String getCellRawInfo(String source, int[] res) {
        LOGD("[[getCellInfo]] source = " + source);

        byte[] pathByte = FilePathUtils.properPath(source);
        if (mCellInfoBuffer == null) {
            mCellInfoBuffer = new char[INFO_BUFFER_LENGTH];
        }
        // 清空buffer
        for (int i = 0; i < INFO_BUFFER_LENGTH; i++) {
            mCellInfoBuffer[i] = 0;
        }

        // The engine's return value is stored in res[0], which getCellInfo later exposes as
        // cellItemNum.
        res[0] = IMEInterface.getInstance(mContext).getScelInfo(pathByte, mCellInfoBuffer);
        StringBuilder sb = new StringBuilder();
        LOGD(" total size = " + res[0]);

        // Copies chars up to the first zero or to the end of the buffer, so the returned string
        // never contains a zero char.
        for (int i = 0; i < INFO_BUFFER_LENGTH; i++) {
            if (mCellInfoBuffer[i] == 0) {
                break;
            }
            sb.append(mCellInfoBuffer[i]);
        }

        LOGD("[[getCellInfo]] info = " + sb.toString());
        return sb.toString();
    }

    private LBSDictUtil(Context context) {
        mContext = context;
    }

    /**
     * The Context from the first call is kept for the life of the process; contexts passed to
     * later calls are ignored.
     */
    public static LBSDictUtil getInstance(Context context) {
        if (mLbsDictUtil == null) {
            synchronized (LBSDictUtil.class) {
                if (mLbsDictUtil == null) {
                    mLbsDictUtil = new LBSDictUtil(context);
                }
            }
        }
        return mLbsDictUtil;
    }

    /**
     * 根据getCellInfo的结果，解析返回解析结果
     * 
     * @param info getCellInfo的结果
     */
    private ArrayList<String> getParsedInfo(String info) {
        LOGD("[[getParsedInfo]] " + info);

        ArrayList<String> result = new ArrayList<String>();

        if (info != null && info.length() > 0) {
            StringBuilder sb = new StringBuilder(info);

            int length = sb.length();
            int i = 0;
            while (i < length) {
                // 每段以其长度字符开头
                if (sb.charAt(i) != 0) {
                    result.add(sb.substring(i + 1, Math.min(length, i + 1 + sb.charAt(i))));
                    i += sb.charAt(i) + 1;
                }
            }
        }

        return result;
    }

    public String getCellCHName(String source) {
        String info = getCellRawInfo(source, new int[1]);
        ArrayList<String> result = getParsedInfo(info);
        String cellCHName = null;
        if (result.size() > 0) {
            // The chained assignment stores the first segment in a throwaway CellInfo and returns
            // it. The result is null when there are no segments.
            cellCHName = new CellInfo().cellName = result.get(0);
        }
        return cellCHName;
    }
    
    /**
     * Returns null when no segments are parsed. Otherwise the first segment gives the name and the
     * engine's count gives the item number.
     */
    public CellInfo getCellInfo(String source) {
        int[] res = new int[1];
        String info = getCellRawInfo(source, res);
        ArrayList<String> result = getParsedInfo(info);
        CellInfo cellInfo = null;
        if (result.size() > 0) {
            cellInfo = new CellInfo();
            cellInfo.cellName = result.get(0);
            cellInfo.cellItemNum = res[0];
            if (result.size() > 3) {
                // The fourth segment is used as the example text, with carriage returns removed.
                // It stays null when there are fewer than four segments.
                cellInfo.dictExample = result.get(3).replaceAll("\r", "");
            }
        }
        return cellInfo;
    }
    
    /**
     * 返回本地已下载的LBS词库的名称
     * 
     * @return 本地已下载的LBS词库的名称，以";"间隔
     */
    public String getInstalldLBSDicts() {
        final StringBuilder sBuilder = new StringBuilder();
        File file = new File(Environment.HOT_CELL_DICT_PATH);
        if (!file.exists()) {
            return null;
        }
        // The filter collects names as a side effect and always returns false, so the array from
        // list is empty and ignored. Names are joined with a trailing ";" after each one, e.g.
        // "a.scel;b.scel;", and files starting with hotcell_dict are skipped.
        file.list(new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                if (filename != null && filename.endsWith(".scel")
                        && !filename.startsWith("hotcell_dict")) {
                    sBuilder.append(filename).append(";");
                }
                return false;
            }
        });

        if (sBuilder.length() < 1) {
            return null;
        }
        return sBuilder.toString();
    }

    public String getLBSDictNeedInfo(boolean includeCellId) {
        // Builds "a=<cell id>&b=<dict names>&c=<last location and notify times>&". The cell id
        // part is empty when includeCellId is false. When getInstalldLBSDicts returns null,
        // StringBuilder appends the text "null" for b.
        StringBuilder sBuilder = new StringBuilder("a=");
        String neighboringCellId = "";
        if (includeCellId) {
            neighboringCellId = SettingManager.getInstance(mContext).getNeighboringCellId();
        }
        String dictNames = getInstalldLBSDicts();
        String lastLocationAndNotifyTimes = SettingManager.getInstance(mContext).getLastLocationAndNotifyTimes();
        String return_b = sBuilder.append(neighboringCellId).append("&b=").append(dictNames).append("&c=").append(lastLocationAndNotifyTimes).append("&").toString();
        if (DEBUG) {
            LOGD(return_b);
        }
        return return_b;
    }
    
    public String getNewLBSDictNeedInfo(boolean includeCellId, String previousLocSwitch) {
        // Builds "lbsa=<cell id>&lbsb=<names>&lbsc=<switch>&lbsd=<ip>" with no trailing "&". Both
        // the cell id and the IP are empty unless includeCellId is true.
        StringBuilder sBuilder = new StringBuilder("lbsa=");
        String oldVersionLBSNames = DictUtil.getLBSListCoverOldVersion(mContext);
        String neighboringCellId = "";
        String deviceIp = "";

        if (includeCellId) {
            neighboringCellId = SettingManager.getInstance(mContext).getNeighboringCellId();
            deviceIp = SettingManager.getInstance(mContext).getDeviceIp();
        }
        String return_b = sBuilder.append(neighboringCellId).append("&lbsb=").append(oldVersionLBSNames).append("&lbsc=")
                .append(previousLocSwitch).append("&lbsd=").append(deviceIp).toString();
        if (DEBUG) {
            LOGD(return_b);
        }
        return return_b;
    }

    /**
     * 安装新的词库文件到词库文件路径下
     * 
     * @param fileMD5 词库文件的md5
     * @param source 词库文件原的路径
     * @return 始终返回0
     */
    public int installLBSDict(String fileMD5, String source) {
        LOGD("==installLBSDict=");
        LOGD("====mFileMD5=" + fileMD5);
        final File scelFile = new File(source);
        int state = 0;
        // A null MD5 returns 0 without hashing or touching the file.
        if (fileMD5 == null) {
            return state;
        }
        String fileMMD5 = null;
        try {
            fileMMD5 = CoreString.getMD5(scelFile);
            LOGD("====path=" + source);
            LOGD("======fileMD5=" + fileMD5 + ",  equa=" + fileMD5.equals(fileMMD5));
            // The install job is pushed only when the file's digest equals the expected MD5. On a
            // mismatch the file is left in place and 0 is returned.
            if (fileMD5.equals(fileMMD5)) {
                IMEInterface.ReplySheet replySheet = new IMEInterface.ReplySheet() {
                    @Override
                    public void onWorkFinishCallBack(int msg_type, byte[] data, Context context) {
                        LOGD("==dictmanager=installDict.onWorkFinishCallBack=");
                        boolean succ = false;
                        switch (msg_type) {
                            case 1: {
                                succ = true;
                                break;
                            }
                            default:
                                break;
                        }
                        if (!succ) {
                            scelFile.delete();
                        }
                    }
                };
                Job j = new Job(2, replySheet, null);
                IMEInterface.getInstance(mContext).pushACoreJob(j);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return state;
    }
    
    /**
     * DEBUG is a false constant, so nothing is logged, but callers still build their message
     * strings.
     */
    private void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }   
    }
}
