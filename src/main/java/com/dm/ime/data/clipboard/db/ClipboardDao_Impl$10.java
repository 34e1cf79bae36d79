package com.dm.ime.data.clipboard.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClipboardDao_Impl$10 implements Callable {
    public final ClipboardDao_Impl dao;
    public final long timestamp;
    public final int id;

    public ClipboardDao_Impl$10(ClipboardDao_Impl dao, long timestamp, int id) {
        this.dao = dao;
        this.timestamp = timestamp;
        this.id = id;
    }

    /**
     * Writes a new timestamp for one clipboard row. Parameter 1 is the timestamp and 2 the id, so
     * the statement held in __preparedStmtOfUpdateTime must take them in that order.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.__preparedStmtOfUpdateTime;
        SupportSQLiteStatement acquire = statement.acquire();
        acquire.bindLong(1, this.timestamp);
        acquire.bindLong(2, this.id);
        RoomDatabase roomDatabase = this.dao.__db;
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            statement.release(acquire);
        }
    }
}
