package com.dm.ime.data.clipboard.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClipboardDao_Impl$9 implements Callable {
    public final ClipboardDao_Impl dao;
    public final String text;
    public final int id;

    public ClipboardDao_Impl$9(ClipboardDao_Impl dao, String text, int id) {
        this.dao = dao;
        this.text = text;
        this.id = id;
    }

    /**
     * Replaces the text of one clipboard row, storing null text as SQL NULL. Parameter 1 is the
     * text and 2 the id, so the statement held in __preparedStmtOfUpdateText must take them in that order.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.__preparedStmtOfUpdateText;
        SupportSQLiteStatement acquire = statement.acquire();
        String text = this.text;
        if (text == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, text);
        }
        acquire.bindLong(2, this.id);
        RoomDatabase roomDatabase = this.dao.__db;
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
