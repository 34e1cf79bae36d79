/*
 * Supplies the schema callbacks that Room's open helper runs for two separate databases, with kind
 * choosing between them: 0 for the clipboard table, any other value for the phrase table. Every
 * callback switches on kind, so one class creates, drops, seeds, validates and opens either
 * database. The open helper calls createAllTables and onCreate when the file is new and
 * onValidateSchema to compare the table on disk with the expected columns. onOpen hands the
 * connection back to the owning database, which must be the implementation class matching kind or
 * its cast fails.
 */
package com.dm.ime.data.clipboard.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dm.ime.data.commonphrase.DatabaseInit;
import com.dm.ime.data.commonphrase.db.CommonPhraseDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class ClipboardDatabase_Impl$1 extends RoomOpenHelper.Delegate {
  // 0 describes the clipboard schema, any other value the phrase schema.
  public final int kind;
  /**
   * Owner passed back in onOpen: cast to ClipboardDatabase_Impl for kind 0 and to
   * CommonPhraseDatabase_Impl otherwise.
   */
  public final RoomDatabase database;

  public ClipboardDatabase_Impl$1(RoomDatabase database, int kind) {
    // Schema version handed to the delegate; both kinds share version 1.
    super(1);
    this.kind = kind;
    this.database = database;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    switch (this.kind) {
      case 0:
        // Column defaults here must match the default strings checked in onValidateSchema, or a
        // fresh file fails validation.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `clipboard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT -1, `type` TEXT NOT NULL DEFAULT 'text/plain', `deleted` INTEGER NOT NULL DEFAULT 0)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the identity hash given to RoomOpenHelper in
        // ClipboardDatabase_Impl.createOpenHelper, or later opens fail Room's integrity check;
        // INSERT OR REPLACE keeps a single master row.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3046f390f998a6787882456a529ac924')");
        return;
      default:
        // code is the only nullable column, and validation below expects it nullable too.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `phrase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `code` TEXT, `priority` INTEGER NOT NULL DEFAULT 0, `deleted` INTEGER NOT NULL DEFAULT 0)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the one CommonPhraseDatabase_Impl passes to RoomOpenHelper.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ef8fa80a38d575cb52072afc04b0c84')");
        return;
    }
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase db) {
    // Only the data table is dropped; room_master_table is left for createAllTables to overwrite.
    db.execSQL(this.kind == 0 ? "DROP TABLE IF EXISTS `clipboard`" : "DROP TABLE IF EXISTS `phrase`");
  }

  /** The phrase database starts with its default phrases. */
  @Override
  public final void onCreate(SupportSQLiteDatabase db) {
    // Kind 0 gets no initial rows.
    if (this.kind != 0) {
      DatabaseInit.INSTANCE.onCreate(db);
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase db) {
    // The cast assumes the owner matches kind, which holds only while each database passes its own
    // kind to this delegate.
    if (this.kind == 0) {
      ((ClipboardDatabase_Impl) this.database).onOpened(db);
    } else {
      ((CommonPhraseDatabase_Impl) this.database).onOpened(db);
    }
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    switch (this.kind) {
      case 0:
        // Capacity 6 matches the six clipboard columns.
        HashMap hashMap = new HashMap(6);
        // The fourth argument is the primary-key position, 1 only for id. Defaults are given as
        // SQL text, so the string default keeps its quotes; the last is the created-from kind.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        hashMap.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
        hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "-1", 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'text/plain'", 1));
        hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
        // Empty sets mean no foreign keys and no indices are expected, so an index added to the
        // table on disk would also fail validation.
        TableInfo tableInfo = new TableInfo("clipboard", hashMap, new HashSet(0), new HashSet(0));
        // Reads the actual column, key and index layout from SQLite for comparison.
        TableInfo read = TableInfo.read(frameworkSQLiteDatabase, "clipboard");
        if (!tableInfo.equals(read)) {
          // A false result makes the open helper reject the database; the message shows both the
          // expected and the found layout.
          return new RoomOpenHelper.ValidationResult(false, "clipboard(com.dm.ime.data.clipboard.db.ClipboardEntry).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        break;
      default:
        HashMap hashMap2 = new HashMap(5);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        hashMap2.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        hashMap2.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "0", 1));
        hashMap2.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", 1));
        TableInfo tableInfo2 = new TableInfo("phrase", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.read(frameworkSQLiteDatabase, "phrase");
        if (!tableInfo2.equals(read2)) {
          return new RoomOpenHelper.ValidationResult(false, "phrase(com.dm.ime.data.commonphrase.db.CommonPhraseEntry).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        break;
    }
    // Reached only when the table chosen by kind matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
