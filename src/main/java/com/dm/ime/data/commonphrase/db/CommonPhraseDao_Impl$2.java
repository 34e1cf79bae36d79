/*
 * Provides one reusable phrase-table statement chosen by kind: 0 rewrites a phrase's text and
 * code, 1 sets its priority, and any other value purges rows flagged deleted.
 */
package com.dm.ime.data.commonphrase.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CommonPhraseDao_Impl$2 extends SharedSQLiteStatement {
  public final int kind;

  public CommonPhraseDao_Impl$2(RoomDatabase roomDatabase, int kind) {
    super(roomDatabase);
    this.kind = kind;
  }

  @Override // androidx.room.SharedSQLiteStatement
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // Placeholders bind in order: text, code, then id.
        return "UPDATE phrase SET text=?, code=? WHERE id=?";
      case 1:
        return "UPDATE phrase SET priority=? WHERE id=?";
      default:
        return "DELETE FROM phrase WHERE deleted=1";
    }
  }
}
