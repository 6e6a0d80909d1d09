package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BestLineTimeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BestRecordDao_Impl implements BestRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BestLineTimeEntity> __insertionAdapterOfBestLineTimeEntity;

  public BestRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBestLineTimeEntity = new EntityInsertionAdapter<BestLineTimeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BestLineStep` (`gameId`,`bestStep`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BestLineTimeEntity value) {
        stmt.bindString(1, value.getGameId());
        stmt.bindLong(2, value.getSteps());
      }
    };
  }

  @Override
  public void insert(final BestLineTimeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBestLineTimeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BestLineTimeEntity> queryByGameId(final String gameId) {
    final String _sql = "SELECT * FROM BestLineStep WHERE gameId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, gameId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfBestStep = CursorUtil.getColumnIndexOrThrow(_cursor, "bestStep");
      final List<BestLineTimeEntity> _result = new ArrayList<BestLineTimeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new BestLineTimeEntity(_cursor.getString(_cursorIndexOfGameId), _cursor.getInt(_cursorIndexOfBestStep)));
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
