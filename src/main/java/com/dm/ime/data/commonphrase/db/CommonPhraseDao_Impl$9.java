/*
 * Runs a prepared phrase query through the DAO's database and maps the cursor into one of three
 * result shapes chosen by kind. Each branch closes its cursor and releases the query in a finally
 * block, so this query object must not be run again after call returns.
 */
package com.dm.ime.data.commonphrase.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class CommonPhraseDao_Impl$9 implements Callable {
  // 0 reads a single int, 1 reads one entry, any other value reads an int array.
  public final int kind;
  public final RoomSQLiteQuery statement;
  public final CommonPhraseDao_Impl dao;

  public CommonPhraseDao_Impl$9(CommonPhraseDao_Impl dao, RoomSQLiteQuery statement, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    // Fallback values: count stays 0 for an empty result, and deleted stays false when the flag
    // column is 0.
    int count = 0;
    boolean deleted = false;
    switch (this.kind) {
      case 0:
        Cursor query = this.dao.__db.query(this.statement, null);
        try {
          // An empty result yields 0, not null.
          if (query.moveToFirst()) {
            count = query.getInt(0);
          }
          return Integer.valueOf(count);
        } finally {
          query.close();
          this.statement.release();
        }
      case 1:
        Cursor query2 = this.dao.__db.query(this.statement, null);
        try {
          // Columns are found by name, so this throws if the query does not select all five.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "text");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "code");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "priority");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "deleted");
          CommonPhraseEntry commonPhraseEntry = null;
          String code = null;
          // Only the first row is read; with no rows the result is null.
          if (query2.moveToFirst()) {
            int id = query2.getInt(columnIndexOrThrow);
            String text = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
            if (!query2.isNull(columnIndexOrThrow3)) {
              code = query2.getString(columnIndexOrThrow3);
            }
            int priority = query2.getInt(columnIndexOrThrow4);
            // Any non-zero stored flag counts as deleted.
            if (query2.getInt(columnIndexOrThrow5) != 0) {
              deleted = true;
            }
            commonPhraseEntry = new CommonPhraseEntry(id, text, code, priority, deleted);
          }
          return commonPhraseEntry;
        } finally {
          query2.close();
          this.statement.release();
        }
      default:
        Cursor query3 = this.dao.__db.query(this.statement, null);
        try {
          // Sized from the row count so each row fills one slot from column 0; rows with ids 4, 7
          // and 9 give {4, 7, 9} in cursor order, and no rows give an empty array.
          int[] ids = new int[query3.getCount()];
          int i = 0;
          while (query3.moveToNext()) {
            ids[i] = query3.getInt(0);
            i++;
          }
          return ids;
        } finally {
          query3.close();
          this.statement.release();
        }
    }
  }
}
