package com.dallatia.eagleee.modules.downloadcenter.album.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.VideoAlbum;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadStateCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;

/**
 * One album, opened from the album list: its name and description.
 */
public class AlbumVideosDialogFragment extends DialogFragment {

    private final VideoAlbum mAlbum;
    private DownloadStateCallback mDownloadStateCallback;
    private ProcessCallback mProcessCallback;

    public AlbumVideosDialogFragment(VideoAlbum album) {
        mAlbum = album;
    }

    public void setDownloadStateCallback(DownloadStateCallback downloadStateCallback) {
        mDownloadStateCallback = downloadStateCallback;
    }

    public void setProcessCallback(ProcessCallback processCallback) {
        mProcessCallback = processCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_album_videos, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(mAlbum.topicName);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(mAlbum.topicDesc);
        return view;
    }
}
