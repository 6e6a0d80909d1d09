package dao;

import java.util.Collections;
import java.util.List;

public final class GameRecordDao_Impl implements GameRecordDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
