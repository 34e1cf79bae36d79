/*
 * Performs one write against the clipboard or phrase table inside a transaction, to be run by
 * whatever executes the Callable. call sends kinds 0 and 3 or more to insertEntry and kinds 1 and
 * 2 to markDeleted. Each helper casts owner to ClipboardDao_Impl or CommonPhraseDao_Impl according
 * to kind, so owner and argument must match the kind or a ClassCastException follows. Each
 * transaction ends in a finally block, so if anything throws first, setTransactionSuccessful is
 * skipped and the write is rolled back.
 */
package com.dm.ime.data.clipboard.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dm.ime.data.commonphrase.db.CommonPhraseDao_Impl;
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Kind 0 inserts a clipboard entry, 1 flags clipboard ids, 2 flags phrase ids, and 3 and
 * others insert a phrase. argument holds the entry or the int[] of ids to match.
 */
public final class ClipboardDao_Impl$7 implements Callable {
    public final int kind;
    public final Object owner;
    /**
     * Holds a ClipboardEntry for kind 0, a CommonPhraseEntry for kind 3 and up, or an int[] of ids
     * for kinds 1 and 2.
     */
    public final Object argument;

    public ClipboardDao_Impl$7(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    // Marks the rows with the given ids as deleted, in one transaction
    public final Unit markDeleted() {
        // Case 1 updates the clipboard table through ClipboardDao_Impl, and the default branch,
        // reached by kind 2, updates the phrase table through CommonPhraseDao_Impl.
        switch (this.kind) {
            case 1: {
                ClipboardDao_Impl dao = (ClipboardDao_Impl) this.owner;
                StringBuilder builder = new StringBuilder("UPDATE clipboard SET deleted=1 WHERE id in (");
                int[] ids = (int[]) this.argument;
                int length = ids.length;
                // The loop adds one placeholder per id, separated by commas. For example, ids {3,
                // 8, 11} produce "UPDATE clipboard SET deleted=1 WHERE id in (?,?,?)".
                for (int i = 0; i < length; i++) {
                    builder.append("?");
                    if (i < length - 1) {
                        builder.append(",");
                    }
                }
                String sql = builder.append(")").toString();
                SupportSQLiteStatement compileStatement = dao.__db.compileStatement(sql);
                int length2 = ids.length;
                int argIndex = 1;
                // Binds ids to indexes 1 through n in array order, one per placeholder.
                for (int i = 0; i < length2; i++) {
                    compileStatement.bindLong(argIndex, ids[i]);
                    argIndex++;
                }
                RoomDatabase roomDatabase = dao.__db;
                roomDatabase.beginTransaction();
                try {
                    // Runs inside the transaction, and the affected-row count it returns is not
                    // used.
                    compileStatement.executeUpdateDelete();
                    dao.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful was not reached, endTransaction rolls the update
                    // back.
                    roomDatabase.endTransaction();
                }
            }
            default: {
                CommonPhraseDao_Impl dao = (CommonPhraseDao_Impl) this.owner;
                StringBuilder builder = new StringBuilder("UPDATE phrase SET deleted=1 WHERE id in (");
                int[] ids = (int[]) this.argument;
                int length = ids.length;
                // This builds the same placeholder list as the clipboard branch, but against the
                // phrase table.
                for (int i = 0; i < length; i++) {
                    builder.append("?");
                    if (i < length - 1) {
                        builder.append(",");
                    }
                }
                String sql = builder.append(")").toString();
                SupportSQLiteStatement compileStatement = dao.__db.compileStatement(sql);
                int length2 = ids.length;
                int argIndex = 1;
                for (int i = 0; i < length2; i++) {
                    compileStatement.bindLong(argIndex, ids[i]);
                    argIndex++;
                }
                RoomDatabase roomDatabase = dao.__db;
                roomDatabase.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    dao.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    // Inserts the entry and returns its new row id
    public final Long insertEntry() {
        switch (this.kind) {
            case 0: {
                ClipboardDao_Impl dao = (ClipboardDao_Impl) this.owner;
                RoomDatabase roomDatabase = dao.__db;
                // The transaction is opened before the adapter statement is acquired, so the
                // insert and the commit form one unit.
                roomDatabase.beginTransaction();
                try {
                    // The adapter's kind must be 0 here, because its bind casts the item to
                    // ClipboardEntry. The phrase branch needs an adapter of nonzero kind.
                    ClipboardDao_Impl$1 adapter = dao.__insertionAdapterOfClipboardEntry;
                    ClipboardEntry clipboardEntry = (ClipboardEntry) this.argument;
                    SupportSQLiteStatement statement = adapter.acquire();
                    long rowId;
                    try {
                        adapter.bind(statement, clipboardEntry);
                        // executeInsert returns the new rowid. An entry with id 0 gets an id
                        // chosen by SQLite through the adapter's nullif(?, 0), while any other id
                        // comes back unchanged.
                        rowId = statement.executeInsert();
                    } finally {
                        // The statement is released to the adapter even when binding or inserting
                        // throws, before the commit or rollback.
                        adapter.release(statement);
                    }
                    dao.__db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                // This branch is reached for kind 3 and any kind outside 0 to 2.
                CommonPhraseDao_Impl dao = (CommonPhraseDao_Impl) this.owner;
                RoomDatabase roomDatabase = dao.__db;
                roomDatabase.beginTransaction();
                try {
                    ClipboardDao_Impl$1 adapter = dao.__insertionAdapterOfCommonPhraseEntry;
                    CommonPhraseEntry commonPhraseEntry = (CommonPhraseEntry) this.argument;
                    SupportSQLiteStatement statement = adapter.acquire();
                    long rowId;
                    try {
                        adapter.bind(statement, commonPhraseEntry);
                        rowId = statement.executeInsert();
                    } finally {
                        adapter.release(statement);
                    }
                    dao.__db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind picks both the helper and, inside it, the table and the cast types.
        switch (this.kind) {
            case 0:
                return insertEntry();
            case 1:
                return markDeleted();
            // Case 2 reaches the default branch of markDeleted, which updates the phrase table
            // through CommonPhraseDao_Impl.__db.
            case 2:
                return markDeleted();
            default:
                // Kinds 3 and above insert a phrase entry.
                return insertEntry();
        }
    }
}
