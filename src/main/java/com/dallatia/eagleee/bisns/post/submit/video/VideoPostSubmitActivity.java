/*
 * Builds the submit screen for a video post on top of PostSubmitActivity. It fills the shared
 * mMediaList from a parcelable list extra, marks each item as type 2, and lays the items out in a
 * three-column grid with RTL-aware spacing. During view-model setup it saves the first video's
 * opening frame to a file. A result for request 1004 sets the key frame, and a new intent from the
 * preview replaces the list. Posting is refused with a toast when there is no media, and stats
 * report type video and the first video's duration.
 */
package com.dallatia.eagleee.bisns.post.submit.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.PostHelper;
import com.dallatia.eagleee.bisns.post.submit.PostSubmitActivity;
import com.dallatia.eagleee.bisns.post.submit.adapter.SubmitMedia;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mediadir.MediaDirectoryHelper;

public class VideoPostSubmitActivity extends PostSubmitActivity {

    /**
     * Created on first request and then reused.
     */
    public GridLayoutManager layoutManager;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(this, 3);
        }
        return layoutManager;
    }

    @Override
    public boolean initSubData(Bundle bundle) {
        // A missing or empty list returns false before anything is added.
        ArrayList<MediaInfoEntity> previewVideo = bundle.getParcelableArrayList(KEY_EXTRA_SUBMIT_MEDIAS);
        if (Check.noData(previewVideo)) return false;
        for (MediaInfoEntity video : previewVideo) {
            SubmitMedia item = new SubmitMedia(video);
            // Every row gets itemType 2, as in onNewIntent, so both paths build identical rows.
            item.itemType = 2;
            mMediaList.add(item);
        }
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Position 0 gets no offset. Positions 1, 4, 7… get dp16 on the start side,
                // positions 3, 6… get dp16 on the end side, and positions 2, 5… get dp5 on both
                // sides. For example, in left-to-right layout position 4 gets left dp16 and right
                // 0.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) return;

                if (position % 3 == 1) {
                    outRect.left = DeviceUtil.isRtl(VideoPostSubmitActivity.this) ? 0 : dp16;
                    outRect.right = DeviceUtil.isRtl(VideoPostSubmitActivity.this) ? dp16 : 0;
                } else if (position % 3 == 0) {
                    outRect.right = DeviceUtil.isRtl(VideoPostSubmitActivity.this) ? 0 : dp16;
                    outRect.left = DeviceUtil.isRtl(VideoPostSubmitActivity.this) ? dp16 : 0;
                } else if (position % 3 == 2) {
                    outRect.left = dp5;
                    outRect.right = dp5;
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Only the first video gets a first frame. It is saved as first.png in that media's
        // directory and its path stored in firstFrame. A missing or unreadable file, no frame or a
        // failed write leaves firstFrame unchanged, and the retriever is released on every path.
        if (Check.hasData(mMediaList)) {
            // Only the first item is read, even if the list holds more.
            SubmitMedia mediaItem = mMediaList.get(0);
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

            File file = new File(mediaItem.media.filePath);
            if (file.exists()) {
                try {
                    metadataRetriever.setDataSource(mediaItem.media.filePath);
                } catch (RuntimeException e) {
                    // A file the retriever cannot open gives no frame below.
                    e.printStackTrace();
                }
                Bitmap bitmap = metadataRetriever.getFrameAtTime(0);
                String firstFramePath = MediaDirectoryHelper.getMediaDirPath(this, mediaItem.media);
                firstFramePath += File.separator + "first.png";
                try {
                    // A write failure, or no frame, is only logged and sets no firstFrame.
                    PostHelper.generateFileFromBitmap(bitmap, firstFramePath, "png");
                    mediaItem.media.firstFrame = firstFramePath;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // Frees the bitmap's pixels after the write attempt, whether or not it
                    // succeeded.
                    bitmap.recycle();
                }
            }
            try {
                // An IOException from release is swallowed, so it cannot abort setup.
                metadataRetriever.release();
            } catch (IOException e) {
            }

        }
    }

    @Override
    public boolean isPostOK() {
        // Checks getMediaList rather than mMediaList directly.
        if (Check.noData(getMediaList())) {
            Toast.makeText(this, R.string.post_no_photos_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only request 1004 is handled. Its mPhoto string becomes the first media's keyFrame,
            // and the whole adapter is redrawn even when the list is empty.
            if (requestCode == 1004) {
                String photo = data.getStringExtra("mPhoto");
                if (Check.hasData(mMediaList)) {
                    mMediaList.get(0).media.keyFrame = photo;
                }
                mMediaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            ArrayList<MediaInfoEntity> previewVideo = intent.getExtras().getParcelableArrayList(KEY_EXTRA_SUBMIT_MEDIAS);
            if (Check.noData(previewVideo)) return;
            List<SubmitMedia> newMediaList = new ArrayList<>();
            for (MediaInfoEntity video : previewVideo) {
                SubmitMedia item = new SubmitMedia(video);
                item.itemType = 2;
                newMediaList.add(item);
            }
            mMediaList.clear();
            mMediaList.addAll(newMediaList);
            mMediaAdapter.notifyDataSetChanged();
            // Tells the base class the media list changed, after the adapter has been refreshed.
            onImgMediaListChanged();
        }
    }

    @Override
    public void putStatsParams(JSONObject params) {
        params.put("type", "video");
        List<MediaInfoEntity> postMedias = getMediaList();
        // Duration is added only when there is media, and it is taken from the first item.
        if (Check.hasData(postMedias)) {
            params.put("duration", postMedias.get(0).duration);
        }
    }

    @Override
    public String getCurrentPageSource() {
        return "post_submit_video";
    }

    @Override
    public String getCurrentRouteSource() {
        return "S3";
    }

    @Override
    public boolean isBlockHotSplashAd() {
        return true;
    }
}
