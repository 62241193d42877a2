/*
 * Lists the header view followed by the items of the list it was given, reading that same list
 * object, so the caller's changes appear on the next notify. Media positions are shifted by one
 * against the list. A cell's view type is its itemType plus one; itemType 2 shows the video flag
 * and opens the video preview, and any other type opens the simple preview.
 */
package com.dallatia.eagleee.bisns.post.submit.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.submit.preview.PostSimplePreviewActivity;
import com.dallatia.eagleee.bisns.post.submit.video.PostVideoPreviewActivity;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

import java.util.List;

/**
 * The submit screen's list: the header (the post's text) at position 0, then one cell per medium
 * showing its cover (chosen cover, else first frame, else the file); a tap previews the medium.
 */
public class SubmitMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the header; media types start at 1 because they are itemType plus one.
     */
    public static final int TYPE_HEADER = 0;

    private final List<SubmitMedia> mediaList;
    private final View header;

    public SubmitMediaAdapter(List<SubmitMedia> mediaList, View header) {
        this.mediaList = mediaList;
        this.header = header;
    }

    @Override
    public int getItemCount() {
        // One more than the media for the header, so an empty list still shows the text box.
        return mediaList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, itemType 0 gives view type 1 and itemType 2 gives 3, so neither equals
        // TYPE_HEADER.
        return position == 0 ? TYPE_HEADER : mediaList.get(position - 1).itemType + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type gets the caller's view itself rather than a new inflation.
        View view = viewType == TYPE_HEADER ? header
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.post_submit_media_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is the caller's EditText, which the caller fills itself, so there is nothing
        // to bind.
        if (position == 0) {
            return;
        }
        SubmitMedia item = mediaList.get(position - 1);
        MediaInfoEntity media = item.media;
        String cover = !TextUtils.isEmpty(media.keyFrame) ? media.keyFrame
                : !TextUtils.isEmpty(media.firstFrame) ? media.firstFrame : media.filePath;
        ImageView ivCover = holder.itemView.findViewById(R.id.iv_cover);
        Glide.with(ivCover).load(cover).into(ivCover);
        holder.itemView.findViewById(R.id.iv_video_flag).setVisibility(item.itemType == 2 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (item.itemType == 2) {
                    PostVideoPreviewActivity.startCurrentActivity(v.getContext(), media);
                } else {
                    PostSimplePreviewActivity.startCurrentActivity(v.getContext(), media);
                }
            }
        });
    }
}
