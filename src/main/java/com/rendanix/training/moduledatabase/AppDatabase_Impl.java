package com.rendanix.training.moduledatabase;

import a1.g_2;
import a1.h_2;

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
  private volatile BestRecordDao _bestRecordDao;

  private volatile PassLevelDao _passLevelDao;

  @Override
  protected h_2 i(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash must stay equal to the one written into room_master_table
    // in a(), because both describe the same schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(g_2 _db) {
        // Each table is keyed by its single TEXT column, so at most one row exists per gameId or
        // gameType. IF NOT EXISTS lets this run against a file that already has the table.
        _db.k("CREATE TABLE IF NOT EXISTS `BestLineStep` (`gameId` TEXT NOT NULL, `bestStep` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
        _db.k("CREATE TABLE IF NOT EXISTS `BestNumberPuzzle` (`gameType` TEXT NOT NULL, `bestTime` INTEGER NOT NULL, PRIMARY KEY(`gameType`))");
        _db.k("CREATE TABLE IF NOT EXISTS `PassLineLevel` (`gameType` TEXT NOT NULL, `passStageId` INTEGER NOT NULL, PRIMARY KEY(`gameType`))");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cc954e62db8bcc812c057f840fb7ea1')");
      }

      @Override
      public void b(g_2 _db) {
        // Drops only this database's three tables, and does so before the entries of g are told.
        // room_master_table is left in place.
        _db.k("DROP TABLE IF EXISTS `BestLineStep`");
        _db.k("DROP TABLE IF EXISTS `BestNumberPuzzle`");
        _db.k("DROP TABLE IF EXISTS `PassLineLevel`");
        // With g null, no entries are notified. The size is read once, so entries added during the
        // loop are skipped.
        if (AppDatabase_Impl.this.g != null) {
          final int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          final int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // _db is stored in a before w(_db) and the g entries run, so all of them can rely on a.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.w(_db);
        if (AppDatabase_Impl.this.g != null) {
          final int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        z0.c_2.b(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(g_2 _db) {
        // These expected columns must match the CREATE TABLE statements in a() column by column.
        // Any drift makes this check fail on an existing file.
        final HashMap<String, z0.f_2.a_2> _columnsBestLineStep = new HashMap<String, z0.f_2.a_2>(2);
        _columnsBestLineStep.put("gameId", new z0.f_2.a_2("gameId", "TEXT", true, 1, null, 1));
        _columnsBestLineStep.put("bestStep", new z0.f_2.a_2("bestStep", "INTEGER", true, 0, null, 1));
        final HashSet<z0.f_2.b_2> _foreignKeysBestLineStep = new HashSet<z0.f_2.b_2>(0);
        final HashSet<z0.f_2.d_2> _indicesBestLineStep = new HashSet<z0.f_2.d_2>(0);
        final z0.f_2 _infoBestLineStep = new z0.f_2("BestLineStep", _columnsBestLineStep, _foreignKeysBestLineStep, _indicesBestLineStep);
        final z0.f_2 _existingBestLineStep = z0.f_2.a(_db, "BestLineStep");
        // Checking stops at the first mismatching table, and the message names its entity class.
        // Later tables are then left unchecked.
        if (!_infoBestLineStep.equals(_existingBestLineStep)) {
          return new RoomOpenHelper.ValidationResult(false, "BestLineStep(com.rendanix.training.moduledatabase.entity.BestLineStepEntity).\n"
                  + " Expected:\n" + _infoBestLineStep + "\n"
                  + " Found:\n" + _existingBestLineStep);
        }
        final HashMap<String, z0.f_2.a_2> _columnsBestNumberPuzzle = new HashMap<String, z0.f_2.a_2>(2);
        _columnsBestNumberPuzzle.put("gameType", new z0.f_2.a_2("gameType", "TEXT", true, 1, null, 1));
        _columnsBestNumberPuzzle.put("bestTime", new z0.f_2.a_2("bestTime", "INTEGER", true, 0, null, 1));
        final HashSet<z0.f_2.b_2> _foreignKeysBestNumberPuzzle = new HashSet<z0.f_2.b_2>(0);
        final HashSet<z0.f_2.d_2> _indicesBestNumberPuzzle = new HashSet<z0.f_2.d_2>(0);
        final z0.f_2 _infoBestNumberPuzzle = new z0.f_2("BestNumberPuzzle", _columnsBestNumberPuzzle, _foreignKeysBestNumberPuzzle, _indicesBestNumberPuzzle);
        final z0.f_2 _existingBestNumberPuzzle = z0.f_2.a(_db, "BestNumberPuzzle");
        if (!_infoBestNumberPuzzle.equals(_existingBestNumberPuzzle)) {
          return new RoomOpenHelper.ValidationResult(false, "BestNumberPuzzle(com.rendanix.training.moduledatabase.entity.BestNumberPuzzleEntity).\n"
                  + " Expected:\n" + _infoBestNumberPuzzle + "\n"
                  + " Found:\n" + _existingBestNumberPuzzle);
        }
        final HashMap<String, z0.f_2.a_2> _columnsPassLineLevel = new HashMap<String, z0.f_2.a_2>(2);
        _columnsPassLineLevel.put("gameType", new z0.f_2.a_2("gameType", "TEXT", true, 1, null, 1));
        _columnsPassLineLevel.put("passStageId", new z0.f_2.a_2("passStageId", "INTEGER", true, 0, null, 1));
        final HashSet<z0.f_2.b_2> _foreignKeysPassLineLevel = new HashSet<z0.f_2.b_2>(0);
        final HashSet<z0.f_2.d_2> _indicesPassLineLevel = new HashSet<z0.f_2.d_2>(0);
        final z0.f_2 _infoPassLineLevel = new z0.f_2("PassLineLevel", _columnsPassLineLevel, _foreignKeysPassLineLevel, _indicesPassLineLevel);
        final z0.f_2 _existingPassLineLevel = z0.f_2.a(_db, "PassLineLevel");
        if (!_infoPassLineLevel.equals(_existingPassLineLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "PassLineLevel(com.rendanix.training.moduledatabase.entity.PassLineLevelEntity).\n"
                  + " Expected:\n" + _infoPassLineLevel + "\n"
                  + " Found:\n" + _existingPassLineLevel);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cc954e62db8bcc812c057f840fb7ea1", "13f96e2978974b2459ee57aad7ba4107");
    // The open callback is attached here, so every create, open and validate step above goes
    // through this helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in a(). There are no shadow tables or views to
    // map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BestLineStep","BestNumberPuzzle","PassLineLevel");
  }

  @Override
  public List<y0.b_2> k(Map<Class<? extends y0.a_2>, y0.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is always empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends y0.a_2>> p() {
    // Empty for the same reason: no spec classes exist.
    final HashSet<Class<? extends y0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    // Each DAO implementation reports the converters it needs. The map is keyed by the DAO
    // interface.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BestRecordDao.class, BestRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GameRecordDao.class, GameRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassLevelDao.class, PassLevelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BestRecordDao getBestRecordDao() {
    // Double-checked locking. volatile makes the fully built DAO visible to other threads, and the
    // check under the lock ensures only one instance is created per database.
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

  @Override
  public PassLevelDao getPassLevelDao() {
    // Same lazy, once-only creation as getBestRecordDao.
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
