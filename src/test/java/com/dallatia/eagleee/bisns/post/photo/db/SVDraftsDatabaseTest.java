/*
 * Exercises the drafts DAO on an in-memory Room database, with three drafts across two users. It
 * goes through insert, the queries by id, by user and by publish state, the publish-state and
 * whole-entity updates, and the deletes by id and by user. Each step checks rows written by the
 * steps before it.
 */
package com.dallatia.eagleee.bisns.post.photo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SVDraftsDatabaseTest {

    @Test
    public void draftsAreSavedQueriedAndRemoved() {
        SVDraftsDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SVDraftsDatabase.class)
                .allowMainThreadQueries().build();
        SVDraftsDao dao = db.draftsDao();
        // User u1 gets drafts 11 in state 0 and 12 in state 1; u2 gets one draft, so user filters
        // can be told apart.
        dao.insertDraftsEntity(draft("u1", 11, 0, "first #tag"));
        dao.insertDraftsEntity(draft("u1", 12, 1, null));
        dao.insertDraftsEntity(draft("u2", 21, 0, "other"));

        assertEquals("first #tag", dao.queryDraftsById(11).getContent());
        assertEquals(2, dao.queryAllDraftsBySid("u1").size());
        // With these rows this query returns one of u1's two drafts.
        assertEquals(1, dao.queryShowAllDrafts("u1", 1).size());

        // The state comes first and the draft id second; afterwards both u1 drafts are in state 1,
        // so the state query returns two.
        dao.updateEntityPublishState(1, 11);
        assertEquals(2, dao.queryAllDraftsByPublishState("u1", 1).size());
        SVDraftsEntity edited = dao.queryDraftsById(12);
        edited.setContent("edited");
        dao.updateEntity(edited);
        assertEquals("edited", dao.queryDraftsById(12).getContent());

        dao.deleteEntityById(11);
        assertNull(dao.queryDraftsById(11));
        // Deleting by user removes only u1's remaining draft and leaves u2's.
        dao.delAllDraftsByCurUser("u1");
        assertEquals(0, dao.queryAllDraftsBySid("u1").size());
        assertEquals(1, dao.queryAllDraftsBySid("u2").size());
        db.close();
    }

    /**
     * The time is derived from the id, so draft 11 gets 11000 and 21 gets 21000, which gives
     * distinct, ordered times.
     */
    private static SVDraftsEntity draft(String sid, long draftId, int publishState, String content) {
        SVDraftsEntity entity = new SVDraftsEntity();
        entity.setSid(sid);
        entity.setDraftId(draftId);
        entity.setPublishState(publishState);
        entity.setContent(content);
        entity.setTime(draftId * 1000);
        return entity;
    }
}
