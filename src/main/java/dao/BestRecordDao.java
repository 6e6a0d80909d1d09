package dao;

import java.util.List;

import entity.BestLineTimeEntity;

public interface BestRecordDao {
    void insert(BestLineTimeEntity entity);

    List<BestLineTimeEntity> queryByGameId(String gameId);
}
