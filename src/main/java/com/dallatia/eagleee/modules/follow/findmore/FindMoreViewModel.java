/*
 * Loads the category list, then pages through the selected category's authors 20 at a time. Each
 * step is published as a Resource on listLiveData for categories or authorLiveData for authors.
 * The category and author lists live here and are handed straight to adapters. Replies are
 * observed on the main thread, and the synchronous setValue calls need it too, so the public
 * methods belong on that thread. loadAuthors does nothing until reload has filled the categories.
 */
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

    private final FollowRepository repository;
    private final List<AuthorCategoryBean> categories = new ArrayList<>();
    private final List<Author> authors = new ArrayList<>();
    private final MutableLiveData<Resource> listLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource> authorLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable authorRequest;
    /**
     * Index into categories, kept across reload while the new list is still long enough.
     */
    private int currentCategory;
    /**
     * Next page to ask for; it moves on only after a successful reply.
     */
    private long mPage = 1;
    /**
     * Set on each successful page to whether it was page 1.
     */
    private boolean authorFirstLoad = true;
    /**
     * Blocks a second page request while one is pending.
     */
    private boolean authorLoading;

    public FindMoreViewModel(@NonNull Application application, FollowRepository repository) {
        super(application);
        this.repository = repository;
    }

    public List<AuthorCategoryBean> getCategories() {
        return categories;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    public Author getAuthor(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < authors.size() ? authors.get(position) : null;
    }

    public LiveData<Resource> getListLiveData() {
        return listLiveData;
    }

    public LiveData<Resource> getAuthorLiveData() {
        return authorLiveData;
    }

    public LiveData<Author> getFollowComplete() {
        return followComplete;
    }

    public AuthorCategoryBean getSelectedCategory() {
        // Null before categories arrive, or when the index is past the list.
        return currentCategory < categories.size() ? categories.get(currentCategory) : null;
    }

    /**
     * With the position in range exactly one category is selected; with it out of range none is,
     * and getSelectedCategory gives null.
     */
    public void setCurrentCategory(int position) {
        currentCategory = position;
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).selected = i == position;
        }
    }

    public boolean isAuthorFirstLoad() {
        return authorFirstLoad;
    }

    public boolean isAuthorListEmpty() {
        return authors.isEmpty();
    }

    public boolean isAuthorLoading() {
        return authorLoading;
    }

    /** Categories, then the authors of the selected category. */
    public void reload() {
        listLiveData.setValue(new Resource(Resource.Status.LOADING, null));
        disposables.add(repository.getCategories()
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(categories -> {
                    this.categories.clear();
                    this.categories.addAll(categories);
                    // Keeps the old selection if the new list still has that index, otherwise
                    // picks the first. An empty list leaves nothing selected, so reloadAuthors
                    // does nothing.
                    setCurrentCategory(currentCategory < this.categories.size() ? currentCategory : 0);
                    // Authors start loading before SUCCESS is set, so observers of listLiveData
                    // already see authorLiveData in LOADING.
                    reloadAuthors();
                    listLiveData.setValue(new Resource(Resource.Status.SUCCESS, categories, null));
                }, throwable -> listLiveData.setValue(new Resource(Resource.Status.ERROR, throwable.getMessage()))));
    }

    /** The selected category's authors from the first page; a pending request is dropped. */
    public void reloadAuthors() {
        if (authorRequest != null) {
            // Disposing stops a late reply for the previous category from landing in the list of
            // the new one.
            authorRequest.dispose();
        }
        // A disposed request never runs its callbacks, so the flag is cleared here or loadAuthors
        // would stay blocked.
        authorLoading = false;
        mPage = 1;
        loadAuthors();
    }

    /** The next page of the selected category's authors. */
    public void loadAuthors() {
        AuthorCategoryBean category = getSelectedCategory();
        if (authorLoading || category == null) {
            return;
        }
        authorLoading = true;
        // Captured so the reply knows which page it answers.
        long page = mPage;
        authorLiveData.setValue(new Resource(Resource.Status.LOADING, null));
        authorRequest = repository.getCategoryAuthors(category.categoryId, page, PAGE_SIZE)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    authorLoading = false;
                    // For example, page 1 sets it true and page 2 sets it false.
                    authorFirstLoad = page == 1;
                    if (page == 1) {
                        // Page 1 replaces the list; later pages append to it.
                        authors.clear();
                    }
                    for (Author author : list.authorList) {
                        // Binds the repository's shared state so the adapter and isAuthorFollowed
                        // see follows made anywhere.
                        author.followLiveData = repository.getAuthorFollowModelLiveData(author.authorId, author.countryCode, author.language);
                    }
                    authors.addAll(list.authorList);
                    // Moves on even when the page is empty, so a page with 0 authors at page 3
                    // leaves mPage at 4.
                    mPage = page + 1;
                    authorLiveData.setValue(new Resource(Resource.Status.SUCCESS, list, null));
                }, throwable -> {
                    authorLoading = false;
                    // mPage is left as it was, so the next loadAuthors asks for the same page
                    // again.
                    authorLiveData.setValue(new Resource(Resource.Status.ERROR, throwable.getMessage()));
                });
        disposables.add(authorRequest);
    }

    public boolean isAuthorFollowed(Author author) {
        FollowModel state = author != null && author.followLiveData != null ? author.followLiveData.getValue() : null;
        // The shared state wins; without one, the field decides; a null author counts as not
        // followed.
        return state != null ? state.isFollowed : author != null && author.isFollowed == 1;
    }

    /** Follows or unfollows; followComplete gets the author when the server has answered. */
    public void toggleAuthorFollow(Author author) {
        // Skips a null author and any author whose request is still in flight (status 1), so
        // repeated taps send one update.
        if (author == null || (author.followLiveData != null && author.followLiveData.getValue() != null
                && author.followLiveData.getValue().status == 1)) {
            return;
        }
        boolean followed = isAuthorFollowed(author);
        // Action 2 unfollows an author shown as followed; otherwise action 1 follows.
        disposables.add(repository.updateFollow(Collections.singletonList(author), followed ? 2 : 1)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    // The field flips only after success, so the repository's error path restores
                    // the state shown before the tap.
                    author.isFollowed = followed ? 0 : 1;
                    followComplete.setValue(author);
                }, throwable -> {
                }));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes every pending request, including authorRequest.
        disposables.clear();
    }
}
