package dao;

import java.util.List;

import entity.PassLineLevelEntity;

public interface PassLevelDao {
    void insert(PassLineLevelEntity entity);

    List<PassLineLevelEntity> getAll();
}
