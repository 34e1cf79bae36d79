/*
 * Implements CommonPhraseDao against a RoomDatabase, reusing helper classes defined alongside
 * ClipboardDao_Impl with their own numbers. Reads go through read and CommonPhraseDao_Impl$9
 * without a transaction. Writes run through CoroutinesRoom.execute inside one and bind prepared
 * statements that are released after use.
 */
package com.dm.ime.data.commonphrase.db;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dm.ime.data.clipboard.db.ClipboardDao_Impl$1;
import com.dm.ime.data.clipboard.db.ClipboardDao_Impl$19;
import com.dm.ime.data.clipboard.db.ClipboardDao_Impl$7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonPhraseDao_Impl implements CommonPhraseDao {
  public final RoomDatabase __db;
  public final ClipboardDao_Impl$1 __insertionAdapterOfCommonPhraseEntry;
  public final SharedSQLiteStatement __preparedStmtOfUpdateText;
  public final SharedSQLiteStatement __preparedStmtOfUpdatePriority;
  public final SharedSQLiteStatement __preparedStmtOfRealDelete;

  public CommonPhraseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // ClipboardDao_Impl$1 gets 1 here, where ClipboardDao_Impl passes 0.
    this.__insertionAdapterOfCommonPhraseEntry = new ClipboardDao_Impl$1(this, __db, 1);
    this.__preparedStmtOfUpdateText = new CommonPhraseDao_Impl$2(__db, 0);
    this.__preparedStmtOfUpdatePriority = new CommonPhraseDao_Impl$2(__db, 1);
    this.__preparedStmtOfRealDelete = new CommonPhraseDao_Impl$2(__db, 2);
  }

  // Every argument binds as a long, so only numbers may be passed; the callers here pass an int id
  // or nothing.
  private Object read(final String sql, final int kind, final Continuation<?> continuation, final Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, ((Number) args[i]).longValue());
    }
    return CoroutinesRoom.Companion.execute(__db, false, new CommonPhraseDao_Impl$9(this, _statement, kind), (Continuation) continuation);
  }

  @Override
  public Object insert(final CommonPhraseEntry entry, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new ClipboardDao_Impl$7(3, this, entry), continuation);
  }

  @Override
  public Object updateText(final int id, final String text, final String code, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateText.acquire();
      _stmt.bindString(1, text);
      // A null code binds as NULL and anything else binds as text, so the column can hold no code.
      if (code == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, code);
      }
      // Binding follows the placeholder order: text, then code, then id.
      _stmt.bindLong(3, id);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // An exception skips this line, and endTransaction in finally then rolls the update back.
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        __preparedStmtOfUpdateText.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public Object updatePriority(final int id, final int priority, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new CommonPhraseDao_Impl$7(this, priority, id), continuation);
  }

  @Override
  public Object itemCount(final Continuation<? super Integer> continuation) {
    return read("SELECT COUNT(*) FROM phrase WHERE deleted=0", 0, continuation);
  }

  @Override
  public Object entryById(final int id, final Continuation<? super CommonPhraseEntry> continuation) {
    return read("SELECT * FROM phrase WHERE id=? AND deleted=0 LIMIT 1", 1, continuation, id);
  }

  @Override
  public Object idsList(final Continuation<? super int[]> continuation) {
    return read("SELECT id FROM phrase WHERE deleted=0 ORDER BY priority DESC, id ASC", 2, continuation);
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, () -> {
      // Flags the one row through ClipboardDao_Impl$7 with the number 2 before the purge, and both
      // steps run inside the same execute call.
      new ClipboardDao_Impl$7(2, this, new int[] {id}).call();
      final SupportSQLiteStatement _stmt = __preparedStmtOfRealDelete.acquire();
      __db.beginTransaction();
      try {
        // The purge removes every flagged phrase row, not only this id.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        __preparedStmtOfRealDelete.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, CommonPhraseEntry> entriesFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phrase WHERE deleted=0 ORDER BY priority DESC, id ASC", 0);
    // "phrase" names the table the query reads, and 1 distinguishes this use of
    // ClipboardDao_Impl$19 from the clipboard one.
    return new ClipboardDao_Impl$19(this, _statement, __db, new String[] {"phrase"}, 1);
  }
}
