/*
 * AndroidViewModel that keeps an activity's lifecycle provider for subclasses to bind streams to,
 * and a shared container of subscriptions that is emptied when the model is cleared.
 */
package com.dallatia.eagleee.base.support;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.dallatia.eagleee.base.source.SourceBean;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model bound to an activity's lifecycle events; its subscriptions end when it is cleared.
 */
public class BaseActivityViewModel extends AndroidViewModel {

    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected final LifecycleProvider<ActivityEvent> mLifecycle;

    public BaseActivityViewModel(Application application, SourceBean sourceBean, LifecycleProvider<ActivityEvent> lifecycle) {
        super(application);
        mLifecycle = lifecycle;
    }

    @Override
    protected void onCleared() {
        // clear disposes every subscription added so far but leaves the container usable for new
        // ones.
        mCompositeDisposable.clear();
    }
}
