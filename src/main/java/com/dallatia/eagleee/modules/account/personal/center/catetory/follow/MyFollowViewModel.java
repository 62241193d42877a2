/*
 * Backs the followed-authors tab in the personal center: it loads pages of authors from
 * FollowRepository into authorListLiveData, toggles follow state for one author, and tells the
 * page whether to refresh by diffing the local follow list. That diff needs a call order:
 * startWatchFollowChanged snapshots the local list into followList, and a later
 * stopWatchFollowChanged loads it again and posts the diff's changed flag to refreshPageLiveData.
 * In this class, each access to followList goes through listLock, because these callbacks and
 * loadAuthorList all touch it. Every subscription is held in disposables and dropped in onCleared.
 */
package com.dallatia.eagleee.modules.account.personal.center.catetory.follow;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;

import com.dallatia.eagleee.bisns.main.follow.BaseFollowViewModel;
import com.dallatia.eagleee.modules.follow.FollowUtils;
import com.dallatia.eagleee.modules.follow.common.holderbinder.FollowHolderBinderConstant;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.FollowListDiffUtil;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.dallatia.eagleee.modules.follow.data.model.ServerAuthorList;
import com.dallatia.eagleee.modules.follow.data.model.resource.AuthorListResource;
import com.dallatia.eagleee.modules.follow.data.source.FollowRepository;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyFollowViewModel extends BaseFollowViewModel{

    public FollowRepository repository;
    /**
     * Holds every Rx subscription started here, so onCleared can stop all pending callbacks at
     * once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The constructor seeds this with AuthorListResource.create(0), so getValue() is non-null in
     * loadAuthorList and startWatchFollowChanged. Each load mutates and re-posts this same
     * resource object instead of replacing it.
     */
    public MutableLiveData<AuthorListResource> authorListLiveData = new MutableLiveData<>();
    public MediatorLiveData<Boolean> refreshPageLiveData = new MediatorLiveData<>();
    /**
     * Snapshot taken by startWatchFollowChanged. It stays null until then, and dispatchDiffUpdate
     * does nothing while it is null.
     */
    public List<FollowRecyclerData> followList;
    /**
     * Guards followList, which is written on a scheduler thread and cleared from loadAuthorList.
     */
    public final Object listLock = new Object();

    public MyFollowViewModel(@NonNull Application application,
                             FollowRepository repository) {
        super(application);
        this.repository = repository;
        authorListLiveData.setValue(AuthorListResource.create(0));
    }

    public MutableLiveData<AuthorListResource> getAuthorListLiveData() {
        return authorListLiveData;
    }

    public MediatorLiveData<Boolean> getRefreshPageLiveData(){
        return this.refreshPageLiveData;
    }

    /**
     * Diffs the snapshot against newList without move detection and posts the callback's
     * isChanged() result. It uses postValue, not setValue, because stopWatchFollowChanged calls it
     * on a scheduler thread. With no snapshot, nothing is posted.
     */
    public final void dispatchDiffUpdate(List<FollowRecyclerData> newList){
        synchronized (this.listLock){
            if (this.followList != null){
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FollowListDiffUtil(this.followList, newList), false);
                FollowListDiffUtil.DiffResultCallback diffResultCallback = new FollowListDiffUtil.DiffResultCallback();
                diffResult.dispatchUpdatesTo(diffResultCallback);
                this.refreshPageLiveData.postValue(diffResultCallback.isChanged());
            }
        }
    }

    /**
     * 我的关注页多关注
     */
    public void reportFollowMore(){
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("follow_list_followmore")
                .addParams("type", "personal")
                .build());
    }

    /**
     * Returns true at the first non-null item whose itemType is ITEM_TYPE_FIND_MORE_AUTHOR. A null
     * or empty list, or one holding only nulls, gives false.
     */
    public boolean containsLoadingItem(List<FollowRecyclerData> list) {
        if (list != null) {
            int size = list.size();
            for (int k = 0; k < size; k++) {
                FollowRecyclerData data = list.get(k);
                if (data != null && data.itemType == FollowHolderBinderConstant.ITEM_TYPE_FIND_MORE_AUTHOR) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized with toggleAuthorFollow and onCleared. The resource's loading flag also makes a
     * second call return at once while a request is in flight.
     */
    public synchronized void loadAuthorList(boolean reset) {
        AuthorListResource resource = authorListLiveData.getValue();
        if (resource.isLoading()) {
            return;
        }
        // A reset empties the followList snapshot in place and resets the resource, so a later
        // stopWatchFollowChanged diffs against an empty list.
        if (reset) {
            synchronized (this.listLock){
                if (this.followList != null){
                    this.followList.clear();
                }
            }
            resource.reset();
        }
        // The loading state is set and posted before the request starts, so observers see it and
        // the guard above rejects overlapping calls.
        resource.switchLoading();
        authorListLiveData.postValue(resource);

        long currentPage = resource.getCurrentPage();
        disposables.add(repository.getAuthorList(currentPage, 4)
                .subscribe(new Consumer<ServerAuthorList>() {
                    @Override
                    public void accept(ServerAuthorList authorList) {
                        // Each author gets the repository's follow LiveData for its id, country
                        // and language; toggleAuthorFollow later reads it to choose between 1 and
                        // 2.
                        if (Check.hasData(authorList.authorList)) {
                            for (Author author : authorList.authorList) {
                                author.followLiveData = repository.getAuthorFollowModelLiveData(author.authorId, author.countryCode, author.language);
                            }
                        }

                        // Success posts status 3 with the authors converted to author-list rows.
                        // The error callback below posts status 4 without setting data.
                        authorListLiveData.postValue(resource.status(3).data(
                                FollowUtils.convertAuthorToRecyclerData(authorList.authorList, FollowHolderBinderConstant.ITEM_TYPE_AUTHOR_LIST_ITEM)
                        ));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        authorListLiveData.postValue(resource.status(4));
                    }
                }));
    }

    @Override
    public synchronized void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * 记录当前本地关注列表，供之后对比变化
     */
    public void startWatchFollowChanged() {
        // No snapshot is taken while the author list is loading; followList then keeps its earlier
        // value, which may be null.
        if (authorListLiveData.getValue().isLoading()) {
            return;
        }

        // Subscription and observation both run on the max-priority scheduler, so followList is
        // written off the main thread, which is why the lock is needed.
        disposables.add(repository.getLocalFollowListSingle()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.maxPriorityThread())
                .subscribe(new Consumer<List<FollowRecyclerData>>() {
                    @Override
                    public void accept(List<FollowRecyclerData> followAuthorsFromLocal){
                        synchronized (listLock){
                            followList = followAuthorsFromLocal;
                        }
                    }
                }));
    }

    /**
     * Only meaningful after startWatchFollowChanged. It loads the local list again and hands it to
     * dispatchDiffUpdate on the same scheduler.
     */
    public void stopWatchFollowChanged(){
        disposables.add(repository.getLocalFollowListSingle()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.maxPriorityThread())
                .subscribe(new Consumer<List<FollowRecyclerData>>() {
                    @Override
                    public void accept(List<FollowRecyclerData> followAuthorsFromLocal){
                        dispatchDiffUpdate(followAuthorsFromLocal);
                    }
                }));
    }

    /**
     * 取消关注/关注
     */
    public synchronized void toggleAuthorFollow(final Author author) {
        // Returns early for a missing author or follow LiveData, and while the follow model's
        // status is 1, so taps during a pending update are dropped.
        if (author == null || author.followLiveData == null || (author.followLiveData.getValue() != null && author.followLiveData.getValue().status == 1)) { //正在关注中
            return;
        }

        // A null follow value counts as not followed. Example: isFollowed true sends 2 to
        // updateFollow, and false or no value sends 1.
        boolean followed = author.followLiveData.getValue() != null && author.followLiveData.getValue().isFollowed;
        final List<Author> authors = new ArrayList<>();
        authors.add(author);
        // The item and error callbacks are empty. The base class's followComplete receives the
        // author only on completion, so a failed update posts nothing.
        disposables.add(repository.updateFollow(authors, followed ? 2 : 1)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object serverAuthors) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        followComplete.postValue(author);
                    }
                }));
    }

    /**
     * Ignores the requested class and always builds a MyFollowViewModel from the stored
     * application and repository.
     */
    public static class Factory implements ViewModelProvider.Factory {

        public final FollowRepository repository;

        public Application application;

        public Factory(Application application,  FollowRepository repository) {
            this.application = application;
            this.repository = repository;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new MyFollowViewModel(application, repository);
        }


    }
}
