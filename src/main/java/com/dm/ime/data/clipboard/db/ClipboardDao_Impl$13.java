/*
 * Runs a prepared read-only RoomSQLiteQuery against the DAO's database and turns the cursor into
 * the result type chosen by kind. call either handles the count, boolean and list cases inline or
 * delegates to queryEntry or queryIds. Every path closes its cursor and releases the query in a
 * finally block, so after one call the query has already been released, and a second call would
 * run a released query.
 */
package com.dm.ime.data.clipboard.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Read-only query runner. kind picks the result: 0 gives a count, 3 a boolean, 4 a list of
 * entries, 1, 2 and 5 a single entry, and 6 and others an id array.
 */
public final class ClipboardDao_Impl$13 implements Callable {
    /**
     * The switch key read by call, queryEntry and queryIds. It must match the shape of the SQL in
     * statement, because each branch reads columns by its own rules.
     */
    public final int kind;
    public final ClipboardDao_Impl dao;
    /**
     * Released at the end of every branch, so it belongs to this one call and is not shared.
     */
    public final RoomSQLiteQuery statement;

    public ClipboardDao_Impl$13(ClipboardDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Maps only the first row to a ClipboardEntry and returns null when the query yields no rows.
     * The three branches are identical, so kinds 1, 2 and 5 behave the same.
     */
    public final ClipboardEntry queryEntry() {
        String type;
        switch (this.kind) {
            case 1:
                ClipboardEntry clipboardEntry = null;
                Cursor query = this.dao.__db.query(this.statement, null);
                try {
                    // Columns are found by name, so their order in the SELECT does not matter. A
                    // missing column throws from getColumnIndexOrThrow before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "text");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "pinned");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    // On an empty result moveToFirst is false and clipboardEntry stays null. Any
                    // rows after the first are ignored.
                    if (query.moveToFirst()) {
                        int id1 = query.getInt(columnIndexOrThrow);
                        String text1 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        // pinned and deleted are stored as integers, and any nonzero value reads
                        // as true, so 1 and 2 both give true.
                        boolean pinned1 = query.getInt(columnIndexOrThrow3) != 0;
                        long timestamp1 = query.getLong(columnIndexOrThrow4);
                        // A NULL type column becomes a null String rather than an empty one. The
                        // text column is handled the same way.
                        if (query.isNull(columnIndexOrThrow5)) {
                            type = null;
                        } else {
                            type = query.getString(columnIndexOrThrow5);
                        }
                        clipboardEntry = new ClipboardEntry(id1, text1, pinned1, timestamp1, type, query.getInt(columnIndexOrThrow6) != 0);
                    }
                    return clipboardEntry;
                } finally {
                    query.close();
                    this.statement.release();
                }
            case 2:
                ClipboardEntry clipboardEntry2 = null;
                Cursor query2 = this.dao.__db.query(this.statement, null);
                try {
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "text");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "pinned");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "deleted");
                    if (query2.moveToFirst()) {
                        int id2 = query2.getInt(columnIndexOrThrow7);
                        String text2 = query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8);
                        boolean pinned2 = query2.getInt(columnIndexOrThrow9) != 0;
                        long timestamp2 = query2.getLong(columnIndexOrThrow10);
                        if (query2.isNull(columnIndexOrThrow11)) {
                            type = null;
                        } else {
                            type = query2.getString(columnIndexOrThrow11);
                        }
                        clipboardEntry2 = new ClipboardEntry(id2, text2, pinned2, timestamp2, type, query2.getInt(columnIndexOrThrow12) != 0);
                    }
                    return clipboardEntry2;
                } finally {
                    query2.close();
                    this.statement.release();
                }
            // Reached from call only for kind 5, since kinds 1 and 2 take their own matching
            // branches.
            default:
                ClipboardEntry clipboardEntry3 = null;
                Cursor query3 = this.dao.__db.query(this.statement, null);
                try {
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query3, "text");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query3, "pinned");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query3, "timestamp");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query3, "deleted");
                    if (query3.moveToFirst()) {
                        int id3 = query3.getInt(columnIndexOrThrow13);
                        String text3 = query3.isNull(columnIndexOrThrow14) ? null : query3.getString(columnIndexOrThrow14);
                        boolean pinned3 = query3.getInt(columnIndexOrThrow15) != 0;
                        long timestamp3 = query3.getLong(columnIndexOrThrow16);
                        if (query3.isNull(columnIndexOrThrow17)) {
                            type = null;
                        } else {
                            type = query3.getString(columnIndexOrThrow17);
                        }
                        clipboardEntry3 = new ClipboardEntry(id3, text3, pinned3, timestamp3, type, query3.getInt(columnIndexOrThrow18) != 0);
                    }
                    return clipboardEntry3;
                } finally {
                    query3.close();
                    this.statement.release();
                }
        }
    }

    /**
     * Reads column 0 of every row as an int into an array sized by getCount. For example, three
     * rows holding 4, 7 and 9 give [4, 7, 9], and an empty result gives an empty array. Both
     * branches are identical.
     */
    public final int[] queryIds() {
        switch (this.kind) {
            case 6:
                Cursor query = this.dao.__db.query(this.statement, null);
                try {
                    // The array is sized up front from the row count, and moveToNext visits each
                    // row once, so every slot is filled in cursor order.
                    int[] ids = new int[query.getCount()];
                    int i = 0;
                    while (query.moveToNext()) {
                        // The value is read by position rather than by name, so the query must put
                        // the wanted integer in its first column.
                        ids[i] = query.getInt(0);
                        i++;
                    }
                    return ids;
                } finally {
                    query.close();
                    this.statement.release();
                }
            // Reached from call for kind 6 and for any kind outside 0 to 6.
            default:
                Cursor query2 = this.dao.__db.query(this.statement, null);
                try {
                    int[] ids2 = new int[query2.getCount()];
                    int i2 = 0;
                    while (query2.moveToNext()) {
                        ids2[i2] = query2.getInt(0);
                        i2++;
                    }
                    return ids2;
                } finally {
                    query2.close();
                    this.statement.release();
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean exists = false;
        switch (this.kind) {
            case 0:
                // The count stays 0 when the query returns no row at all.
                Integer count = 0;
                Cursor query = this.dao.__db.query(this.statement, null);
                try {
                    if (query.moveToFirst()) {
                        // Only the first column of the first row is read, as a single aggregate
                        // value would be.
                        count = Integer.valueOf(query.getInt(0));
                    }
                    return count;
                } finally {
                    query.close();
                    this.statement.release();
                }
            case 1:
                return queryEntry();
            case 2:
                return queryEntry();
            case 3:
                // The result stays FALSE when no row comes back. Otherwise a first column of 0
                // gives FALSE and any nonzero value, such as 1, gives TRUE.
                Boolean result = Boolean.FALSE;
                Cursor query2 = this.dao.__db.query(this.statement, null);
                try {
                    if (query2.moveToFirst()) {
                        if (query2.getInt(0) != 0) {
                            exists = true;
                        }
                        result = Boolean.valueOf(exists);
                    }
                    return result;
                } finally {
                    query2.close();
                    this.statement.release();
                }
            case 4:
                Cursor query3 = this.dao.__db.query(this.statement, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query3, "text");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query3, "pinned");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query3, "timestamp");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query3, "deleted");
                    // The list is presized to the row count. The cursor starts before the first
                    // row, so the moveToNext loop keeps every row in query order.
                    ArrayList arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        int id = query3.getInt(columnIndexOrThrow);
                        String text = query3.isNull(columnIndexOrThrow2) ? null : query3.getString(columnIndexOrThrow2);
                        boolean pinned = query3.getInt(columnIndexOrThrow3) != 0;
                        long timestamp = query3.getLong(columnIndexOrThrow4);
                        // Null text and type columns become null fields, as in queryEntry.
                        String type = query3.isNull(columnIndexOrThrow5) ? null : query3.getString(columnIndexOrThrow5);
                        boolean deleted = query3.getInt(columnIndexOrThrow6) != 0;
                        arrayList.add(new ClipboardEntry(id, text, pinned, timestamp, type, deleted));
                    }
                    return arrayList;
                } finally {
                    query3.close();
                    this.statement.release();
                }
            case 5:
                return queryEntry();
            case 6:
                return queryIds();
            // Any kind above 6, and also a negative kind, ends here and returns an id array.
            default:
                return queryIds();
        }
    }
}
