/*
 * Declares the operations on saved drafts: adding, changing and removing them by entity or by
 * draftId, updating the publish state, and listing drafts by user sid.
 */
package com.dallatia.eagleee.bisns.post.photo.db;

import java.util.List;

/**
 * Access to table_sv_drafts; SVDraftsDao_Impl runs the SQL.
 */
public interface SVDraftsDao {

    void insertDraftsEntity(SVDraftsEntity entity);

    void deleteEntity(SVDraftsEntity entity);

    void updateEntity(SVDraftsEntity entity);

    void deleteEntityById(long draftId);

    void updateEntityPublishState(int publishState, long draftId);

    void delAllDraftsByCurUser(String sid);

    void delAllDrafts();

    /**
     * Looks up by draftId, not by the row id. PostUploadHelper uses a null result to choose
     * insert.
     */
    SVDraftsEntity queryDraftsById(long draftId);

    List<SVDraftsEntity> queryAllDraftsByPublishState(String sid, int publishState);

    List<SVDraftsEntity> queryAllDraftsBySid(String sid);

    List<SVDraftsEntity> queryShowAllDrafts(String sid, int publishState);
}
