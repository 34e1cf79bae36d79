/*
 * Seeds a newly created phrase table with five default phrases, setting only the text column of
 * each row.
 */
package com.dm.ime.data.commonphrase

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseInit {

    fun onCreate(db: SupportSQLiteDatabase) {
        // One ContentValues is reused for every row, and clear() empties it before each put.
        ContentValues().apply {
            arrayOf(
                "我现在在忙，稍后联系你。",
                "手机没电了，我稍后联系你。",
                "稍等一下，我马上就到。",
                "事情已经办妥，请放心。",
                "好的，非常感谢您。"
            ).forEach { phrase ->
                clear()
                put("text", phrase)
                db.insert("phrase", SQLiteDatabase.CONFLICT_NONE, this)
            }
        }
    }

}
