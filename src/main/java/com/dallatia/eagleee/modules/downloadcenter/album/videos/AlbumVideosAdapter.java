/*
 * Binds each album video's title and length to a row of the video list.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.videos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.AlbumVideo;

import java.util.Locale;

/**
 * An album's videos: title and length (m:ss).
 */
public class AlbumVideosAdapter extends BaseQuickAdapter<AlbumVideo, BaseViewHolder> {

    public AlbumVideosAdapter() {
        super(R.layout.item_album_video);
    }

    @Override
    public void convert(BaseViewHolder holder, AlbumVideo video) {
        int duration = video.getVideoDuration();
        holder.setText(R.id.tv_title, video.newsTitle);
        // The length in seconds splits into minutes and zero-padded seconds, so 125 gives "2:05".
        // Minutes are not capped, so 3725 gives "62:05".
        holder.setText(R.id.tv_duration, String.format(Locale.US, "%d:%02d", duration / 60, duration % 60));
    }
}
