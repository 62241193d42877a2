package com.dallatia.eagleee.bisns.main.follow;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.modules.follow.data.model.Author;

/**
 * View model of a list that follows authors; followComplete gets each author whose follow request
 * finished.
 */
public class BaseFollowViewModel extends AndroidViewModel {

    /**
     * LiveData keeps the last author set, so a new observer receives it at once.
     */
    public final MutableLiveData<Author> followComplete = new MutableLiveData<>();

    public BaseFollowViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // This only calls super.
        super.onCleared();
    }
}
