/*
 * Binds the clipboard database to SQLite. createOpenHelper wires the shared delegate with kind 0
 * and the expected hashes into the configured helper factory; when the file opens, the delegate
 * calls onOpened, which records the connection and starts change tracking for the clipboard table.
 * clipboardDao lazily builds one DAO per database instance, and clearAllTables empties the
 * clipboard table in a transaction before compacting the file.
 */
package com.dm.ime.data.clipboard.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClipboardDatabase_Impl extends ClipboardDatabase {
  public volatile ClipboardDao _clipboardDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Kind 0 selects the clipboard schema; the first hash is the identity hash that
    // createAllTables writes for kind 0, and the second is a legacy hash Room also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ClipboardDatabase_Impl$1(this, 0),
        "3046f390f998a6787882456a529ac924", "8bbebad920501cf4b804976bc75fc7f4");
    final Context context = config.context;
    final String name = config.name;
    // Name comes from the configuration; a null name gives the framework helper an in-memory
    // database.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name).callback(_openCallback).build());
  }

  /** Called by the open helper's delegate once the file is open. */
  public final void onOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    // Starts the tracker built in createInvalidationTracker on the connection just stored.
    internalInitInvalidationTracker(db);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the clipboard table is observed; the maps are empty because there are no shadow tables
    // or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "clipboard");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `clipboard`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint is outside the transaction, flushing the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClipboardDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final ClipboardDao clipboardDao() {
    // Double-checked locking: the volatile read skips the lock once set, and the second null check
    // inside synchronized stops two threads from building two DAOs.
    if (_clipboardDao != null) {
      return _clipboardDao;
    } else {
      synchronized(this) {
        if(_clipboardDao == null) {
          _clipboardDao = new ClipboardDao_Impl(this);
        }
        return _clipboardDao;
      }
    }
  }
}
