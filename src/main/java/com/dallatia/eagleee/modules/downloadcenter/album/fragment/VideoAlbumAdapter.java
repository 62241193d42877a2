/*
 * Binds albums to the item_video_album layout the same way the horizontal adapter does. Glide
 * loads the cover with a default drawable for loading and failure, and text views show topicName
 * and topicDesc. Because it implements LoadMoreModule, the quick adapter library's load-more
 * support is available to whoever pages through albums.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.fragment;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.ShapedImageView;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.VideoAlbum;

import java.util.List;

public class VideoAlbumAdapter extends BaseQuickAdapter<VideoAlbum, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * The given list becomes the adapter's starting data.
     */
    public VideoAlbumAdapter(List<VideoAlbum> data) {
        super(R.layout.item_video_album, data);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoAlbum videoAlbum) {
        ShapedImageView sivPreview = holder.getView(R.id.siv_preview);
        Glide.with(getContext())
                .load(videoAlbum.cover)
                .placeholder(R.drawable.bg_relate_news_default)
                .error(R.drawable.bg_relate_news_default)
                .into(sivPreview);

        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(videoAlbum.topicName);

        TextView tvDesc = holder.getView(R.id.tv_desc);
        tvDesc.setText(videoAlbum.topicDesc);
    }
}
