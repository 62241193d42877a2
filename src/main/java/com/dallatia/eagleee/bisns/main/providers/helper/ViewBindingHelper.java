package com.dallatia.eagleee.bisns.main.providers.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.stats.ClickStatsUtils;
import com.dallatia.eagleee.entity.news.ImgEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.entity.news.Video;
import com.velvirio.core.util.Check;

/**
 * Shared bindings of feed cells: titles and video covers.
 */
public class ViewBindingHelper {

    /**
     * The plain title; a news item without one hides the view.
     */
    public static void bindTitleSimple(TextView tvTitle, String title, SourceBean sourceBean) {
        tvTitle.setText(title);
        // The text is set even when empty, and a null or empty title hides the view.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * A title the user has already opened is shown in the read colour.
     */
    public static void checkToMarkTitleClicked(NewsEntity newsEntity, TextView tvTitle) {
        if (newsEntity == null || tvTitle == null) {
            return;
        }
        // The colour follows ClickStatsUtils' record for this newsId, so the title goes back to
        // normal if that record is gone.
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),
                ClickStatsUtils.isNewsClicked(newsEntity.newsId) ? R.color.feedrows_title_read : R.color.bisns_feed_title));
    }

    /**
     * A video cell: its cover (imgEntity's preview if given, else the video's key frame, else the
     * first image) fitted in maxWidth x maxHeight by the video's aspect ratio, the same cover
     * blurred behind it, and the play icon.
     */
    public static void bindVideoBlurCoverInfo(View itemView, NewsEntity newsEntity, ImgEntity imgEntity, int maxWidth, int maxHeight) {
        ImageView ivPreview = itemView.findViewById(R.id.siv_preview);
        ImageView ivBlur = itemView.findViewById(R.id.iv_blur_bg);
        View ivPlay = itemView.findViewById(R.id.iv_play);
        // Without content there is no video, so the box keeps its full size.
        Video video = newsEntity.content != null ? newsEntity.content.video : null;
        String cover = null;
        // The cover comes from imgEntity first, then the video's key frame, then the first image;
        // with none of them it stays null.
        if (imgEntity != null) {
            cover = imgEntity.getPreviewImgUrl();
        } else if (video != null) {
            cover = video.getKeyFrame();
        } else if (newsEntity.content != null && Check.hasData(newsEntity.content.images)) {
            cover = newsEntity.content.images.get(0).getPreviewImgUrl();
        }
        int width = maxWidth;
        int height = maxHeight;
        // The ratio is fitted only when both video sides are positive; otherwise the full maxWidth
        // x maxHeight is used.
        if (video != null && video.width > 0 && video.height > 0) {
            // Fits the whole frame: full width for wide videos, full height for tall ones.
            if (video.width * maxHeight >= video.height * maxWidth) {
                height = maxWidth * video.height / video.width;
            } else {
                width = maxHeight * video.width / video.height;
            }
        }
        ViewGroup.LayoutParams params = ivPreview.getLayoutParams();
        params.width = width;
        params.height = height;
        ivPreview.setLayoutParams(params);
        Glide.with(ivPreview).load(cover).placeholder(R.drawable.cover_default).into(ivPreview);
        if (ivBlur != null) {
            // The tag lets a late result for an earlier item of a reused view be dropped.
            ivBlur.setTag(cover);
            // The target ignores the bitmap; the result is handled by the listener given ivBlur
            // and cover.
            Glide.with(ivBlur).asBitmap().load(cover)
                    .listener(new ImgRequestListenerForBlur(ivBlur, cover))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
        if (ivPlay != null) {
            // The play icon is always shown for this cell, even when the news has no video.
            ivPlay.setVisibility(View.VISIBLE);
        }
    }
}
