/*
 * Implements ClipboardDao against a RoomDatabase. Writes run through CoroutinesRoom.execute inside
 * a transaction, most of them through a shared prepared statement bound by the update helper.
 * Reads go through read, which binds positional arguments and passes the query with a kind number
 * to ClipboardDao_Impl$13. Several helper classes here are also used by CommonPhraseDao_Impl,
 * which tells them apart by a trailing number.
 */
package com.dm.ime.data.clipboard.db;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClipboardDao_Impl implements ClipboardDao {
  public final RoomDatabase __db;
  public final ClipboardDao_Impl$1 __insertionAdapterOfClipboardEntry;
  // Each SharedSQLiteStatement is reused across calls; the acquire and release pair in update
  // keeps one caller from binding over another's arguments.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePinStatus;
  public final SharedSQLiteStatement __preparedStmtOfUpdateText;
  public final SharedSQLiteStatement __preparedStmtOfUpdateTime;
  public final SharedSQLiteStatement __preparedStmtOfMarkUnpinnedAsDeletedEarlierThan;
  public final SharedSQLiteStatement __preparedStmtOfRealDelete;

  public ClipboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClipboardEntry = new ClipboardDao_Impl$1(this, __db, 0);
    // The same ClipboardDao_Impl$2 class yields all five statements, distinguished only by the
    // trailing number in field order.
    this.__preparedStmtOfUpdatePinStatus = new ClipboardDao_Impl$2(__db, 0);
    this.__preparedStmtOfUpdateText = new ClipboardDao_Impl$2(__db, 1);
    this.__preparedStmtOfUpdateTime = new ClipboardDao_Impl$2(__db, 2);
    this.__preparedStmtOfMarkUnpinnedAsDeletedEarlierThan = new ClipboardDao_Impl$2(__db, 3);
    this.__preparedStmtOfRealDelete = new ClipboardDao_Impl$2(__db, 4);
  }

  /** Runs a shared statement, its arguments bound by [binder], in a transaction. */
  private Callable<Unit> update(final SharedSQLiteStatement statement, final java.util.function.Consumer<SupportSQLiteStatement> binder) {
    // Arguments are bound before the transaction begins, and the statement is released in finally,
    // so a failed update still returns it for reuse.
    return () -> {
      final SupportSQLiteStatement _stmt = statement.acquire();
      binder.accept(_stmt);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // An exception skips this line, and endTransaction in finally then rolls the write back,
        // so a failing update leaves no change.
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        statement.release(_stmt);
      }
    };
  }

  private Object read(final String sql, final int kind, final Continuation<?> continuation, final Object... args) {
    // args.length must match the number of ? placeholders in sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      // Strings bind as text and everything else through Number.longValue; for example, an Int id
      // 5 binds as 5L, and an argument that is neither throws ClassCastException.
      if (args[i] instanceof String) {
        _statement.bindString(i + 1, (String) args[i]);
      } else {
        _statement.bindLong(i + 1, ((Number) args[i]).longValue());
      }
    }
    // false runs the read without a transaction. Each read method passes its own kind number along
    // with the query.
    return CoroutinesRoom.Companion.execute(__db, false, new ClipboardDao_Impl$13(this, _statement, kind), (Continuation) continuation);
  }

  @Override
  public Object insert(final ClipboardEntry clipboardEntry, final Continuation<? super Long> continuation) {
    // true runs the insert inside a transaction; markAsDeleted uses the same ClipboardDao_Impl$7
    // class with 1 instead of 0.
    return CoroutinesRoom.Companion.execute(__db, true, new ClipboardDao_Impl$7(0, this, clipboardEntry), continuation);
  }

  @Override
  public Object updatePinStatus(final int id, final boolean pinned, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, update(__preparedStmtOfUpdatePinStatus, _stmt -> {
      // Binding follows the placeholder order in the SQL: pinned first as 1 or 0, then id.
      _stmt.bindLong(1, pinned ? 1L : 0L);
      _stmt.bindLong(2, id);
    }), continuation);
  }

  @Override
  public Object updateText(final int id, final String text, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new ClipboardDao_Impl$9(this, text, id), continuation);
  }

  @Override
  public Object updateTime(final int id, final long timestamp, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new ClipboardDao_Impl$10(this, timestamp, id), continuation);
  }

  @Override
  public Object itemCount(final Continuation<? super Integer> continuation) {
    return read("SELECT COUNT(*) FROM clipboard WHERE deleted=0", 0, continuation);
  }

  @Override
  public Object get(final int id, final Continuation<? super ClipboardEntry> continuation) {
    // id is boxed to Integer, and read binds it as a long.
    return read("SELECT * FROM clipboard WHERE id=? AND deleted=0 LIMIT 1", 1, continuation, id);
  }

  @Override
  public Object find(final String text, final Continuation<? super ClipboardEntry> continuation) {
    // Texts are compared exactly, so texts that differ only in case or surrounding spaces are
    // separate rows.
    return read("SELECT * FROM clipboard WHERE text=? AND deleted=0 LIMIT 1", 2, continuation, text);
  }

  @Override
  public Object haveUnpinned(final Continuation<? super Boolean> continuation) {
    return read("SELECT EXISTS(SELECT 1 FROM clipboard WHERE pinned=0 AND deleted=0)", 3, continuation);
  }

  @Override
  public Object lastEntry(final Continuation<? super ClipboardEntry> continuation) {
    return read("SELECT * FROM clipboard WHERE deleted=0 ORDER BY timestamp DESC LIMIT 1", 5, continuation);
  }

  @Override
  public Object oldestUnpinnedIds(final int count, final Continuation<? super int[]> continuation) {
    return read("SELECT id FROM clipboard WHERE pinned=0 AND deleted=0 ORDER BY timestamp ASC LIMIT ?", 6, continuation, count);
  }

  @Override
  public Object allIds(final Continuation<? super int[]> continuation) {
    return read("SELECT id FROM clipboard WHERE deleted=0", 7, continuation);
  }

  @Override
  public Object markAsDeleted(final int[] ids, final Continuation<? super Unit> continuation) {
    // The whole ids array goes to ClipboardDao_Impl$7 in one call.
    return CoroutinesRoom.Companion.execute(__db, true, new ClipboardDao_Impl$7(1, this, ids), continuation);
  }

  @Override
  public Object markUnpinnedAsDeletedEarlierThan(final long timestamp, final Continuation<? super Unit> continuation) {
    // timestamp is the only argument, bound to the single placeholder.
    return CoroutinesRoom.Companion.execute(__db, true,
        update(__preparedStmtOfMarkUnpinnedAsDeletedEarlierThan, _stmt -> _stmt.bindLong(1, timestamp)), continuation);
  }

  @Override
  public Object realDelete(final Continuation<? super Unit> continuation) {
    // Nothing is bound; this purges every flagged row at once, whichever call flagged it.
    return CoroutinesRoom.Companion.execute(__db, true, update(__preparedStmtOfRealDelete, _stmt -> { }), continuation);
  }

  @Override
  public PagingSource<Integer, ClipboardEntry> allEntries() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clipboard WHERE deleted=0 ORDER BY pinned DESC, timestamp DESC", 0);
    // "clipboard" names the table the query reads, and the trailing 0 is replaced by 1 where
    // CommonPhraseDao_Impl builds its phrase source.
    return new ClipboardDao_Impl$19(this, _statement, __db, new String[] {"clipboard"}, 0);
  }
}
