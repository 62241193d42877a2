/*
 * Room DAO over news_progress_record: insert one record, fetch a uid's records from a cutoff time
 * onward, and delete records either up to a cutoff or by uid.
 */
package com.dallatia.eagleee.modules.detail.news.progressrecord.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 已读 News 数据库 Dao 层
 */
@Dao
public abstract class NewsProgressRecordDao {

    /**
     * ABORT makes inserting an already used id throw instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract void insertProgressRecord(NewsProgressRecord object);

    /**
     * 获取在 递增 progress 后双方的记录
     * @param uid
     * @return
     */
    @Query("select * from news_progress_record where uid = :uid and recordTime >= :deadTime")
    public abstract List<NewsProgressRecord> getFixedProgressRecordByUid(String uid, long deadTime);

    @Query("DELETE FROM news_progress_record WHERE recordTime <= :deadTime")
    public abstract void deleteRecordOverTime(long deadTime);

    @Query("DELETE FROM news_progress_record WHERE uid = :uid")
    public abstract void deleteRecordByUid(String uid);

}
