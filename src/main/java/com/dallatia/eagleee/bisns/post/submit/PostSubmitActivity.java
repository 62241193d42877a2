/*
 * Drives the shared post-submit flow. onCreate reads the intent extras, lets the subclass fill
 * mMediaList, builds the list with the text box as its header and then sets the post button's
 * look, in that order because each step uses what the one before made. mMediaList is the same list
 * object the adapter reads, so the grid shows whatever the subclass puts in it. On submit the
 * screen reports a click event, packs the text and media into an SVDraftsEntity under draftId,
 * passes it to PostUploadHelper and closes.
 */
package com.dallatia.eagleee.bisns.post.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.oss.PostUploadHelper;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.submit.adapter.SubmitMedia;
import com.dallatia.eagleee.bisns.post.submit.adapter.SubmitMediaAdapter;
import com.dallatia.eagleee.bisns.post.submit.video.VideoPostSubmitActivity;
import com.dallatia.eagleee.databinding.ActivityPostSubmitBinding;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.velvirio.core.util.Check;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared post-submit screen: the post's text above a grid of its media. Submitting (when
 * isPostOK allows) keeps the post as a draft and hands it to PostUploadHelper, which uploads the
 * media and sends the post. Subclasses fill the media from the intent and lay out the grid.
 */
public abstract class PostSubmitActivity extends BaseActivity {

    /**
     * Intent extras: the media as a parcelable ArrayList of MediaInfoEntity, the draft id as a
     * long, and the post text as a String.
     */
    public static final String KEY_EXTRA_SUBMIT_MEDIAS = "key_extra_submit_medias";
    public static final String KEY_EXTRA_DRAFT_ID = "key_extra_draft_id";
    public static final String KEY_EXTRA_CONTENT = "key_extra_content";

    public ActivityPostSubmitBinding mBinding;
    public final List<SubmitMedia> mMediaList = new ArrayList<>();
    public SubmitMediaAdapter mMediaAdapter;
    public EditText etContent;
    public int dp16;
    public int dp5;
    /**
     * Id the draft is saved under: the one from the intent when a draft is reopened, else the time
     * onCreate ran, in milliseconds.
     */
    public long draftId;

    /**
     * Opens a saved draft again: its media, text and draft id.
     */
    public static Intent generateIntent(Context context, SVDraftsEntity draft) {
        // Whatever media the draft holds, it reopens in VideoPostSubmitActivity.
        Intent intent = new Intent(context, VideoPostSubmitActivity.class);
        // The draft keeps its media as JSON; it is parsed back into MediaInfoEntity objects and
        // copied into an ArrayList, the type putParcelableArrayListExtra takes.
        intent.putParcelableArrayListExtra(KEY_EXTRA_SUBMIT_MEDIAS,
                new ArrayList<>(JSON.parseArray(draft.getMediaJson(), MediaInfoEntity.class)));
        intent.putExtra(KEY_EXTRA_DRAFT_ID, draft.getDraftId());
        intent.putExtra(KEY_EXTRA_CONTENT, draft.getContent());
        return intent;
    }

    /**
     * When this returns a GridLayoutManager, initView makes the header span the whole row.
     */
    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Fills mMediaList from the intent's extras; false when they hold no media.
     */
    public abstract boolean initSubData(Bundle bundle);

    public abstract boolean isPostOK();

    /**
     * Each key put here becomes a parameter of the post_submit_click event.
     */
    public abstract void putStatsParams(JSONObject params);

    @Override
    public int getLayoutID() {
        return R.layout.activity_post_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixel sizes of 16 dp and 5 dp; at density 2.75 these round to 44 and 14.
        dp16 = Math.round(16 * getResources().getDisplayMetrics().density);
        dp5 = Math.round(5 * getResources().getDisplayMetrics().density);
        mBinding = ActivityPostSubmitBinding.bind(findViewById(R.id.root_layout));
        // Without intent extras an empty Bundle is used, so the reads below fall back to their
        // defaults instead of failing on null.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        initSubData(extras);
        draftId = extras.getLong(KEY_EXTRA_DRAFT_ID, System.currentTimeMillis());
        // initView creates etContent, so the saved text can only be set after it.
        initView();
        etContent.setText(extras.getString(KEY_EXTRA_CONTENT));
        initViewModel();
        onImgMediaListChanged();
    }

    public void initView() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header at position 0 takes a full row and each medium one cell; with 3
                    // spans the text fills the first row and the media follow three to a row.
                    return position == 0 ? grid.getSpanCount() : 1;
                }
            });
        }
        mBinding.rvMedia.setLayoutManager(layoutManager);
        // Inflated with rvMedia as parent only for its layout parameters and not attached; the
        // adapter shows this one view as its header.
        etContent = (EditText) LayoutInflater.from(this).inflate(R.layout.post_submit_header, mBinding.rvMedia, false);
        mMediaAdapter = new SubmitMediaAdapter(mMediaList, etContent);
        mBinding.rvMedia.setAdapter(mMediaAdapter);
        mBinding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        mBinding.tvPost.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    public void initViewModel() {
    }

    public List<MediaInfoEntity> getMediaList() {
        List<MediaInfoEntity> medias = new ArrayList<>();
        for (SubmitMedia item : mMediaList) {
            medias.add(item.media);
        }
        return medias;
    }

    /**
     * The post button looks enabled only while there are media.
     */
    public void onImgMediaListChanged() {
        // Full opacity when mMediaList has data, half otherwise.
        mBinding.tvPost.setAlpha(Check.hasData(mMediaList) ? 1f : 0.5f);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it; onCreate does not run again, so
        // the screen is not refilled from it.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the post as a draft and starts publishing it, then closes the screen.
     */
    public void submit() {
        if (!isPostOK()) {
            return;
        }
        JSONObject params = new JSONObject();
        putStatsParams(params);
        StatsManager.EventBean.Builder stats = new StatsManager.EventBean.Builder().setEvent("post_submit_click");
        for (String key : params.keySet()) {
            stats.addParams(key, params.get(key));
        }
        StatsManager.getInstance().onEvent(stats.build());

        List<MediaInfoEntity> medias = getMediaList();
        // The first medium gives the draft its duration and cover; get(0) throws on an empty list,
        // so at least one medium is needed here.
        MediaInfoEntity first = medias.get(0);
        SVDraftsEntity draft = new SVDraftsEntity();
        draft.setSid(AccountModule.provideAccountRepository().getUserIdOrPgcId());
        draft.setTime(System.currentTimeMillis());
        draft.setDuration(first.duration);
        // A first item of itemType 2 marks the draft as video; any other type is stored as 1.
        draft.setMediaType(mMediaList.get(0).itemType == 2 ? SVDraftsEntity.MEDIA_TYPE_VIDEO : 1);
        // The cover falls back from the key frame to the first frame to the file path, the same
        // order the grid uses.
        draft.setMediaCover(!TextUtils.isEmpty(first.keyFrame) ? first.keyFrame
                : !TextUtils.isEmpty(first.firstFrame) ? first.firstFrame : first.filePath);
        draft.setContent(etContent.getText().toString());
        draft.setMediaJson(JSON.toJSONString(medias));
        draft.setMediaSize(medias.size());
        // Reusing draftId means a reopened draft is published under its original id.
        draft.setDraftId(draftId);
        PostUploadHelper.getInstance().publish(draft);
        finish();
    }
}
