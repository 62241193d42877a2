/*
 * Turns the remote link request into a stream of plain link data for the download center.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.data.repository;

import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.downloadcenter.download.data.bean.MovieDownloadInfo;
import com.dallatia.eagleee.modules.downloadcenter.download.data.remote.DownloadCenterRemoteDataSource;

import io.reactivex.Observable;

public class DownloadCenterRepository {

    /**
     * Asks the server for a fresh download link of a movie; emits nothing when the reply fails.
     */
    public static Observable<MovieDownloadInfo> obtainMovieNewestDownloadLink(String tagId, String jsTagId, String hashId, String linkId, long totalContentLength) {
        // Replies that are unsuccessful or carry no data are dropped, and any network or parse
        // error becomes an empty stream. Subscribers therefore get either one MovieDownloadInfo or
        // a completion with nothing, and never onError.
        return RequestManager.getInstance().createApi(DownloadCenterRemoteDataSource.class)
                .getMovieDownloadLink(tagId, jsTagId, hashId, linkId, totalContentLength)
                .filter(response -> response.isSuccessful() && response.getData() != null)
                .map(response -> response.getData())
                .onErrorResumeNext(Observable.empty());
    }
}
