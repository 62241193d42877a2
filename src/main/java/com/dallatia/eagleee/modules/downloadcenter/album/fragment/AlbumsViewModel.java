/*
 * Loads the album list for the horizontal album fragment. getVideoAlbums first publishes a loading
 * state (code 0). It then runs the API call on a high-priority thread and hands the outcome to
 * ResultObserver, which posts code 1, 2 or 3 to the same live data. The fragment observes that
 * live data through getLoadResultLiveData.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.fragment;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.RespAlbums;
import com.dallatia.eagleee.modules.downloadcenter.album.params.VideoAlbumRequestParams;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

public class AlbumsViewModel extends BaseAndroidViewModel {

    private MutableLiveData<LoadResultCallback<RespAlbums>> resultLiveData = new MutableLiveData<>();

    /**
     * Having no arguments lets the fragment's factory create it with new, because the application
     * comes from AppModule.
     */
    public AlbumsViewModel() {
        super(AppModule.provideApplication());
    }

    public MutableLiveData<LoadResultCallback<RespAlbums>> getLoadResultLiveData() {
        return resultLiveData;
    }

    /**
     * This uses setValue, so it must be called on the main thread, and the loading state is stored
     * before the request is subscribed. Each call starts a separate request.
     */
    public void getVideoAlbums(VideoAlbumRequestParams videoAlbumRequestParams) {
        // 0: loading
        resultLiveData.setValue(new LoadResultCallback<RespAlbums>(0));
        AppApiHelper.instance().getVideoAlbums(videoAlbumRequestParams)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new ResultObserver(this));
    }
}
