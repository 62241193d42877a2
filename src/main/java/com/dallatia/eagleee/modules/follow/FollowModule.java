/*
 * Provides one FollowRepository shared across the process, and a ViewModel factory that builds
 * FindMoreViewModel with it.
 */
package com.dallatia.eagleee.modules.follow;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallatia.eagleee.modules.follow.data.source.FollowRepository;
import com.dallatia.eagleee.modules.follow.findmore.FindMoreViewModel;

public class FollowModule {

    /**
     * Created when the class loads and shared by every caller and view model.
     */
    private static final FollowRepository sFollowRepository = new FollowRepository();

    public static FollowRepository provideFollowRepository() {
        return sFollowRepository;
    }

    public static ViewModelProvider.Factory provideFindMoreViewModelFactory(Application application) {
        // Ignores modelClass and always builds FindMoreViewModel. Use this factory only for that
        // class; for any other class, the unchecked cast fails with ClassCastException where the
        // result is used.
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new FindMoreViewModel(application, sFollowRepository);
            }
        };
    }
}
