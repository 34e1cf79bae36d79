/*
 * Defines the SQLite file and schema for the speech log. On first open it creates one log table
 * with four text columns that match the insert used by LogDatabase.
 */
package com.evrovan.speech.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

    public class LogDbHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = "sogou_speech.db";
        /**
         * SQLiteOpenHelper compares this with the version stored in the file on open to decide
         * whether onCreate or onUpgrade runs.
         */
        private static final int VERSION = 1;

        public LogDbHelper(Context context) {
            super(context, DB_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLite does not enforce varchar lengths, so longer text is stored as given.
            db.execSQL("create table log (level varchar(10),tag varchar(100),msg varchar(200),inserttime varchar(30))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }
