package dao;

public interface GameRecordDao {
}
