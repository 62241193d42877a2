/*
 * Checks the news progress record DAO on the Robolectric-backed database. It inserts three records
 * for two uids, then checks that the timed query filters by uid and age and that each delete call
 * empties what it targets.
 */
package com.dallatia.eagleee.modules.detail.news.progressrecord.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsProgressRecordDatabaseTest {

    @Test
    public void recordsAreKeptPerUidUntilTheyExpire() {
        NewsProgressRecordDao dao = NewsProgressRecordDatabase.getDatabase().getNewsProgressRecordDao();
        dao.insertProgressRecord(record("n1", "p1", 100L));
        dao.insertProgressRecord(record("n2", "p1", 200L));
        dao.insertProgressRecord(record("n3", "p2", 300L));

        // With a cutoff of 150, n1 (time 100) is dropped and n2 (time 200) is kept, so only
        // records newer than the cutoff come back.
        List<NewsProgressRecord> fresh = dao.getFixedProgressRecordByUid("p1", 150L);
        assertEquals(1, fresh.size());
        assertEquals("n2", fresh.get(0).newsId);

        // A cutoff of 200 must also remove n2, whose time equals it; otherwise the query with
        // cutoff 0 below would still find it.
        dao.deleteRecordOverTime(200L);
        assertEquals(0, dao.getFixedProgressRecordByUid("p1", 0L).size());
        dao.deleteRecordByUid("p2");
        assertEquals(0, dao.getFixedProgressRecordByUid("p2", 0L).size());
    }

    /**
     * Builds a record with just the news id, uid and time set; every other field keeps its
     * default.
     */
    private static NewsProgressRecord record(String newsId, String uid, long time) {
        NewsProgressRecord record = new NewsProgressRecord();
        record.newsId = newsId;
        record.uid = uid;
        record.recordTime = time;
        return record;
    }
}
