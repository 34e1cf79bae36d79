package com.dm.ime.data.clipboard.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClipboardDao_Impl$9 implements Callable {
    public final ClipboardDao_Impl this$0;
    public final String val$text;
    public final int val$id;

    public ClipboardDao_Impl$9(ClipboardDao_Impl dao, String text, int id) {
        this.this$0 = dao;
        this.val$text = text;
        this.val$id = id;
    }

    /**
     * Replaces the text of one clipboard row, storing null text as SQL NULL. Parameter 1 is the
     * text and 2 the id, so the statement held in __preparedStmtOfUpdateText must take them in that order.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        ClipboardDao_Impl dao = this.this$0;
        SharedSQLiteStatement statement = dao.__preparedStmtOfUpdateText;
        SupportSQLiteStatement acquire = statement.acquire();
        String text = this.val$text;
        if (text == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, text);
        }
        acquire.bindLong(2, this.val$id);
        RoomDatabase roomDatabase = dao.__db;
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends before the statement is handed back, and both happen even when
            // the update throws. Nothing is committed unless setTransactionSuccessful ran.
            roomDatabase.endTransaction();
            statement.release(acquire);
        }
    }
}
