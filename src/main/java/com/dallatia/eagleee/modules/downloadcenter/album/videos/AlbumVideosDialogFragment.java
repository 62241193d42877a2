/*
 * Shows one album in a dialog and downloads its videos on tap. The header comes from the album
 * passed in. The video list is fetched by the album's id when the view is made. Each tap builds a
 * download task and hands it to the download center, with whatever callbacks were set before that
 * tap.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.videos;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.AlbumVideo;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.RespAlumVideos;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.VideoAlbum;
import com.dallatia.eagleee.modules.downloadcenter.download.DownloadCenter;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadStateCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.utils.FileUtils;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.network.response.ResponseDataProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One album, opened from the album list: its name, description and videos. Tapping a video
 * downloads it through the download center (as a movie, kept in the album's folder), reporting to
 * the callbacks the album list hands over.
 */
public class AlbumVideosDialogFragment extends DialogFragment {

    private final VideoAlbum album;
    /**
     * Holds the video fetch so that onDestroyView can dispose of it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private DownloadStateCallback downloadStateCallback;
    private ProcessCallback processCallback;
    private AlbumVideosAdapter adapter;

    public AlbumVideosDialogFragment(VideoAlbum album) {
        this.album = album;
    }

    public void setDownloadStateCallback(DownloadStateCallback downloadStateCallback) {
        this.downloadStateCallback = downloadStateCallback;
    }

    public void setProcessCallback(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_album_videos, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(album.topicName);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(album.topicDesc);
        RecyclerView rvVideos = view.findViewById(R.id.rv_videos);
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AlbumVideosAdapter();
        adapter.setOnItemClickListener((a, v, position) -> startDownload(adapter.getData().get(position)));
        rvVideos.setAdapter(adapter);
        // The fetch runs off the main thread and is unwrapped by the response processor. It is
        // delivered on the main thread, where the adapter is filled. An error only shows a toast
        // and leaves the list empty.
        disposables.add(AppApiHelper.instance().getAlbumVideos(album.id)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .map(new ResponseDataProcessor<RespAlumVideos>())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(videos -> adapter.setNewInstance(videos.list),
                        throwable -> ToastUtil.showToast(R.string.album_videos_load_failed)));
        return view;
    }

    /**
     * A video without a download URL, or already in the download center, is not added again.
     */
    private void startDownload(AlbumVideo video) {
        if (video.getDownloadTagId() == null || video.isToDownloadTask()) {
            ToastUtil.showToast(R.string.album_video_in_downloads);
            return;
        }
        DownloadTask task = new DownloadTask();
        // The video's download tag id is the task's key, the same value the check above requires
        // to be non-null.
        task.tagId = video.getDownloadTagId();
        // Only the first of the video's download URLs is used.
        task.downUrl = video.videoInfo.downloadUrl.get(0).url;
        // The name is the news id followed by what getFileSuffix returns for the URL's last path
        // segment.
        task.fileName = video.newsId + FileUtils.getFileSuffix(Uri.parse(task.downUrl).getLastPathSegment());
        // Files go into a folder named by the album id. DownTaskStateMonitor builds the finished
        // path from the category's main folder, this folder and the file name.
        task.subfileDirPath = album.id;
        // Category 1 makes DownTaskStateMonitor add the finished file to the movie center, unless
        // the task type is 2.
        task.category = 1;
        // The server finds a fresh link for the task by the video's hashId within its album.
        task.hashId = video.hashId;
        task.linkId = album.id;
        if (downloadStateCallback != null) {
            // Weak references do not keep the callbacks alive, and a collected state callback is
            // skipped by DownTaskStateMonitor. The caller must hold its callbacks for them to be
            // told.
            task.getDownloadStateCallbackRefList().add(new WeakReference<>(downloadStateCallback));
        }
        if (processCallback != null) {
            task.getProcessCallbackRefList().add(new WeakReference<>(processCallback));
        }
        DownloadCenter.getInstance().startTask(task);
        ToastUtil.showToast(R.string.album_video_download_started);
    }

    @Override
    public void onDestroyView() {
        // Disposing of the fetch here stops a late response from filling an adapter whose view is
        // gone.
        disposables.clear();
        super.onDestroyView();
    }
}
