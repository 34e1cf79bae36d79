/*
 * Keeps a single append-mode file of raw user-word records in the app's files directory and feeds
 * its contents, plus those of an older record file, to the input engine. getInstance lazily builds
 * the one shared instance, whose constructor creates the file if needed and opens an output stream
 * to it. releaseInstance closes that stream, deletes the file and clears the instance, so the next
 * getInstance starts over. deleteAllWord empties the file by deleting and recreating it, while
 * learnAllWord reads records in fixed-size chunks, passes each to the engine and saves the user
 * dictionary once if anything was learned.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TmpUserDict {

    private static final String TAG = "TmpUserDict";

    /**
     * Size in bytes of one record; learnAllWord reads both files in chunks of this length into
     * mWordData.
     */
    public static final int TMPUserWordSize = 816;
    private static final int CAPACITY_TMP_USER_DICT = 2000000;		// 临时用户词典上限：2M

    private String mTmpUserDictFilePath;
    private File mTmpUserDictFile;
    private FileOutputStream mFileOutputStream;
    private Context mContext;
    private byte[] mWordData;

    private static TmpUserDict sTmpUserDict;

    /**
     * Removes the file named usrdict under Environment.FILES_DIR; it does not touch the usrdict3
     * file this class manages.
     */
    public static void deleteOldTmpUsrDictFile() {
        File oldFile = new File(Environment.FILES_DIR + "/usrdict");
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }

    private TmpUserDict(Context c) {
        mContext = c;
        mTmpUserDictFilePath = mContext.getFilesDir() + "/usrdict3";
        mTmpUserDictFile = new File(mTmpUserDictFilePath);
        mWordData = new byte[TMPUserWordSize];
        // Creation or open failures are only printed and leave the stream null; later methods
        // check for null before closing it.
        if (!mTmpUserDictFile.exists()) {
            try {
                mTmpUserDictFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            mFileOutputStream = new FileOutputStream(mTmpUserDictFile, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public synchronized static TmpUserDict getInstance(Context context) {
        if (sTmpUserDict == null) {
            sTmpUserDict = new TmpUserDict(context);
        }
        return sTmpUserDict;
    }

    private void release() {
        mContext = null;
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpUserDictFile != null) {
            mTmpUserDictFile.delete();
        }
        mTmpUserDictFile = null;
        mWordData = null;
    }

    public synchronized static void releaseInstance() {
        if (sTmpUserDict != null) {
            sTmpUserDict.release();
        }
        sTmpUserDict = null;
    }

    public void writePinyinWord(byte[] wordData) {
    }

    /**
     * Returns false if closing, deleting or recreating fails, but a new file and stream are still
     * attempted, so the instance can keep appending afterwards.
     */
    public boolean deleteAllWord() {
        boolean result = true;
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        if (mTmpUserDictFile != null) {
            result &= mTmpUserDictFile.delete();
        }

        mTmpUserDictFile = new File(mTmpUserDictFilePath);

        try {
            mTmpUserDictFile.createNewFile();	// 创建新的临时用户词典
            mFileOutputStream = new FileOutputStream(mTmpUserDictFile, true);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public void learnAllWord() {

        boolean hasOldVersionWord = false;
        boolean hasBaseFormatWord = false;

        File oldVersionFile = new File(mContext.getFilesDir() + "/usrdict2");	// 旧版临时用户词典
        FileInputStream fileInputStream = null;
        // Records from the older file are learned once, and the file is deleted in finally even if
        // reading failed partway.
        if (oldVersionFile.exists()) {
            try {
                fileInputStream = new FileInputStream(oldVersionFile);

                while (fileInputStream.read(mWordData) != -1) {
                    IMEInterface.getInstance(mContext).learnOldVersionWord(mWordData);
                    hasOldVersionWord = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                hasOldVersionWord = false;
            } finally {
                StreamUtil.closeStream(fileInputStream);
                oldVersionFile.delete();
            }
        }

        if (mTmpUserDictFile != null && mTmpUserDictFile.exists()) {
            try {
                fileInputStream = new FileInputStream(mTmpUserDictFile);

                while (fileInputStream.read(mWordData) != -1) {
                    IMEInterface.getInstance(mContext).learnBaseFormatWord(mWordData);
                    hasBaseFormatWord = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A read failure here clears both flags, so no save happens even when the older
                // file was read.
                hasOldVersionWord = false;
                hasBaseFormatWord = false;
            } finally {
                StreamUtil.closeStream(fileInputStream);
            }
        }

        // The dictionary is saved at most once per call, after both files have been processed.
        if (hasOldVersionWord || hasBaseFormatWord) {
            IMEInterface.getInstance(mContext).SaveUserDict("TmpUserDict:learnAllWord", false);
        }

    }

}
