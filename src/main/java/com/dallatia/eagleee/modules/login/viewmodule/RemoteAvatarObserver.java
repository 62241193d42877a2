/*
 * Turns the avatar-list response started by SilentLoginViewModel.getRemoteAvatarList into a status
 * on the remote avatar LiveData. A response counts as usable only when it is successful and
 * Check.hasData accepts its list; that sets state 1 with the list, and anything else sets state 2.
 * A thrown error gives state 3 when the view model's network-error check matches and state 2
 * otherwise.
 */
package com.dallatia.eagleee.modules.login.viewmodule;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.entity.login.Avatar;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.util.List;

public class RemoteAvatarObserver extends BaseAndroidViewModel.VMObserver {

    public final SilentLoginViewModel mViewModel;

    public RemoteAvatarObserver(SilentLoginViewModel viewModel) {
        viewModel.super();
        mViewModel = viewModel;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Base handling runs first. All results here use setValue, which works because
        // getRemoteAvatarList observes on the main thread.
        super.onError(e);

        if (SilentLoginViewModel.isNetError(mViewModel, e)) {
            mViewModel.getRemoteAvatarLivedata()
                    .setValue(new LoadResultCallback<List<Avatar>>(3));
        } else {
            mViewModel.getRemoteAvatarLivedata().setValue(
                    new LoadResultCallback<List<Avatar>>(2));
        }
    }

    @Override
    public void onNext(@NonNull Object object) {
        // Unchecked cast into the typed overload below.
        onNext((EagleeeResponse<List<Avatar>>) object);
    }


    public void onNext(@NonNull EagleeeResponse<List<Avatar>> eagleeeResponse) {
        super.onNext(eagleeeResponse);

        if (eagleeeResponse.isSuccessful() && Check.hasData(eagleeeResponse.getData())) {

            //1：图片返回正常数据
            mViewModel.getRemoteAvatarLivedata().setValue(
                    new LoadResultCallback<List<Avatar>>
                            (1, eagleeeResponse.getData()));

        } else {

            //2：图片返回错误数据
            mViewModel.getRemoteAvatarLivedata().setValue(
                    new LoadResultCallback<List<Avatar>>
                            (2));

        }
    }

}
