/*
 * Binds the phrase database to SQLite in the same way the clipboard database is bound, reusing
 * ClipboardDatabase_Impl$1 with kind 1 so its callbacks create, validate and seed the phrase
 * table. The delegate calls onOpened on open, which stores the connection and starts change
 * tracking for the phrase table. commonPhraseDao lazily creates one DAO per instance, and
 * clearAllTables deletes every phrase and then compacts the file.
 */
package com.dm.ime.data.commonphrase.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dm.ime.data.clipboard.db.ClipboardDatabase_Impl$1;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonPhraseDatabase_Impl extends CommonPhraseDatabase {
  public volatile CommonPhraseDao _commonPhraseDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Kind 1 routes the shared delegate to the phrase schema and to DatabaseInit seeding on first
    // creation; the first hash must equal the one the delegate writes for that kind, and the
    // second is the legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ClipboardDatabase_Impl$1(this, 1),
        "5ef8fa80a38d575cb52072afc04b0c84", "1be02bdfe838bbafa7da017bb1d965fe");
    final Context context = config.context;
    final String name = config.name;
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name).callback(_openCallback).build());
  }

  /** Called by the open helper's delegate once the file is open. */
  public final void onOpened(SupportSQLiteDatabase db) {
    // Set before the tracker starts, matching the clipboard database's order.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the phrase table is observed, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "phrase");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row, including the seeded defaults, and nothing here inserts them again;
      // seeding runs only through the delegate's onCreate.
      _db.execSQL("DELETE FROM `phrase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints outside the finished transaction so the log is folded into the main file
      // before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while an outer one is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The phrase DAO declares no type converters.
    _typeConvertersMap.put(CommonPhraseDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final CommonPhraseDao commonPhraseDao() {
    // Same double-checked locking as the clipboard DAO: the volatile field gives a lock-free fast
    // path, and the inner check ensures a single DAO.
    if (_commonPhraseDao != null) {
      return _commonPhraseDao;
    } else {
      synchronized(this) {
        if(_commonPhraseDao == null) {
          _commonPhraseDao = new CommonPhraseDao_Impl(this);
        }
        return _commonPhraseDao;
      }
    }
  }
}
