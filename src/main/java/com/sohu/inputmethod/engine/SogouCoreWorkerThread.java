/*
 * A single background thread with its own Looper runs the jobs. doJob queues a job and returns at
 * once; runJob later builds cell dictionaries or the extension dictionary through IMEInterface and
 * passes the code and output buffer to the job's ReplySheet. Jobs run in the order they were
 * posted. clearContext stops intake: after it, doJob returns false and the looper quits.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.sohu.inputmethod.internet.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs core jobs (Job) one after another on its own thread and answers each through the job's
 * ReplySheet with Job.REPLY_CODE_JOB_SUCCESS or Job.REPLY_CODE_JOB_FAILED (a cell build answers
 * with the engine's result, -1 on failure).
 */
public class SogouCoreWorkerThread extends HandlerThread {
    private static final int MAX_OUTPUT_LENGTH = 4096;

    private Context mContext;
    private final Handler mHandler;

    public SogouCoreWorkerThread(Context context) {
        super("SogouCoreWorker");
        mContext = context;
        // The thread must be started before getLooper, which waits until the looper exists; the
        // Handler then posts onto this thread.
        start();
        mHandler = new Handler(getLooper());
    }

    /** False when this worker no longer takes jobs (cleared, or its thread ended). */
    public boolean doJob(final Job job) {
        if (mContext == null || !isAlive() || job == null) {
            return false;
        }
        job.jobSummit = true;
        // post returns false once the looper has quit.
        return mHandler.post(new Runnable() {
            @Override
            public void run() {
                runJob(job);
            }
        });
    }

    public void clearContext() {
        // Nulling the context first makes every later doJob return false at its first check;
        // quitSafely then ends the thread after the messages already due.
        mContext = null;
        quitSafely();
    }

    private void runJob(Job job) {
        IMEInterface ime = IMEInterface.getInstance(mContext);
        // Each job gets a fresh 4096-byte buffer for the engine to write into; a job of unknown
        // kind replies with it all zeros.
        byte[] out = new byte[MAX_OUTPUT_LENGTH];
        int code;
        switch (job.job) {
            case Job.JOB_BUILD_CELL_DICT:
            case Job.JOB_BUILD_STORAGE_CELL_DICT: {
                List<String> paths = new ArrayList<String>();
                if (job.resources != null) {
                    for (String name : job.resources) {
                        // Storage builds and absolute names are used as given. Other names go
                        // under CELL_DICT_PATH with ".scel" added if absent, so "abc" and
                        // "abc.scel" both become CELL_DICT_PATH + "abc.scel".
                        paths.add(job.job == Job.JOB_BUILD_STORAGE_CELL_DICT || name.startsWith("/")
                                ? name : Environment.CELL_DICT_PATH + name + (name.endsWith(".scel") ? "" : ".scel"));
                    }
                }
                // The engine's return value is passed through as the reply code, unlike the other
                // job kinds.
                code = ime.buildCellDict(toBytes(paths), paths.size(), out, false);
                break;
            }
            case Job.JOB_BUILD_EXT_DICT: {
                List<String> paths = new ArrayList<String>();
                // listFiles gives null when the directory is missing or unreadable, and the build
                // then runs with zero paths.
                File[] files = new File(Environment.HOT_CELL_DICT_PATH).listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.getName().endsWith(".scel") || f.getName().endsWith(".patch")) {
                            paths.add(f.getPath());
                        }
                    }
                }
                // Any non-negative engine result counts as success.
                code = ime.buildExtCellDict(toBytes(paths), paths.size(), out) >= 0
                        ? Job.REPLY_CODE_JOB_SUCCESS : Job.REPLY_CODE_JOB_FAILED;
                break;
            }
            default:
                code = Job.REPLY_CODE_JOB_FAILED;
                break;
        }
        if (job.replySheet != null) {
            // The reply runs on this worker thread, not on the thread that called doJob.
            job.replySheet.onWorkFinishCallBack(code, out, mContext);
        }
    }

    /**
     * Each path becomes its bytes in the platform default charset, one array per path, in list
     * order.
     */
    private static byte[][] toBytes(List<String> paths) {
        byte[][] bytes = new byte[paths.size()][];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = paths.get(i).getBytes();
        }
        return bytes;
    }
}
