/*
 * Publishes a saved draft. It marks the draft as publishing in the Room draft store, registers an
 * upload manager under its draftId and announces the start. It then chains the file upload and the
 * post submit on a background scheduler and handles the outcome on the main thread. Success
 * deletes the draft row, and failure keeps the row with the failed state. In both cases the
 * manager is removed from managers, which screens use to find a running upload and attach a
 * progress listener. The database and the API are created on first use.
 */
package com.dallatia.eagleee.bisns.post.oss;

import androidx.room.Room;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsDao;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsDatabase;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.repo.PostRemoteDataSource;
import com.dallatia.eagleee.bisns.post.repo.PostSubmitFailedEvent;
import com.dallatia.eagleee.bisns.post.repo.PostSubmitSuccessEvent;
import com.dallatia.eagleee.entity.post.PostPublishStartEventEntity;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.bus.EventCenter;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Publishes saved drafts: uploads a draft's files through its PostOssUpLoadManager, then submits
 * the post. The draft is deleted once published; on a failure it is kept, marked failed.
 * The outcome goes out as PostSubmitSuccessEvent or PostSubmitFailedEvent.
 */
public class PostUploadHelper {

    /**
     * Values stored in a draft's publishState.
     */
    public static final int PUBLISH_STATE_PUBLISHING = 1;
    public static final int PUBLISH_STATE_FAILED = 2;

    public static volatile PostUploadHelper instance;

    /**
     * A ConcurrentHashMap, since publish adds entries on the caller's thread and the outcome
     * handlers remove them on the main thread.
     */
    private final Map<Long, PostOssUpLoadManager> managers = new ConcurrentHashMap<>();
    private SVDraftsDatabase database;
    private PostRemoteDataSource api;

    public static PostUploadHelper getInstance() {
        if (instance == null) {
            synchronized (PostUploadHelper.class) {
                if (instance == null) {
                    instance = new PostUploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The upload of that draft while it runs, else null.
     */
    public PostOssUpLoadManager getOssManager(long draftId) {
        return managers.get(draftId);
    }

    /**
     * Synchronized so that concurrent first calls build only one database. Main-thread queries are
     * allowed because the outcome handlers use the DAO on the main thread.
     */
    public synchronized SVDraftsDao getDraftsDao() {
        if (database == null) {
            database = Room.databaseBuilder(AppModule.provideAppContext(), SVDraftsDatabase.class, "sv_drafts")
                    .allowMainThreadQueries()
                    .build();
        }
        return database.draftsDao();
    }

    /**
     * Keeps the draft as publishing, then uploads and submits it in the background.
     */
    public void publish(SVDraftsEntity draft) {
        // The state is set before saving, so the stored row already shows the draft as publishing.
        draft.setPublishState(PUBLISH_STATE_PUBLISHING);
        SVDraftsDao dao = getDraftsDao();
        // The lookup by draftId picks update for a draft that is already saved, such as one that
        // failed before, and insert otherwise.
        if (dao.queryDraftsById(draft.getDraftId()) != null) {
            dao.updateEntity(draft);
        } else {
            dao.insertDraftsEntity(draft);
        }
        long draftId = draft.getDraftId();
        PostOssUpLoadManager manager = new PostOssUpLoadManager(draft);
        // Registered before the start event is posted, so getOssManager can already find it when
        // listeners react to that event.
        managers.put(draftId, manager);
        if (api == null) {
            api = RequestManager.getInstance().createApi(PostRemoteDataSource.class);
        }
        // The token is read once and used for every file upload and for the submit.
        String authorization = AccountModule.provideAccountRepository().getAuthorization();
        PostPublishStartEventEntity start = new PostPublishStartEventEntity();
        start.draftId = draftId;
        EventCenter.postEvent(start);
        // Upload and submit run on the background scheduler, and both handlers below run on the
        // main thread.
        manager.upload(api, authorization)
                .flatMap(images -> {
                    JSONObject body = new JSONObject();
                    body.put("content", draft.getContent());
                    body.put("mediaType", draft.getMediaType());
                    body.put("images", images);
                    return api.submit(authorization, body);
                })
                .map(resp -> {
                    // An unsuccessful reply, or one without data, becomes an error, so it reaches
                    // the same failure handler as a failed upload.
                    if (!resp.isSuccessful() || resp.getData() == null) {
                        throw new IOException(resp.getMessage());
                    }
                    return resp.getData();
                })
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(resp -> {
                    // On success the manager is dropped, the draft row is deleted, and the event
                    // carries the server's post info.
                    managers.remove(draftId);
                    getDraftsDao().deleteEntityById(draftId);
                    EventCenter.postEvent(new PostSubmitSuccessEvent(draftId, resp.info));
                }, e -> {
                    // On failure the draft stays, marked failed, and the error message goes out in
                    // the event.
                    managers.remove(draftId);
                    getDraftsDao().updateEntityPublishState(PUBLISH_STATE_FAILED, draftId);
                    EventCenter.postEvent(new PostSubmitFailedEvent(draftId, e.getMessage()));
                });
    }
}
