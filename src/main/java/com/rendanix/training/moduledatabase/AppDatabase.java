/*
 * Room database type that exposes BestRecordDao and PassLevelDao through abstract getters, which
 * AppDatabase_Impl implements.
 */
package com.rendanix.training.moduledatabase;

import androidx.room.RoomDatabase;

import dao.BestRecordDao;
import dao.PassLevelDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract BestRecordDao getBestRecordDao();
    public abstract PassLevelDao getPassLevelDao();
}
