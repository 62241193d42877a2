/*
 * Wraps the follow API and keeps two caches keyed by author id: the last Author object seen, and a
 * MutableLiveData follow state. Every author list reply passes through authors(), which stores
 * each author and posts status 0 with its server follow flag. updateFollow first posts status 1
 * for its authors, and on failure restores them from their Author fields. Screens all get the same
 * LiveData for an id, so a follow made on one screen redraws the others. Replies are handled on
 * the normal-priority scheduler, which is why states change through postValue.
 */
package com.dallatia.eagleee.modules.follow.data.source;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.follow.FollowUtils;
import com.dallatia.eagleee.modules.follow.common.holderbinder.FollowHolderBinderConstant;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.AuthorCategoryBean;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.dallatia.eagleee.modules.follow.data.model.ServerAuthorList;
import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Authors and follows from the server, plus each author's follow state as LiveData, kept while
 * the app runs and updated by every list and follow reply.
 */
public class FollowRepository {

    /**
     * computeIfAbsent on this map is atomic, so every caller for an id gets the same LiveData.
     * Entries are added but never removed.
     */
    private final Map<String, MutableLiveData<FollowModel>> followStates = new ConcurrentHashMap<>();

    /**
     * A later reply for an id already stored replaces the Author but keeps its first place in
     * order. Iterating needs a lock on the map itself.
     */
    private final Map<String, Author> authors = Collections.synchronizedMap(new LinkedHashMap<>());

    private FollowRemoteDataSource remoteDataSource;

    private FollowRemoteDataSource remote() {
        if (remoteDataSource == null) {
            // Built on first use and then reused for every request.
            remoteDataSource = RequestManager.getInstance().createApi(FollowRemoteDataSource.class);
        }
        return remoteDataSource;
    }

    private static String authorization() {
        // Read on every request, so a change of account applies from the next call.
        return AccountModule.provideAccountRepository().getAuthorization();
    }

    public Observable<List<AuthorCategoryBean>> getCategories() {
        return remote().getCategories(authorization())
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<List<AuthorCategoryBean>>(false))
                .map(EagleeeResponse::getData);
    }

    public Observable<ServerAuthorList> getCategoryAuthors(String categoryId, long page, int size) {
        return authors(remote().getCategoryAuthors(authorization(), categoryId, page, size));
    }

    /** The signed-in user's follows, one page. */
    public Observable<ServerAuthorList> getAuthorList(long page, int size) {
        return authors(remote().getFollowList(authorization(), page, size));
    }

    /** action 1 follows, 2 unfollows; the authors' states show status 1 until the reply. */
    public Observable<ServerAuthorList> updateFollow(List<Author> authors, int action) {
        // Ids are joined with commas, for example authors 7 and 9 give "7,9".
        StringBuilder ids = new StringBuilder();
        for (Author author : authors) {
            ids.append(ids.length() > 0 ? "," : "").append(author.authorId);
            FollowModel current = state(author.authorId).getValue();
            // Keeps the known follow flag while marking the request as in flight; with no state
            // yet the flag is false.
            state(author.authorId).postValue(new FollowModel(1, current != null && current.isFollowed));
        }
        return authors(remote().updateFollow(authorization(), ids.toString(), action))
                .doOnError(throwable -> {
                    for (Author author : authors) {
                        // Restores from the Author field, which callers change only after success,
                        // so a failed tap goes back to the state shown before it.
                        state(author.authorId).postValue(new FollowModel(0, author.isFollowed == 1));
                    }
                });
    }

    public LiveData<FollowModel> getAuthorFollowModelLiveData(String authorId, String countryCode, String language) {
        // Only authorId decides the result.
        return state(authorId);
    }

    /** The authors this device has seen followed, as author rows (-2347). */
    public Single<List<FollowRecyclerData>> getLocalFollowListSingle() {
        // Runs at subscription and reads the states' current values, so a postValue not yet
        // delivered is not seen. The state's flag wins; an author with no state falls back to
        // isFollowed == 1.
        return Single.fromCallable(() -> {
            List<Author> followed = new ArrayList<>();
            // Iterating a synchronizedMap must hold its lock, or a reply being stored at the same
            // time can break the loop.
            synchronized (authors) {
                for (Author author : authors.values()) {
                    FollowModel model = state(author.authorId).getValue();
                    if (model != null ? model.isFollowed : author.isFollowed == 1) {
                        followed.add(author);
                    }
                }
            }
            return FollowUtils.convertAuthorToRecyclerData(followed, FollowHolderBinderConstant.ITEM_TYPE_AUTHOR_LIST_ITEM);
        });
    }

    private MutableLiveData<FollowModel> state(String authorId) {
        // A null id throws, as ConcurrentHashMap takes no null keys.
        return followStates.computeIfAbsent(authorId, id -> new MutableLiveData<>());
    }

    private Observable<ServerAuthorList> authors(Observable<EagleeeResponse<ServerAuthorList>> request) {
        return request.subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<ServerAuthorList>(false))
                .map(response -> {
                    ServerAuthorList list = response.getData();
                    // A reply with no list gets an empty one, so callers can loop over authorList
                    // without a null check.
                    if (list.authorList == null) {
                        list.authorList = new ArrayList<>();
                    }
                    for (Author author : list.authorList) {
                        authors.put(author.authorId, author);
                        // Every listed author's state is reset to status 0 from the reply, which
                        // also ends the in-flight look set by updateFollow.
                        state(author.authorId).postValue(new FollowModel(0, author.isFollowed == 1));
                    }
                    return list;
                });
    }
}
