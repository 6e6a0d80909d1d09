package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PassLineLevelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PassLevelDao_Impl implements PassLevelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PassLineLevelEntity> __insertionAdapterOfPassLineLevelEntity;

  public PassLevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPassLineLevelEntity = new EntityInsertionAdapter<PassLineLevelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PassLineLevel` (`gameType`,`passStageId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassLineLevelEntity value) {
        stmt.bindString(1, value.getDifficulty());
        stmt.bindLong(2, value.getLevel());
      }
    };
  }

  @Override
  public void insert(final PassLineLevelEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPassLineLevelEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PassLineLevelEntity> getAll() {
    final String _sql = "SELECT * FROM PassLineLevel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfPassStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "passStageId");
      final List<PassLineLevelEntity> _result = new ArrayList<PassLineLevelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new PassLineLevelEntity(_cursor.getString(_cursorIndexOfGameType), _cursor.getInt(_cursorIndexOfPassStageId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
