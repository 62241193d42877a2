/*
 * Receives the drawable avatar list built by SilentLoginViewModel.getLocalAvatarList and publishes
 * it on that view model's local avatar LiveData. A list is posted as state 1 with the data, and an
 * error is posted as state 2 with no data.
 */
package com.dallatia.eagleee.modules.login.viewmodule;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.entity.login.Avatar;

import java.util.List;

public class LocalAvatarObserver extends BaseAndroidViewModel.VMObserver {

    public final SilentLoginViewModel mViewModel;

    public LocalAvatarObserver(SilentLoginViewModel viewModel) {
        // VMObserver is an inner class of BaseAndroidViewModel, so its constructor needs the view
        // model as the enclosing instance.
        viewModel.super();
        mViewModel = viewModel;
    }

    @Override
    public void onNext(@NonNull Object object) {
        // This cast is unchecked; the local avatar stream emits List<Avatar>.
        postAvatarList((List<Avatar>) object);
    }

    public void postAvatarList(List<Avatar> localAvatarList) {

        mViewModel.getLocalAvatarLivedata().postValue(
                new LoadResultCallback(1, localAvatarList));

    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);

        mViewModel.getLocalAvatarLivedata().postValue(new LoadResultCallback(
                2));
    }
}
