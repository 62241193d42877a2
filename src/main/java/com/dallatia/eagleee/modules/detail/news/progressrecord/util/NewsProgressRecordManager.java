package com.dallatia.eagleee.modules.detail.news.progressrecord.util;

import com.dallatia.eagleee.modules.detail.news.progressrecord.callback.ProgressCallback;
import com.dallatia.eagleee.modules.detail.news.progressrecord.db.NewsProgressRecord;
import com.dallatia.eagleee.modules.detail.news.progressrecord.db.NewsProgressRecordDao;
import com.dallatia.eagleee.modules.detail.news.progressrecord.db.NewsProgressRecordDatabase;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Times the reading of each open news item. Once a news item has been read long enough, the read
 * is recorded under its author (uid); when the records of the last seven days hold reads of at
 * least two of the author's news items, the reader is satisfied for that author.
 */
public class NewsProgressRecordManager {

    /**
     * Records older than seven days are deleted before each insert and left out of the count.
     */
    private static final long RECORD_KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);
    private static final int SATISFY_NEWS_COUNT = 2;

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile NewsProgressRecordManager instance;

    /** The reads in progress by news id; a read's readTime counts the milliseconds read so far. */
    private final Map<String, NewsProgressRecord> reads = new ConcurrentHashMap<>();
    /**
     * Thresholds in milliseconds by news id, apart from the read, so that resumeProgressTimer can
     * replace one.
     */
    private final Map<String, Long> thresholds = new ConcurrentHashMap<>();

    public static NewsProgressRecordManager getInstance() {
        if (instance == null) {
            synchronized (NewsProgressRecordManager.class) {
                if (instance == null) {
                    instance = new NewsProgressRecordManager();
                }
            }
        }
        return instance;
    }

    /** Starts timing a read of newsId by author uid, satisfied after thresholdSec seconds. */
    public void startProgressTimer(String newsId, String uid, long thresholdSec, ProgressCallback callback) {
        // A second start for a news already being timed is ignored, and the first threshold and
        // callback stay.
        if (newsId == null || uid == null || reads.containsKey(newsId)) {
            return;
        }
        NewsProgressRecord read = new NewsProgressRecord();
        read.newsId = newsId;
        read.uid = uid;
        reads.put(newsId, read);
        // Stored in milliseconds because readTime counts them; 30 seconds becomes 30000.
        thresholds.put(newsId, TimeUnit.SECONDS.toMillis(thresholdSec));
        runTimer(read, callback);
    }

    /** Goes on timing a paused read, now satisfied after thresholdMillis. */
    public void resumeProgressTimer(String newsId, long thresholdMillis, ProgressCallback callback) {
        NewsProgressRecord read = newsId != null ? reads.get(newsId) : null;
        // A read with recordTime set has already been recorded and is not timed again.
        if (read == null || read.recordTime > 0) {
            return;
        }
        thresholds.put(newsId, thresholdMillis);
        runTimer(read, callback);
    }

    public void pauseProgressTimer(String newsId) {
        NewsProgressRecord read = newsId != null ? reads.get(newsId) : null;
        if (read != null && read.timerDisposable != null) {
            read.timerDisposable.dispose();
            read.timerDisposable = null;
        }
    }

    public void stopProgressTimer(String newsId) {
        pauseProgressTimer(newsId);
        if (newsId != null) {
            reads.remove(newsId);
            thresholds.remove(newsId);
        }
    }

    /** Forgets the recorded reads of an author's news. */
    public void cleanUidRecord(String uid) {
        NewsProgressRecordDatabase.getDatabase().getNewsProgressRecordDao().deleteRecordByUid(uid);
    }

    private void runTimer(NewsProgressRecord read, ProgressCallback callback) {
        // Ends any running timer first; two intervals on one read would add two seconds per
        // second.
        pauseProgressTimer(read.newsId);
        read.timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(tick -> {
                    // readTime grows in steps of 1000, so a threshold of 2500 ms is reached at the
                    // third tick, at 3000.
                    read.readTime += 1000L;
                    Long threshold = thresholds.get(read.newsId);
                    // A threshold missing after stopProgressTimer never records.
                    if (threshold != null && read.readTime >= threshold) {
                        // Paused before recording so a read is recorded once; later ticks can't
                        // record it again.
                        pauseProgressTimer(read.newsId);
                        record(read, callback);
                    }
                }, throwable -> {
                });
    }

    private void record(NewsProgressRecord read, ProgressCallback callback) {
        NewsProgressRecordDao dao = NewsProgressRecordDatabase.getDatabase().getNewsProgressRecordDao();
        long now = System.currentTimeMillis();
        dao.deleteRecordOverTime(now - RECORD_KEEP_MILLIS);
        NewsProgressRecord record = new NewsProgressRecord();
        record.newsId = read.newsId;
        record.uid = read.uid;
        record.readTime = read.readTime;
        record.recordTime = now;
        dao.insertProgressRecord(record);
        read.recordTime = now;
        // The set counts distinct news ids, so records A, A give 1 and stay unsatisfied, while A,
        // B give 2 and satisfy.
        List<NewsProgressRecord> records = dao.getFixedProgressRecordByUid(read.uid, now - RECORD_KEEP_MILLIS);
        Set<String> newsIds = new HashSet<>();
        for (NewsProgressRecord r : records) {
            newsIds.add(r.newsId);
        }
        // Without a callback the record is still stored.
        if (callback == null) {
            return;
        }
        if (newsIds.size() >= SATISFY_NEWS_COUNT) {
            callback.satisfyProgress(read.newsId, read.uid);
        } else {
            callback.unSatisfyProgress(read.newsId, read.uid);
        }
    }
}
