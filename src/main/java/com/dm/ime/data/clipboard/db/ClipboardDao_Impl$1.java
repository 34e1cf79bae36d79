/*
 * Writes one entity into either the clipboard or the phrase table by binding its fields to the
 * positional parameters of an INSERT OR ABORT statement, and keeps createQuery and bind in the
 * same column order for each kind. A caller such as ClipboardDao_Impl$7.insertEntry acquires a
 * statement, calls bind with an item of the class that matches kind, executes it and releases it.
 * An item of the other class fails its cast with a ClassCastException.
 */
package com.dm.ime.data.clipboard.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dm.ime.data.commonphrase.db.CommonPhraseEntry;

/**
 * Insertion adapter shared by two tables: kind 0 writes clipboard rows and any other value
 * writes phrase rows.
 */
public final class ClipboardDao_Impl$1 extends EntityInsertionAdapter {
    /**
     * Selects both the SQL text and the binding branch, so the two always agree on how many
     * parameters there are and in what order.
     */
    public final int kind;
    /**
     * Stored by the constructor but not read by either method here.
     */
    public final Object owner;

    /**
     * The RoomDatabase is handed to the superclass, which compiles createQuery against it when a
     * statement is acquired.
     */
    public ClipboardDao_Impl$1(Object owner, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        boolean deletedFlag;
        switch (this.kind) {
            case 0:
                ClipboardEntry clipboardEntry = (ClipboardEntry) item;
                // The id goes to parameter 1, which the query wraps in nullif(?, 0). An id of 0
                // becomes NULL so SQLite assigns a new rowid, while a nonzero id is inserted as
                // given, and a conflict on an existing id aborts the statement.
                supportSQLiteStatement.bindLong(1, clipboardEntry.getId());
                String clipText = clipboardEntry.getText();
                // A null string is bound with bindNull so the column receives SQL NULL rather than
                // failing the bind.
                if (clipText == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, clipText);
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The same
                // applies to deleted at parameter 6.
                supportSQLiteStatement.bindLong(3, clipboardEntry.getPinned() ? 1L : 0L);
                supportSQLiteStatement.bindLong(4, clipboardEntry.getTimestamp());
                String clipType = clipboardEntry.getType();
                if (clipType == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, clipType);
                }
                supportSQLiteStatement.bindLong(6, clipboardEntry.getDeleted() ? 1L : 0L);
                return;
            default:
                CommonPhraseEntry commonPhraseEntry = (CommonPhraseEntry) item;
                supportSQLiteStatement.bindLong(1, commonPhraseEntry.getId());
                String phraseText = commonPhraseEntry.getText();
                if (phraseText == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, phraseText);
                }
                String phraseCode = commonPhraseEntry.getCode();
                if (phraseCode == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, phraseCode);
                }
                // Priority is an int widened to long for parameter 4.
                supportSQLiteStatement.bindLong(4, commonPhraseEntry.getPriority());
                // deletedFlag only mirrors getDeleted(), and it is stored as 1 or 0 at parameter
                // 5.
                if (commonPhraseEntry.getDeleted()) {
                    deletedFlag = true;
                } else {
                    deletedFlag = false;
                }
                supportSQLiteStatement.bindLong(5, deletedFlag ? 1L : 0L);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The column order here fixes the bind indexes used in case 0: id 1, text 2,
                // pinned 3, timestamp 4, type 5, deleted 6.
                return "INSERT OR ABORT INTO `clipboard` (`id`,`text`,`pinned`,`timestamp`,`type`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                // The phrase columns map to indexes id 1, text 2, code 3, priority 4, deleted 5,
                // matching the default branch of bind.
                return "INSERT OR ABORT INTO `phrase` (`id`,`text`,`code`,`priority`,`deleted`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }
}
