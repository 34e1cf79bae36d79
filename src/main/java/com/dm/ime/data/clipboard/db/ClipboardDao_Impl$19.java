/*
 * Turns each page of rows loaded by Room's LimitOffsetPagingSource into entity objects. It builds
 * ClipboardEntry objects when kind is 0 and CommonPhraseEntry objects otherwise. The superclass
 * runs the query with a limit and offset, watches the given table names to invalidate itself, and
 * passes the page cursor to convertRows. The query's table must therefore match kind.
 */
package com.dm.ime.data.clipboard.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.dm.ime.data.commonphrase.db.CommonPhraseEntry;

import java.util.ArrayList;

/**
 * Paging source for either table: kind 0 yields ClipboardEntry rows and any other value
 * yields CommonPhraseEntry rows.
 */
public final class ClipboardDao_Impl$19 extends LimitOffsetPagingSource {
    /**
     * Picks the row mapping. Columns are looked up by name, so a query over the other table throws
     * on the first missing column.
     */
    public final int kind;
    /**
     * Kept by the constructor but not read in the shown code.
     */
    public final Object owner;

    /**
     * The superclass receives the query, the database and the table names, so it handles paging
     * and invalidation.
     */
    public ClipboardDao_Impl$19(Object owner, RoomSQLiteQuery roomSQLiteQuery, RoomDatabase roomDatabase, String[] tableNames, int kind) {
        super(roomSQLiteQuery, roomDatabase, tableNames);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final ArrayList convertRows(Cursor cursor) {
        String phraseText;
        switch (this.kind) {
            case 0:
                // These are the clipboard column names, which must match those written by the
                // insertion adapter's clipboard query.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(columnIndexOrThrow);
                    String text = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                    // Integer flags become booleans: 0 is false and any other value is true.
                    boolean pinned = cursor.getInt(columnIndexOrThrow3) != 0;
                    long timestamp = cursor.getLong(columnIndexOrThrow4);
                    // A NULL type becomes a null field, and text is handled the same way.
                    String type = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                    boolean deleted = cursor.getInt(columnIndexOrThrow6) != 0;
                    arrayList.add(new ClipboardEntry(id, text, pinned, timestamp, type, deleted));
                }
                return arrayList;
            default:
                // The phrase mapping reads code as a nullable String, priority as an int, and
                // deleted as a 0 or nonzero flag.
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                ArrayList arrayList2 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int phraseId = cursor.getInt(columnIndexOrThrow7);
                    // A NULL text column gives a null phraseText rather than an empty string.
                    if (cursor.isNull(columnIndexOrThrow8)) {
                        phraseText = null;
                    } else {
                        phraseText = cursor.getString(columnIndexOrThrow8);
                    }
                    String code = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                    int priority = cursor.getInt(columnIndexOrThrow10);
                    boolean phraseDeleted = cursor.getInt(columnIndexOrThrow11) != 0;
                    arrayList2.add(new CommonPhraseEntry(phraseId, phraseText, code, priority, phraseDeleted));
                }
                return arrayList2;
        }
    }
}
