/*
 * Lazily creates one process-wide instance that opens a writable SQLite database through
 * LogDbHelper, keeps it open, and writes batches of SpeechLog rows into the log table. close and
 * insertLogs are both synchronized on the instance, so a batch insert and a close cannot
 * interleave.
 */
package com.evrovan.speech.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.speech.entity.SpeechLog;

import java.util.List;

public class LogDatabase{

    private static LogDatabase instance;
    private LogDbHelper dbHelper;
    private SQLiteDatabase database;

    private LogDatabase(Context context) {
        dbHelper = new LogDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Only the Context from the first call is used; later calls return the existing instance and
     * ignore their argument. The second null check inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static LogDatabase getInstance(Context context){
        if(instance == null) {
            synchronized (LogDatabase.class) {
                if(instance == null) {
                    instance = new LogDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * The instance stays in place after closing, so later inserts find the database closed and
     * skip their rows.
     */
    public synchronized void close() {
        if (dbHelper != null) {
            database.close();
        }
    }

    /**
     * Returns false for a null or empty list and skips null entries. A row that throws marks the
     * batch failed, but the loop continues. For example, with three logs where the second fails,
     * the first and third are inserted and the result is false. Rows skipped because the database
     * is closed leave the result true.
     */
    public synchronized boolean insertLogs(List<SpeechLog> logList) {
        boolean success = false;
        if (logList != null && logList.size() > 0) {
            success = true;
            for (SpeechLog log : logList) {
                if (log == null) {
                    continue;
                }
                try {
                    if (database != null && database.isOpen()) {
                        // The value order follows the placeholders and the four columns created in
                        // LogDbHelper.onCreate.
                        database.execSQL("insert into log (level,tag,msg,inserttime) values (?,?,?,?)", new Object[]{log.getLevel(), log.getTag(), log.getLog(), log.getInsertTime()});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            }
        }
        return success;
    }
}
