/*
 * Turns the outcome of the album request into LoadResultCallback states on the view model's live
 * data. A successful response posts code 1 with its data, and an unsuccessful response posts code
 * 2 with its message. A connect, timeout or unknown-host error posts code 3, and any other error
 * posts code 2, both with the error message.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.fragment;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.RespAlbums;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ResultObserver extends BaseAndroidViewModel.VMObserver<EagleeeResponse<RespAlbums>> {

    final AlbumsViewModel viewModel;

    public ResultObserver(AlbumsViewModel viewModel) {
        // VMObserver is an inner class of BaseAndroidViewModel, so this qualified super call binds
        // it to the given view model instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    // result codes: 1 complete, 2 load failed, 3 network error
    @Override
    public void onError(Throwable throwable) {
        // Base handling runs before the failure state is posted.
        super.onError(throwable);
        if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException) {
            // postValue may be called from any thread; observers receive the value later on the
            // main thread.
            viewModel.getLoadResultLiveData()
                    .postValue(new LoadResultCallback<>(3, null, throwable.getMessage()));
        } else {
            viewModel.getLoadResultLiveData()
                    .postValue(new LoadResultCallback<>(2, null, throwable.getMessage()));
        }
    }

    @Override
    public void onNext(EagleeeResponse<RespAlbums> response) {
        // Only a successful response carries data; otherwise the server's message goes out with
        // code 2, the same code used for non-network errors.
        if (response.isSuccessful()) {
            viewModel.getLoadResultLiveData()
                    .postValue(new LoadResultCallback<RespAlbums>(1, response.getData()));
        } else {
            viewModel.getLoadResultLiveData()
                    .postValue(new LoadResultCallback<RespAlbums>(2, null, response.getMessage()));
        }
    }
}
