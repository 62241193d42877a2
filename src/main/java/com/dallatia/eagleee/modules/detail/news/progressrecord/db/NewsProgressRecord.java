/*
 * Room entity for one row of news_progress_record: id is assigned by the database when left at 0,
 * newsId may not be null, and both times are stored as longs.
 */
package com.dallatia.eagleee.modules.detail.news.progressrecord.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import io.reactivex.disposables.Disposable;

@Entity(tableName = "news_progress_record")
public class NewsProgressRecord {

    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 閱讀的 newsId
     */
    @NonNull
    public String newsId;

    /**
     * 閱讀用戶的 uid
     */
    public String uid;

    /**
     * 產生這個數據的 uid
     */
    public String readUid;

    /**
     * 閱讀 News 的時間
     */
    public long readTime;

    /**
     * 記錄這個數據的時間
     */
    public long recordTime;

    /**
     * Not a column, so it is neither written nor read by the DAO.
     */
    @Ignore
    public Disposable timerDisposable;

}
