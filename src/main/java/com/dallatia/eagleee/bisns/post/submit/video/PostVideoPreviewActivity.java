/*
 * Plays one video full-screen before it is posted. A caller starts it through startCurrentActivity
 * with the media as a parcelable extra, and onCreate finishes at once when that extra is missing.
 * Otherwise it binds the layout and starts playing the file path. The player follows the activity
 * through onPause, onResume and onDestroy. Next wraps the video in a one-item list, opens
 * VideoPostSubmitActivity with it, and closes this preview.
 */
package com.dallatia.eagleee.bisns.post.submit.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.submit.PostSubmitActivity;
import com.dallatia.eagleee.databinding.ActivityPostPreviewVideoBinding;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.util.ArrayList;

public class PostVideoPreviewActivity extends BaseActivity {

    public ActivityPostPreviewVideoBinding binding;

    public static final String TAG = "PostVideoPreviewActivity";
    public static final String KEY_EXTRA_PREVIEW_MEDIA = "key_extra_preview_media";
    public MediaInfoEntity media;

    @Override
    public String getCurrentPageSource() {
        return "ps_post_preview_video";
    }

    @Override
    public String getCurrentRouteSource() {
        return "U1";
    }

    @Override
    public boolean isBlockHotSplashAd() {
        return true;
    }

    /**
     * A null context makes this a no-op. A null media is caught later by readMediaExtra.
     */
    public static void startCurrentActivity(Context context, MediaInfoEntity media) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, PostVideoPreviewActivity.class);
        intent.putExtra(KEY_EXTRA_PREVIEW_MEDIA, media);
        context.startActivity(intent);
    }

    /**
     * Returns false when the intent, its extras or the media is missing. On true, media is set for
     * initView.
     */
    public final boolean readMediaExtra() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return false;
        }
        media = getIntent().getExtras().getParcelable(KEY_EXTRA_PREVIEW_MEDIA);
        if (media == null) return false;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.post_bg), 0);
        StatusBarUtil.setDarkMode(this);
        // Finishing inside onCreate skips onResume and onPause, so only onDestroy sees the null
        // binding.
        if (!readMediaExtra()) {
            finish();
            return;
        }
        binding = ActivityPostPreviewVideoBinding.bind(findViewById(R.id.root_layout));
        initViewModel();
        initView();
    }

    public final void initViewModel() {

    }

    public final void initView() {
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Next goes on to the submit screen with this video (the one already open gets it anew).
        binding.tvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<MediaInfoEntity> medias = new ArrayList<>();
                medias.add(media);
                Intent intent = new Intent(PostVideoPreviewActivity.this, VideoPostSubmitActivity.class);
                intent.putParcelableArrayListExtra(PostSubmitActivity.KEY_EXTRA_SUBMIT_MEDIAS, medias);
                // Besides reusing an open submit screen, CLEAR_TOP also finishes any activities
                // stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Closing the preview means Back from the submit screen does not return here.
                finish();
            }
        });
        // Playback starts as soon as the URL is set, with no user action.
        binding.previewVideo.setPlayUrl(media.filePath);
        binding.previewVideo.play();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_post_preview_video;
    }

    @Override
    public void onPause() {
        // The player is paused before super.onPause and resumed after super.onResume.
        binding.previewVideo.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.previewVideo.onResume();
    }

    @Override
    public void onDestroy() {
        // binding stays null when the activity finished early in onCreate
        if (binding != null) {
            binding.previewVideo.onDestroy();
        }
        super.onDestroy();
    }
}
