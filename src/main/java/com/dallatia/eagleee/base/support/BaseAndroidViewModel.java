/*
 * Base view model, also a lifecycle observer, whose inner observers turn Rx events into calls or
 * LiveData posts. VMObserver does nothing on any event, so subclasses override only what they
 * need. VMObserverWithLivedata maps each server response or error to a LoadResultCallback code and
 * posts it. As inner classes, both observers hold a reference to the view model that created them.
 */
package com.dallatia.eagleee.base.support;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * AndroidViewModel, observable as a lifecycle observer, with Rx observers that report into it.
 */
public class BaseAndroidViewModel extends AndroidViewModel implements LifecycleObserver {

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Empty handlers: a subclass overriding only onNext still silently receives subscribe, error
     * and completion.
     */
    public class VMObserver<T> implements Observer<T> {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(T t) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Posts a response as code 1 with its data, or 2 with its message; an error as 3 when the
     * network failed, else 2.
     */
    public class VMObserverWithLivedata<T> extends VMObserver<EagleeeResponse<T>> {

        /**
         * Each response or error posts one new value here. Completion posts nothing.
         */
        private final MutableLiveData<LoadResultCallback<T>> liveData;

        public VMObserverWithLivedata(MutableLiveData<LoadResultCallback<T>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onNext(EagleeeResponse<T> response) {
            // A feed page with no slots counts as nothing returned.
            T data = response.getData();
            // Example: a successful response whose FeedSummary slots fail Check.noData posts code
            // 2 with the server's message. Any other successful data, including null, posts code
            // 1.
            if (response.isSuccessful() && !(data instanceof FeedSummary && Check.noData(((FeedSummary) data).slots))) {
                // postValue rather than setValue, because Rx may deliver on a background thread;
                // observers receive the value on the main thread.
                liveData.postValue(new LoadResultCallback<>(1, data));
            } else {
                liveData.postValue(new LoadResultCallback<>(2, null, response.getMessage()));
            }
        }

        @Override
        public void onError(Throwable e) {
            // A refused connection, a timeout and an unknown host count as network errors, posted
            // as code 3. Any other throwable is posted as code 2 with its message.
            boolean netError = e instanceof ConnectException || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException;
            liveData.postValue(new LoadResultCallback<>(netError ? 3 : 2, null, e.getMessage()));
        }
    }
}
