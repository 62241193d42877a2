/*
 * Handles the random-name request from SilentLoginViewModel.getRandomName and writes the outcome
 * to the view model's random-name LiveData. When the inherited response check passes, it writes
 * state 1 with the name and the caller's request id. A failed response or a thrown error gives
 * state 2.
 */
package com.dallatia.eagleee.modules.login.viewmodule;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.entity.login.RandomName;
import com.velvirio.kernel.network.response.EagleeeResponse;

public class RandomNameObserver extends BaseAndroidViewModel.VMObserver {

    public final SilentLoginViewModel mViewModel;
    /**
     * Set on the success result only; failure results carry no request id.
     */
    public final String mRequestId;

    public RandomNameObserver(SilentLoginViewModel viewModel, String requestId) {
        viewModel.super();
        mViewModel = viewModel;
        mRequestId = requestId;
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        mViewModel.getRandomNameLivedata()
                .setValue(new LoadResultCallback<RandomName>(2));
    }

    @Override
    public void onNext(@NonNull Object object) {
        // Routes the untyped callback to the typed overload below through an unchecked cast.
        onNext((EagleeeResponse<RandomName>) object);
    }

    public void onNext(@NonNull EagleeeResponse<RandomName> eagleeeResponse) {
        if (SilentLoginViewModel.isResponseSuccessful(mViewModel, eagleeeResponse)) {

            LoadResultCallback<RandomName> callback = new LoadResultCallback<>(
                    1, eagleeeResponse.getData());
            callback.setRequestId(mRequestId);
            mViewModel.getRandomNameLivedata().postValue(callback);

        } else {

            // setValue is allowed here because the subscription observes on the main thread, while
            // the success branch uses postValue.
            mViewModel.getRandomNameLivedata()
                    .setValue(new LoadResultCallback<RandomName>(
                            2));

        }


    }


}
