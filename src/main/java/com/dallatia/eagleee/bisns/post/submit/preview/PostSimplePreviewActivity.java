/*
 * Shows one media item full-screen as a still image. A caller starts it through
 * startCurrentActivity with the media as a parcelable extra, and onCreate reads that extra back
 * and finishes at once if it is absent. Otherwise it binds the layout and has Glide load the
 * item's file path into the image view, and the back button only closes the screen.
 */
package com.dallatia.eagleee.bisns.post.submit.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.databinding.ActivityPostPreviewSimpleBinding;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.kernel.ui.StatusBarUtil;

public class PostSimplePreviewActivity extends BaseActivity {

    public ActivityPostPreviewSimpleBinding binding;

    public static final String TAG = "PostImgPreviewActivity";
    public static final String KEY_EXTRA_PREVIEW_MEDIA = "key_extra_preview_media";
    public MediaInfoEntity media;

    @Override
    public String getCurrentPageSource() {
        return "ps_post_preview_simple";
    }

    @Override
    public String getCurrentRouteSource() {
        return "U0";
    }

    @Override
    public boolean isBlockHotSplashAd() {
        return true;
    }

    /**
     * A null context makes this a no-op. The media goes into the intent as given, so a null media
     * is caught later by readMediaExtra, which ends the screen.
     */
    public static void startCurrentActivity(Context context, MediaInfoEntity media) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, PostSimplePreviewActivity.class);
        intent.putExtra(KEY_EXTRA_PREVIEW_MEDIA, media);
        context.startActivity(intent);
    }

    /**
     * Returns false when the intent, its extras or the media under KEY_EXTRA_PREVIEW_MEDIA is
     * missing. A true result means media is set, which initView relies on.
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
        // Must run before binding and initView, because initView dereferences media.filePath.
        if (!readMediaExtra()) {
            finish();
            return;
        }
        // Binds to the existing view with id root_layout rather than inflating a new one.
        binding = ActivityPostPreviewSimpleBinding.bind(findViewById(R.id.root_layout));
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
        Glide.with(this).load(media.filePath).into(binding.previewImg);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_post_preview_simple;
    }
}
