/*
 * Downloads a cell dictionary file as the work step of a network Request and installs it when the
 * download succeeds. onWork calls downloadFile, which resumes into an existing .temp file under
 * HOT_CELL_DICT_PATH and maps the transfer result to 24, 0 or 25; only 24 leads to
 * installCellDict. Installation checks the MD5, renames the temp file, lists the .scel and .patch
 * files in the directory and, if it finds any, pushes a core job to IMEInterface. The other
 * interface callbacks have empty bodies or return fixed values.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.util.Log;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CellDictDownloadController implements Request.WorkProcessInterface{
    private static final String TAG = "CellDictDownloadController";
    private static final boolean DEBUG = false;
    private static final int DEFAULT_OFFSET_SIZE = 500*1024;//500k

    private Context mContext;
    /**
     * Built from the original fileType, so a ".xdelta" download goes to hotcell_dict.xdelta.temp
     * and is installed as hotcell_dict.patch.
     */
    private String mLocalPath = "";//下载完成后本地的全路径名
    private String mDownloadURL;
    private String mFileName;
    private String mFileMD5;
    /**
     * Extension of the installed file; the constructor replaces ".xdelta" with ".patch" only after
     * mLocalPath was built.
     */
    private String mFileType;
    private InternetConnection mIC;
    private List<String> mBuildCellList;

    private int mMaxCellBinSize;
    private int mBuildBufferSize;

    public CellDictDownloadController(Context context, String downloadUrl, String md5, String fileName, String fileType) {
        mContext = context;
        mDownloadURL = downloadUrl;
        mFileMD5 = md5;
        mFileName = fileName;
        mFileType = fileType;
        mIC = new InternetConnection(context, Environment.MESSAGE_FILE_PATH);
        mLocalPath = Environment.HOT_CELL_DICT_PATH + "hotcell_dict" + mFileType;

        mBuildCellList = new ArrayList<String>();

        // Creates the directory up front so the temp file and the rename target both have an
        // existing parent.
        File file = new File(Environment.HOT_CELL_DICT_PATH);
        if (!file.exists()){
            file.mkdirs();
        }
        if(mFileType != null && mFileType.equals(".xdelta")){
            mFileType = ".patch";//xdelta文件安装时按patch保存
        }
    }

    @Override
    public void onPrepare(HttpURLConnection conn, Request request) {

    }

    @Override
    public void onWork(HttpURLConnection conn, Request request) {
        LOGD("========onWork==========");
        // Installs only on 24. With 0 or 25 any temp file stays, and the next downloadFile resumes
        // from it.
        int result = downloadFile(request);
        LOGD("=================result="+result);
        if(result == 24) {
            installCellDict();
        }
    }

    @Override
    public void onCancel(HttpURLConnection conn, Request request) {

    }

    @Override
    public void onSwitchToBackground(Request request) {

    }

    @Override
    public void onSwitchToForeground(Request request) {

    }

    @Override
    public void setForegroundWindowListener(ForegroundWindowListener l) {

    }

    @Override
    public boolean isOK() {
        return false;
    }

    @Override
    public void onError(HttpURLConnection conn, Request request) {

    }

    public void onDownloadError(String url, int fileSize, int downloadSize, int errorCode) {

        File file = new File(Environment.HOT_CELL_DICT_PATH + "hotcell_dict");
        file.delete();
    }

    @Override
    public void onFinish(HttpURLConnection conn, Request request) {

    }

    @Override
    public String getResultString() {
        return null;
    }

    /**
     * If a temp file exists, the break-transfer flag is turned on with the bytes already on disk
     * as the start offset, so a 300 KB temp makes the transfer continue at that offset. If reading
     * it fails, the flag is turned off and the download runs without resume.
     */
    private int downloadFile(Request request) {

        LOGD("更新扩展词库中...");
        LOGD("mDownloadURL="+mDownloadURL);
        //check the temp file
        File fi = new File(mLocalPath+".temp");
        if(fi.exists()) {
            mIC.setBreakTransferFlag(true);

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(fi);
                // For a FileInputStream just opened on a regular file, available reports the bytes
                // left to read, here the temp file's length.
                mIC.setBreakTransferStartOffset(fis.available());

            } catch (Exception e) {
                mIC.setBreakTransferFlag(false);
            } finally {
                StreamUtil.closeStream(fis);
            }
        }

        int result = mIC.breakDownloadFile(mDownloadURL,
                mLocalPath + ".temp",
                request);

        // 24: download succeeded, 0: no error, 25: download failed
        if (result == 24) {
            LOGD("DOWNLOAD_FILE_SUCCESS");

        } else if (result == 0){
            return 0;
        } else {
            // Any result other than 24 or 0 is collapsed to 25, so callers see only these three
            // values.
            return 25;
        }
        return result;
    }

    /**
     * Each step aborts on failure: the temp file must exist and its MD5 must equal mFileMD5. A
     * null expected MD5 counts as a mismatch and deletes the temp file. Then come the rename, the
     * directory scan and, if anything is found, the build job.
     */
    public void installCellDict(){
        File cellDictFile = new File(mLocalPath+".temp");
        boolean isExist = cellDictFile.exists();
        if(!isExist) {
            return;
        }
        ///////////校验md5//////////
        try {
            String cellDictMD5 = CoreString.getMD5(cellDictFile);
            LOGD("=====mFileMD5=" + mFileMD5 + ",  cellDictMD5=" + cellDictMD5);
            if (mFileMD5 != null && mFileMD5.equals(cellDictMD5)) {
                String dstFile = Environment.HOT_CELL_DICT_PATH + "hotcell_dict" + mFileType;

                // A failed rename returns early and leaves the verified temp file in place.
                boolean renameResult = FileOperator.renameFile(mLocalPath+".temp", dstFile);
                LOGD("renameFile="+renameResult);
                if(!renameResult){
                    return;
                }
                mBuildCellList.clear();
                //校验文件
                mBuildCellList = checkCellDictList(dstFile);

                if(mBuildCellList != null && mBuildCellList.size() > 0) {
                    LOGD("mBuildCellList.size=" + mBuildCellList.size());
                    //push a core job that builds the cell dictionaries
                    IMEInterface.ReplySheet replySheet = new IMEInterface.ReplySheet() {
                        public void onWorkFinishCallBack(int returnCode, byte[] byteReplyDatas, Context ownerContext) {
                            if (returnCode == 1) {
                                // reply bytes are read but not used
                                byte byte3 = byteReplyDatas[3];
                                byte byte2 = byteReplyDatas[2];
                                byte byte1 = byteReplyDatas[1];
                                byte byte0 = byteReplyDatas[0];
                            }
                        }
                    };

                    // The job carries the callback above and no extra data. installCellDict
                    // returns right after handing it to IMEInterface, without waiting for the
                    // reply.
                    Job job = new Job(2, replySheet, null);
                    IMEInterface ime = IMEInterface.getInstance(mContext);
                    ime.pushACoreJob(job);
                } else {
                    if(dstFile != null && dstFile.endsWith(".patch")) {
                        cellDictFile.delete();
                    }
                }

            } else {
                cellDictFile.delete();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the directory is missing; otherwise it returns the full paths of all .scel
     * and .patch files in it, which may be none.
     */
    private List<String> checkCellDictList(String path) {

        final List<String> buildList = new ArrayList<String>();
        File file = new File(Environment.HOT_CELL_DICT_PATH);
        if (!file.exists()){
            return null;
        }
        // The filter serves only to visit each name: it collects matches into buildList and
        // returns false, so the array from list is empty and is discarded.
        file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String s) {
                if(s != null && (s.endsWith(".scel") || s.endsWith(".patch"))) {
                    buildList.add(Environment.HOT_CELL_DICT_PATH + s);
                }
                return false;
            }
        });
        return buildList;
    }

    /**
     * Logs only when DEBUG is true; callers still build the message string.
     */
    private void LOGD(String msg){
        if(DEBUG){
            Log.d(TAG, msg);
        }
    }
}
