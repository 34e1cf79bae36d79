package com.dm.ime.data.clipboard.db;

import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.dm.ime.data.commonphrase.db.CommonPhraseEntry;

import java.util.ArrayList;

/**
 * Paging source for either table: $r8$classId 0 yields ClipboardEntry rows and any other value
 * yields CommonPhraseEntry rows.
 */
public final class ClipboardDao_Impl$19 extends LimitOffsetPagingSource {
    public final int $r8$classId;
    public final Object this$0;

    public ClipboardDao_Impl$19(Object owner, RoomSQLiteQuery roomSQLiteQuery, RoomDatabase roomDatabase, String[] tableNames, int classId) {
        super(roomSQLiteQuery, roomDatabase, tableNames);
        this.$r8$classId = classId;
        this.this$0 = owner;
    }

    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final ArrayList convertRows(Cursor cursor) {
        String phraseText;
        switch (this.$r8$classId) {
            case 0:
                int columnIndexOrThrow = Room.getColumnIndexOrThrow("id", cursor);
                int columnIndexOrThrow2 = Room.getColumnIndexOrThrow("text", cursor);
                int columnIndexOrThrow3 = Room.getColumnIndexOrThrow("pinned", cursor);
                int columnIndexOrThrow4 = Room.getColumnIndexOrThrow("timestamp", cursor);
                int columnIndexOrThrow5 = Room.getColumnIndexOrThrow("type", cursor);
                int columnIndexOrThrow6 = Room.getColumnIndexOrThrow("deleted", cursor);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(columnIndexOrThrow);
                    String text = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                    boolean pinned = cursor.getInt(columnIndexOrThrow3) != 0;
                    long timestamp = cursor.getLong(columnIndexOrThrow4);
                    String type = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                    boolean deleted = cursor.getInt(columnIndexOrThrow6) != 0;
                    arrayList.add(new ClipboardEntry(id, text, pinned, timestamp, type, deleted));
                }
                return arrayList;
            default:
                // Columns are looked up by name, so a page query lacking one of these columns
                // throws instead of returning rows.
                int columnIndexOrThrow7 = Room.getColumnIndexOrThrow("id", cursor);
                int columnIndexOrThrow8 = Room.getColumnIndexOrThrow("text", cursor);
                int columnIndexOrThrow9 = Room.getColumnIndexOrThrow("code", cursor);
                int columnIndexOrThrow10 = Room.getColumnIndexOrThrow("priority", cursor);
                int columnIndexOrThrow11 = Room.getColumnIndexOrThrow("deleted", cursor);
                ArrayList arrayList2 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int phraseId = cursor.getInt(columnIndexOrThrow7);
                    if (cursor.isNull(columnIndexOrThrow8)) {
                        phraseText = null;
                    } else {
                        phraseText = cursor.getString(columnIndexOrThrow8);
                    }
                    String code = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                    int priority = cursor.getInt(columnIndexOrThrow10);
                    boolean phraseDeleted = cursor.getInt(columnIndexOrThrow11) != 0;
                    // The CommonPhraseEntry constructor takes text before id, unlike the column
                    // order in the table.
                    arrayList2.add(new CommonPhraseEntry(phraseText, phraseId, code, priority, phraseDeleted));
                }
                return arrayList2;
        }
    }
}
