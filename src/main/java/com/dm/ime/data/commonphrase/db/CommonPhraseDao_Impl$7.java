/*
 * Wraps a single-phrase priority update in a Callable so a caller can run it on another thread; it
 * binds priority and id into the DAO's shared statement and executes it inside a transaction.
 */
package com.dm.ime.data.commonphrase.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CommonPhraseDao_Impl$7 implements Callable {
  public final CommonPhraseDao_Impl dao;
  public final int id;
  public final int priority;

  /**
   * Constructor takes priority before id, the reverse of the field order.
   */
  public CommonPhraseDao_Impl$7(CommonPhraseDao_Impl dao, int priority, int id) {
    this.dao = dao;
    this.priority = priority;
    this.id = id;
  }

  @Override
  public final Object call() {
    CommonPhraseDao_Impl commonPhraseDao_Impl = this.dao;
    SharedSQLiteStatement sharedSQLiteStatement = commonPhraseDao_Impl.__preparedStmtOfUpdatePriority;
    SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
    // Index 1 is the SET priority placeholder and index 2 the WHERE id placeholder.
    acquire.bindLong(1, this.priority);
    acquire.bindLong(2, this.id);
    RoomDatabase roomDatabase = commonPhraseDao_Impl.__db;
    roomDatabase.beginTransaction();
    try {
      acquire.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      roomDatabase.endTransaction();
      sharedSQLiteStatement.release(acquire);
    }
  }
}
