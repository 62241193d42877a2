package com.dallatia.eagleee.modules.follow.findmore;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.bisns.main.follow.BaseFollowViewModel;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.AuthorCategoryBean;
import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;
import com.dallatia.eagleee.modules.follow.data.source.FollowRepository;
import com.velvirio.kernel.network.resource.Resource;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Author categories and the authors of the selected one, page by page, and following them.
 */
public class FindMoreViewModel extends BaseFollowViewModel {

    private static final int PAGE_SIZE = 20;

    private final FollowRepository mRepository;
    private final List<AuthorCategoryBean> mCategories = new ArrayList<>();
    private final List<Author> mAuthors = new ArrayList<>();
    private final MutableLiveData<Resource> mListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource> mAuthorLiveData = new MutableLiveData<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Disposable mAuthorRequest;
    private int mCurrentCategory;
    private long mPage = 1;
    private boolean mAuthorFirstLoad = true;
    private boolean mAuthorLoading;

    public FindMoreViewModel(@NonNull Application application, FollowRepository repository) {
        super(application);
        mRepository = repository;
    }

    public List<AuthorCategoryBean> getCategories() {
        return mCategories;
    }

    public List<Author> getAuthors() {
        return mAuthors;
    }

    public Author getAuthor(int position) {
        return position >= 0 && position < mAuthors.size() ? mAuthors.get(position) : null;
    }

    public LiveData<Resource> getListLiveData() {
        return mListLiveData;
    }

    public LiveData<Resource> getAuthorLiveData() {
        return mAuthorLiveData;
    }

    public LiveData<Author> getFollowComplete() {
        return followComplete;
    }

    public AuthorCategoryBean getSelectedCategory() {
        return mCurrentCategory < mCategories.size() ? mCategories.get(mCurrentCategory) : null;
    }

    public void setCurrentCategory(int position) {
        mCurrentCategory = position;
        for (int i = 0; i < mCategories.size(); i++) {
            mCategories.get(i).selected = i == position;
        }
    }

    public boolean isAuthorFirstLoad() {
        return mAuthorFirstLoad;
    }

    public boolean isAuthorListEmpty() {
        return mAuthors.isEmpty();
    }

    public boolean isAuthorLoading() {
        return mAuthorLoading;
    }

    /** Categories, then the authors of the selected category. */
    public void reload() {
        mListLiveData.setValue(new Resource(Resource.Status.LOADING, null));
        mDisposables.add(mRepository.getCategories()
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(categories -> {
                    mCategories.clear();
                    mCategories.addAll(categories);
                    setCurrentCategory(mCurrentCategory < mCategories.size() ? mCurrentCategory : 0);
                    reloadAuthors();
                    mListLiveData.setValue(new Resource(Resource.Status.SUCCESS, categories, null));
                }, throwable -> mListLiveData.setValue(new Resource(Resource.Status.ERROR, throwable.getMessage()))));
    }

    /** The selected category's authors from the first page; a pending request is dropped. */
    public void reloadAuthors() {
        if (mAuthorRequest != null) {
            mAuthorRequest.dispose();
        }
        mAuthorLoading = false;
        mPage = 1;
        loadAuthors();
    }

    /** The next page of the selected category's authors. */
    public void loadAuthors() {
        AuthorCategoryBean category = getSelectedCategory();
        if (mAuthorLoading || category == null) {
            return;
        }
        mAuthorLoading = true;
        long page = mPage;
        mAuthorLiveData.setValue(new Resource(Resource.Status.LOADING, null));
        mAuthorRequest = mRepository.getCategoryAuthors(category.categoryId, page, PAGE_SIZE)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    mAuthorLoading = false;
                    mAuthorFirstLoad = page == 1;
                    if (page == 1) {
                        mAuthors.clear();
                    }
                    for (Author author : list.authorList) {
                        author.followLiveData = mRepository.getAuthorFollowModelLiveData(author.authorId, author.countryCode, author.language);
                    }
                    mAuthors.addAll(list.authorList);
                    mPage = page + 1;
                    mAuthorLiveData.setValue(new Resource(Resource.Status.SUCCESS, list, null));
                }, throwable -> {
                    mAuthorLoading = false;
                    mAuthorLiveData.setValue(new Resource(Resource.Status.ERROR, throwable.getMessage()));
                });
        mDisposables.add(mAuthorRequest);
    }

    public boolean isAuthorFollowed(Author author) {
        FollowModel state = author != null && author.followLiveData != null ? author.followLiveData.getValue() : null;
        return state != null ? state.isFollowed : author != null && author.isFollowed == 1;
    }

    /** Follows or unfollows; followComplete gets the author when the server has answered. */
    public void toggleAuthorFollow(Author author) {
        if (author == null || (author.followLiveData != null && author.followLiveData.getValue() != null
                && author.followLiveData.getValue().status == 1)) {
            return;
        }
        boolean followed = isAuthorFollowed(author);
        mDisposables.add(mRepository.updateFollow(Collections.singletonList(author), followed ? 2 : 1)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    author.isFollowed = followed ? 0 : 1;
                    followComplete.setValue(author);
                }, throwable -> {
                }));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mDisposables.clear();
    }
}
