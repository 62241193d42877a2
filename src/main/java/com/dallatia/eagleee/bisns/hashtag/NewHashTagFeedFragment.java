package com.dallatia.eagleee.bisns.hashtag;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallatia.eagleee.bisns.sensitive.SensitiveListFragment;
import com.dallatia.eagleee.bisns.sensitive.SensitiveListViewModel;

/**
 * The news of the hashtag named by the "tag_id" argument: the sensitive list's page, fed by a
 * NewHashTagFeedViewModel.
 */
public class NewHashTagFeedFragment extends SensitiveListFragment {

    @Override
    public String getCurrentPageSource() {
        return "hash_tag_pg";
    }

    @Override
    public void initViewModel() {
        // A missing argument gives a null tag id, which is passed on unchanged.
        String tagId = getArguments() == null ? null : getArguments().getString("tag_id");
        // Stored first under SensitiveListViewModel's key, so super's get returns this one.
        new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Ignores the requested class and always builds the hashtag model. It runs only
                // when nothing is stored yet under the key, so a model kept across re-creation
                // stays.
                return (T) new NewHashTagFeedViewModel(mFragmentSourceBean, tagId);
            }
        }).get(SensitiveListViewModel.class);
        // Must follow the get above, or super would build a plain SensitiveListViewModel.
        super.initViewModel();
    }
}
