/*
 * Concrete Room database behind AppDatabase. createOpenHelper builds a RoomOpenHelper whose
 * delegate does three jobs: it creates the three tables plus the room_master_table identity row,
 * drops them on destructive migration, and checks on open that the stored columns match the
 * expected ones. onOpen stores the connection in mDatabase and starts the invalidation tracker,
 * which watches the same three table names. clearAllTables empties those tables in one transaction
 * and then compacts the file. DAOs are built lazily, once per database instance, using
 * double-checked locking over volatile fields.
 */
package com.rendanix.training.moduledatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.BestRecordDao;
import dao.BestRecordDao_Impl;
import dao.GameRecordDao;
import dao.GameRecordDao_Impl;
import dao.PassLevelDao;
import dao.PassLevelDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO published inside the synchronized block is fully visible to threads that
   * take the unsynchronized fast path.
   */
  private volatile BestRecordDao _bestRecordDao;

  private volatile PassLevelDao _passLevelDao;

  /**
   * Room calls this to build the helper that opens the database file and routes its lifecycle
   * events through _openCallback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash must stay equal to the one written into room_master_table
    // in createAllTables(), because both describe the same schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table is keyed by a single TEXT column, so each gameId here, or each gameType in
        // the next two tables, holds at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BestLineStep` (`gameId` TEXT NOT NULL, `bestStep` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BestNumberPuzzle` (`gameType` TEXT NOT NULL, `bestTime` INTEGER NOT NULL, PRIMARY KEY(`gameType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PassLineLevel` (`gameType` TEXT NOT NULL, `passStageId` INTEGER NOT NULL, PRIMARY KEY(`gameType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // With one fixed id, INSERT OR REPLACE keeps exactly one identity row, even if this runs
        // more than once.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cc954e62db8bcc812c057f840fb7ea1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only this database's three tables, and does so before the entries of mCallbacks are told.
        // room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `BestLineStep`");
        _db.execSQL("DROP TABLE IF EXISTS `BestNumberPuzzle`");
        _db.execSQL("DROP TABLE IF EXISTS `PassLineLevel`");
        // With mCallbacks null, no entries are notified. The size is read once, so entries added during the
        // loop are skipped.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // This only forwards to mCallbacks. The tables themselves come from createAllTables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // _db is stored in mDatabase before internalInitInvalidationTracker(_db) and the mCallbacks
        // entries run, so all of them can rely on mDatabase.
        AppDatabase_Impl.this.mDatabase = _db;
        // From here on, writes to the three tables through this connection are tracked for
        // invalidation.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No steps are needed before a migration for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, this removes any Room FTS sync triggers left in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // These expected columns must match the CREATE TABLE statements in createAllTables() column by column.
        // Any drift makes this check fail on an existing file.
        final HashMap<String, TableInfo.Column> _columnsBestLineStep = new HashMap<String, TableInfo.Column>(2);
        // true marks NOT NULL, and 1 is the column's position in the primary key. The 0 on the
        // next column means it is not part of the key.
        _columnsBestLineStep.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
        _columnsBestLineStep.put("bestStep", new TableInfo.Column("bestStep", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBestLineStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBestLineStep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBestLineStep = new TableInfo("BestLineStep", _columnsBestLineStep, _foreignKeysBestLineStep, _indicesBestLineStep);
        // TableInfo.read describes the table as it exists in the file, and equals compares its
        // columns, foreign keys and indices, so a missing table also counts as a mismatch.
        final TableInfo _existingBestLineStep = TableInfo.read(_db, "BestLineStep");
        if (!_infoBestLineStep.equals(_existingBestLineStep)) {
          // An invalid result makes Room stop opening the database, with this Expected/Found text
          // in the error.
          return new RoomOpenHelper.ValidationResult(false, "BestLineStep(com.rendanix.training.moduledatabase.entity.BestLineStepEntity).\n"
                  + " Expected:\n" + _infoBestLineStep + "\n"
                  + " Found:\n" + _existingBestLineStep);
        }
        // Same check for BestNumberPuzzle, keyed by gameType.
        final HashMap<String, TableInfo.Column> _columnsBestNumberPuzzle = new HashMap<String, TableInfo.Column>(2);
        _columnsBestNumberPuzzle.put("gameType", new TableInfo.Column("gameType", "TEXT", true, 1, null, 1));
        _columnsBestNumberPuzzle.put("bestTime", new TableInfo.Column("bestTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBestNumberPuzzle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBestNumberPuzzle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBestNumberPuzzle = new TableInfo("BestNumberPuzzle", _columnsBestNumberPuzzle, _foreignKeysBestNumberPuzzle, _indicesBestNumberPuzzle);
        final TableInfo _existingBestNumberPuzzle = TableInfo.read(_db, "BestNumberPuzzle");
        if (!_infoBestNumberPuzzle.equals(_existingBestNumberPuzzle)) {
          return new RoomOpenHelper.ValidationResult(false, "BestNumberPuzzle(com.rendanix.training.moduledatabase.entity.BestNumberPuzzleEntity).\n"
                  + " Expected:\n" + _infoBestNumberPuzzle + "\n"
                  + " Found:\n" + _existingBestNumberPuzzle);
        }
        // Same check for PassLineLevel, keyed by gameType.
        final HashMap<String, TableInfo.Column> _columnsPassLineLevel = new HashMap<String, TableInfo.Column>(2);
        _columnsPassLineLevel.put("gameType", new TableInfo.Column("gameType", "TEXT", true, 1, null, 1));
        _columnsPassLineLevel.put("passStageId", new TableInfo.Column("passStageId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassLineLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassLineLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassLineLevel = new TableInfo("PassLineLevel", _columnsPassLineLevel, _foreignKeysPassLineLevel, _indicesPassLineLevel);
        final TableInfo _existingPassLineLevel = TableInfo.read(_db, "PassLineLevel");
        if (!_infoPassLineLevel.equals(_existingPassLineLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "PassLineLevel(com.rendanix.training.moduledatabase.entity.PassLineLevelEntity).\n"
                  + " Expected:\n" + _infoPassLineLevel + "\n"
                  + " Found:\n" + _existingPassLineLevel);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cc954e62db8bcc812c057f840fb7ea1", "13f96e2978974b2459ee57aad7ba4107");
    // The file is opened under configuration.name. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BestLineStep`");
      _db.execSQL("DELETE FROM `BestNumberPuzzle`");
      _db.execSQL("DELETE FROM `PassLineLevel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log content into the main file before VACUUM. The
      // returned cursor must be closed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables(). There are no shadow tables or views to
    // map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BestLineStep","BestNumberPuzzle","PassLineLevel");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converter classes its implementation reports as required.
    _typeConvertersMap.put(BestRecordDao.class, BestRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GameRecordDao.class, GameRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassLevelDao.class, PassLevelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The first call creates a BestRecordDao_Impl bound to this database, and later calls return
   * that same instance. The second null check, made under the lock, stops two racing threads from
   * each creating one.
   */
  @Override
  public BestRecordDao getBestRecordDao() {
    if (_bestRecordDao != null) {
      return _bestRecordDao;
    } else {
      synchronized(this) {
        if(_bestRecordDao == null) {
          _bestRecordDao = new BestRecordDao_Impl(this);
        }
        return _bestRecordDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as getBestRecordDao.
   */
  @Override
  public PassLevelDao getPassLevelDao() {
    if (_passLevelDao != null) {
      return _passLevelDao;
    } else {
      synchronized(this) {
        if(_passLevelDao == null) {
          _passLevelDao = new PassLevelDao_Impl(this);
        }
        return _passLevelDao;
      }
    }
  }
}
